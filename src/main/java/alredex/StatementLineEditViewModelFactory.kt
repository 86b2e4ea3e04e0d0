/*
 * Creates the statement line edit view model around the line given at construction, so every
 * create call for a matching class receives that same line reference.
 */
package alredex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDStatementLineEditViewModel

class StatementLineEditViewModelFactory(private val sl: LLDStatementLine) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LLDStatementLineEditViewModel::class.java)) {
            LLDStatementLineEditViewModel(sl) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
