package app.model

import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDMaintenance

/**
 * Holder combining an appliance, its type and its maintenance records.
 */
data class LLDApplianceWithTypeAndMaintenances(
    val appliance: LLDAppliance,
    val applianceType: LLDApplianceType,
    val maintenances: List<LLDMaintenance>)
