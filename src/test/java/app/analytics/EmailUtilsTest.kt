/*
 * Checks EmailUtils on e-mail fields that may hold several addresses separated by commas, spaces
 * or both. Validation, reporting the first bad item, separator normalising and splitting all treat
 * repeated separators and surrounding blanks alike.
 */
package app.analytics

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tenant's e-mail field holds one or more addresses separated by commas or spaces. */
@RunWith(RobolectricTestRunner::class)
class EmailUtilsTest {
    @Test
    fun listOfAddressesIsValidWhateverTheSeparators() {
        assertTrue(EmailUtils.allEmailAddresses("ann@example.com, bob@example.org"))
        // Repeated commas and surrounding spaces produce no empty items.
        assertTrue(EmailUtils.allEmailAddresses(" ann@example.com ,, bob@example.org "))
        assertFalse(EmailUtils.allEmailAddresses("ann@example.com, bob"))
        // A blank field is not valid, because it holds no address at all.
        assertFalse(EmailUtils.allEmailAddresses(" "))
        assertFalse(EmailUtils.allEmailAddresses(null))
    }

    @Test
    fun firstItemThatIsNoAddressIsReported() {
        // Items are checked in order and the first failing one, "bob", is returned; later bad
        // items such as "carl" are not reported.
        assertEquals("bob", EmailUtils.firstNonEmailItem("ann@example.com bob carl"))
        assertNull(EmailUtils.firstNonEmailItem("ann@example.com,bob@example.org"))
        // An empty field gives null here even though allEmailAddresses treats blank input as
        // invalid.
        assertNull(EmailUtils.firstNonEmailItem(""))
    }

    @Test
    fun separatorsAreNormalizedToCommasOrSpaces() {
        // true joins the items with single commas and trims the spaces around them.
        assertEquals("ann@example.com,bob@example.org", EmailUtils.normalizeSeparators(" ann@example.com ,  bob@example.org ", true))
        // false joins with single spaces, and the empty item between ",," is dropped.
        assertEquals("ann@example.com bob@example.org", EmailUtils.normalizeSeparators("ann@example.com,,bob@example.org", false))
        // Spaces split the list just as commas do.
        assertEquals(listOf("a@b.co", "c@d.co"), EmailUtils.splitCommaList("a@b.co c@d.co"))
        assertEquals("a@b.co", EmailUtils.firstListItem("a@b.co, c@d.co"))
    }
}
