package app.reminders

import lv.zalvevan.droid.landlordy.ui.reminders.LLDReminderListViewModel
import lv.zalvevan.droid.landlordy.ui.properties.model
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.*
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.reminders.LLDReminderListAdapter
import lv.zalvevan.droid.landlordy.ui.reminders.LLDReminderSummaryFragment
import lv.zalvevan.droid.landlordy.ui.reminders.LldReminder
import lv.zalvevan.droid.landlordy.ui.reminders.ReminderListFragment
import lv.zalvevan.droid.landlordy.ui.reminders.ReminderPage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Reminders raised from the database on the reminders tab, the tab's badge, and the rules they rest on.
 * ReminderListSource keeps the database it first meets for the whole process: one test per class starts the app.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderListTest : DbTest() {
    private val today = LocalDate.now()

    @Test
    fun theRemindersTabListsEachTypeFromItsRuleAndTheBadgeCountsThem() = runBlocking {
        val (_, vacant) = seedReminderData(db)
        val a = startApp()
        val page = a.reminderPage()
        awaitMain { page.shownReminders().map { it.reminderType }.toSet().size == 6 }
        val reminders = page.shownReminders().associateBy { it.reminderType }

        assertEquals(500.0, reminders.getValue(ReminderType.LATE_PAYMENT).amount, 0.001)
        assertEquals(40.0, reminders.getValue(ReminderType.UNPAID_EXPENSE).amount, 0.001)
        assertEquals(today.plusDays(5), reminders.getValue(ReminderType.MAINTENANCE).dueDate)
        assertEquals(vacant, reminders.getValue(ReminderType.VACANCY).unitId)
        assertEquals(today.plusDays(20), reminders.getValue(ReminderType.UPCOMING_RENEWAL).dueDate)
        // The rent invoice is due: a monthly statement date has come since the last statement, for the charges' total.
        val invoice = reminders.getValue(ReminderType.TIMELY_INVOICE)
        assertTrue(invoice.dueDate > today.minusDays(15) && invoice.dueDate <= today)
        assertEquals(500.0, invoice.amount, 0.001)
        assertEquals(page.shownReminders().size, a.tabBarView.getBadge(R.id.helpFragment)!!.number)

        // Switched off in the reminder settings, the invoice reminder goes, and the badge follows.
        db.appSettingsStore().setBooleanValue(ReminderType.TIMELY_INVOICE.description, false)
        awaitMain { page.shownReminders().none { it.reminderType == ReminderType.TIMELY_INVOICE } }
        assertEquals(page.shownReminders().size, a.tabBarView.getBadge(R.id.helpFragment)!!.number)
    }

    @Test
    fun dueDatesRankByDaysLeft() {
        assertNull(dueDateImportance(today.plusDays(31)))
        assertEquals(ReminderPriority.INFORMATIVE, dueDateImportance(today.plusDays(30)))
        assertEquals(ReminderPriority.IMPORTANT, dueDateImportance(today))
        assertNull(dueDateImportance(LocalDate.MIN))
    }

    @Test
    fun backupIsDueAfterThirtyDays() {
        fun daysAgo(n: Long) = Instant.now().minus(n, ChronoUnit.DAYS)
        assertNull(backupReminder(null, true))
        assertNull(backupReminder(daysAgo(29), true))
        assertEquals(ReminderType.BACKUP, backupReminder(daysAgo(31), true)!!.reminderType)
        // Never backed up: the disabled-backup text is shown
        assertTrue(backupReminder(daysAgo(31), false)!!.additionalText.isNotEmpty())
    }

    @Test
    fun groupingByTypeHeadsEachTypeInOrderWithItsCount() {
        fun r(type: ReminderType) = LldReminder(type, date = today, priority = ReminderPriority.IMPORTANT, amount = 10.0, propertyId = 0, unitId = 0, agreementId = 1)
        val grouped = groupReminders(listOf(r(ReminderType.VACANCY), r(ReminderType.LATE_PAYMENT), r(ReminderType.LATE_PAYMENT)), ReminderPage.TYPE, emptyList())!!
        assertEquals(listOf(ReminderType.HEADER, ReminderType.LATE_PAYMENT, ReminderType.LATE_PAYMENT, ReminderType.HEADER, ReminderType.VACANCY), grouped.map { it.reminderType })
        assertEquals(2, grouped[0].itemCount)
        assertEquals(20.0, grouped[0].amount, 0.001)
    }
}

/** The reminders tab's first page, as the tab bar opens it. */
fun MainActivity.reminderPage(): ReminderListFragment {
    tab(R.id.helpFragment)
    val summary = awaitScreen<LLDReminderSummaryFragment>()
    awaitMain { summary.childFragmentManager.fragments.any { it is ReminderListFragment && it.view != null } }
    return summary.childFragmentManager.fragments.filterIsInstance<ReminderListFragment>().first()
}

/** The reminders the page's list shows, headers left out. */
fun ReminderListFragment.shownReminders(): List<LldReminder> =
    (requireView().findViewById<RecyclerView>(R.id.reception_list).adapter as LLDReminderListAdapter).currentList
        .filterIsInstance<LLDReminderListAdapter.RemItem.ReminderItem>().map { it.reminder }

/**
 * A property with a let and a vacant unit: the let one's agreement ends in 20 days, its 500 statement is 10 days late and
 * its monthly 500 rent is due again today; an unpaid expense; a boiler due for service in 5 days. Returns (let, vacant).
 */
fun seedReminderData(db: LLDDatabase): Pair<Long, Long> = runBlocking {
    val today = LocalDate.now()
    val propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
    db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1"), LLDUnit(name = "Flat 2")))
    val (let, vacant) = db.unitDao().getChildUnits(propertyId).map { it.entityId }
    val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = let, tenant = "Jane", tenantEmail = "jane@example.com",
        startDate = today.minusMonths(2), endDate = today.plusDays(20)))
    db.recurrentChargeRepository().insertCharge(LLDRecurrentCharge(agreementId = agreementId, amount = 500.0, name = "Rent"))
    db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = agreementId, amount = 500.0, issueDate = today.minusDays(15), dueDate = today.minusDays(10)))
    db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, unitId = let, amount = 40.0, serviceProvider = "City Water",
        statusCode = app.model.ExpenseStatus.UNPAID, dueDate = today.minusDays(1), sortByDate = today.minusDays(1)))
    val typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Heating" })
    val applianceId = db.applianceRepository().insertAppliance(LLDAppliance(propertyId = propertyId, unitId = let, applianceTypeId = typeId, name = "Boiler"))
    db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = applianceId, reason = "Service", nextMaintenanceDate = today.plusDays(5)))
    Pair(let, vacant)
}

internal val ReminderListFragment.vm get() = model<LLDReminderListViewModel>()
