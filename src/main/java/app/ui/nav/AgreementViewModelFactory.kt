/*
 * Creates an LLDAgreementViewViewModel for a single agreement id when a ViewModelProvider asks for
 * that class or one of its supertypes. Any other class throws IllegalArgumentException.
 */
package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementViewViewModel

@Suppress("UNCHECKED_CAST")
class AgreementViewModelFactory(private val agreementId: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDAgreementViewViewModel::class.java)) {
            return LLDAgreementViewViewModel(agreementId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
