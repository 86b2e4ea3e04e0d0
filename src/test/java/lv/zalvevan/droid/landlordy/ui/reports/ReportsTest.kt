/*
 * Covers the cash-flow reports, their PDF viewer, the CSV export and the item list behind a report
 * row. Each test first seeds a payment of 300 and a paid expense of 40 dated today, then sets the
 * reports view model to this month by selecting period 0. A local await helper keeps a LiveData
 * observed and idles the main looper until a condition holds. The tests reach the reports screen
 * through the app, or build the view model alone for the CSV and period checks. The print manager
 * is given a proxy service to record print jobs. LastWebView supplies the HTML the report was
 * rendered from.
 */
package lv.zalvevan.droid.landlordy.ui.reports

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.adapters.ShareTarget
import androidx.core.content.FileProvider
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.attachments.LLDPdfViewerFragment
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemArgs
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListFragment
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import org.robolectric.Shadows
import org.robolectric.Robolectric
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.analytics.MediaFiles
import app.model.ExpenseStatus
import app.report.PdfReportData
import app.report.buildCsvContent
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import app.report.ReportType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.*
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.LocalDate

/** The cash-flow reports and their PDF preview, the CSV export and the item list behind a report line. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LastWebView::class])
class ReportsTest : DbTest() {
    /**
     * Read once per test instance, so the seeded dates and the period checks use the same day.
     */
    private val today = LocalDate.now()

    /**
     * Observing forever keeps the LiveData active, so it produces values. The loop polls up to 200
     * times, idling the main looper and sleeping 20 ms each time, about four seconds in all. It
     * returns the value whether or not done ever held, so callers see null on a timeout.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
        val observer = Observer<T> {}
        observeForever(observer)
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done(value)) return value
            Thread.sleep(20)
        }
        return value
    }

    /** A payment of 300 and a paid expense of 40 today. */
    private fun seed() = runBlocking {
        // The property is saved without a company.
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        // The property is taken as the single entry markPropertyForDeletion returns, and its id is
        // used from here on.
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        // The agreement runs from two months ago to a year ahead, so today falls inside it.
        val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", startDate = today.minusMonths(2), endDate = today.plusYears(1)))
        db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = today))
        val typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType().apply { code = "water"; name = "Water" })
        // Paid today, with due, paid and sort dates all today, so the expense falls in this month.
        db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, unitId = unitId, expenseTypeId = typeId, amount = 40.0,
            serviceProvider = "City Water", statusCode = ExpenseStatus.PAID, paidOnDate = today, dueDate = today, sortByDate = today))
    }

    /** The report set to this month, as a pick in the period spinner does. */
    private fun LLDReportsViewModel.onThisMonth(): LLDReportsViewModel {
        // Waits for the first load, since the reporting periods are read from the selected period
        // only after it.
        getFinancialItems().await()
        val periods = getSelectedReportPeriod().value!!.reportingPeriods
        selectReportPeriod(periods[0], 0)
        // Waits until some item has a non-zero amount, meaning the seeded payment or expense has
        // been counted for the chosen period.
        getFinancialItems().await { items -> items.orEmpty().any { it.amount != 0.0 } }
        return this
    }

    /**
     * The view model is built with no screen, for tests that only need its data.
     */
    private fun reportOnThisMonth(): LLDReportsViewModel { seed(); return LLDReportsViewModel().onThisMonth() }

    /** The reports tab, set to this month. */
    private fun reportsScreen(): Pair<MainActivity, LLDReportsViewModel> {
        // Seeding comes before the app starts, so the reports tab loads the seeded rows.
        seed()
        val a = startApp()
        a.tab(R.id.navigation_expenses)
        // ViewModelProvider on the fragment returns the model the screen itself uses.
        return a to ViewModelProvider(a.shownFragment() as LLDReportsFragment)[LLDReportsViewModel::class.java].onThisMonth()
    }

    /** Taps a report of the menu; the PDF screen opens with the report it is to print. */
    private fun MainActivity.openReport(menuId: Int): LLDPdfViewerFragment {
        (shownFragment() as LLDReportsFragment).onOptionsItemSelected(RoboMenuItem(menuId))
        assertTrue(settleUntil { shownFragment() is LLDPdfViewerFragment })
        return shownFragment() as LLDPdfViewerFragment
    }

    /**
     * The parameters the viewer was opened with, read from its arguments.
     */
    private val LLDPdfViewerFragment.report get() = requireArguments().getParcelable<PdfReportData>("ARG_REPORT_PARAMETERS")!!

    /** The report the share/print buttons ask for, or null. */
    private fun LLDReportsViewModel.report(type: ReportType): PdfReportData? {
        // Clearing first makes await wait for this press's save event rather than an earlier one;
        // null comes back if none arrives.
        clearSave()
        sharePdfPressed(type)
        return saveEvent.await() as PdfReportData?
    }

    @Test
    fun cashFlowReportsTotalPaymentsAndExpensesOfThePeriod() {
        val (a, _) = reportsScreen()
        val summary = a.openReport(R.id.report_cash_flow).report
        // All lines are joined into one string, which serves as the failure message and is
        // searched for both amounts.
        val amounts = summary.lines.joinToString("\n") { "${it.reference} ${it.details} ${it.amount}" }
        assertTrue(amounts, amounts.contains("300"))
        assertTrue(amounts, amounts.contains("40"))
        // Rendered to PDF from HTML in an off-screen WebView
        assertTrue(LastWebView.html().contains(summary.lines.first { it.amount.orEmpty().contains("300") }.amount!!))
        // Back returns to the reports screen so the notes variant can be opened from its menu.
        a.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // The cash-flow notes report also lists the 300 payment.
        val notes = a.openReport(R.id.report_cash_flow_notes).report
        assertTrue(notes.lines.any { it.amount.orEmpty().contains("300") })
    }

    @Test
    fun reportPdfIsPreviewedPrintedAndShared() {
        val (a, _) = reportsScreen()
        val viewer = a.openReport(R.id.report_cash_flow)
        // The file PrintHelper writes once the WebView has loaded (neither runs here; Robolectric's PdfDocument writes nothing)
        val name = MediaFiles.getTmpPath(viewer.report.fileName + ".pdf")
        // Creates the missing folders and writes a minimal PDF header and end marker at the path
        // the viewer expects.
        with(MediaFiles) { name.getFileInFilesDir() }.apply { parentFile!!.mkdirs() }.writeText("%PDF-1.4\n%%EOF\n")
        // PdfRenderer does not open files under Robolectric (no pdfium): the pages list is not built past this point
        runCatching { viewer.onReportSaved(name) }
        viewer.onPageTapped(name, 0) // a tap on a page hides the controls
        // After the tap on the page, controlsVisible is false.
        assertEquals(false, viewer.controlsVisible.value)

        // printJobs replaces the print manager's service with a proxy that records the name of
        // each print call, so the list fills while printPdf runs.
        val jobs = a.printJobs()
        viewer.printPdf()
        // A single print job, named after the report's file.
        assertEquals(listOf(name), jobs)
        // FileProvider caches the files root of the class's first test (a new folder each test under Robolectric)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Sharing starts a chooser activity; the send intent it wraps must carry a stream URI for
        // the file.
        viewer.shareReport(ShareTarget.UNIVERSAL)
        val send = Shadows.shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertNotNull(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun csvExportWritesOneRowPerItemWithTheChosenSeparator() {
        val vm = reportOnThisMonth()
        // Exports with no attachments, saved to the phone, with a comma as decimal separator; the
        // DialogFragment is bare.
        vm.onExport(DialogFragment(), includeAttachments = false, saveToPhone = true, decimalSeparator = ',')
        val csv = vm.getExportResultLive().await()!!.content!!
        assertTrue(csv.saveToPhone)
        // The single exported file, found by name under the app's files directory.
        val rows = File(context.filesDir, csv.exportFileNames.single()).readLines()
        // Three rows: a header plus one row for the payment and one for the expense.
        assertEquals(3, rows.size)
        // Rows 1 and 2 are joined so the check does not depend on their order; 300 appears quoted
        // as "300,00".
        assertTrue(rows[1] + rows[2], (rows[1] + rows[2]).contains("\"300,00\""))
        assertTrue(rows[1] + rows[2], (rows[1] + rows[2]).contains("\"City Water\""))
    }

    @Test
    fun exportedReportIsSharedThroughTheShareSheet() {
        val (a, vm) = reportsScreen()
        (a.shownFragment() as LLDReportsFragment).onOptionsItemSelected(RoboMenuItem(R.id.menu_refresh))
        // menu_refresh opens the export options dialog, which the test waits to see showing.
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }) // the export options
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonFirst).performClick() // decimal comma
        // Answering yes runs the export with the comma chosen.
        tapDialogYes()
        assertTrue(settleUntil { vm.getExportResultLive().value != null })
        // The only CSV file anywhere under filesDir holds the payment formatted with a comma.
        assertTrue(context.filesDir.walk().single { it.extension == "csv" }.readText().contains("\"300,00\""))

        // The chooser wraps an ACTION_SEND_MULTIPLE intent carrying exactly one URI.
        val send = Shadows.shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(1, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun exportOptionsCloseWhenARotationRemakesTheScreen() {
        seed()
        // Built through Robolectric's activity controller, rather than startApp, so the activity
        // can be recreated later.
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = app.get()
        a.tab(R.id.navigation_expenses)
        ViewModelProvider(a.shownFragment() as LLDReportsFragment)[LLDReportsViewModel::class.java].onThisMonth()
        (a.shownFragment() as LLDReportsFragment).onOptionsItemSelected(RoboMenuItem(R.id.menu_refresh))
        // Waits for the export options fragment, found by its tag.
        assertTrue(settleUntil { a.supportFragmentManager.findFragmentByTag("CsvParameterInput") != null })
        // Recreating the activity rebuilds it as a rotation would; afterwards the new activity
        // holds no fragment with that tag.
        val b = app.recreate().get()
        ShadowLooper.idleMainLooper()
        assertNull(b.supportFragmentManager.findFragmentByTag("CsvParameterInput"))
    }

    @Test
    fun csvPutsEachAmountInItsTaxColumn() {
        // buildCsvContent runs directly on two items, with no database or screen involved.
        val rows = listOf(
            FinancialItem(typeCode = FinancialItemType.PAYMENT, finId = 1, amount = 1234.5, pmtTaxable = true),
            FinancialItem(typeCode = FinancialItemType.EXPENSE, finId = 2, amount = 40.0, expTaxDeductible = false),
        ).buildCsvContent(',').lines()
        // The taxable payment of 1234.5 is written as "1234,50" in the first of the row's last
        // five columns; the other four stay empty.
        assertTrue(rows[1], rows[1].endsWith("\"1234,50\",\"\",\"\",\"\",\"\""))
        // The non-deductible expense of 40 is written as "40,00" in the fourth of those five
        // columns.
        assertTrue(rows[2], rows[2].endsWith("\"\",\"\",\"\",\"40,00\",\"\""))
    }

    @Test
    fun reportLineOpensItsExpenseList() {
        val (a, vm) = reportsScreen()
        // The first row that has details and an expense subtype, as the seeded expense gives.
        val line = vm.getFinancialItems().value!!.first { it.hasDetails && it.subTypeCode == FinancialItemType.EXPENSE }
        vm.onItemClicked(line) // a tap on the row
        assertTrue(settleUntil { a.shownFragment() is LLDFinancialItemListFragment })
        val params = FinancialItemArgs.fromBundle(a.shownFragment()!!.requireArguments()).parameters
        assertEquals(FinancialItemType.EXPENSE, params.finItemType)
        // The row's finId is passed on as the list's expenseTypeId.
        assertEquals(line.finId, params.expenseTypeId)
    }

    @Test
    fun periodsOtherThanThisMonthNeedPro() = runBlocking {
        val vm = reportOnThisMonth()
        val periods = vm.getSelectedReportPeriod().value!!.reportingPeriods
        // Selects the period at index 1, anything other than the index 0 the other tests use.
        vm.selectReportPeriod(periods[1], 1)
        vm.getFinancialItems().await()
        // For that period the share press yields no report within the wait, so report returns
        // null.
        assertNull(vm.report(ReportType.SUMMARY_CASH_FLOW))
    }
}
