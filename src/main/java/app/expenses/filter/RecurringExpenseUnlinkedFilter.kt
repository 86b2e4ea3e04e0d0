/*
 * Treats a recurring expense as unlinked exactly when its entityId equals -1.
 */
package app.expenses.filter

import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense

internal object RecurringExpenseUnlinkedFilter {
    fun isUnlinked(recurringExpense: LLDRecurringExpense): Boolean {
        return recurringExpense.entityId == -1L
    }
}
