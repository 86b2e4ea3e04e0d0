package app.ui.properties

import app.model.PropertyUnitItem
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDUnit

/**
 * Receives the taps and context-menu choices on the property and unit rows of a [PupCellAdapter].
 */
interface PupCellClickListener {
    fun onPupClick(pup: PropertyUnitItem)

    fun onPupAction(pup: PropertyUnitItem, agreement: LLDAgreement?, action: LLDUnit.Action)
}
