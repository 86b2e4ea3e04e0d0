package app.model

import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDMaintenance

/**
 * Holder pairing one appliance with its maintenance records, plus data-class equality and copy.
 */
data class LLDApplianceWithMaintenances(
    val appliance: LLDAppliance,
    val maintenances: List<LLDMaintenance>)
