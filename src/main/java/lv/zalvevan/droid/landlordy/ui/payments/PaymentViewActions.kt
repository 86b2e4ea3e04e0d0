/*
 * Builds the navigation action from the payment view to the payment edit screen, packing edit
 * mode, agreement id, payment id and amount text into a Bundle. Callers must go through create,
 * since the action class is private; its defaults are EDIT mode, -1 for both ids and an empty
 * amount.
 */
package lv.zalvevan.droid.landlordy.ui.payments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

abstract class PaymentViewActions {
    private data class ActionPaymentViewToPaymentEdit(
        private val editMode: LLDNEVFragmentEditMode,
        private val agreementId: Long,
        private val paymentId: Long,
        private val amountString: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_PaymentView_to_PaymentEdit

        /**
         * Rebuilt on every read. editMode is stored as Parcelable or Serializable depending on
         * which interface its type implements, checked by reflection; if it implements neither,
         * the bundle has no editMode key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    putParcelable("editMode", editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    putSerializable("editMode", editMode)
                }
                // The ids and amount are always written, including the -1 and empty-string
                // defaults.
                putLong("agreementId", agreementId)
                putLong("paymentId", paymentId)
                putString("amountString", amountString)
            }
    }

    companion object {
        fun create(
            editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.EDIT,
            agreementId: Long = -1,
            paymentId: Long = -1,
            amountString: String = ""
        ): NavDirections = ActionPaymentViewToPaymentEdit(editMode, agreementId, paymentId, amountString)
    }
}
