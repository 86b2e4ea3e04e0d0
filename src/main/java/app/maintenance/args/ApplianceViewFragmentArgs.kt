/*
 * Reads the appliance view screen's single required id from a navigation Bundle.
 */
package app.maintenance.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class  ApplianceViewFragmentArgs(val applianceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):  ApplianceViewFragmentArgs {
           bundle.classLoader =  ApplianceViewFragmentArgs::class.java.classLoader
           val __applianceId : Long
           // Unlike the edit arguments there is no -1 default here, so the caller must put
           // applianceId in the Bundle or construction fails.
           if (bundle.containsKey("applianceId")) {
             __applianceId = bundle.getLong("applianceId")
            } else {
            // An empty Bundle ends here with IllegalArgumentException.
            throw IllegalArgumentException("Required argument \"applianceId\" is missing and does not have an android:defaultValue")
        }
           return  ApplianceViewFragmentArgs(__applianceId)
        }
    }
    override fun toString(): String {
        return "LLDApplianceViewFragmentArgs(applianceId=$applianceId)"
    }
}
