package app.expenses.filter

import android.net.Uri
import app.analytics.ResultListener
import app.analytics.ResultStatus
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** JSON export, then import of that file into a fresh database; bad files are refused. */
@RunWith(RobolectricTestRunner::class)
class JsonExportImportTest : DbTest() {
    private val listener = ResultListener { _, _ -> }

    private suspend fun companies() = LLDDatabase.getInstance().companyDao().getCompanyList().map { it.name }

    @Test
    fun exportThenImportRoundTripsWithNullDefaults() = runBlocking {
        db.settingsDao().initialize() // as at every launch
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Oak House", address = "1 Main St", yearBuilt = LocalDate.of(1990, 1, 1)))

        val export = exportData(listener)
        assertEquals(ResultStatus.SUCCESS, export.status)
        val file = File(context.filesDir, export.fileName)
        val json = file.readText()
        assertTrue(json.contains("\"modelExportControl\"") && json.contains("\"metadata\""))
        file.writeText(json.replace("\"1 Main St\"", "null"))
        db.companyDao().insertCompany(LLDCompany(name = "Extra"))

        val import = importData(Uri.fromFile(file), listener)
        assertEquals(import.details + import.exception, ResultStatus.SUCCESS, import.status)
        val restored = LLDDatabase.getInstance()
        assertTrue(companies().contains("Acme") && !companies().contains("Extra"))
        val property = restored.propertyDataSource().markPropertyForDeletion().single()
        assertEquals("", property.address)
        assertEquals(LocalDate.of(1990, 1, 1), property.yearBuilt)
    }

    @Test
    fun emptyOrMalformedFileIsRefusedAndChangesNothing() = runBlocking {
        db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val file = File(context.filesDir, "bad.json")
        file.writeText("  ")
        assertEquals(R.string.i_import_file_empty, importData(Uri.fromFile(file), listener).messageId)
        file.writeText("{\"metadata\": [")
        val result = importData(Uri.fromFile(file), listener)
        assertEquals(ResultStatus.FAILED, result.status)
        assertTrue(result.messageId == R.string.i_import_failed_io || result.messageId == R.string.i_import_failed_json)
        assertTrue(companies().contains("Acme"))
        assertEquals(R.string.i_import_file_not_found,
            importData(Uri.fromFile(File(context.filesDir, "none.json")), listener).messageId)
    }

    @Test
    fun fileWhoseCountsDisagreeIsRefusedAndDataStays() = runBlocking {
        db.settingsDao().initialize()
        db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val file = File(context.filesDir, exportData(listener).fileName)
        val count = Regex("\"itemCount\"\\s*:\\s*(\\d+),\\s*\"model\"\\s*:\\s*\"company\"")
        file.writeText(count.replace(file.readText()) { it.value.replace(it.groupValues[1], "7") })

        val result = importData(Uri.fromFile(file), listener)
        assertEquals(R.string.i_import_counts_mismatch, result.messageId)
        assertTrue(companies().contains("Acme"))
    }
}
