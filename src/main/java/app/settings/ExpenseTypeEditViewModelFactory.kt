/*
 * Builds the expense type edit view model from an edit mode and an expense type id, so the view
 * model gets both values through its constructor.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.settings.LLDExpenseTypeEditViewModel

class ExpenseTypeEditViewModelFactory(
    private val editMode: LLDNEVFragmentEditMode,
    private val expenseTypeId: Long
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast to T is only reached when the requested class accepts this view
        // model; any other class throws.
        if(modelClass.isAssignableFrom(LLDExpenseTypeEditViewModel::class.java)) {
            return LLDExpenseTypeEditViewModel(editMode, expenseTypeId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
