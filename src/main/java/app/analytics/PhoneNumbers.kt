package app.analytics

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

// Utils for formatting phone numbers.

object PhoneNumbers {
/**
 * Formats phone number to standards.
 */
fun formatPhoneNumber(originalPhone: String?): String {
    // Null and blank input both give an empty string, never null.
    originalPhone ?: return ""
    if (originalPhone.isBlank()) return ""
    val phoneNumberUtil = PhoneNumberUtil.getInstance()
    // If isValidNumber returns false or NumberParseException is thrown, the input is returned unchanged.
    var formattedNumber = originalPhone
    try {
        val phoneNumber = phoneNumberUtil.parse(originalPhone, Locale.getDefault().country)
        val isValid = phoneNumberUtil.isValidNumber(phoneNumber)
        if (isValid) {
            // Input starting with '+' gets INTERNATIONAL style; anything else gets NATIONAL.
            formattedNumber =
                if (originalPhone.first() == '+') {
                    phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                } else {
                    phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                }
        }
    } catch (ignored: NumberParseException) {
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
    val numberUtil = PhoneNumberUtil.getInstance()

    return try {
        // Ensures correct parsing of numbers with or without the "+" sign
        val phoneNumber = numberUtil.parse(originalPhone, Locale.getDefault().country)

        if (numberUtil.isValidNumber(phoneNumber)) {
            val formattedNumber = numberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
            // The E164 string has a leading '+', so "+441234567890" becomes "441234567890".
            return formattedNumber.replace(
                "+",
                "",
                false
            ) // Removes '+' and ensures only digits remain
        } else null
    } catch (ignored: NumberParseException) {
        // A thrown NumberParseException gives null, the same as blank or invalid input.
        null
    }
}
}
