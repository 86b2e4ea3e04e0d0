package app.settings

import lv.zalvevan.droid.landlordy.database.LLDApplianceType

/**
 * Receives a tap on a row of the appliance type list.
 */
interface ApplianceTypeClickListener {
    fun onApplianceTypeClick(at: LLDApplianceType)
}
