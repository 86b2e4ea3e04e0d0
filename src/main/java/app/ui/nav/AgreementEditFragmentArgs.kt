/*
 * Holds the three navigation arguments of the agreement edit screen and rebuilds them from a
 * Bundle. fromBundle reads each key and falls back to a default when a key is absent, then passes
 * the values to the constructor. equals and hashCode cover all three fields, so two instances
 * built from the same bundle contents are equal.
 */
package app.ui.nav

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import androidx.navigation.NavArgs

@Suppress("CanBeVal")
class AgreementEditFragmentArgs(
        val editMode: LLDNEVFragmentEditMode,
        val unitId: Long,
        val agreementId: Long,
    ) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreementEditFragmentArgs) return false

        if (editMode != other.editMode) return false
        if (unitId != other.unitId) return false
        if (agreementId != other.agreementId) return false

        return true
    }

    /**
     * Folds the fields together with the multiplier 31, so instances that are equal under equals
     * get the same hash.
     */
    override fun hashCode(): Int {
        var result = editMode.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + agreementId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDAgreementEditFragmentArgs(" +
                "editMode=$editMode, " +
                "unitId=$unitId, " +
                "agreementId=$agreementId)"
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgreementEditFragmentArgs {
            // The class loader is set before any read so that Parcelable or Serializable values
            // stored in the bundle can be resolved to this app's classes.
            bundle.classLoader = AgreementEditFragmentArgs::class.java.classLoader
            val _editMode : LLDNEVFragmentEditMode
            if (bundle.containsKey("editMode")) {
                // The edit mode is read with an untyped get and a cast, which only works for types
                // a bundle stores as Parcelable or Serializable. Any other type fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    _editMode = bundle.get("editMode") as LLDNEVFragmentEditMode?
                        ?: throw IllegalArgumentException("Argument \"editMode\" is marked as non-null " +
                                "but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else {
                // An absent key gives NEW, while a present key holding null throws instead.
                _editMode = LLDNEVFragmentEditMode.NEW
            }
            val _unitId : Long
            if (bundle.containsKey("unitId")) {
                _unitId = bundle.getLong("unitId")
            }
            else {
                // A missing key gives -1L; agreementId uses the same fallback below.
                _unitId = -1L
            }
            val _agreementId : Long
            if (bundle.containsKey("agreementId")) {
                _agreementId = bundle.getLong("agreementId")
            }
            else {
                _agreementId = -1L
            }
            return AgreementEditFragmentArgs(_editMode, _unitId, _agreementId)
        }
    }
}
