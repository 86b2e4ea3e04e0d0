/*
 * Holds the same four appliance values as the edit arguments as a plain data class, with no Bundle
 * parsing.
 */
package app.maintenance.args

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

data class ApplianceFragmentParameters(val editMode: LLDNEVFragmentEditMode,val applianceId: Long, val propertyId: Long, val unitId: Long) {
    override fun toString(): String {
        return "LLDApplianceFragmentParameters(editMode=$editMode, applianceId=$applianceId, propertyId=$propertyId, unitId=$unitId)"
    }
}
