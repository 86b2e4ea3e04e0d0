/*
 * Reads the expense type edit screen's navigation arguments out of a Bundle. Unlike the currency
 * arguments, both values are optional: a missing editMode becomes NEW and a missing expenseTypeId
 * becomes -1.
 */
package app.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import java.io.Serializable

data class LLDExpenseTypeEditFragmentArgs(

    val editMode: LLDNEVFragmentEditMode,

    val expenseTypeId: Long,

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LLDExpenseTypeEditFragmentArgs {
            bundle.classLoader = LLDExpenseTypeEditFragmentArgs::class.java.classLoader
            val __editMode : LLDNEVFragmentEditMode?
            if (bundle.containsKey("editMode")) {
                // The type is checked only when the key exists; a type that is neither Parcelable
                // nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    // A stored null for editMode throws instead of falling back to NEW, which is
                    // used only when the key is absent.
                    __editMode = bundle.get("editMode") as LLDNEVFragmentEditMode?
                    if (__editMode == null) {
                        throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __editMode = LLDNEVFragmentEditMode.NEW
            }
            // getLong runs only when the key exists, so an absent id gives -1 rather than
            // getLong's own default of 0.
            return LLDExpenseTypeEditFragmentArgs(
                __editMode,
                if (bundle.containsKey("expenseTypeId")) bundle.getLong("expenseTypeId") else -1,
            )
        }
    }

}
