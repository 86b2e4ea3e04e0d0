/*
 * Builds LLDPaymentTypeEditViewModel instances with the edit mode and payment type id passed to
 * the factory, and throws IllegalArgumentException for any other requested ViewModel class.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.settings.LLDPaymentTypeEditViewModel

class PaymentTypeEditViewModelFactory(private val editMode: LLDNEVFragmentEditMode, private val paymentTypeId: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of LLDPaymentTypeEditViewModel,
        // and the cast to T depends on that.
        if (modelClass.isAssignableFrom(LLDPaymentTypeEditViewModel::class.java!!)) {
            @Suppress("UNCHECKED_CAST")
            return LLDPaymentTypeEditViewModel(editMode, paymentTypeId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
