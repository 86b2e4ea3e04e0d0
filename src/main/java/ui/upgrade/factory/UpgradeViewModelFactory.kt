/*
 * Creates LLDUpgradeViewModel instances for ViewModelProvider from the blocked feature, the
 * current level and the caller string, all of them nullable. Requests for any other class throw
 * IllegalArgumentException.
 */
package ui.upgrade.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.adapters.AppLevel
import app.binding.adapters.ProFeature
import lv.zalvevan.droid.landlordy.ui.upgrade.LLDUpgradeViewModel

class UpgradeViewModelFactory(
        private val featureBlocked: ProFeature?,
        private val currentLevel: AppLevel?,
        private val calledFrom: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LLDUpgradeViewModel::class.java)) {
            // All three arguments are passed through unchanged, nulls included.
            LLDUpgradeViewModel(featureBlocked, currentLevel, calledFrom) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
