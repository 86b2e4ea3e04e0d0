/*
 * Reads the maintenance view screen's single required record id from a navigation Bundle.
 */
package app.maintenance.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class  MaintenanceViewFragmentArgs(val maintenanceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):  MaintenanceViewFragmentArgs {
            bundle.classLoader =  MaintenanceViewFragmentArgs::class.java.classLoader
            val __maintenanceId : Long
            // There is no default, so a Bundle without maintenanceId fails with
            // IllegalArgumentException instead of building the args.
            if (bundle.containsKey("maintenanceId")) {
             __maintenanceId = bundle.getLong("maintenanceId")
            } else {
            throw IllegalArgumentException("Required argument \"maintenanceId\" is missing and does not have an android:defaultValue")
            }
            return  MaintenanceViewFragmentArgs(__maintenanceId)
        }
    }
    override fun toString(): String {
        return "LLDMaintenanceViewFragmentArgs(maintenanceId=$maintenanceId)"
    }
}
