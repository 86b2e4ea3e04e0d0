/*
 * Toggles the Dropbox and file backup switches on the settings screen and checks the preferences
 * they write. The first click on the Dropbox switch stores a tried marker as the token. Pausing
 * and resuming the activity, as on returning from sign-in, lets the screen store Auth.LOCAL_TOKEN
 * and check the switch. A later click, made after file backup is on, clears the token and both
 * switch preferences.
 */
package lv.zalvevan.droid.landlordy.ui.backup

import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.dropbox.core.android.Auth
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The Dropbox backup switch in Settings: signing in on, disconnecting off. (Its own class: the
 * backup manager keeps the preferences of the first application it meets.) */
@RunWith(RobolectricTestRunner::class)
class BackupSettingsTest : DbTest() {
    @Test
    fun dropboxSwitchSignsInAndOffDisconnects() {
        // The same default preferences the settings screen writes to, read after each click.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The activity is built and set up directly, and the settings screen is reached through
        // the navigation_invoice_list tab.
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        app.get().tab(R.id.navigation_invoice_list)
        val settings = app.get().shownFragment() as LLDSettingsFragment
        val dropbox = settings.findPreference<SwitchPreferenceCompat>("backup_dropbox_enabled")!!
        dropbox.performClick()
        // Right after the click, before any sign-in result, the token key holds only the tried
        // marker.
        assertEquals("DROPBOX_ACCESS_TOKEN_TRIED", prefs.getString("DROPBOX_ACCESS_TOKEN", null))
        // Back from the sign-in, the screen takes the token it handed out.
        app.pause().resume()
        // Runs the main looper so the work started by the resume finishes before the token is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(Auth.LOCAL_TOKEN, prefs.getString("DROPBOX_ACCESS_TOKEN", null))
        assertTrue(dropbox.isChecked)

        settings.findPreference<SwitchPreferenceCompat>("backup_file_enabled")!!.performClick()
        assertTrue(prefs.getBoolean("backup_file_enabled", false))
        dropbox.performClick()
        assertNull(prefs.getString("DROPBOX_ACCESS_TOKEN", null))
        // getBoolean defaults to true here, so the check passes only if both keys are stored and
        // set to false.
        assertFalse(prefs.getBoolean("backup_dropbox_enabled", true) || prefs.getBoolean("backup_file_enabled", true))
    }
}
