package lv.zalvevan.droid.landlordy.ui.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.database.DbTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The settings screen on the free level, and the recurring invoices switch turned on. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : DbTest() {
    @Test
    fun freeLevelShowsUpgradeAndRecurringInvoicesScheduleTheirWorker() {
        // MainActivity resolves the level in onCreate, before the tab graphs are set up.
        runCatching { Robolectric.buildActivity(MainActivity::class.java).setup() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LLDSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.findPreference<Preference>("pro_category")!!.isVisible)
        assertFalse(fragment.findPreference<Preference>("recurring_events_category")!!.isVisible)
        assertFalse(fragment.findPreference<Preference>("multiple_companies")!!.isVisible)

        val recurring = fragment.findPreference<SwitchPreferenceCompat>("recurring_invoices_enabled")!!
        recurring.isChecked = false
        recurring.performClick()
        runBlocking {
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                if (db.keyValueStoreDao().getTimesAppUsed("recurringInvoices") != null) break
                Thread.sleep(50)
            }
        }
        assertEquals(true, runBlocking { db.keyValueStoreDao().getTimesAppUsed("recurringInvoices") })
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("LLDRecurringRentStatementWorker").get()
            .any { it.state == androidx.work.WorkInfo.State.ENQUEUED })
    }
}
