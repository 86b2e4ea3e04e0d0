/*
 * Lets a ViewModelProvider construct LLDMaintenanceViewViewModel with the maintenance id passed
 * in.
 */
package app.maintenance.args

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceViewViewModel

class MaintenanceViewViewModelFactory(private val maintenanceId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws before the unchecked cast is reached.
        if (!modelClass.isAssignableFrom(LLDMaintenanceViewViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return LLDMaintenanceViewViewModel(maintenanceId) as T
    }
}
