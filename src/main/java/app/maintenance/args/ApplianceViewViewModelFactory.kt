/*
 * Lets a ViewModelProvider construct LLDApplianceViewViewModel with the appliance id it needs.
 */
package app.maintenance.args

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.appliances.LLDApplianceViewViewModel

class ApplianceViewViewModelFactory(private val applianceId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws before the unchecked cast is reached.
        if (!modelClass.isAssignableFrom(LLDApplianceViewViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return LLDApplianceViewViewModel(applianceId) as T
    }
}
