/*
 * Builds WizardViewModel with the given Application for ViewModelProvider, and throws
 * IllegalArgumentException for any class that WizardViewModel is not assignable to.
 */
package app.ui.form

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WizardViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WizardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WizardViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
