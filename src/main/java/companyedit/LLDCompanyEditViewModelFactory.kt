/*
 * Hands ViewModelProvider an LLDCompanyEditViewModel built from the stored edit mode and company
 * id. Asking for a class that is neither that view model nor one of its supertypes raises
 * IllegalArgumentException.
 */
package companyedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.companies.LLDCompanyEditViewModel

class LLDCompanyEditViewModelFactory(
    private val editMode: LLDNEVFragmentEditMode,
    private val companyId: Long
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDCompanyEditViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LLDCompanyEditViewModel(editMode, companyId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
