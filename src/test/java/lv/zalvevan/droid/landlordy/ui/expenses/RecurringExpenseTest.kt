/*
 * Covers recurring expenses from two sides: driving the expense editor and its recurrence screen
 * until saving creates the due occurrences, and calling the generator directly. Both tests anchor
 * dates on firstDay, two months before the current month's first day, so a monthly series starting
 * there always has exactly three dates up to now. The seeded paid expense fills the first of those
 * dates, which is why the generator adds two. Generation needs both the recurring-expenses setting
 * and a paid app level; the second test checks each gate and that a repeat run adds nothing.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import lv.zalvevan.droid.landlordy.awaitScreen
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.binding.adapters.AppLevel
import app.binding.adapters.PaidPurchases
import com.revenuecat.purchases.Purchases
import app.model.ExpenseStatus
import app.model.RentPeriodType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.underLabel
import lv.zalvevan.droid.landlordy.ui.properties.shows
import lv.zalvevan.droid.landlordy.ui.properties.PropertyActions2
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Recurring expenses: set from the expense editor's recurrence screen, their due occurrences created by the worker. */
@RunWith(RobolectricTestRunner::class)
class RecurringExpenseTest : DbTest() {
    /**
     * For example, today 2024-05-20 gives 2024-05-01, then 2024-03-01; monthly dates from there up
     * to today are March, April and May, three in all.
     */
    private val firstDay = LocalDate.now().withDayOfMonth(1).minusMonths(2)

    /**
     * Returns the expense as read back from the database, so entityId and the other stored fields
     * are filled in for the tests that reuse it.
     */
    private fun seedPaidExpense(): LLDExpense = runBlocking {
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        val typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType().apply { code = "gas"; name = "Gas" })
        val id = db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, expenseTypeId = typeId, amount = 30.0,
            statusCode = ExpenseStatus.PAID, paidOnDate = firstDay, sortByDate = firstDay))
        db.expenseRepository().getExpense(id)!!
    }

    @Test
    fun monthlyRecurrenceSetInTheEditorMakesTheWorkerCreateTheDueExpenses() = runBlocking {
        // A synchronous executor makes work enqueued on save run inline, so the generated expenses
        // exist once the save's work is done, with no background thread to wait for.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Replaces the shared Purchases instance with PaidPurchases so the app counts as paid, one
        // of the two gates the generator checks.
        Purchases.sharedInstance = PaidPurchases()
        LLDSettingsFragment.saveRecurringExpensesSetting(true, context, db)
        val expense = seedPaidExpense()
        val a = startApp()
        a.tab(R.id.completeFragment).navigate(PropertyActions2.actionPropertyToExpenseView(expense.entityId))
        // On the expense view, the mDelete item is what leads to LLDExpenseEditFragment, which the
        // next line waits for.
        a.awaitScreen<LLDExpenseViewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        val editor = a.awaitScreen<LLDExpenseEditFragment>()
        // The editor's entity, unit and tax status must have loaded first; asking for the
        // recurrence screen earlier would hand over an incomplete recurring expense.
        waitFor { editor.vm.getEntitySelection().value != null && editor.vm.getPropertyUnitLive().value != null && editor.vm.getTaxStatusLive().value != null }

        // The recurrence screen gets the editor's recurring expense and hands it back on leaving.
        editor.vm.requestRecurringSettings()
        val recurrence = a.awaitScreen<LLDRecurringExpenseEditFragment>()
        // The switch that makes the expense repeat is shown while it is a one-off.
        val repeatSwitch = recurrence.requireView().findViewById<View>(R.id.week_switch)
        assertTrue(repeatSwitch.isShown)
        repeatSwitch.performClick()
        // Each switch's word beside its caption, each date button under its own label.
        assertEquals("Yes", recurrence.underLabel("Recurring expense"))
        assertEquals(recurrence.vm.startDateText.value, recurrence.underLabel("Start date"))
        assertEquals("Not set", recurrence.underLabel("End date"))
        a.onBackPressedDispatcher.onBackPressed()
        a.awaitScreen<LLDExpenseEditFragment>()
        // The value only changes after the recurrence screen hands it back on leaving, so the test
        // polls instead of reading it once.
        waitFor { editor.vm.buildRecurringExpense().periodCode == RentPeriodType.MONTHLY }

        // Two more months are due, so saving first asks for confirmation.
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Three rows are the seeded expense, now linked, plus one for each of the two later
        // months.
        waitFor { db.recurringExpenseRepository().getAllExpenses().isNotEmpty() &&
            db.expenseRepository().getAllExpensesForRecurringExpense(db.recurringExpenseRepository().getAllExpenses().single().entityId).size == 3 }
        val recurring = db.recurringExpenseRepository().getAllExpenses().single()
        assertEquals(RentPeriodType.MONTHLY, recurring.periodCode)
        // The original expense is attached to the new series rather than copied, so it counts as
        // the series' first date.
        assertEquals(recurring.entityId, db.expenseRepository().getExpense(expense.entityId)!!.recurringExpenseId)
        val dates = db.expenseRepository().getAllExpensesForRecurringExpense(recurring.entityId).map { it.paidOnDate }.sorted()
        // Sorting removes any dependence on insertion order; the list equals the three
        // first-of-month dates worked out for firstDay.
        assertEquals(listOf(firstDay, firstDay.plusMonths(1), firstDay.plusMonths(2)), dates)
        // Back on its view, the expense says it repeats.
        a.awaitScreen<LLDExpenseViewFragment>()
        waitFor { a.shows(R.string.lld_cardview_recurring_expense_editable_description) }
    }

    @Test
    fun generationNeedsThePaidLevelAndTheSettingAndNeverRepeatsADate() = runBlocking<Unit> {
        val expense = seedPaidExpense()
        // The series starts on the seeded expense's date and has no real end; statusCode UNPAID is
        // what the generated occurrences are expected to take.
        db.recurringExpenseRepository().insertExpense(LLDRecurringExpense(propertyId = expense.propertyId, expenseTypeId = expense.expenseTypeId,
            amount = 30.0, periodCode = RentPeriodType.MONTHLY, startDate = firstDay, endDate = LocalDate.MAX, statusCode = ExpenseStatus.UNPAID))
        val recurring = db.recurringExpenseRepository().getAllExpenses().single()
        // Linking the seed makes firstDay already covered, so generation should only fill the
        // months after it.
        db.expenseRepository().updateExpense(expense.apply { recurringExpenseId = recurring.entityId })

        // The setting off, or an unpaid app: switched off (-1), nothing created.
        assertEquals(-1, RecurringExpenseGenerator().generateAllExpenses(AppLevel.PLUS))
        LLDSettingsFragment.saveRecurringExpensesSetting(true, context, db)
        assertEquals(-1, RecurringExpenseGenerator().generateAllExpenses(AppLevel.FREE))
        // Two rows are created, for firstDay plus one and plus two months; firstDay itself is
        // skipped because the seed holds it.
        assertEquals(2, RecurringExpenseGenerator().generateAllExpenses(AppLevel.PLUS))
        // A second run finds every due date already present and creates none, which is the "never
        // repeats a date" rule.
        assertEquals(0, RecurringExpenseGenerator().generateAllExpenses(AppLevel.PLUS))
        val created = db.expenseRepository().getAllExpensesForRecurringExpense(recurring.entityId).first { it.entityId != expense.entityId }
        // Generated occurrences are not paid: their paidOnDate is LocalDate.MIN and they carry a
        // due date instead.
        assertEquals(LocalDate.MIN, created.paidOnDate)
        assertNotNull(created.dueDate)

        // An unsaved recurrence, or one pointing at a missing property, is refused.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { RecurringExpenseGenerator().createAutoExpenses(LLDRecurringExpense(propertyId = expense.propertyId)) } }
        // apply changes the loaded recurring object itself, pointing it at a property id that was
        // never saved.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { RecurringExpenseGenerator().createAutoExpenses(recurring.apply { propertyId = 999 }) } }
    }
}
