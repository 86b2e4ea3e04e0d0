/*
 * Hands ViewModelProvider an LLDPaymentEditViewModel built from the mode, agreement id, payment id
 * and amount held since construction, passed in that order.
 */
package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.payments.LLDPaymentEditViewModel

/**
 * Builds the payment editor's view model from the editor's navigation arguments.
 */
@Suppress("UNCHECKED_CAST")
class PaymentEditViewModelArgs(
    private val editMode: LLDNEVFragmentEditMode,
    private val agreementId: Long,
    private val paymentId: Long,
    private val amount: Double
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for LLDPaymentEditViewModel or any supertype of it, such as ViewModel; every
        // other class reaches the exception.
        if (modelClass.isAssignableFrom(LLDPaymentEditViewModel::class.java)) {
            return LLDPaymentEditViewModel(editMode, agreementId, paymentId, amount) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
