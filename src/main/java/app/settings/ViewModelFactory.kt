/*
 * Builds ApplianceTypeEditViewModel with the given edit mode and appliance type id for a
 * ViewModelProvider. Asking for any other class throws IllegalArgumentException.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

class ViewModelFactory(private val editMode: LLDNEVFragmentEditMode, private val applianceTypeId: Long) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T holds because this branch is taken only when T is
        // ApplianceTypeEditViewModel or one of its supertypes.
        return when {
            modelClass.isAssignableFrom(ApplianceTypeEditViewModel::class.java) -> {
                ApplianceTypeEditViewModel(editMode, applianceTypeId)
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
