/*
 * Drives the diagnostics actions end to end in Robolectric, on the test database from DbTest. The
 * open helper starts MainActivity with a VIEW intent carrying a diagnostics link and idles the
 * main looper so the action runs. The mail helper waits for the started activity and unwraps a
 * chooser to reach the mail intent. Its extras are then read through the content resolver. The
 * second test reaches the same picker from the About screen instead of a link.
 */
package app.analytics

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import java.io.File
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.ui.about.LLDAboutFragment
import lv.zalvevan.droid.landlordy.ui.settings.openFromSettings
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The diagnostics picker: opened by the landlordy-app://diagnostics/<section>/<mode> link or from About. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsLinkTest : DbTest() {
    /**
     * The analytics switch is stored here under LLDAboutFragment.analyticsKey.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /** The program started by the link, as the system hands it to MainActivity. */
    private fun open(link: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
            .also { ShadowLooper.idleMainLooper() }

    /** The mail the action started: the chooser's own intent. */
    private fun mail(a: MainActivity): Intent {
        // The mail intent is started asynchronously, so the test waits until one is queued before
        // taking it.
        awaitMain { shadowOf(a).peekNextStartedActivity() != null }
        val sent = shadowOf(a).nextStartedActivity
        // A chooser wraps the real intent in EXTRA_INTENT; when no chooser was used, the started
        // intent itself is returned.
        return sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
    }

    @Test
    fun linkSwitchesAnalyticsAndMailsTheLog() {
        open("landlordy-app://diagnostics/analyticsOff")
        // Each read uses the opposite default, so the assert passes only if the link really wrote
        // the value.
        assertFalse(prefs.getBoolean(LLDAboutFragment.analyticsKey, true))
        open("landlordy-app://diagnostics/analyticsOn")
        assertTrue(prefs.getBoolean(LLDAboutFragment.analyticsKey, false))
        val a = open("landlordy-app://diagnostics/emailLogFile")
        val log = mail(a)
        assertTrue(log.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("App log"))
        // The attachment is the log that AppLogger keeps.
        val text = a.contentResolver.openInputStream(log.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        // The first line of the log starts with the info tag and ends with "}".
        assertTrue(text.startsWith("LANDLORDY_APP_INFO_TAG"))
        assertTrue(text.lines().first().endsWith("}")) // the info tag's line holds no log line
        // A mode the app does not know leaves a dialog showing.
        open("landlordy-app://diagnostics/nothing")
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun aboutPickerMailsACopyOfTheDatabase() {
        val a = openFromSettings("settings_about", paid = false)
        // Five taps on the About toolbar open the diagnostics picker.
        repeat(5) { a.appToolbar.performClick() }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The row index comes from listActions, so the tap follows the picker's own order.
        picker.listView.performItemClick(null, DiagnosticAction.listActions().indexOf(DiagnosticAction.EMAIL_DB_COPY), 0)

        val mail = mail(a)
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("Database copy"))
        assertArrayEquals(arrayOf("support+android@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val copy = a.contentResolver.openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.readBytes()
        // The first 15 bytes of an SQLite database file are its "SQLite format 3" header, so the
        // attachment is a real database file.
        assertEquals("SQLite format 3", String(copy, 0, 15)) // the checkpointed copy under tmp/
        // The copy stays under filesDir/tmp with the database file's name.
        assertTrue(File(context.filesDir, "tmp/${LLDDatabase.getFile().name}").exists())
        // Sending the mail leaves the app on the About screen.
        assertEquals(R.id.aboutFragment, a.navController().currentDestination!!.id)
    }
}
