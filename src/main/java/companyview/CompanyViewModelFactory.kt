/*
 * Hands ViewModelProvider an LLDCompanyViewViewModel for the stored company id. A class that is
 * neither that view model nor one of its supertypes raises IllegalArgumentException.
 */
package companyview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.companies.LLDCompanyViewViewModel

class CompanyViewModelFactory(private val companyId: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDCompanyViewViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LLDCompanyViewViewModel(companyId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
