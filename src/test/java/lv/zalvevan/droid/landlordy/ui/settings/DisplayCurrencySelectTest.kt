/*
 * Covers the display currency screen. It stores Switzerland and French in the default shared
 * preferences, opens the screen from settings and checks that both are selected. It then picks
 * Germany, which also switches the language to German. On going back, the choice must be saved to
 * the key-value store and returned by getCurrencyLocale. A view model built for an unknown country
 * code must still select a listed country.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.settings.DisplayCurrencySelectViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Display currency: opened from settings with the current country and language selected; a new country, chosen, is saved on the way back. */
@RunWith(RobolectricTestRunner::class)
class DisplayCurrencySelectTest : DbTest() {
    @Test
    fun currentSelectedAndNewCountrySavedOnReturn() {
        // commit writes synchronously, so the values are in place before the screen reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("SETTINGS_CURRENCY_COUNTRY", "CH").putString("SETTINGS_CURRENCY_LANGUAGE", "fr").commit()
        val a = openFromSettings("currency")
        val model = ViewModelProvider(a.shownFragment() as LLDDisplayCurrencySelectFragment)[LLDDisplayCurrencySelectViewModel::class.java]
        assertEquals("CH", model.getSelectedCountryCode())
        assertEquals("fr", model.getSelectedLanguageCode())
        // The loaded state offers more than one language for the selected country.
        assertTrue(model.hideLoadingState.value!!.languageList.size > 1)

        val countries = model.countries.value!!.countryList
        // The list index of DE is passed along with the country item.
        val germany = countries.indexOfFirst { it.code == "DE" }
        model.selectCountry(countries[germany], germany)
        // Choosing Germany switches the selected language to "de".
        assertEquals("de", model.getSelectedLanguageCode())
        a.onBackPressedDispatcher.onBackPressed()
        // Back saves the choice; the country lands in the key-value store under currencyCountry.
        awaitMain { runBlocking { db.keyValueStoreDao().getSettingValue("currencyCountry") } == "DE" }
        assertEquals("de", runBlocking { db.keyValueStoreDao().getSettingValue("currencyLanguage") })
        // getCurrencyLocale returns the saved country and language as a pair.
        assertEquals("DE" to "de", LLDSettingsFragment.getCurrencyLocale())

        // An unknown country falls back to a listed one.
        val unknown = DisplayCurrencySelectViewModelFactory("ZZ", "").create(LLDDisplayCurrencySelectViewModel::class.java)
        // The country "ZZ" with an empty language still ends with some listed country selected.
        assertTrue(unknown.countries.value!!.selectedCountry != null)
    }
}
