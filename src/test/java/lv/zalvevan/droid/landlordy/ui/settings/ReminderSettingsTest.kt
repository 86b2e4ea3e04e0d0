package lv.zalvevan.droid.landlordy.ui.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.reminders.ReminderType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Reminder settings: a switch turned off is stored; the stored choice wins over the preference at start. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest : DbTest() {
    private val store = db.appSettingsStore()
    private val key = ReminderType.MAINTENANCE.description

    @Test
    fun switchedOffReminderIsStored() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LLDSettingsRemindersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val switch = fragment.findPreference<SwitchPreferenceCompat>(key)!!
        switch.performClick()
        runBlocking {
            for (i in 0 until 100) { ShadowLooper.idleMainLooper(); if (store.getTimesAppUsed(key) != null) break; Thread.sleep(50) }
        }
        assertEquals(false, switch.isChecked)
        assertEquals(false, runBlocking { store.getTimesAppUsed(key) })
    }

    @Test
    fun storedChoiceWinsAndMissingOneIsSeeded() = runBlocking {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        store.setBooleanValue(key, false)
        prefs.edit().putBoolean(key, true).commit()
        LLDSettingsRemindersFragment.ensureReminderDefaults(context, db)
        assertEquals(false, prefs.getBoolean(key, true))
        val late = ReminderType.values()[1].description
        assertEquals(true, store.getTimesAppUsed(late))
        assertEquals(true, prefs.getBoolean(late, false))
    }
}
