/*
 * Navigation arguments for the payment type edit screen, read from a Bundle. When a key is
 * missing, editMode defaults to NEW and paymentTypeId defaults to -1.
 */
package app.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

data class LLDPaymentTypeEditFragmentArgs(val editMode: LLDNEVFragmentEditMode, val paymentTypeId: Long) :
        NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LLDPaymentTypeEditFragmentArgs {
            // The class loader is set before any value is read, so a Parcelable or Serializable
            // editMode can be rebuilt with this app's classes.
            bundle.classLoader = LLDPaymentTypeEditFragmentArgs::class.java.classLoader
            val __editMode : LLDNEVFragmentEditMode?
            if (bundle.containsKey("editMode")) {
                // This type check is made on the class itself, not on the stored value. If
                // LLDNEVFragmentEditMode is neither Parcelable nor Serializable, any bundle
                // containing the key fails.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    // An editMode key that is present but holds null is rejected, not replaced by
                    // the default.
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
            val __paymentTypeId : Long
            // Only a missing key gives -1; a stored value is read as is.
            if (bundle.containsKey("paymentTypeId")) {
                __paymentTypeId = bundle.getLong("paymentTypeId")
            } else {
                __paymentTypeId = -1
            }
            return LLDPaymentTypeEditFragmentArgs(__editMode, __paymentTypeId)
        }
    }
}
