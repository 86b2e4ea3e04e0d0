/*
 * Rebuilds the company edit screen's arguments from a navigation Bundle. For each absent key it
 * falls back to the constructor's own default, so an empty Bundle equals
 * LLDCompanyEditFragmentArgs(). A present but null editMode is the only case that makes fromBundle
 * throw.
 */
package companyedit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

/**
 * The company edit screen's arguments, as CompanyListDirections and CompanyViewDirections put
 * them: the mode (NEW when absent) and the company id (-1 when absent).
 */
data class LLDCompanyEditFragmentArgs(
    val editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW,
    val companyId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LLDCompanyEditFragmentArgs {
            // This is set first so that Parcelable or Serializable values in the Bundle load with
            // the app's class loader.
            bundle.classLoader = LLDCompanyEditFragmentArgs::class.java.classLoader
            val editMode = if (bundle.containsKey("editMode")) {
                if (!Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A non-null value of some other type fails this cast with ClassCastException.
                @Suppress("DEPRECATION")
                bundle.get("editMode") as LLDNEVFragmentEditMode?
                    ?: throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
            } else {
                LLDNEVFragmentEditMode.NEW
            }
            // The containsKey check keeps -1 for a missing id, where getLong alone would give 0.
            val companyId = if (bundle.containsKey("companyId")) bundle.getLong("companyId") else -1L
            return LLDCompanyEditFragmentArgs(editMode, companyId)
        }
    }
}
