/*
 * Holds the three navigation arguments for a maintenance edit screen and rebuilds them from a
 * Bundle. fromBundle reads each key, supplies a default for any absent one, and returns a data
 * class instance, which gives value equality and copy.
 */
package app.maintenance.args

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import androidx.navigation.NavArgs

data class MaintenanceEditFragmentArgs(
    val editMode: LLDNEVFragmentEditMode,
    val maintenanceId: Long,
    val applianceId: Long
) : NavArgs {

    override fun toString(): String =
        "LLDMaintenanceEditFragmentArgs(editMode=" + editMode + ", maintenanceId=" + maintenanceId +
            ", applianceId=" + applianceId + ")"

    companion object {
        // Missing keys fall back to NEW mode and -1 ids.
        @JvmStatic
        fun fromBundle(bundle: Bundle): MaintenanceEditFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the edit mode
            // value with this app's classes.
            bundle.classLoader = MaintenanceEditFragmentArgs::class.java.classLoader
            val __editMode: LLDNEVFragmentEditMode
            if (bundle.containsKey("editMode")) {
                // This guard accepts only types a bundle can hold, and an enum passes because
                // every enum is Serializable.
                if (
                    !Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) &&
                    !Serializable::class.java.isAssignableFrom(
                        LLDNEVFragmentEditMode::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        LLDNEVFragmentEditMode::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null throws, whereas an absent key quietly
                // defaults.
                __editMode = (bundle.get("editMode") as LLDNEVFragmentEditMode?)
                    ?: throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
            } else {
                __editMode = LLDNEVFragmentEditMode.NEW
            }
            // getLong alone returns 0 for a missing key, so containsKey is checked first to choose
            // -1 instead.
            val __maintenanceId: Long =
                if (bundle.containsKey("maintenanceId")) bundle.getLong("maintenanceId") else -1L
            val __applianceId: Long =
                if (bundle.containsKey("applianceId")) bundle.getLong("applianceId") else -1L
            return MaintenanceEditFragmentArgs(__editMode, __maintenanceId, __applianceId)
        }
    }
}
