/*
 * Pairs one appliance with its list of maintenance records, holding both as given.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance

data class ApplianceWithMaintenances(
    val appliance: LLDAppliance,
    val maintenances: List<LLDApplianceMaintenance>)
