/*
 * Creates the two navigation requests that leave the maintenance list: one to the maintenance form
 * with an edit mode, a maintenance id and an appliance id, and one to the view of a single
 * maintenance record. Companion factories hide the private data classes, and each class turns its
 * fields into a fresh Bundle, keyed by field name, every time its arguments are read.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

abstract class ActionMaintenanceListDirections {

    companion object {
        /**
         * Unlike the appliance edit factory, no parameter has a default, so callers must supply
         * the edit mode and both ids.
         */
        fun actionToMaintenanceNew(editMode: LLDNEVFragmentEditMode, maintenanceId: Long, applianceId: Long): NavDirections
                = ActionMaintenanceListToMaintenanceNew(editMode, maintenanceId, applianceId)

        fun actionToMaintenanceView(maintenanceId: Long): NavDirections
                = ActionMaintenanceListToMaintenanceView(maintenanceId)
    }

    private data class ActionMaintenanceListToMaintenanceNew(val editMode: LLDNEVFragmentEditMode, val maintenanceId: Long, val applianceId: Long) : NavDirections {
        override val actionId: Int = R.id.action_maintenanceList_to_maintenanceNew
        override val arguments: Bundle
            get() {
                val args = Bundle()
                // Chooses putParcelable or putSerializable from the enum's declared type; the
                // editMode key is absent when the type is neither.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    args.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    args.putSerializable("editMode", this.editMode as Serializable)
                }
                args.putLong("maintenanceId", this.maintenanceId)
                args.putLong("applianceId", this.applianceId)
                return args
            }
    }

    private data class ActionMaintenanceListToMaintenanceView(val maintenanceId: Long) : NavDirections {
        override val actionId: Int = R.id.action_maintenanceList_to_maintenanceView
        override val arguments: Bundle
            get() {
                val args = Bundle()
                args.putLong("maintenanceId", this.maintenanceId)
                return args
            }
    }
}
