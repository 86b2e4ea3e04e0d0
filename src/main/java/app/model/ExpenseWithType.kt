/*
 * Pairs an expense with its required expense type, both filled by Room from one query row.
 * Equality, hashing and the text form cover both parts.
 */
package app.model

import androidx.room.Embedded
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType

class ExpenseWithType(
    @Embedded
    val expense: LLDExpense,
    @Embedded
    val expenseType: LLDExpenseType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseWithType) return false
        if (expense != other.expense) return false
        if (expenseType != other.expenseType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = expense.hashCode()
        // Combines both hashes with the usual factor 31 so that equal pairs hash equally.
        result = 31 * result + expenseType.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDExpenseWithType(expense=$expense, expenseType=$expenseType)"
    }

}
