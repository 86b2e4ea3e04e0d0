/*
 * Builds the rent statement edit view model from values captured at construction. It passes the
 * edit mode, both ids and the nullable repository straight through.
 */
package alredex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.RentStatementWithLines
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementEditViewModel

class RentStatementEditViewModelFactory(
        private val editMode: LLDNEVFragmentEditMode,
        private val agreementId: Long,
        private val rsId: Long,
        private val repository: RentStatementWithLines?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts only classes the edit view model can be assigned to, which is what
        // makes the unchecked cast to T hold; any other class throws.
        return if (modelClass.isAssignableFrom(LLDRentStatementEditViewModel::class.java)) {
            LLDRentStatementEditViewModel(editMode, agreementId, rsId, repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
