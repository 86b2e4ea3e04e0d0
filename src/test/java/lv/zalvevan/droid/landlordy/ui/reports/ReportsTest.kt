package lv.zalvevan.droid.landlordy.ui.reports

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareTarget
import org.robolectric.Robolectric
import org.robolectric.Shadows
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

/** The cash-flow reports, the CSV export and the item list behind a report line. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : DbTest() {
    private val today = LocalDate.now()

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

    /** A payment of 300 and a paid expense of 40 today; the report set to this month. */
    private fun reportOnThisMonth(): LLDReportsViewModel = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", startDate = today.minusMonths(2), endDate = today.plusYears(1)))
        db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = today))
        val typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType().apply { code = "water"; name = "Water" })
        db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, unitId = unitId, expenseTypeId = typeId, amount = 40.0,
            serviceProvider = "City Water", statusCode = ExpenseStatus.PAID, paidOnDate = today, dueDate = today, sortByDate = today))
        val vm = LLDReportsViewModel()
        vm.getFinancialItems().await()
        val periods = vm.getSelectedReportPeriod().value!!.reportingPeriods
        vm.selectReportPeriod(periods[0], 0)
        vm.getFinancialItems().await { items -> items.orEmpty().any { it.amount != 0.0 } }
        vm
    }

    /** The report the share/print buttons ask for, or null. */
    private fun LLDReportsViewModel.report(type: ReportType): PdfReportData? {
        clearSave()
        sharePdfPressed(type)
        return saveEvent.await() as PdfReportData?
    }

    @Test
    fun cashFlowReportsTotalPaymentsAndExpensesOfThePeriod() = runBlocking {
        val vm = reportOnThisMonth()
        val summary = vm.report(ReportType.SUMMARY_CASH_FLOW)!!
        val amounts = summary.lines.joinToString("\n") { "${it.reference} ${it.details} ${it.amount}" }
        assertTrue(amounts, amounts.contains("300"))
        assertTrue(amounts, amounts.contains("40"))
        val notes = vm.report(ReportType.DETAILED_CASH_FLOW_NOTES)!!
        assertTrue(notes.lines.any { it.amount.orEmpty().contains("300") })
    }

    @Test
    fun csvExportWritesOneRowPerItemWithTheChosenSeparator() {
        val vm = reportOnThisMonth()
        vm.onExport(DialogFragment(), includeAttachments = false, saveToPhone = true, decimalSeparator = ',')
        val csv = vm.getExportResultLive().await()!!.content!!
        assertTrue(csv.saveToPhone)
        val rows = File(context.filesDir, csv.exportFileNames.single()).readLines()
        assertEquals(3, rows.size)
        assertTrue(rows[1] + rows[2], (rows[1] + rows[2]).contains("\"300,00\""))
        assertTrue(rows[1] + rows[2], (rows[1] + rows[2]).contains("\"City Water\""))
    }

    @Test
    fun exportedReportIsSharedThroughTheShareSheet() {
        val vm = reportOnThisMonth()
        vm.onExport(DialogFragment(), includeAttachments = false, saveToPhone = false, decimalSeparator = '.')
        val csv = vm.getExportResultLive().await()!!.content!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContentSharer(activity, subject = csv.reportSubject, text = csv.reportText, files = csv.exportFileNames,
            shareChannel = ShareTarget.UNIVERSAL, analyticsLabel = "test").shareMultipleAttachments()

        val send = Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(csv.reportSubject, send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(1, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun csvPutsEachAmountInItsTaxColumn() {
        val rows = listOf(
            FinancialItem(typeCode = FinancialItemType.PAYMENT, finId = 1, amount = 1234.5, pmtTaxable = true),
            FinancialItem(typeCode = FinancialItemType.EXPENSE, finId = 2, amount = 40.0, expTaxDeductible = false),
        ).buildCsvContent(',').lines()
        assertTrue(rows[1], rows[1].endsWith("\"1234,50\",\"\",\"\",\"\",\"\""))
        assertTrue(rows[2], rows[2].endsWith("\"\",\"\",\"\",\"40,00\",\"\""))
    }

    @Test
    fun reportLineOpensItsExpenseList() {
        val vm = reportOnThisMonth()
        val items = vm.getFinancialItems().value!!
        println("DBG " + items.map { listOf(it.title, it.hasDetails, it.subTypeCode, it.typeCode, it.finId, it.amount) })
        val line = items.first { it.hasDetails && it.subTypeCode == FinancialItemType.EXPENSE }
        vm.onItemClicked(line)
        val request = vm.getItemEditRequest().value!!
        assertEquals(FinancialItemType.EXPENSE, request.finItemType)
        assertEquals(line.finId, request.expenseTypeId)
    }

    @Test
    fun periodsOtherThanThisMonthNeedPro() = runBlocking {
        val vm = reportOnThisMonth()
        val periods = vm.getSelectedReportPeriod().value!!.reportingPeriods
        vm.selectReportPeriod(periods[1], 1)
        vm.getFinancialItems().await()
        assertNull(vm.report(ReportType.SUMMARY_CASH_FLOW))
    }
}
