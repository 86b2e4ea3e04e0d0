/*
 * Drives the settings tab of MainActivity. openFromSettings, also used by the other settings
 * tests, starts the app, switches to the tab and taps one preference. The tests check which
 * categories the free level shows or hides. They also check that switches write their choice to
 * the key-value store and that each recurring switch adds one WorkManager work under its unique
 * name. The last test checks that every entry opens its screen under its own action bar title and
 * comes back. For the paid level, Purchases.sharedInstance is replaced with PaidPurchases before
 * the app starts.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkManager
import app.binding.adapters.PaidPurchases
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Opens settings (on a paid level unless [paid] is false) and taps the entry [key]. */
fun openFromSettings(key: String, paid: Boolean = true): MainActivity {
    // Set before startApp so the level is known from the start. With paid false, the instance
    // already set is left as it is.
    if (paid) Purchases.sharedInstance = PaidPurchases()
    val a = startApp()
    // The navigation_invoice_list item leads to settings, as the cast to LLDSettingsFragment below
    // relies on.
    a.tab(R.id.navigation_invoice_list)
    (a.shownFragment() as LLDSettingsFragment).findPreference<Preference>(key)!!.performClick()
    // Runs the navigation posted by the click before the caller reads the shown fragment.
    ShadowLooper.idleMainLooper()
    return a
}

/** The settings tab: its switches store their choice (and schedule workers); its entries open their screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : DbTest() {
    /**
     * Set by settings() so the tests can reach the activity's NavController and action bar.
     */
    private lateinit var a: MainActivity

    /**
     * The same start as openFromSettings, without tapping an entry.
     */
    private fun settings(paid: Boolean): LLDSettingsFragment {
        if (paid) Purchases.sharedInstance = PaidPurchases()
        a = startApp()
        a.tab(R.id.navigation_invoice_list)
        return a.shownFragment() as LLDSettingsFragment
    }

    /**
     * The boolean stored under key, read straight from the key-value DAO.
     */
    private fun stored(key: String) = runBlocking { db.keyValueStoreDao().getTimesAppUsed(key) }
    /**
     * Blocks on the future and counts the WorkInfo entries for one unique work name.
     */
    private fun works(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().size

    @Test
    fun freeLevelOffersUpgradeAndMeasurementSystemIsStored() {
        val s = settings(paid = false)
        // On the free level the pro category is offered, while recurring events and multiple
        // companies are hidden.
        assertTrue(s.findPreference<Preference>("pro_category")!!.isVisible)
        assertFalse(s.findPreference<Preference>("recurring_events_category")!!.isVisible)
        assertFalse(s.findPreference<Preference>("multiple_companies")!!.isVisible)

        val metric = s.findPreference<SwitchPreferenceCompat>("measurement_system_metric")!!
        // The expected value is the opposite of the current state, so the test holds whichever way
        // the switch starts.
        val chosen = !metric.isChecked
        metric.performClick()
        // The store key measurementSystemMetric differs from the preference key. isMetricEnabled
        // must then read the same value.
        awaitMain { stored("measurementSystemMetric") == chosen }
        assertEquals(chosen, LLDSettingsFragment.isMetricEnabled())

        // On the free level this entry navigates to the upgrade screen instead of its own.
        s.findPreference<Preference>("currency_category")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.upgradeFragment, a.navController().currentDestination?.id)
    }

    @Test
    fun recurringSwitchesAreStoredAndScheduleTheirWorkers() {
        val s = settings(paid = true)
        assertTrue(s.findPreference<Preference>("recurring_events_category")!!.isVisible)
        // Each triple holds the preference key, the store key and the unique work name.
        for ((key, storeKey, worker) in listOf(
            Triple("recurring_invoices_enabled", "recurringInvoices", "LLDRecurringRentStatementWorker"),
            Triple("recurring_expenses_enabled", "recurringExpenses", "LLDRecurringExpenseWorker"))) {
            // Counted before the click, because the click must add exactly one work.
            val before = works(worker)
            s.findPreference<SwitchPreferenceCompat>(key)!!.performClick()
            // Each switch must start off, since the click has to store true.
            awaitMain { stored(storeKey) == true }
            // The worker name serves as the failure message.
            assertEquals(worker, before + 1, works(worker))
        }
        assertTrue(LLDSettingsFragment.isRecurringInvoicesEnabled(context) && LLDSettingsFragment.isRecurringExpensesEnabled(context))
    }

    @Test
    fun entriesOpenTheirScreensUnderTheirOwnTitles() {
        val s = settings(paid = true)
        val nav = a.navController()
        // Each triple holds the preference key, the destination id and the title resource.
        // multiple_companies and settings_companies lead to the same screen.
        for ((key, screen, title) in listOf(
            Triple("edit_types", R.id.expenseTypeListFragment, R.string.settings_expense_types_title),
            Triple("edit_types_plural", R.id.paymentTypeListFragment, R.string.settings_payment_types_title),
            Triple("settings_appliances", R.id.applianceTypeListFragment, R.string.settings_appliance_types_title),
            Triple("reminders", R.id.settingsRemindersFragment, R.string.customize_reminders_title),
            Triple("templates", R.id.templateListFragment, R.string.edit_template_title),
            Triple("multiple_companies", R.id.companyListFragment, R.string.settings_companies_title),
            Triple("settings_companies", R.id.companyListFragment, R.string.settings_companies_title),
            Triple("backup_last", R.id.restoreFragment, R.string.settings_backup_last_title),
            Triple("backup_now", R.id.backupFragment, R.string.settings_backup_now_title))) {
            s.findPreference<Preference>(key)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(key, screen, nav.currentDestination?.id)
            // The destination fragment must have created its view, not merely be the current
            // destination.
            assertTrue(key, a.shownFragment()?.view != null)
            assertEquals(key, a.getString(title), a.supportActionBar!!.title)
            // Popping back must restore the settings title, so one entry's title cannot carry into
            // the next round.
            nav.popBackStack()
            ShadowLooper.idleMainLooper()
            assertEquals(a.getString(R.string.tab_settings), a.supportActionBar!!.title)
        }
    }
}
