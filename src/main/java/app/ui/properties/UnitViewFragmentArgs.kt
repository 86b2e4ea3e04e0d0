/*
 * Carries the unit id argument of the unit view screen and reads it back from a Bundle. Equality
 * and the hash depend on unitId alone.
 */
package app.ui.properties

import android.os.Bundle
import androidx.navigation.NavArgs

class UnitViewFragmentArgs(val unitId: Long) : NavArgs {

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is UnitViewFragmentArgs) return false

        if (unitId != other.unitId) return false

        return true
    }

    override fun hashCode(): Int {
        return unitId.hashCode()
    }

    override fun toString() : String {
        return "LLDUnitViewFragmentArgs(unitId=" + unitId + ")"
    }

    companion object UnitViewFragmentArgsParser {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnitViewFragmentArgs {
            bundle.classLoader = UnitViewFragmentArgs::class.java.classLoader
            @Suppress("name_shadowing") val unitId : Long
            // unitId has no fallback, so a Bundle without the key throws IllegalArgumentException.
            // Calling getLong alone would instead return 0.
            if (bundle.containsKey("unitId"))
                unitId = bundle.getLong("unitId")
            else
                throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")

            return UnitViewFragmentArgs(unitId)
        }
    }
}
