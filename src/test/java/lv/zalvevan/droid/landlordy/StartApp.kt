package lv.zalvevan.droid.landlordy

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDProperty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the program as the manifest declares it (LLDApplication, then MainActivity) on the
 * database kept in target/start/ between runs, and writes the window to target/start/screen.png.
 * README "Start the program": mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    private val kept = File("target/start/landlordy_database.sql")

    @Test
    fun start() {
        val live = LLDDatabase.getDatabaseFile()
        LLDDatabase.closeDatabase()
        if (kept.exists()) copy(kept, live)
        val db = LLDDatabase.getInstance()
        // An empty database opens the first-run wizard; the kept one gets a sample property once.
        runBlocking {
            if (!kept.exists()) {
                db.propertyDataSource().saveProperty(LLDProperty(name = "Sample property", address = "1 Main St"))
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        kept.parentFile!!.mkdirs()
        activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, File("target/start/screen.png").outputStream())
        assertEquals(View.VISIBLE, activity.appToolbar.visibility)
        assertEquals(View.VISIBLE, activity.tabBarView.visibility)
        assertEquals(R.id.propertyListFragment, run {
            (activity.supportFragmentManager.primaryNavigationFragment as androidx.navigation.fragment.NavHostFragment).navController.currentDestination?.id
        })
        copy(live, kept)
    }

    /** The database file with its write-ahead log. */
    private fun copy(from: File, to: File) = listOf("", "-wal", "-shm").forEach {
        val f = File(from.path + it)
        if (f.exists()) f.copyTo(File(to.path + it), overwrite = true) else File(to.path + it).delete()
    }
}
