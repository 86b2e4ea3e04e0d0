/*
 * Rebuilds the property view screen's single argument from a navigation Bundle.
 */
package propertyview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The property view screen's argument, as PropertyActions and CompanyViewDirections put it.
 */
data class PropertyFragmentArgs(val propertyId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PropertyFragmentArgs {
            bundle.classLoader = PropertyFragmentArgs::class.java.classLoader
            // Checked explicitly because getLong returns 0 for a missing key instead of failing.
            if (!bundle.containsKey("propertyId")) {
                throw IllegalArgumentException("Required argument \"propertyId\" is missing and does not have an android:defaultValue")
            }
            // The argument is a primitive long, so there is no null case to reject.
            return PropertyFragmentArgs(bundle.getLong("propertyId"))
        }
    }
}
