/*
 * Lists the kinds of rows in a financial item list and maps each kind to a display color: EXPENSE,
 * PAYMENT and RENT_STATEMENT get their own colors, and every other kind uses the on-background
 * color.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import androidx.core.content.ContextCompat
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R

enum class FinancialItemType {
    REPORT_HEADER,
    REPORT_LINE,
    REPORT_EMPTY_LINE,
    EXPENSE,
    PAYMENT,
    RENT_STATEMENT,
    BALANCE;

    companion object {
        fun FinancialItemType.getColor(): Int {
            return ContextCompat.getColor(LLDApplication.getAppContext(), when (this) {
                EXPENSE -> R.color.fin_item_expense
                PAYMENT -> R.color.fin_item_payment
                RENT_STATEMENT -> R.color.fin_item_rent_stmt
                else -> R.color.colorOnBackground
            })
        }
    }
}
