package lv.zalvevan.droid.landlordy.ui.expenses

import androidx.core.os.bundleOf
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.binding.adapters.AppLevel
import app.binding.adapters.AppProductFeatures
import app.expenses.nav.ExpenseEditViewModelFactory
import app.expenses.nav.RecurringExpenseEditFragmentArgs
import app.expenses.nav.RecurringExpenseEditViewModelFactory
import app.model.ExpenseStatus
import app.model.RentPeriodType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Recurring expenses: made from the expense editor, their due occurrences created by the worker. */
@RunWith(RobolectricTestRunner::class)
class RecurringExpenseTest : DbTest() {
    private val firstDay = LocalDate.now().withDayOfMonth(1).minusMonths(2)

    // The purchase level the billing client last reported, kept in AppProductFeatures for the whole process.
    private val level = AppProductFeatures::class.java.getDeclaredField("appLevel").apply { isAccessible = true }
    private val levelBefore = level.get(AppProductFeatures)

    @After
    fun restoreLevel() = level.set(AppProductFeatures, levelBefore)

    private fun plusUserWithRecurringExpensesOn() = runBlocking {
        // As reported for a Plus purchase; the licence check itself stays in place.
        level.set(AppProductFeatures, AppLevel.PLUS)
        LLDSettingsFragment.saveRecurringExpensesSetting(true, context, db)
    }

    private fun seedPaidExpense(): LLDExpense = runBlocking {
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        val typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType().apply { code = "gas"; name = "Gas" })
        val id = db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, expenseTypeId = typeId, amount = 30.0,
            statusCode = ExpenseStatus.PAID, paidOnDate = firstDay, sortByDate = firstDay))
        db.expenseRepository().getExpense(id)!!
    }

    @Test
    fun monthlyRecurrenceSetInTheEditorMakesTheWorkerCreateTheDueExpenses() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        plusUserWithRecurringExpensesOn()
        val expense = seedPaidExpense()
        val editor = ExpenseEditViewModelFactory(LLDNEVFragmentEditMode.EDIT, expense.entityId, expense.propertyId, 0L).create(LLDExpenseEditViewModel::class.java)
        waitFor { editor.getEntitySelection().value != null && editor.getPropertyUnitLive().value != null && editor.getTaxStatusLive().value != null }

        // The recurrence screen gets the editor's recurring expense and hands it back.
        val args = RecurringExpenseEditFragmentArgs.fromBundle(bundleOf("recurringExpense" to editor.buildRecurringExpense()))
        val recurrence = RecurringExpenseEditViewModelFactory(args.recurringExpense).create(LLDRecurringExpenseEditViewModel::class.java)
        recurrence.setRecurring(true)
        editor.updateRecurringExpense(recurrence.clearDetails())

        // Two more months are due, so saving first asks for confirmation.
        editor.savePressed(null)
        waitFor { editor.confirmStateLive.value != null }
        editor.savePressed(null, skipCheck = true)

        waitFor { db.recurringExpenseRepository().getAllExpenses().isNotEmpty() &&
            db.expenseRepository().getAllExpensesForRecurringExpense(db.recurringExpenseRepository().getAllExpenses().single().entityId).size == 3 }
        val recurring = db.recurringExpenseRepository().getAllExpenses().single()
        assertEquals(RentPeriodType.MONTHLY, recurring.periodCode)
        assertEquals(recurring.entityId, db.expenseRepository().getExpense(expense.entityId)!!.recurringExpenseId)
        val dates = db.expenseRepository().getAllExpensesForRecurringExpense(recurring.entityId).map { it.paidOnDate }.sorted()
        assertEquals(listOf(firstDay, firstDay.plusMonths(1), firstDay.plusMonths(2)), dates)
    }

    @Test
    fun generationNeedsThePaidLevelAndTheSettingAndNeverRepeatsADate() = runBlocking<Unit> {
        val expense = seedPaidExpense()
        db.recurringExpenseRepository().insertExpense(LLDRecurringExpense(propertyId = expense.propertyId, expenseTypeId = expense.expenseTypeId,
            amount = 30.0, periodCode = RentPeriodType.MONTHLY, startDate = firstDay, endDate = LocalDate.MAX, statusCode = ExpenseStatus.UNPAID))
        val recurring = db.recurringExpenseRepository().getAllExpenses().single()
        db.expenseRepository().updateExpense(expense.apply { recurringExpenseId = recurring.entityId })

        // The setting off, or an unpaid app: switched off (-1), nothing created.
        assertEquals(-1, RecurringExpenseGenerator().generateAllExpenses(AppLevel.PLUS))
        LLDSettingsFragment.saveRecurringExpensesSetting(true, context, db)
        assertEquals(-1, RecurringExpenseGenerator().generateAllExpenses(AppLevel.FREE))
        assertEquals(2, RecurringExpenseGenerator().generateAllExpenses(AppLevel.PLUS))
        assertEquals(0, RecurringExpenseGenerator().generateAllExpenses(AppLevel.PLUS))
        val created = db.expenseRepository().getAllExpensesForRecurringExpense(recurring.entityId).first { it.entityId != expense.entityId }
        assertEquals(LocalDate.MIN, created.paidOnDate)
        assertNotNull(created.dueDate)

        // An unsaved recurrence, or one pointing at a missing property, is refused.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { RecurringExpenseGenerator().createAutoExpenses(LLDRecurringExpense(propertyId = expense.propertyId)) } }
        assertThrows(IllegalArgumentException::class.java) { runBlocking { RecurringExpenseGenerator().createAutoExpenses(recurring.apply { propertyId = 999 }) } }
    }
}
