/*
 * Supplies the view model for viewing one rent statement and hands it the id fixed at
 * construction; asking for an unrelated view model class throws IllegalArgumentException.
 */
package alredex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementViewViewModel

class RentStatementViewViewModelFactory(private val rsId: Long) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LLDRentStatementViewViewModel::class.java)) {
            LLDRentStatementViewViewModel(rsId) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
