/*
 * Reads the statement id for the view screen from a navigation Bundle and substitutes -1 when the
 * rsId key is absent, so an empty bundle yields rsId = -1.
 */
package alredex

import android.os.Bundle
import androidx.navigation.NavArgs

data class RentStatementViewFragmentArgs(
    val rsId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RentStatementViewFragmentArgs {
            bundle.classLoader = RentStatementViewFragmentArgs::class.java.classLoader
            val __rsId = if (bundle.containsKey("rsId")) bundle.getLong("rsId") else -1L
            return RentStatementViewFragmentArgs(__rsId)
        }
    }

    override fun toString(): String {
        return "LLDRentStatementViewFragmentArgs(rsId=$rsId)"
    }
}
