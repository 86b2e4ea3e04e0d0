package app.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.model.ExpenseStatus
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.*
import lv.zalvevan.droid.landlordy.ui.reminders.LLDReminderListViewModel
import lv.zalvevan.droid.landlordy.ui.reminders.LldReminder
import lv.zalvevan.droid.landlordy.ui.reminders.LldReminder.ReminderAction
import lv.zalvevan.droid.landlordy.ui.reminders.ReminderPage
import org.junit.Assert.*
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Reminders raised from the database, acting on them, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ReminderListTest : DbTest() {
    private val today = LocalDate.now()

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        val observer = Observer<T> {}
        observeForever(observer)
        try {
            repeat(200) {
                ShadowLooper.idleMainLooper()
                value?.let { if (done(it)) return it }
                Thread.sleep(25)
            }
            fail("no value")
            throw IllegalStateException()
        } finally {
            removeObserver(observer)
        }
    }

    @Test
    fun eachReminderTypeIsRaisedFromTheDataAndCounted() = runBlocking {
        // The source keeps the database it first met for the life of the process; when an earlier
        // test in the same run started it, its observers never see this test's database.
        val sdb = ReminderListSource::class.java.getDeclaredField("database").apply { isAccessible = true }.get(ReminderListSource)
        assumeTrue("ReminderListSource was started on an earlier test's database", sdb === db)
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1"), LLDUnit(name = "Flat 2")))
        val (let, vacant) = db.unitDao().getChildUnits(propertyId).map { it.entityId }
        val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = let, tenant = "Jane", startDate = today.minusMonths(2), endDate = today.plusDays(20)))
        db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = agreementId, amount = 500.0, issueDate = today.minusDays(15), dueDate = today.minusDays(10)))
        db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, unitId = let, amount = 40.0, serviceProvider = "City Water",
            statusCode = ExpenseStatus.UNPAID, dueDate = today.minusDays(1), sortByDate = today.minusDays(1)))
        val typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Heating" })
        db.applianceRepository().insertAppliance(LLDAppliance(propertyId = propertyId, unitId = let, applianceTypeId = typeId, name = "Boiler"))
        val applianceId = db.applianceRepository().getAppliancesForUnit(let).single().entityId
        db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = applianceId, reason = "Service", nextMaintenanceDate = today.plusDays(5)))

        val reminders = ReminderListSource.reminderCount.await { it.orEmpty().map { r -> r.reminderType }.toSet().size >= 5 }!!.associateBy { it.reminderType }

        assertEquals(500.0, reminders.getValue(ReminderType.LATE_PAYMENT).amount, 0.001)
        assertEquals(agreementId, reminders.getValue(ReminderType.UPCOMING_RENEWAL).agreementId)
        assertEquals(40.0, reminders.getValue(ReminderType.UNPAID_EXPENSE).amount, 0.001)
        assertEquals(applianceId, reminders.getValue(ReminderType.MAINTENANCE).applianceId)
        assertEquals(vacant, reminders.getValue(ReminderType.VACANCY).unitId)
    }

    @Test
    fun actingOnRemindersMarksPaidAndRaisesTheirScreens() = runBlocking {
        val expenseId = db.expenseRepository().insertExpense(LLDExpense(propertyId = 1, amount = 40.0, statusCode = ExpenseStatus.UNPAID, dueDate = today, sortByDate = today))
        val vm = ReminderListViewModelFactory(ReminderPage.TYPE).create(LLDReminderListViewModel::class.java)
        fun reminder(type: ReminderType) = LldReminder(type, date = today, priority = ReminderPriority.IMPORTANT, amount = 500.0,
            propertyId = 1, unitId = 2, agreementId = 3, expenseId = expenseId, applianceId = 4)

        vm.onAction(reminder(ReminderType.UNPAID_EXPENSE), ReminderAction.MARK_PAID)
        vm.onAction(reminder(ReminderType.LATE_PAYMENT), ReminderAction.ADD_PAYMENT)
        vm.onAction(reminder(ReminderType.TIMELY_INVOICE), ReminderAction.ADD_RENT_STATEMENT)
        vm.onAction(reminder(ReminderType.VACANCY), ReminderAction.GO_TO)
        // An action that does not fit the type raises nothing
        vm.onAction(reminder(ReminderType.VACANCY), ReminderAction.ADD_MAINTENANCE_RECORD)

        repeat(100) { if (db.expenseRepository().getExpense(expenseId)!!.statusCode != ExpenseStatus.PAID) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(ExpenseStatus.PAID, db.expenseRepository().getExpense(expenseId)!!.statusCode)
        assertEquals(Pair(3L, 500.0), vm.propertyEdit.value)
        assertEquals(3L, vm.addRentStatementFlag.value)
        assertEquals(2L, vm.editMode.value)
        assertNull(vm.maintenanceRecord.value)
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
