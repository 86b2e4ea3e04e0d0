/*
 * Converts between the text in a currency input field and its numeric value. format(true) turns a
 * stored amount into plain editable text with no grouping, and format(false) parses what the user
 * typed into a value rounded to two decimals plus a display string from
 * CurrencyFormat.formatAmount. Both use CurrencyFormat.currentLocale and return a new instance.
 */
package app.analytics

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import kotlin.math.abs
import kotlin.math.roundToLong

data class LLDCurrencyFieldValues(
    val doubleValue: Double?,
    val stringValue: String?
) {
    fun format(moveToDecimalPart: Boolean): LLDCurrencyFieldValues {
        val locale = CurrencyFormat.currentLocale()
        val formatted = when (moveToDecimalPart) {
            true -> {
                val nonZeroDoubleValue = when {
                    doubleValue == null -> 0.0
                    // Magnitudes under 0.005 count as zero, as does a blank string, and both then
                    // give empty text.
                    abs(doubleValue) < 0.005 -> 0.0
                    stringValue != null && stringValue.isNotBlank() -> doubleValue
                    else -> 0.0
                }
                return when {
                    stringValue != null && stringValue.isNotBlank() && !(abs(nonZeroDoubleValue) < 0.005) -> {
                        with(NumberFormat.getInstance(locale)) {
                            val formattedWithoutCurrency =
                                format(nonZeroDoubleValue)
                            val symbols = DecimalFormatSymbols.getInstance(locale)
                            val decimalSeparator = symbols.groupingSeparator.toString()
                            // Hack to remove grouping separator
                            formattedWithoutCurrency
                                .replace(decimalSeparator, "")
                        }
                    }
                    else -> ""
                }.let { LLDCurrencyFieldValues(nonZeroDoubleValue, it) }
            }
            false -> {
                val plainFormatter = NumberFormat.getInstance(locale)
                val decimalSymbols = DecimalFormatSymbols.getInstance(locale)
                val decimalSeparator = decimalSymbols.decimalSeparator
                val newDoubleValue = when {
                    stringValue.isNullOrBlank() -> 0.0
                    else -> try {
                        // Both dot and comma become the locale's decimal separator, so "12,345" in
                        // a dot locale parses as 12.345.
                        val unifiedStringValue = stringValue
                            .replace('.', decimalSeparator)
                            .replace(',', decimalSeparator)

                        val d = plainFormatter
                            .parse(unifiedStringValue)
                            ?.toDouble()
                            ?: 0.0

                        // round to two decimals
                        (d * 100.0).roundToLong() / 100.0
                    } catch (_: ParseException) {
                        // Unparseable text, like blank text, gives 0.0 rather than an error.
                        0.0
                    }
                }

                val newStringValue = CurrencyFormat.formatAmount(newDoubleValue)

                LLDCurrencyFieldValues(newDoubleValue, newStringValue)
            }
        }
        return formatted
    }

    companion object
}
