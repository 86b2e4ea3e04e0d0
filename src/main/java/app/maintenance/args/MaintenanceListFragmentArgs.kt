/*
 * Reads the maintenance list screen's appliance filter from a navigation Bundle.
 */
package app.maintenance.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class  MaintenanceListFragmentArgs(val forApplianceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):  MaintenanceListFragmentArgs {
            bundle.classLoader =  MaintenanceListFragmentArgs::class.java.classLoader
            // An absent key yields -1L rather than an error, so an empty Bundle gives
            // MaintenanceListFragmentArgs(forApplianceId=-1).
            val __forApplianceId =
            if (bundle.containsKey("forApplianceId")) {
             bundle.getLong("forApplianceId")
            } else {
               -1L
        }
            return  MaintenanceListFragmentArgs(__forApplianceId)
        }
    }
    override fun toString(): String {
        return "LLDMaintenanceListFragmentArgs(forApplianceId=$forApplianceId)"
    }
}
