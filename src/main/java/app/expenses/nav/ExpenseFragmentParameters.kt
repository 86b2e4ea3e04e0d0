/*
 * Groups an edit mode with expense, property and unit ids as one value, and toString prints it
 * under an LLD-prefixed name.
 */
package app.expenses.nav

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

data class ExpenseFragmentParameters(
    val editMode: LLDNEVFragmentEditMode,
    val expenseId: Long,
    val propertyId: Long,
    val unitId: Long
) {
    override fun toString(): String =
        "LLDExpenseFragmentParameters(editMode=$editMode, expenseId=$expenseId, propertyId=$propertyId, unitId=$unitId)"
}
