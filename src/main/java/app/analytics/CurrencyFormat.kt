package app.analytics

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import androidx.core.os.ConfigurationCompat
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.getStringOrEmpty as stringOrEmpty
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import timber.log.Timber
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormat {
/**
 * Label for the selected locale's currency, e.g. "$ (USD): US Dollar (-$1,550.25)". When the
 * preference follows the system, the device currency label is used instead.
 */
fun describeCurrency(): String {
    val (sel, lang) = LLDSettingsFragment.getCurrencyLocale()
    // Either part set to the system marker means the device locale is followed.
    if (sel == "SYS" || lang == "sys") return currencyLabel()

    val locale = Locale(lang, sel)

    val currency = Currency.getInstance(locale) ?: return currencyLabel()
    val iso = currency.currencyCode       // e.g., "USD"
    val sym = currency.symbol           // e.g., "$"

    // A negative sample shows how the locale renders signs and decimals.
    val sample = formatAmount(-1550.25, locale = locale)

    // Build label; show symbol + iso only if they differ
    val showSym = sym != iso
    return buildString {
        // When the symbol is the code itself, the code appears only once, e.g. "CHF: Swiss Franc
        // (...)".
        if (showSym) append(sym).append(" ("); append(iso); if (showSym) append(")")
        append(": ").append(currency.displayName)
        append(" (").append(sample).append(")")
    }
}

/** BigDecimal from Double via its decimal string */
private fun Double.toDecimal(): BigDecimal = BigDecimal.valueOf(this)
/**
 * valueOf goes through the Double's decimal string and toPlainString avoids exponents, so 1.0E7
 * gives "10000000" and 0.1 stays "0.1".
 */
fun formatPlain(value: Double): String = value.toDecimal().toPlainString()
/**
 * Unparseable or empty text yields 0.0, the same as a real zero.
 */
fun parseAmount(text: String): Double = text.toDoubleOrNull() ?: 0.0

fun Double?.formatAmountWith(res: Resources, locale: Locale): String {
    if (this == null) return ""

    // Any occurrence of this resource text in the formatted amount is swapped for the default
    // amount text.
    val locMark = stringOrEmpty(2132018133, res)

    val masked = NumberFormat.getCurrencyInstance(locale).format(this)

    // Replace the marker text with the default amount text
    return masked.replace(locMark, defaultAmountText(res))
}

/** Formats with the app resources and the selected locale unless given. */
fun formatAmount(
    amount: Double?,
    resources: Resources = LLDApplication.getAppResources(),
    locale: Locale = currentLocale()
): String = amount.formatAmountWith(resources, locale)

/** Localized amount, optionally with the currency symbol highlighted */
fun buildAmountSpannable(
    amount: Double,
    highlightSymbol: Boolean,
    locale: Locale = currentLocale()
): Spannable {
    val text = formatAmount(amount, locale = locale)
    val sb = SpannableStringBuilder(text)
    if (!highlightSymbol) return sb

    val curr = currentCurrency()
    val symbol = curr.getSymbol(locale)
    // Only the first match is styled, case-insensitively. If the symbol is absent, the plain text
    // is returned.
    val i = text.indexOf(symbol, ignoreCase = true).takeIf { it >= 0 } ?: return sb
    val end = i + symbol.length

    val res = LLDApplication.getAppResources()
    // Both spans cover the same range: colour, then 70% size.
    sb.setSpan(
        ForegroundColorSpan(res.getColor(2131099666, null)),
        i,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    sb.setSpan(
        RelativeSizeSpan(0.7f),
        i,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return sb
}

/** Currency for the CURRENT selected locale */
fun currentCurrency(): Currency = Currency.getInstance(currentLocale())

/** Selected app locale (or system default) */
fun currentLocale(): Locale {
    val (selected, lang) = LLDSettingsFragment.getCurrencyLocale()

    return if (selected == "SYS" || lang == "sys") {
        systemLocale()
    } else {
        Locale(lang, selected)
    }
}

/** Device currency, falling back to the US currency */
fun phoneCurrency(): Currency = try {
    // Any failure in the lookup falls back to USD, logged at debug level.
    Currency.getInstance(systemLocale())
} catch (e: Exception) {
    Timber.d("Error getting phone currency: ${e.message}")
    Currency.getInstance(Locale.US)
}

/**
 * Uses the first system locale. The !! throws if the list is empty.
 */
fun systemLocale(): Locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!

/** Label for the device currency, either by code or by symbol and name */
fun currencyLabel(useCode: Boolean = false): String {
    val currency = phoneCurrency()
    return if (useCode) getFormattedString(2132018046, currency.currencyCode)
    else getFormattedString(2132018045, currency.symbol, currency.displayName)
}

/** Show an amount using the current currency settings and color by sign. */
fun TextView?.showAmount(amount: Double?) {
    if (this == null) return
    if (amount == null) {
        setText("")
        return
    }
    setText(buildAmountSpannable(amount, highlightSymbol = true))
    // Zero takes the non-negative style.
    setTextAppearance(if (amount >= 0) 2132082984 else 2132082985)
}


fun defaultAmountText(res: Resources = LLDApplication.getAppResources()): String =
    stringOrEmpty(2132018234, res)
}
