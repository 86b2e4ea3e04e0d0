/*
 * Turns a navigation Bundle into the three values the rent statement edit screen needs. Any
 * missing key gets a default: edit mode falls back to NEW and both ids fall back to -1. Only
 * editMode is read as an object, because the ids are plain longs.
 */
package alredex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

data class RentStatementEditFragmentArgs(
    val editMode: LLDNEVFragmentEditMode,
    val agreementId: Long,
    val rsId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RentStatementEditFragmentArgs {
            // Set before reading editMode so that the bundle can rebuild the stored Parcelable or
            // Serializable object with this app's classes.
            bundle.classLoader = RentStatementEditFragmentArgs::class.java.classLoader
            val __editMode: LLDNEVFragmentEditMode?
            if (bundle.containsKey("editMode")) {
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) || Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    // A key that is present but holds null fails here, whereas an absent key takes
                    // the NEW default below.
                    __editMode = bundle["editMode"] as LLDNEVFragmentEditMode?
                    if (__editMode == null) {
                        throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __editMode = LLDNEVFragmentEditMode.NEW
            }
            // -1 marks an id that was not passed, so an empty bundle gives (NEW, -1, -1).
            val __agreementId =
                if (bundle.containsKey("agreementId")) bundle.getLong("agreementId") else -1L
            val __rsId = if (bundle.containsKey("rsId")) bundle.getLong("rsId") else -1L
            return RentStatementEditFragmentArgs(__editMode, __agreementId, __rsId)
        }
    }

    override fun toString(): String {
        return "LLDRentStatementEditFragmentArgs(" + "editMode=" + editMode + ", agreementId=" + agreementId + ", rsId=" + rsId + ")"
    }
}
