package app.settings

import lv.zalvevan.droid.landlordy.database.LLDExpenseType

/**
 * Receives a tap on a row of the expense type list.
 */
interface ExpenseTypeClickListener {
    fun onExpenseTypeClick(et: LLDExpenseType)
}
