/*
 * Reads the arguments for the appliance type edit screen out of a navigation Bundle. fromBundle
 * fills in defaults for missing keys: NEW for the edit mode and -1 for the id. An edit mode that
 * is present but null is rejected with IllegalArgumentException.
 */
package app.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

data class ApplianceTypeEditFragmentArgs(
    val editMode: LLDNEVFragmentEditMode,
    val applianceTypeId: Long
) : NavArgs {
    override fun toString(): String =
        "LLDApplianceTypeEditFragmentArgs(editMode=$editMode, applianceTypeId=$applianceTypeId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplianceTypeEditFragmentArgs {
            // Setting the class loader lets the Bundle unpack the app's own edit mode type.
            bundle.classLoader = ApplianceTypeEditFragmentArgs::class.java.classLoader
            val __editMode : LLDNEVFragmentEditMode?
            if (bundle.containsKey("editMode")) {
                // Enum classes are Serializable, so for an enum this check passes and the stored
                // value is cast directly.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    __editMode = bundle.get("editMode") as LLDNEVFragmentEditMode?
                } else {
                    throw UnsupportedOperationException(
                        LLDNEVFragmentEditMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__editMode == null) {
                    throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                __editMode = LLDNEVFragmentEditMode.NEW
            }
            // A missing id becomes -1L, so a Bundle with neither key yields NEW with id -1.
            return ApplianceTypeEditFragmentArgs(__editMode,
                if (bundle.containsKey("applianceTypeId")) bundle.getLong("applianceTypeId") else -1L
            )
        }
    }
}
