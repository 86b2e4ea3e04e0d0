/*
 * Declares storage access for recurring expenses and adds default logic on it. The defaults list
 * expenses whose period is not ONCE, re-insert an expense on recalculation, and delete by turning
 * an expense into a one-off.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense

interface RecurringExpenseRepository {

    suspend fun getExpense(expenseId: Long): LLDRecurringExpense?

    suspend fun getAllExpenses(): List<LLDRecurringExpense>

    /**
     * An expense deleted through deleteExpense drops out of this list but stays in getAllExpenses.
     */
    suspend fun getRecurringExpenses(): List<LLDRecurringExpense> =
        this.getAllExpenses().filter {
            it.periodCode != RentPeriodType.ONCE
        }

    suspend fun updateExpense(expense: LLDRecurringExpense)

    suspend fun insertExpense(expense: LLDRecurringExpense): Long

    /**
     * The id that insertExpense returns is ignored.
     */
    suspend fun recalculateExpense(expense: LLDRecurringExpense) {
        expense.markUpdated()
        this.insertExpense(expense)
    }

    // A deleted recurring expense is kept as a one-off expense
    suspend fun deleteExpense(expenseId: Long) {
        // An unknown id changes nothing.
        this.getExpense(expenseId)?.let { expense ->
            expense.periodCode = RentPeriodType.ONCE
            this.updateExpense(expense)
        }
    }

}
