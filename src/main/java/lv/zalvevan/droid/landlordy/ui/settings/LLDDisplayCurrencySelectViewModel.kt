/*
 * Holds the country and language selection for the currency display screen as LiveData, and turns
 * the selected language into a formatted sample amount. The constructor arguments seed both lists
 * in init. selectCountry rebuilds the language list for the new country, and languageLabel
 * recomputes whenever that list changes.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.attr.ReportBaseViewModel
import app.settings.CountryListWithSelection
import app.settings.LanguageListWithSelection
import timber.log.Timber
import app.analytics.CurrencyFormat

class LLDDisplayCurrencySelectViewModel(prmCountryCode: String, prmLanguageCode: String) : ReportBaseViewModel() {

    val countries = MutableLiveData<CountryListWithSelection?>()
    private val languages = MutableLiveData<LanguageListWithSelection?>()
    /**
     * Another name for the private language stream; the fragment observes the language list
     * through this property.
     */
    val hideLoadingState: MutableLiveData<LanguageListWithSelection?>
        get() = languages

    /**
     * Sample amount formatted with the selected language's locale
     */
    val languageLabel: LiveData<Spannable> = languages.map(CurrencyFormatter)

    private fun setInitialCountry(selectedCountryCode: String) {
        countries.value = CountryOption.selectionFor(selectedCountryCode)
    }

    private fun setInitialLanguage(selectedCountryCode: String, selectedLanguageCode: String?) {
        languages.value = LanguageOption.selectionFor(selectedCountryCode, selectedLanguageCode)
    }

    fun selectCountry(country: CountryOption, positionInList: Int) {
        // Keeps the existing country list and records only the new position. Throws if the country
        // list was never set.
        countries.value = CountryListWithSelection(this.countries.value!!.countryList, positionInList)
        // The language list is rebuilt from the new country's code with no preferred language, so
        // the earlier language choice is dropped.
        setInitialLanguage(country.code, null)
    }

    fun selectLanguage(language: LanguageOption, positionInList: Int) {
        languages.value = LanguageListWithSelection(this.languages.value!!.languageList, positionInList)
    }

    fun getSelectedCountryCode(): String {
        // Throws when the country list is unset or has no selected country.
        return this.countries.value!!.selectedCountry!!.code
    }

    fun getSelectedLanguageCode(): String {
        return this.languages.value!!.selectedItem!!.code
    }

    private object CurrencyFormatter : (LanguageListWithSelection?) -> Spannable {
        private fun format(language: LanguageListWithSelection?): Spannable {
            val option = language?.selectedItem ?: LanguageOption()
            // An option whose code is "sys" in any letter case, or one without a locale, falls
            // back to the system locale. With no selection at all, a default LanguageOption is
            // used.
            val targetLocale = if (option.code.equals("sys", ignoreCase = true)) {
                CurrencyFormat.systemLocale()
            } else {
                option.locale ?: CurrencyFormat.systemLocale()
            }
            // The fixed negative amount -1,550.25 shows how the minus sign, grouping, decimals and
            // symbol look in that locale.
            return CurrencyFormat.buildAmountSpannable(-1_550.25, highlightSymbol = true, locale = targetLocale)
        }

        override fun invoke(p1: LanguageListWithSelection?): Spannable {
            return format(p1)
        }
    }

    init {
        Timber.d("DisplayCurrencySelectViewModel: Initialized with parameters prmCountryCode = $prmCountryCode & prmLanguageCode = $prmLanguageCode")
        // The country is set first; the language list is then built from the same country code
        // plus the passed language code.
        setInitialCountry(prmCountryCode)
        setInitialLanguage(prmCountryCode, prmLanguageCode)
    }
}
