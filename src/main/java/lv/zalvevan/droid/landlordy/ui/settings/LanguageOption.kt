/*
 * Describes one language choice for the currency display settings and builds the language list for
 * a chosen country. The list comes from CountryOption.loadOptions, which turns each of the
 * country's locales into an option. A placeholder option with code "sys" stands for the system
 * default, and toString gives the text shown for each entry, including a sample formatted amount.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import app.analytics.CurrencyFormat.currencyLabel
import app.analytics.CurrencyFormat.formatAmount
import app.settings.LanguageListWithSelection
import java.util.Locale

class LanguageOption(
    val code: String,
    private val name: String,
    val locale: Locale?
) {
    companion object {
        fun selectionFor(
            selectedCountryCode: String,
            languageCode: String?
        ): LanguageListWithSelection {
            (CountryOption.loadOptions(withSystemDefault = true).firstOrNull {
                // The country code is matched ignoring case, and "SYS" finds the system-default
                // entry. With no match, a new system-default CountryOption is used, which yields a
                // single "sys" language.
                it.code.equals(selectedCountryCode, true)
            } ?: CountryOption()).let { countryOption ->
                val languages = countryOption.locales?.map { LanguageOption(it.language, it.displayLanguage, it) }
                    ?: listOf(LanguageOption())
                // A null or unknown languageCode falls back to the country's defaultIndex. For
                // example, Belgium with codes fr and nl and a languageCode of "de" selects the nl
                // entry, because findLanguageIndex maps "be" to "nl".
                val selectedIndex = languages.indexOfFirst { it.code.equals(languageCode, true) }
                    .takeIf { it != -1 } ?: countryOption.defaultIndex
                return LanguageListWithSelection(languages, selectedIndex)
            }
        }
    }

    /**
     * Represents the system-default choice, and its "sys" code makes toString return the currency
     * label.
     */
    constructor() : this("sys", currencyLabel(true), Locale("sys", "SYS"))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageOption) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (locale != other.locale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (code.equals("sys", true)) {
            return currencyLabel(true)
        }
        return locale?.let {
            // Formats a fixed negative amount with decimals so each entry previews that locale's
            // sign, separators and currency.
            val currency = formatAmount(-1550.25, locale = locale)
            (locale.displayLanguage ?: "") + " (" + currency + ")"
        } ?: currencyLabel(true)

    }
}
