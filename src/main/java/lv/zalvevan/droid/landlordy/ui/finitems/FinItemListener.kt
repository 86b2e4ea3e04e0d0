package lv.zalvevan.droid.landlordy.ui.finitems

/**
 * Receives the clicks of FinItemAdapter's rows: a click on the row and an action picked from its
 * context menu.
 */
interface FinItemListener {
    fun onItemClicked(finItem: FinancialItem)

    fun onActionSelected(finItem: FinancialItem, action: FinancialItem.FinancialItemAction)
}
