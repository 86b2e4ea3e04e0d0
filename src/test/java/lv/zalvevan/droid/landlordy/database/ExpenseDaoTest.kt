/*
 * Checks expense types, expenses and recurring expenses against a fresh database. The first test
 * links an expense to a type and a recurrence and reads every field back. The second deletes the
 * only occurrence of a recurrence and expects the recurrence to remain as a one-off.
 */
package lv.zalvevan.droid.landlordy.database

import android.app.Application
import app.model.ExpenseStatus
import app.model.RentPeriodType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Expense types, expenses and recurring expenses. */
@RunWith(RobolectricTestRunner::class)
class ExpenseDaoTest : DbTest() {
    /**
     * Serves as both the due date and the sort date of the expenses.
     */
    private val day = LocalDate.of(2024, 3, 15)

    @Test
    fun expenseWithTypeAndRecurrenceReadsBack() = runBlocking {
        // The code and name are set inside `apply`, after construction. The type is flagged as tax
        // deductible.
        val typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType(isTaxDeductible = true).apply { code = "water"; name = "Water" })
        db.recurringExpenseRepository().insertExpense(LLDRecurringExpense(propertyId = 3, expenseTypeId = typeId, amount = 20.0, periodCode = RentPeriodType.MONTHLY))
        // The recurring insert yields no id, so the single stored recurrence is read back.
        val recurringId = db.recurringExpenseRepository().getAllExpenses().single().entityId
        // This expense carries property 3, unit 4, the type and the recurrence, so each lookup
        // below should find it.
        val id = db.expenseRepository().insertExpense(LLDExpense(propertyId = 3, unitId = 4, expenseTypeId = typeId, recurringExpenseId = recurringId,
            amount = 20.0, serviceProvider = "City Water", statusCode = ExpenseStatus.UNPAID, dueDate = day, sortByDate = day))

        val expense = db.expenseRepository().getExpense(id)!!
        assertEquals("City Water", expense.serviceProvider)
        assertEquals(ExpenseStatus.UNPAID, expense.statusCode)
        assertEquals(day, expense.dueDate)
        assertTrue(db.expenseTypeDao().getExpenseTypeById(typeId)!!.isTaxDeductible)
        assertEquals(RentPeriodType.MONTHLY, db.recurringExpenseRepository().getExpense(recurringId)!!.periodCode)
        assertEquals(listOf(id), db.expenseRepository().getExpensesForUnit(4).map { it.entityId })
        // With only one expense of this type, the last provider for the type is that expense's
        // provider.
        assertEquals("City Water", db.expenseRepository().getLastServiceProvider(typeId))
    }

    @Test
    fun deletingTheLatestOccurrenceEndsTheRecurrence() = runBlocking {
        // This recurrence has no expense type and starts as monthly.
        db.recurringExpenseRepository().insertExpense(LLDRecurringExpense(propertyId = 3, amount = 20.0, periodCode = RentPeriodType.MONTHLY))
        val recurringId = db.recurringExpenseRepository().getAllExpenses().single().entityId
        // As the only occurrence, this expense is also the latest one.
        val id = db.expenseRepository().insertExpense(LLDExpense(propertyId = 3, recurringExpenseId = recurringId, amount = 20.0, sortByDate = day))

        // The database is passed in so the delete can reach the recurrence as well.
        db.expenseRepository().deleteExpenseWithChildrenAndTimestampWithId(id, db)

        // The expense row itself must be gone.
        assertNull(db.expenseRepository().getExpense(id))
        // A deleted recurring expense stays as a one-off
        assertEquals(RentPeriodType.ONCE, db.recurringExpenseRepository().getExpense(recurringId)!!.periodCode)
    }
}
