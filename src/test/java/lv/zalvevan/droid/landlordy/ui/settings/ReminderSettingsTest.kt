/*
 * Checks how reminder switches reach the app's settings store. Turning a switch off on the
 * reminders screen stores false under the reminder type's description. ensureReminderDefaults
 * copies a stored value into the default SharedPreferences, overriding what the preference held.
 * For a reminder with nothing stored, it writes true to both.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.reminders.ReminderType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.robolectric.RobolectricTestRunner

/** Reminder settings: a switch turned off is stored; the stored choice wins over the preference at start. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest : DbTest() {
    private val store = db.appSettingsStore()
    /**
     * The reminder type's description serves as both the preference key and the store key.
     */
    private val key = ReminderType.MAINTENANCE.description

    @Test
    fun switchedOffReminderIsStored() {
        val a = openFromSettings("reminders")
        val switch = (a.shownFragment() as LLDSettingsRemindersFragment).findPreference<SwitchPreferenceCompat>(key)!!
        // The checks expect this click to turn the switch off, so it must start checked.
        switch.performClick()
        // Waits until the store, not just the switch, holds false.
        awaitMain { runBlocking { store.getTimesAppUsed(key) } == false }
        assertEquals(false, switch.isChecked)
    }

    @Test
    fun storedChoiceWinsAndMissingOneIsSeeded() = runBlocking {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The store and the preference disagree on purpose, so ensureReminderDefaults must side
        // with the store.
        store.setBooleanValue(key, false)
        prefs.edit().putBoolean(key, true).commit()
        LLDSettingsRemindersFragment.ensureReminderDefaults(context, db)
        assertEquals(false, prefs.getBoolean(key, true))
        // Another reminder type, with nothing stored for it in this test.
        val late = ReminderType.values()[1].description
        assertEquals(true, store.getTimesAppUsed(late))
        assertEquals(true, prefs.getBoolean(late, false))
    }
}
