/*
 * Builds LLDRecurringExpenseEditViewModel around the given recurring expense, and any other
 * requested class throws IllegalArgumentException.
 */
package app.expenses.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import lv.zalvevan.droid.landlordy.ui.expenses.LLDRecurringExpenseEditViewModel

class RecurringExpenseEditViewModelFactory(
    private val recurringExpense: LLDRecurringExpense
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passing this check means T is the view model class or a supertype of it, which the cast
        // below relies on.
        return if (modelClass.isAssignableFrom(LLDRecurringExpenseEditViewModel::class.java)) {
            LLDRecurringExpenseEditViewModel(recurringExpense) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
