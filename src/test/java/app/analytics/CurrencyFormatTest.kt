/*
 * Checks that CurrencyFormat formats, parses and describes amounts according to a locale read from
 * two keys in the default shared preferences. The chooseLocale helper writes those keys before
 * each check, so every later CurrencyFormat call in the same test reads the new locale. One test
 * covers placeholders for NaN and null, where the caller passes the resources and locale itself.
 * Plain-text parsing and formatting are checked without any locale setup.
 */
package app.analytics

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.util.Currency
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Amounts are shown in the currency and number style of the locale chosen in the settings. */
@RunWith(RobolectricTestRunner::class)
class CurrencyFormatTest {
    /**
     * Robolectric's application context; the default shared preferences and the resources both
     * come from it.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun chooseLocale(country: String, language: String) {
        // commit() writes synchronously, so the very next CurrencyFormat call already reads the
        // new country and language.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("SETTINGS_CURRENCY_COUNTRY", country)
            .putString("SETTINGS_CURRENCY_LANGUAGE", language)
            .commit()
    }

    @Test
    fun chosenLocaleSetsCurrencyAndNumberStyle() {
        chooseLocale("DE", "de")
        // The German style groups with a dot, uses a decimal comma and puts the euro sign after a
        // no-break space.
        assertEquals("1.234,50\u00a0€", CurrencyFormat.formatAmount(1234.5))
        assertEquals(Currency.getInstance("EUR"), CurrencyFormat.currentCurrency())
        // The description is the symbol, the ISO code, the display name and a negative sample
        // amount in the same style.
        assertEquals("€ (EUR): Euro (-1.550,25\u00a0€)", CurrencyFormat.describeCurrency())
        // The SYS/sys pair makes CurrencyFormat fall back to a locale, and the asserts below
        // expect that locale to be Locale.US.
        chooseLocale("SYS", "sys")
        assertEquals("$1,234.50", CurrencyFormat.formatAmount(1234.5))
        assertEquals(Locale.US, CurrencyFormat.currentLocale())
    }

    @Test
    fun missingOrInvalidAmountsShowPlaceholders() {
        val res = context.resources
        // NaN shows "-" while null shows an empty string, so a missing amount and an invalid one
        // look different.
        assertEquals("-", CurrencyFormat.formatAmount(Double.NaN, res, Locale.US))
        assertEquals("", CurrencyFormat.formatAmount(null, res, Locale.US))
        assertEquals("£0.10", CurrencyFormat.formatAmount(0.1, res, Locale.UK))
    }

    @Test
    fun plainTextParsesAndFormatsWithoutGroupingOrExponent() {
        assertEquals(12.5, CurrencyFormat.parseAmount("12.5"), 0.0)
        // Only a dot is read as the decimal separator; text that does not parse, like this or the
        // empty string, yields 0.0.
        assertEquals(0.0, CurrencyFormat.parseAmount("12,5"), 0.0)
        assertEquals(0.0, CurrencyFormat.parseAmount(""), 0.0)
        // No grouping and no exponent: 1.0E7 comes out as eight plain digits.
        assertEquals("10000000", CurrencyFormat.formatPlain(1.0E7))
        assertEquals("0.1", CurrencyFormat.formatPlain(0.1))
    }

    @Test
    fun currencySymbolIsHighlightedOnlyWhenAsked() {
        chooseLocale("US", "en")
        val plain = CurrencyFormat.buildAmountSpannable(-5.0, highlightSymbol = false)
        val marked = CurrencyFormat.buildAmountSpannable(-5.0, highlightSymbol = true)
        assertEquals("-$5.00", marked.toString())
        // Without highlighting the result carries no spans of any kind.
        assertEquals(0, plain.getSpans(0, plain.length, Any::class.java).size)
        val spans = marked.getSpans(0, marked.length, Any::class.java)
        assertEquals(2, spans.size)
        // In "-$5.00" index 1 to 2 is the "$" after the minus sign, and both spans cover exactly
        // that character.
        assertTrue(spans.all { marked.getSpanStart(it) == 1 && marked.getSpanEnd(it) == 2 })
    }
}
