/*
 * Rebuilds the appliance edit screen's four arguments from a navigation Bundle, filling in a
 * default for any key that is absent. fromBundle reads editMode first, then the three ids, and
 * passes them to the constructor in that order. toString prints them under a prefixed class name.
 */
package app.maintenance.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import java.io.Serializable

data class  ApplianceEditFragmentArgs(val editMode: LLDNEVFragmentEditMode, val applianceId: Long, val propertyId: Long, val unitId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):  ApplianceEditFragmentArgs {
            // Sets the loader before any read so the Bundle can unmarshal app-defined values such
            // as the edit mode.
            bundle.classLoader =  ApplianceEditFragmentArgs::class.java.classLoader
            val __editMode: LLDNEVFragmentEditMode
            if (bundle.containsKey("editMode")) {
                // Even when the key is present, reading fails if the edit-mode type is neither
                // Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(
                        LLDNEVFragmentEditMode::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        LLDNEVFragmentEditMode::class.java
                    )
                ) {
                    // A stored null raises IllegalArgumentException instead of producing a null
                    // mode.
                    __editMode = bundle.get("editMode") as LLDNEVFragmentEditMode?
                        ?: throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is treated as creating a new appliance.
                __editMode = LLDNEVFragmentEditMode.NEW
            }
            // Each absent id becomes -1L; for example, a Bundle holding only propertyId=7 yields
            // applianceId=-1, propertyId=7, unitId=-1.
            val __applianceId =
            if (bundle.containsKey("applianceId")) {
             bundle.getLong("applianceId")
            } else {
               -1L
        }
            val __propertyId =
            if (bundle.containsKey("propertyId")) {
             bundle.getLong("propertyId")
            } else {
               -1L
        }
            val __unitId =
            if (bundle.containsKey("unitId")) {
            bundle.getLong("unitId")
            } else {
               -1L
            }
            return  ApplianceEditFragmentArgs(__editMode, __applianceId, __propertyId, __unitId)
        }
    }
    override fun toString(): String {
        return "LLDApplianceEditFragmentArgs(editMode=$editMode, applianceId=$applianceId, propertyId=$propertyId, unitId=$unitId)"
    }
}
