/*
 * Rebuilds the company view's single argument from a navigation Bundle.
 */
package companyview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The company view screen's argument, as CompanyListDirections puts it.
 */
data class CompanyViewFragmentArgs(val companyId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompanyViewFragmentArgs {
            bundle.classLoader = CompanyViewFragmentArgs::class.java.classLoader
            // Unlike the company editor's arguments, companyId has no fallback here. A missing key
            // throws instead of becoming -1.
            if (!bundle.containsKey("companyId")) {
                throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            }
            return CompanyViewFragmentArgs(bundle.getLong("companyId"))
        }
    }
}
