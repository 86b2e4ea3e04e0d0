/*
 * Creates an LLDAgreementEditViewModel from the edit mode and ids it was built with, so a
 * ViewModelProvider can construct that view model with arguments.
 */
package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel

@Suppress("UNCHECKED_CAST")
class AgreementEditViewModelFactory(
    private val editMode: LLDNEVFragmentEditMode,
    private val unitId: Long,
    private val agreementId: Long,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom accepts the view model's class or any of its supertypes, and every other
     * class throws. The cast back to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDAgreementEditViewModel::class.java)) {
            return LLDAgreementEditViewModel(editMode, unitId, agreementId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
