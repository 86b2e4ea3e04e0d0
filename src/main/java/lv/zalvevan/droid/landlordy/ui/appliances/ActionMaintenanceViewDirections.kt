/*
 * Holds the single navigation request from the maintenance view to the maintenance editor,
 * carrying the edit mode, the maintenance id and its appliance id.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

abstract class ActionMaintenanceViewDirections {
    
    companion object {
        fun actionToMaintenanceEdit(editMode: LLDNEVFragmentEditMode, maintenanceId: Long, applianceId: Long): NavDirections
                = ActionMaintenanceViewToMaintenanceEdit(editMode, maintenanceId, applianceId)
    }
    
    /**
     * As a data class, two requests with the same edit mode and ids are equal; its Bundle is
     * rebuilt on every read of arguments, with the field names as keys.
     */
    private data class ActionMaintenanceViewToMaintenanceEdit(val editMode: LLDNEVFragmentEditMode, val maintenanceId: Long, val applianceId: Long) : NavDirections {
        override val actionId: Int = R.id.action_maintenanceView_to_maintenanceEdit
        override val arguments: Bundle
            get() {
                val args = Bundle()
                // editMode goes in as a Parcelable if the enum type implements it, else as a
                // Serializable, else not at all.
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
}
