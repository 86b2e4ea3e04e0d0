package app.ui.properties

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitDetailsTenantListViewModel
import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitViewDetailsViewModel

class UnitDetailsViewModelFactory(
    private val unitViewId: Long
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The tenants page of the same unit is built from the same id.
        if (modelClass.isAssignableFrom(LLDUnitDetailsTenantListViewModel::class.java))
            return LLDUnitDetailsTenantListViewModel(unitViewId) as T
        // Otherwise only LLDUnitViewDetailsViewModel or one of its supertypes can be built; any
        // other requested class throws.
        if (!modelClass.isAssignableFrom(LLDUnitViewDetailsViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class")

        return LLDUnitViewDetailsViewModel(unitViewId) as T
    }
}
