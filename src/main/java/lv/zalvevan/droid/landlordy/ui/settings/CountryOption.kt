package lv.zalvevan.droid.landlordy.ui.settings

import app.analytics.CurrencyFormat.currencyLabel
import app.analytics.CurrencyFormat.systemLocale
import app.settings.CountryListWithSelection
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * One selectable country. locales holds its languages, and defaultIndex points into locales at the
 * language chosen when none is given.
 */
class CountryOption(
    val code: String,
    private val name: String,
    val defaultIndex: Int,
    // languages supported in the selected country
    val locales: List<Locale>?
) {
    companion object {
        private fun findLanguageIndex(countryCode: String, locales: List<Locale>): Int {

            // These country codes differ from their main language code, so they are mapped. Any
            // other country is assumed to share its code with its language. Hebrew is "iw" because
            // java.util.Locale reports it by that legacy code.
            val languageCode = when (countryCode.lowercase()) {
                "se" -> "sv"    // sweden
                "be" -> "nl"    // belgium
                "il" -> "iw"    // israel
                "si" -> "sl"    // slovenia
                "cn" -> "zh"    // china
                "in" -> "en"    // India
                "ua" -> "uk"    // Ukraine
                "us" -> "en"    // United States
                "br" -> "pt"    // Brazil
                "nz" -> "en"    // New Zealand
                "gb" -> "en"    // United Kingdom
                else -> countryCode.lowercase()
            }
            // If no locale has that language, the first locale (index 0) becomes the default.
            return locales.indexOfFirst { it.language.equals(languageCode, true) }.takeIf { it != -1 }
                ?: 0
        }

        private fun loadAvailableLocales(): List<Locale> = Locale.getAvailableLocales()
                // countries only, any country code for any language
                .filter { it.country.isNotBlank() }
                .filter {
                    try {
                        // This throws IllegalArgumentException for a country without a supported
                        // ISO 3166 currency. Only locales with a currency are kept.
                        Currency.getInstance(it)
                    } catch (e: IllegalArgumentException) {
                        // some locales/variants do not have valid currency - this is not an exception that needs to be reported
                        return@filter false
                    }
                    true
                }

        fun loadOptions(withSystemDefault: Boolean): MutableList<CountryOption> {

            // Rebuilding from language and country drops script and variant. For example,
            // sr_RS_#Latn and sr_RS both become sr_RS and are merged by distinct().
            val countries = loadAvailableLocales()
                // prevent dupes
                .map { Locale(it.language, it.country) }
                .distinct()
                // group countries
                .groupBy { it.country }
                .toList()
                // sort countries by localized display name
                .sortedWith { (_, locales), (_, locales2) ->
                    compareValues(locales[0].displayCountry, locales2[0].displayCountry)
                }
                // to countryOptions
                .map { (countryCode, locales) ->
                    CountryOption(
                        countryCode,
                        name = locales[0].displayCountry,
                        defaultIndex = findLanguageIndex(countryCode, locales),
                        locales = locales
                    )
                }.let {
                    // to ArrayList<> so we can use add(0..) below
                    it.toMutableList()
                }

            if (withSystemDefault)
                // When present, the system-default option is always at index 0.
                countries.add(0, CountryOption())
            return countries
        }

        /**
         * The selection is the requested code, then the system locale's country, then index 0.
         * Matching ignores case, so "lv" matches "LV".
         */
        fun selectionFor(selectedCountryCode: String): CountryListWithSelection {
            val countries = loadOptions(withSystemDefault = true)
            countries.indexOfFirst { it.code.equals(selectedCountryCode, true) }
                .takeIf { it != -1 }?.let {
                    return CountryListWithSelection(countries, it)
                }
            // if countryCode is empty or does not match any country display
            // select system locale or use first if system does not match too
            countries.indexOfFirst { it.code.equals(systemLocale().country, true) }
                .takeIf { it != -1 }?.let {
                    return CountryListWithSelection(countries, it)
                }
            // system does not match any country (fallback to default will be used)
            return CountryListWithSelection(countries, 0)
        }
    }

    /**
     * The placeholder locale's language "sys" makes LanguageOption build a single system entry for
     * this option.
     */
    @Suppress("KotlinConstantConditions")
    constructor() : this(
        "SYS",
        currencyLabel(true),
        0,
        // placeholder locale for the system default option
        listOf(Locale("sys", "SYS"))
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryOption) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (defaultIndex != other.defaultIndex) return false
        if (locales != other.locales) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + defaultIndex.hashCode()
        result = 31 * result + (locales?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (code.equals("SYS", true)) {
            return currencyLabel(true)
        }
        // The label pairs the first locale's country with the currency of the default-index
        // locale, for example "Latvia (EUR)". A null list or an out-of-range defaultIndex gives
        // the system label.
        return locales?.getOrNull(defaultIndex)?.let { l ->
            val currencyCode = NumberFormat.getCurrencyInstance(l).currency?.currencyCode ?: ""
            (locales.getOrNull(0)?.displayCountry ?: "") + " (" + currencyCode + ")"
        } ?: currencyLabel(true)
    }
}
