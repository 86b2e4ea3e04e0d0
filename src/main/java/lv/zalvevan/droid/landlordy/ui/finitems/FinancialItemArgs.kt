/*
 * Reads the financial item list's one required argument back out of a navigation Bundle, and
 * rejects a bundle where it is missing or null.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the financial item list: the list parameters, under the key the
 * reports screen's action (ReportsNavDirections.actionToFinItemList) writes.
 */
data class FinancialItemArgs(val parameters: LLDFinancialItemListParameters) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinancialItemArgs {
            // The class loader is set before any read so the parcelable parameters can be
            // unparcelled.
            bundle.classLoader = FinancialItemArgs::class.java.classLoader
            require(bundle.containsKey("finItemListParameters")) {
                "Required argument \"finItemListParameters\" is missing and does not have an android:defaultValue"
            }
            // A key that holds null passes the containsKey check, so null is caught here.
            val parameters = bundle.getParcelable<LLDFinancialItemListParameters>("finItemListParameters")
                ?: throw IllegalArgumentException("Argument \"finItemListParameters\" is marked as non-null but was passed a null value.")
            return FinancialItemArgs(parameters)
        }
    }
}
