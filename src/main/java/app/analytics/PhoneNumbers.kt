package app.analytics

import q3.g_2
import q3.h_2
import java.util.Locale

// Utils for formatting phone numbers.

/**
 * Formats phone number to standards.
 */
fun formatPhoneNumber(originalPhone: String?): String {
    // Null and blank input both give an empty string, never null.
    originalPhone ?: return ""
    if (originalPhone.isBlank()) return ""
    val phoneNumberUtil = h_2.q()
    // If C returns false or g_2 is thrown, the input is returned unchanged.
    var formattedNumber = originalPhone
    try {
        val phoneNumber = phoneNumberUtil.P(originalPhone, Locale.getDefault().country)
        val isValid = phoneNumberUtil.C(phoneNumber)
        if (isValid) {
            // Input starting with '+' gets INTERNATIONAL style; anything else gets NATIONAL.
            formattedNumber =
                if (originalPhone.first() == '+') {
                    phoneNumberUtil.k(phoneNumber, h_2.b_2.INTERNATIONAL)
                } else {
                    phoneNumberUtil.k(phoneNumber, h_2.b_2.NATIONAL)
                }
        }
    } catch (ignored: g_2) {
    }
    return formattedNumber
}

/**
 * Converts a phone number, parsed with the default locale's country, into E.164 format
 * without the "+" sign.
 *
 * @param originalPhone The phone number to be formatted.
 * @return The normalized phone number in **digit-only** format.
 *         Returns `null` if the number is blank, cannot be parsed or is invalid.
 */
fun toE164Digits(originalPhone: String?): String? {
    if (originalPhone.isNullOrBlank()) return null
    val numberUtil = h_2.q()

    return try {
        // Ensures correct parsing of numbers with or without the "+" sign
        val phoneNumber = numberUtil.P(originalPhone, Locale.getDefault().country)

        if (numberUtil.C(phoneNumber)) {
            val formattedNumber = numberUtil.k(phoneNumber, h_2.b_2.E164)
            // The E164 string has a leading '+', so "+441234567890" becomes "441234567890".
            return formattedNumber.replace(
                "+",
                "",
                false
            ) // Removes '+' and ensures only digits remain
        } else null
    } catch (ignored: g_2) {
        // A thrown g_2 gives null, the same as blank or invalid input.
        null
    }
}
