/*
 * Checks PhoneNumbers formatting and E.164 conversion with the device region fixed to the US. The
 * default locale is swapped in before each test and restored after, because numbers without a
 * leading "+" are read in that region.
 */
package app.analytics

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** Phone numbers are read in the device's country and shown in its national or the international form. */
class PhoneNumbersTest {
    private val saved = Locale.getDefault()

    @Before
    fun usDevice() = Locale.setDefault(Locale.US)

    @After
    fun restore() = Locale.setDefault(saved)

    @Test
    fun formatsNationalUnlessWrittenWithPlus() {
        // Without a "+" the digits are read as a US number and shown in national form.
        assertEquals("(650) 253-0000", PhoneNumbers.formatPhoneNumber("6502530000"))
        // A leading "+" carries its own country code, so the number is shown in international
        // form.
        assertEquals("+44 20 7031 3000", PhoneNumbers.formatPhoneNumber("+442070313000"))
    }

    @Test
    fun leavesInvalidAndBlankInputAlone() {
        // Text that is not a valid number comes back as typed.
        assertEquals("12", PhoneNumbers.formatPhoneNumber("12"))
        assertEquals("call me", PhoneNumbers.formatPhoneNumber("call me"))
        // Blank and null both give an empty string.
        assertEquals("", PhoneNumbers.formatPhoneNumber(" "))
        assertEquals("", PhoneNumbers.formatPhoneNumber(null))
    }

    @Test
    fun e164DigitsHaveNoPlusAndNoneForInvalidNumbers() {
        // The E.164 digits get the US country code 1 from the device region and carry no "+".
        assertEquals("16502530000", PhoneNumbers.toE164Digits("(650) 253-0000"))
        assertEquals("442070313000", PhoneNumbers.toE164Digits("+44 20 7031 3000"))
        // Invalid or empty input gives null rather than a partial digit string.
        assertNull(PhoneNumbers.toE164Digits("12"))
        assertNull(PhoneNumbers.toE164Digits(""))
    }
}
