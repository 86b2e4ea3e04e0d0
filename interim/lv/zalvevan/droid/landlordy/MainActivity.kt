// INTERIM: stands in for src/main/java/lv/zalvevan/droid/landlordy/MainActivity.kt until the start
// issue brings that file into the build. Only what AppUtils names (the class itself).
package lv.zalvevan.droid.landlordy

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()
