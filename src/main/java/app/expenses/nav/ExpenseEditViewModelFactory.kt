/*
 * Hands a ViewModelProvider a way to build LLDExpenseEditViewModel from the edit mode and three
 * ids it needs. create throws IllegalArgumentException for any other requested class.
 */
package app.expenses.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel

class ExpenseEditViewModelFactory(
    private val editMode: LLDNEVFragmentEditMode, private val expenseId: Long,
    private val propertyId: Long,
    private val unitId: Long,
    ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes when the request is for a supertype of the view model.
        return if (modelClass.isAssignableFrom(LLDExpenseEditViewModel::class.java)) {
            LLDExpenseEditViewModel(editMode, expenseId, propertyId, unitId) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
