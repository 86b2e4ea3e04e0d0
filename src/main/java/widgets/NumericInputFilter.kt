package widgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only a plain decimal number into a text field: digits and at most one decimal separator,
 * '.' or ','. An edit that would break this is dropped.
 */
class NumericInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val valid = result.all { it.isDigit() || it == '.' || it == ',' } &&
            result.count { it == '.' || it == ',' } <= 1
        return if (valid) null else ""
    }
}
