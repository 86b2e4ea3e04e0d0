package ui.upgrade.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.adapters.AppLevel
import app.binding.adapters.ProFeature
import lv.zalvevan.droid.landlordy.ui.upgrade.LLDUpgradeViewModel

/**
 * All three arguments are nullable and are passed to LLDUpgradeViewModel unchanged.
 */
class UpgradeViewModelFactory(
        private val purchaseRepository: ProFeature?,
        private val priceProvider: AppLevel?,
        private val productId: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype of LLDUpgradeViewModel is accepted too. Any other requested class throws.
        return if (modelClass.isAssignableFrom(LLDUpgradeViewModel::class.java)) {
            LLDUpgradeViewModel(purchaseRepository, priceProvider, productId) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
