/*
 * Builds LLDFinancialItemListViewModel with the list parameters its constructor needs. Any other
 * ViewModel class makes create throw.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ParametersViewModelFactory(
    private val parameters: LLDFinancialItemListParameters
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of this view model.
        if (modelClass.isAssignableFrom(LLDFinancialItemListViewModel::class.java)) {
            return LLDFinancialItemListViewModel(parameters) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
