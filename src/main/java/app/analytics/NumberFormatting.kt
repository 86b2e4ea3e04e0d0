package app.analytics

import app.analytics.AppUtils.isZero
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment

/**
 * Areas and counts of properties and units: their text in the edit fields and on the detail
 * screens, and the value read back from a field.
 */
object NumberFormatting {

    /** The symbol of the currency amounts are shown in. */
    fun currencySymbol(): String = CurrencyFormat.currentCurrency().getSymbol(CurrencyFormat.currentLocale())

    /** Zero (an area or count not given) becomes null, so its field shows empty instead of 0. */
    fun toPlain(value: Double?): Double? = value?.takeUnless { it.isZero() }

    /** Keeps a value that can be stored as an area or count (finite, not negative); else null. */
    fun normalize(value: Double?): Double? = value?.takeIf { it.isFinite() && it >= 0.0 }

    /**
     * Reads typed text with '.' or ',' as the decimal separator. Blank or unreadable text gives
     * null.
     */
    fun parse(text: String?): Double? {
        if (text.isNullOrBlank()) return null
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator
        return try {
            NumberFormat.getInstance().parse(text.trim().replace('.', separator).replace(',', separator))?.toDouble()
        } catch (_: ParseException) {
            null
        }
    }

    /** The value with at most [decimals] decimals and no grouping, so [parse] reads it back; null gives "". */
    fun withDecimals(value: Double?, decimals: Int): String {
        value ?: return ""
        return NumberFormat.getInstance().apply {
            maximumFractionDigits = decimals
            isGroupingUsed = false
        }.format(value)
    }

    fun Double?.formatDecimal(decimals: Int): String = withDecimals(this, decimals)

    /**
     * An area with at most [decimals] decimals, followed by its unit when [withUnit]. An area of
     * zero or none gives "".
     */
    fun formatMeasure(value: Double?, decimals: Int, withUnit: Boolean): String {
        val number = withDecimals(toPlain(value), decimals)
        if (number.isEmpty() || !withUnit) return number
        return number + " " + areaUnit()
    }

    /** The unit areas are given in: m² or ft², as the measurement system setting says. */
    fun areaUnit(): String = AppUtils.getStringOrEmpty(
        if (LLDSettingsFragment.isMetricEnabled()) R.string.area_unit_metric else R.string.area_unit_imperial
    )
}
