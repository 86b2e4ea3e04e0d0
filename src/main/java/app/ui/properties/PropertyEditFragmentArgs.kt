/*
 * Carries the two navigation arguments of the property edit screen and rebuilds them from a
 * Bundle. fromBundle falls back to LLDNEVFragmentEditMode.NEW and to propertyId -1 when a key is
 * absent, so an empty Bundle gives a new-property request. equals and hashCode compare both
 * values.
 */
package app.ui.properties

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import androidx.navigation.NavArgs

class PropertyEditFragmentArgs(val editMode: LLDNEVFragmentEditMode, val propertyId: Long) : NavArgs {

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is PropertyEditFragmentArgs) return false

        if (editMode != other.editMode) return false
        if (propertyId != other.propertyId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = editMode.hashCode()
        result = 31 * result + propertyId.hashCode()
        return result
    }

    override fun toString() : String {
        return "LLDPropertyEditFragmentArgs(editMode=" + editMode + ", propertyId=" + propertyId + ")"
    }

    companion object PropertyEditFragmentArgsParser {
        @JvmStatic @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): PropertyEditFragmentArgs {
            // The class loader is set before any read so that the stored edit mode can be
            // deserialised with this app's classes.
            bundle.classLoader = PropertyEditFragmentArgs::class.java.classLoader
            val editMode : LLDNEVFragmentEditMode
            if (bundle.containsKey("editMode")) {
                // This type check runs before the read, so an unsupported mode type fails with
                // UnsupportedOperationException rather than a cast error.
                if (!Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) && !Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name  + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present with a null value is rejected, not defaulted to NEW.
                editMode = bundle["editMode"] as LLDNEVFragmentEditMode? ?: throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
            }
            else
                editMode = LLDNEVFragmentEditMode.NEW

            val propertyId : Long = if (bundle.containsKey("propertyId")) bundle.getLong("propertyId") else -1L

            return PropertyEditFragmentArgs(editMode, propertyId)
        }
    }
}
