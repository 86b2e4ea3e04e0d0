/*
 * Hands ViewModelProvider an LLDPaymentViewViewModel for the stored payment id. Asking for a class
 * that is neither that view model nor one of its supertypes raises IllegalArgumentException.
 */
package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.payments.LLDPaymentViewViewModel

@Suppress("UNCHECKED_CAST")
class PaymentViewModelFactory(private val paymentId: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDPaymentViewViewModel::class.java)) {
            return LLDPaymentViewViewModel(paymentId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
