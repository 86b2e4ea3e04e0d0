/*
 * Creates TemplatePreviewViewModel instances for ViewModelProvider, each bound to the one template
 * given to the factory; any other requested class is rejected with IllegalArgumentException.
 */
package app.templates.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

class TemplatePreviewViewModelFactory(private val argTemplateToPreview: LLDTemplate) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(TemplatePreviewViewModel::class.java)) {
            // The cast is unchecked, but the test above ensures that T is TemplatePreviewViewModel
            // or one of its supertypes.
            TemplatePreviewViewModel(argTemplateToPreview) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
