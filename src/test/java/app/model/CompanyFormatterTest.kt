/*
 * Checks the text blocks the formatters build for companies and units: filled company fields are
 * joined by " <br/>", some of them behind a label, blank fields are dropped and a null company
 * gives an empty string.
 */
package app.model

import app.analytics.AppUtils
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The company and unit text blocks on invoices and reports. */
@RunWith(RobolectricTestRunner::class)
class CompanyFormatterTest {
    @Test
    fun companyBlockListsOnlyFilledFields() {
        val full = LLDCompany(name = "Acme", address = "1 Main St", registrationNo = "R1", accountNo = "LV01",
            contactDetails = "555", email = "a@acme.test")
        // The labels are read through AppUtils with the same ids, so the expectations follow the
        // resource text rather than fixed wording.
        val address = AppUtils.getStringOrEmpty(2132017827)
        val phone = AppUtils.getStringOrEmpty(2132017825)
        val email = AppUtils.getStringOrEmpty(2132017826)
        assertEquals("Acme <br/>$address 1 Main St <br/>R1 <br/>LV01 <br/>$phone 555 <br/>$email a@acme.test",
            CompanyFormatter.describeCompany(full))
        // A blank email is dropped, but the separator after the name stays.
        assertEquals("Acme <br/>", CompanyFormatter.describeCompany(LLDCompany(name = "Acme", email = " ")))
        assertEquals("", CompanyFormatter.describeCompany(null))
    }

    @Test
    fun unitBlockAddsAddressLineOnlyWhenSet() {
        // The unit line is a formatted label around the unit name; an address follows after
        // "<br/>" with no space.
        val name = AppUtils.getFormattedString(2132018249, "Flat 1")
        assertEquals("$name<br/>1 Main St", UnitFormatter.describeUnit(LLDUnit(name = "Flat 1", address = "1 Main St")))
        // Without an address only the name line remains, with no separator.
        assertEquals(name, UnitFormatter.describeUnit(LLDUnit(name = "Flat 1")))
    }
}
