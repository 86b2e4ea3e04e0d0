/*
 * Checks the settings DAO against the db given by DbTest. Typed values are written under string
 * keys, read back through the DAO's getters and counted. A write is refused when the key holds
 * another type, and a removed key reads as null. A second test passes the same type configuration
 * JSON twice to the payment and expense type DAOs and expects exactly one row of each afterwards.
 */
package lv.zalvevan.droid.landlordy.database

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** The key-value settings store and the payment and expense type lists. */
@RunWith(RobolectricTestRunner::class)
class SettingsDaoTest : DbTest() {
    /**
     * Type configuration as JSON: one payment type and one expense type, each with its flags and
     * update time. The second test hands this same string to both DAOs.
     */
    private val types = """{"payment_types": [{"code": "data_payment_type_cash", "is_tax_deductible": true, "is_hidden": false, "date_conf_updated": "2020-01-01T00:00:00Z"}],
        "expense_types": [{"code": "water", "is_tax_deductible": false, "is_hidden": false, "date_conf_updated": "2020-01-01T00:00:00Z"}]}"""

    @Test
    fun valuesAreStoredUnderTheirKeyAndType() = runBlocking {
        val store = db.settingsDao()
        store.setStringValue("currencyCountry", "LV")
        // The second write to the same key replaces the first, so the read below gets EE and the
        // key still counts as one row.
        store.setStringValue("currencyCountry", "EE")
        store.setBooleanValue("recurringInvoices", true)
        store.setIntValue("timesAppUsed", 3)
        val backup = Instant.ofEpochSecond(1_700_000_000)
        store.setInstantValue("lastBackupInstant", backup)

        assertEquals("EE", store.getSettingValue("currencyCountry"))
        assertEquals(true, store.getTimesAppUsed("recurringInvoices"))
        assertEquals(3, store.getRecurringCount("timesAppUsed"))
        assertEquals(backup, store.getInstantValue("lastBackupInstant"))
        // Five writes over four keys: the repeated currencyCountry write leaves one row, so the
        // count is 4.
        assertEquals(4, store.getAllSettingEntities().size)
        // A key registered for another type is refused before anything is written
        assertThrows(IllegalArgumentException::class.java) { runBlocking { store.setIntValue("currencyCountry", 1) } }
        // After the refused write the key still holds EE; once removed, reading it gives null.
        store.removeSetting("currencyCountry")
        assertNull(store.getSettingValue("currencyCountry"))
    }

    @Test
    fun defaultTypesAreSeededOnce() = runBlocking {
        // Both calls get identical JSON, so the second one must not add a second row.
        db.paymentTypeDao().deleteStalePaymentTypes(types)
        db.paymentTypeDao().deleteStalePaymentTypes(types)
        db.expenseTypeDao().insertDefaultExpenseTypes(types)
        db.expenseTypeDao().insertDefaultExpenseTypes(types)

        // single() fails if the repeated calls left more than one row; the same row is then read
        // back by its id and must be equal.
        val paymentType = db.paymentTypeDao().getAllPaymentTypes().single()
        assertEquals("data_payment_type_cash", paymentType.code)
        assertEquals(paymentType, db.paymentTypeDao().getPaymentTypeById(paymentType.entityId))
        // The expense type's code from the JSON shows up as its name.
        assertEquals("water", db.expenseTypeDao().getAllExpenseTypes().single().name)
    }
}
