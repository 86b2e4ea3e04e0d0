package app.ui.properties

import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem

/**
 * What the tenants page of a unit shows: the unit's agreements and its two financial rows.
 */
class UnitDetailsState(
    private val agreements: List<LLDAgreement>,
    private val firstFinItem: FinancialItem,
    private val secondFinItem: FinancialItem
) {
    fun getAgreements() = agreements

    fun getFirstFinItem() = firstFinItem

    fun getSecondFinItem() = secondFinItem
}
