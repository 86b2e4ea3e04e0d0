/*
 * Rebuilds the payment editor's arguments from a navigation Bundle, one key at a time, so that
 * each missing optional key gets a fixed fallback rather than Bundle's own default. A present but
 * null editMode is the only thing that makes fromBundle throw. A Bundle with none of the keys
 * gives NEW, -1, -1 and an empty amount.
 */
package app.ui.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

/**
 * Navigation arguments of the payment editor, as the actions to it write them (editMode,
 * agreementId, paymentId, amountString). parentId is the payment's id, the attachments' parent;
 * amountText the amount to suggest for a new payment.
 */
data class PaymentEditArgs(
    val mode: LLDNEVFragmentEditMode,
    val agreementId: Long,
    val parentId: Long,
    val amountText: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentEditArgs {
            // This is set before any read so that Parcelable or Serializable values in the Bundle
            // load with the app's class loader.
            bundle.classLoader = PaymentEditArgs::class.java.classLoader
            val mode = if (bundle.containsKey("editMode")) {
                if (!Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A non-null value of some other type fails this cast with ClassCastException.
                @Suppress("DEPRECATION")
                bundle.get("editMode") as LLDNEVFragmentEditMode?
                    ?: throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
            } else LLDNEVFragmentEditMode.NEW
            val agreementId = if (bundle.containsKey("agreementId")) bundle.getLong("agreementId") else -1L
            // The paymentId key fills parentId. The containsKey check keeps -1 as the marker for
            // no payment, where getLong alone would give 0.
            val paymentId = if (bundle.containsKey("paymentId")) bundle.getLong("paymentId") else -1L
            val amountText = bundle.getString("amountString") ?: ""
            return PaymentEditArgs(mode, agreementId, paymentId, amountText)
        }
    }
}
