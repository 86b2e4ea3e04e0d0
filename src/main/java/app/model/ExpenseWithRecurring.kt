/*
 * Pairs an expense with an optional recurring expense, both filled by Room from the columns of one
 * query row. Equality, hashing and the text form cover both parts.
 */
package app.model

import androidx.room.Embedded
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense

class ExpenseWithRecurring(
    @Embedded
    val expense: LLDExpense,
    @Embedded
    val recurringExpense: LLDRecurringExpense?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseWithRecurring) return false
        if (expense != other.expense) return false
        if (recurringExpense != other.recurringExpense) return false
        return true
    }

    override fun hashCode(): Int {
        var result = expense.hashCode()
        // A missing recurring expense contributes 0, so an expense without one still hashes
        // consistently.
        result = 31 * result + (recurringExpense?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LLDExpenseWithRecurring(expense=$expense, recurringExpense=$recurringExpense)"
    }

}
