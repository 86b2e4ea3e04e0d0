/*
 * Lets a ViewModelProvider build LLDApplianceEditViewModel from the four navigation values, which
 * a no-argument constructor could not supply.
 */
package app.maintenance.args

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.appliances.LLDApplianceEditViewModel

class ApplianceEditViewModelFactory(private val editMode: LLDNEVFragmentEditMode, private val applianceId: Long, private val propertyId: Long, private val unitId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for any class not assignable from LLDApplianceEditViewModel is rejected before
        // the unchecked cast.
        if (!modelClass.isAssignableFrom(LLDApplianceEditViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return LLDApplianceEditViewModel(editMode, applianceId, propertyId, unitId) as T
    }
}
