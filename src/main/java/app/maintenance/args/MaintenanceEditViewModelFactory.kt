/*
 * Builds LLDMaintenanceEditViewModel for a ViewModelProvider from an edit mode, an appliance id
 * and a property id; unlike the appliance edit factory, it takes no unit id.
 */
package app.maintenance.args

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceEditViewModel

class MaintenanceEditViewModelFactory(private val editMode: LLDNEVFragmentEditMode, private val applianceId: Long, private val propertyId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only classes assignable from LLDMaintenanceEditViewModel pass; any other class gets
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(LLDMaintenanceEditViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return LLDMaintenanceEditViewModel(editMode, applianceId, propertyId) as T
    }
}
