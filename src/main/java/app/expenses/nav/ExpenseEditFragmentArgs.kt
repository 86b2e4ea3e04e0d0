/*
 * Rebuilds the expense edit screen's navigation arguments from a Bundle and fills each absent key
 * with a default. fromBundle sets the bundle's class loader first, then reads editMode, the three
 * ids and an optional Intent. Of these, only a present but null editMode is rejected.
 */
package app.expenses.nav

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

data class ExpenseEditFragmentArgs(
    val editMode: LLDNEVFragmentEditMode,
    val expenseId: Long,
    val propertyId: Long,
    val unitId: Long,
    val attachmentData: Intent?
) : NavArgs {

    override fun toString(): String =
        "LLDExpenseEditFragmentArgs(editMode=$editMode, expenseId=$expenseId, propertyId=$propertyId, unitId=$unitId, attachmentData=$attachmentData)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpenseEditFragmentArgs {
            // Set before any get call so that stored Parcelable or Serializable values, such as
            // the Intent, are unpacked with this class's loader.
            bundle.classLoader = ExpenseEditFragmentArgs::class.java.classLoader
            val __editMode: LLDNEVFragmentEditMode = if (bundle.containsKey("editMode")) {
                // Guards the cast below: a type that is neither Parcelable nor Serializable cannot
                // come out of a Bundle, so it throws UnsupportedOperationException instead.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) || Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    // A key that is present with a null value fails here, while a missing key
                    // falls back to EDIT.
                    @Suppress("DEPRECATION") bundle.get("editMode") as LLDNEVFragmentEditMode?
                        ?: throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                LLDNEVFragmentEditMode.EDIT
            }
            // Missing ids default to -1, so a caller may pass any subset of keys; for example, an
            // empty bundle yields EDIT, -1, -1, -1 and null.
            return ExpenseEditFragmentArgs(
                editMode = __editMode,
                expenseId = if (bundle.containsKey("expenseId")) bundle.getLong("expenseId") else -1L,
                propertyId = if (bundle.containsKey("propertyId")) bundle.getLong("propertyId") else -1L,
                unitId = if (bundle.containsKey("unitId")) bundle.getLong("unitId") else -1L,
                attachmentData = if (bundle.containsKey("attachmentData")) {
                    if (Parcelable::class.java.isAssignableFrom(Intent::class.java) || Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                        // Unlike editMode, attachmentData ends up null whether the key is missing
                        // or holds a null value.
                        @Suppress("DEPRECATION") bundle.get("attachmentData") as Intent?
                    } else {
                        throw UnsupportedOperationException(Intent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null,
            )
        }
    }
}
