/*
 * Builds TemplateEditViewModel with a fixed template for ViewModelProvider and refuses any other
 * class with IllegalArgumentException.
 */
package app.templates.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

class TemplateEditViewModelFactory (private val templateToEdit: LLDTemplate) :
    ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // The check also passes for supertypes of TemplateEditViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(TemplateEditViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TemplateEditViewModel(templateToEdit) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
