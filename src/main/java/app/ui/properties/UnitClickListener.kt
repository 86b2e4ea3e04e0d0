package app.ui.properties

import lv.zalvevan.droid.landlordy.database.LLDUnit

/**
 * Receives the taps and context-menu choices on the rows of a [UnitAdapter].
 */
interface UnitClickListener {
    fun onUnitClick(unit: LLDUnit, position: Int, action: LLDUnit.Action)

    fun onContextAction(unit: LLDUnit, position: Int, action: LLDUnit.Action)
}
