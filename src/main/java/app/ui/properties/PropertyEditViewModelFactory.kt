/*
 * Builds LLDPropertyEditViewModel with the edit mode and property id it was given, because that
 * view model takes constructor arguments. A requested class that is not LLDPropertyEditViewModel
 * or one of its supertypes throws IllegalArgumentException.
 */
package app.ui.properties

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyEditViewModel

class PropertyEditViewModelFactory(
    private val editMode: LLDNEVFragmentEditMode,
    private val propertyId: Long
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(LLDPropertyEditViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class")

        return LLDPropertyEditViewModel(editMode, propertyId) as T
    }
}
