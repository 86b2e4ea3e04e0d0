/*
 * Builds LLDExpenseViewViewModel with the given expenseId for a ViewModelProvider that cannot
 * supply constructor arguments itself. Any other requested class throws IllegalArgumentException.
 */
package app.expenses.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseViewViewModel

class ExpenseViewViewModelFactory(
    private val expenseId: Long
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LLDExpenseViewViewModel::class.java)) {
            LLDExpenseViewViewModel(expenseId) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
