/*
 * Supplies the navigation action from the reports screen to the financial item list, carrying the
 * list parameters as its one argument. The companion factory wraps the parameters in a private
 * NavDirections whose bundle is built anew on each read of arguments.
 */
package lv.zalvevan.droid.landlordy.ui.reports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
abstract class ReportsNavDirections private constructor() {
    private data class ActionReportsToFinItemListFragment(val finItemListParameters: LLDFinancialItemListParameters) : NavDirections {
        override val actionId: Int
            get() = R.id.action_toFinItemList

        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // Parcelable is tested first, so a parameters class implementing both
                    // interfaces is stored as a Parcelable under the finItemListParameters key.
                    Parcelable::class.java.isAssignableFrom(LLDFinancialItemListParameters::class.java) -> result.putParcelable("finItemListParameters", this.finItemListParameters as Parcelable)
                    Serializable::class.java.isAssignableFrom(LLDFinancialItemListParameters::class.java) -> result.putSerializable("finItemListParameters", this.finItemListParameters as Serializable)
                    else -> throw UnsupportedOperationException(LLDFinancialItemListParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToFinItemList(finItemListParameters: LLDFinancialItemListParameters): NavDirections = ActionReportsToFinItemListFragment(finItemListParameters)
    }
}
