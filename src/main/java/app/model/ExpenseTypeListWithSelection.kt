/*
 * Holds a list of expense types with a changeable selected index, and compares two holders by list
 * contents and index together.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDExpenseType

class ExpenseTypeListWithSelection(
    val expenseTypeList: List<LLDExpenseType>,
    var selection: Int
) {
    /**
     * An index such as -1 or one equal to the list size gives null rather than an exception.
     */
    fun getSelectedExpenseType(): LLDExpenseType? =
        if ((selection >= 0) && (selection < expenseTypeList.size)) expenseTypeList[selection] else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseTypeListWithSelection) return false

        if (expenseTypeList != other.expenseTypeList) return false
        return selection == other.selection
    }

    /**
     * Since selection is mutable, reassigning it changes the hash, so do not change it while the
     * object is a key in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = expenseTypeList.hashCode()
        result = 31 * result + selection.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpenseTypeListWithSelection(expenseTypeList=$expenseTypeList, selection=$selection)"
    }

}
