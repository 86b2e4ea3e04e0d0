/*
 * Builds the navigation requests that leave the appliance view screen. Companion factories wrap
 * their parameters in private NavDirections data classes, and each class pairs a fixed action id
 * with a Bundle built from those parameters when the navigator reads arguments. One request opens
 * the appliance editor with an edit mode and three ids; the other opens the maintenance list for
 * one appliance.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

abstract class ActionApplianceViewDirections {

    companion object {
        /**
         * Every parameter has a default, so a caller can pass only some of them; any omitted ones
         * are sent as NEW and -1.
         */
        fun actionToApplianceEdit(editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW, applianceId: Long = -1, propertyId: Long = -1, unitId: Long = -1): NavDirections
                = ActionApplianceViewToApplianceEdit(editMode, applianceId, propertyId, unitId)

        fun actionToMaintenanceList(forApplianceId: Long): NavDirections
                = ActionApplianceViewToMaintenanceList(forApplianceId)
    }

    private data class ActionApplianceViewToApplianceEdit(val editMode: LLDNEVFragmentEditMode, val applianceId: Long, val propertyId: Long, val unitId: Long) : NavDirections {
        override val actionId: Int = R.id.action_applianceView_to_applianceEdit
        override val arguments: Bundle
            get() {
                val args = Bundle()
                // The check is on the enum's class, not on the value, so every call takes the same
                // branch; if the type is neither Parcelable nor Serializable, no editMode entry is
                // written.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    args.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    args.putSerializable("editMode", this.editMode as Serializable)
                }
                args.putLong("applianceId", this.applianceId)
                args.putLong("propertyId", this.propertyId)
                args.putLong("unitId", this.unitId)
                return args
            }
    }

    private data class ActionApplianceViewToMaintenanceList(val forApplianceId: Long) : NavDirections {
        override val actionId: Int = R.id.action_applianceView_to_maintenanceList
        override val arguments: Bundle
            get() {
                val args = Bundle()
                args.putLong("forApplianceId", this.forApplianceId)
                return args
            }
    }
}
