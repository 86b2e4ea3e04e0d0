// INTERIM (branch data): stands in for src/main/java/lv/zalvevan/droid/landlordy/LLDApplication.kt
// until that file is in the build. Only the members the data layer calls.
package lv.zalvevan.droid.landlordy

import android.app.AppGlobals
import android.app.Application
import android.content.Context
import android.content.res.Resources

class LLDApplication : Application() {
    companion object {
        fun getAppContext(): Context = AppGlobals.getInitialApplication()

        fun getAppResources(): Resources = getAppContext().resources
    }
}
