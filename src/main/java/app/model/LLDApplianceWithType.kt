/*
 * Pairs one appliance with its appliance type record, compared by value as a data class.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType

data class ApplianceWithType(
    val appliance: LLDAppliance,
    val applianceType: LLDApplianceType)
