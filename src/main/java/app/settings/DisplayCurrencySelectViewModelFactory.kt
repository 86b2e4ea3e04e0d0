/*
 * Builds the display-currency selection view model and passes in its country and language codes,
 * which a no-argument constructor could not receive.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.settings.LLDDisplayCurrencySelectViewModel

class DisplayCurrencySelectViewModelFactory(
    private val countryCode: String,
    private val languageCode: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The isAssignableFrom check is what makes the unchecked cast to T hold; any other class
        // throws IllegalArgumentException.
        if(modelClass.isAssignableFrom(LLDDisplayCurrencySelectViewModel::class.java)) {
            return LLDDisplayCurrencySelectViewModel(countryCode, languageCode) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
