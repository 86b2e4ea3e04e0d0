/*
 * Robolectric tests for the JSON export and import reached from the diagnostics screen. The
 * helpers open one diagnostics item and press dialog buttons, and they idle the main looper around
 * each step so queued UI work runs before the next check. The export test drives the export view
 * model to the end and reads the shared file back through the content resolver. The import tests
 * build a real file with exportData, edit it on disk, and pass it either through the picker flow
 * or straight to importData. They then read the database through companies(), so the order of
 * seeding, exporting and extra inserts decides what each file holds.
 */
package app.expenses.filter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import app.analytics.MediaFiles
import app.analytics.ResultListener
import app.analytics.ResultStatus
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDDiagnosticsFragment
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonExportFragment
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonExportViewModel
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonImportFragment
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonImportViewModel
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.settings.openFromSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** JSON export and import from the diagnostics screen; bad files are refused. */
@RunWith(RobolectricTestRunner::class)
class JsonExportImportTest : DbTest() {
    /**
     * exportData and importData both take a listener; this one ignores every callback.
     */
    private val listener = ResultListener { _, _ -> }

    /**
     * Goes through LLDDatabase.getInstance() rather than the test's db field, so checks made after
     * an import read the instance the app holds at that point.
     */
    private suspend fun companies() = LLDDatabase.getInstance().companyDao().getCompanyList().map { it.name }

    /** The diagnostics screen, opened from Settings, with one item tapped. */
    private fun diagnostics(a: MainActivity, key: String): Fragment {
        // The helper expects the activity to already show diagnostics; the title check fails early
        // if it does not.
        a.assertTitle(a.getString(R.string.diagnostics))
        (a.shownFragment() as LLDDiagnosticsFragment).findPreference<Preference>(key)!!.performClick()
        // performClick only queues the navigation; idling runs it so shownFragment returns the
        // item's screen.
        ShadowLooper.idleMainLooper()
        return a.shownFragment()!!
    }

    /**
     * Idles first so a dialog posted by finished background work exists before getLatestDialog,
     * then idles again so the click's own posted work runs.
     */
    private fun dialogButton(which: Int) {
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun exportSharesAllDataAsJson() {
        // Inserted before the export, so the company name must appear in the shared JSON.
        runBlocking { db.companyDao().insertCompany(LLDCompany(name = "Acme")) }
        val a = openFromSettings("settings_diagnostics", paid = false)
        val screen = diagnostics(a, "diagnostics_item_one") as LLDJsonExportFragment
        val vm = ViewModelProvider(screen)[LLDJsonExportViewModel::class.java]
        // Calls the view model directly instead of tapping the screen's button.
        vm.startExport() // its button
        // The test treats a record type of -1 as the end of the export, after which the result
        // dialog is shown.
        awaitMain { vm.getRecordType().value == -1 }
        dialogButton(AlertDialog.BUTTON_POSITIVE)

        // The started activity is the chooser; the real send intent travels inside it under
        // EXTRA_INTENT.
        val chooser = shadowOf(a).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // single() also asserts that exactly one file is attached.
        val uri = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        val json = a.contentResolver.openInputStream(uri)!!.reader().readText()
        // Only checks that the top-level keys and the seeded name are present; the JSON is not
        // parsed.
        assertTrue(json.contains("\"metadata\"") && json.contains("\"itemCount\"") && json.contains("\"Acme\""))
    }

    @Test
    fun importedFileReplacesTheDataWithNullDefaults() {
        runBlocking {
            // Settings are initialised before the export so the file carries them as a real
            // install's would.
            db.settingsDao().initialize() // as at every launch
            val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
            db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Oak House", address = "1 Main St", yearBuilt = LocalDate.of(1990, 1, 1)))
            // exportData writes into filesDir under the returned name; the file is then rewritten
            // in place.
            val file = File(context.filesDir, exportData(listener).fileName)
            // Turns the address value into JSON null, so the import must fall back to a default
            // (an empty string, checked below).
            file.writeText(file.readText().replace("\"1 Main St\"", "null"))
            // Added after the export, so it is missing from the file; its absence after import
            // shows the data was replaced, not merged.
            db.companyDao().insertCompany(LLDCompany(name = "Extra"))
        }
        val a = openFromSettings("settings_diagnostics", paid = false)
        val screen = diagnostics(a, "diagnostics_item_two") as LLDJsonImportFragment
        val vm = ViewModelProvider(screen)[LLDJsonImportViewModel::class.java]
        vm.requestPick() // its button
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the picker as if the user chose the exported file through the file provider.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(MediaFiles.getFileProviderUri("landlordy-export.json")))
        // Confirms the dialog shown before the data is replaced.
        dialogButton(AlertDialog.BUTTON_POSITIVE) // continue
        // A negative progress value marks the end of the import.
        awaitMain { vm.progressValue.value!! < 0 }
        // Closing the result dialog restarts the app on the imported database.
        assertEquals(-1, vm.progressValue.value)
        runBlocking {
            assertTrue(companies().contains("Acme") && !companies().contains("Extra"))
            // single() also asserts that exactly one property came back from the import.
            val property = LLDDatabase.getInstance().propertyDataSource().markPropertyForDeletion().single()
            assertEquals("", property.address)
            // A field that was not nulled keeps its exported value.
            assertEquals(LocalDate.of(1990, 1, 1), property.yearBuilt)
        }
    }

    @Test
    fun emptyOrMalformedFileIsRefusedAndChangesNothing() = runBlocking {
        db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val file = File(context.filesDir, "bad.json")
        // A file of only whitespace counts as empty.
        file.writeText("  ")
        assertEquals(R.string.i_import_file_empty, importData(Uri.fromFile(file), listener).messageId)
        // Truncated JSON; the test accepts either failure message for it.
        file.writeText("{\"metadata\": [")
        val result = importData(Uri.fromFile(file), listener)
        assertEquals(ResultStatus.FAILED, result.status)
        assertTrue(result.messageId == R.string.i_import_failed_io || result.messageId == R.string.i_import_failed_json)
        // A failed import leaves the existing rows in place.
        assertTrue(companies().contains("Acme"))
        assertEquals(R.string.i_import_file_not_found,
            importData(Uri.fromFile(File(context.filesDir, "none.json")), listener).messageId)
    }

    @Test
    fun fileWhoseCountsDisagreeIsRefusedAndDataStays() = runBlocking {
        db.settingsDao().initialize()
        db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val file = File(context.filesDir, exportData(listener).fileName)
        // Captures the item count written just before the company model entry, e.g. "itemCount":
        // 1, "model": "company" gives group 1 = "1", which is then replaced by 7 so the metadata
        // no longer matches the rows.
        val count = Regex("\"itemCount\"\\s*:\\s*(\\d+),\\s*\"model\"\\s*:\\s*\"company\"")
        file.writeText(count.replace(file.readText()) { it.value.replace(it.groupValues[1], "7") })

        val result = importData(Uri.fromFile(file), listener)
        assertEquals(R.string.i_import_counts_mismatch, result.messageId)
        assertTrue(companies().contains("Acme"))
    }
}
