/*
 * Creates an LLDRecurrentChargeEditViewModel around the charge object given to the factory, so a
 * ViewModelProvider can build that view model with an argument.
 */
package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.ui.agreements.LLDRecurrentChargeEditViewModel

@Suppress("UNCHECKED_CAST")
class RecurrentChargeEditViewModelFactory(
    private val recurrentCharge : LLDRecurrentCharge
) : ViewModelProvider.Factory {

    /**
     * Requests for the edit view model's class or its supertypes get a new instance, and every
     * other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDRecurrentChargeEditViewModel::class.java)) {
            return LLDRecurrentChargeEditViewModel(recurrentCharge) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
