package lv.zalvevan.droid.landlordy.ui.settings

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.settings.DisplayCurrencySelectViewModelFactory
import app.settings.LLDDisplayCurrencySelectFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Display currency: the countries and their languages, the current ones selected, a new country choosing its own language. */
@RunWith(RobolectricTestRunner::class)
class DisplayCurrencySelectTest {
    @Test
    fun currentSelectedAndCountryChangeResetsLanguage() {
        val args = LLDDisplayCurrencySelectFragmentArgs.fromBundle(bundleOf("countryCode" to "CH", "languageCode" to "fr"))
        val model = ViewModelProvider(ViewModelStore(), DisplayCurrencySelectViewModelFactory(args.countryCode, args.languageCode))[LLDDisplayCurrencySelectViewModel::class.java]
        assertEquals("CH", model.getSelectedCountryCode())
        assertEquals("fr", model.getSelectedLanguageCode())
        assertTrue(model.hideLoadingState.value!!.languageList.size > 1)

        val countries = model.countries.value!!.countryList
        val germany = countries.indexOfFirst { it.code == "DE" }
        model.selectCountry(countries[germany], germany)
        assertEquals("DE", model.getSelectedCountryCode())
        assertEquals("de", model.getSelectedLanguageCode())

        // An unknown country falls back to a listed one.
        val unknown = DisplayCurrencySelectViewModelFactory("ZZ", "").create(LLDDisplayCurrencySelectViewModel::class.java)
        assertTrue(unknown.countries.value!!.selectedCountry != null)
    }
}
