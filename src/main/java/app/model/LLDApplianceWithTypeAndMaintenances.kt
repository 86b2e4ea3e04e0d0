/*
 * Groups one appliance with both its type record and its maintenance list, carrying the fields of
 * ApplianceWithType and ApplianceWithMaintenances together.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance

data class ApplianceWithTypeAndMaintenances(
    val appliance: LLDAppliance,
    val applianceType: LLDApplianceType,
    val maintenances: List<LLDApplianceMaintenance>)
