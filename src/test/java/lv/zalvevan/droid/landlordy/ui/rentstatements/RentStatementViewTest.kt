/*
 * Checks that a statement can be viewed and then shared as a PDF invoice. The database is seeded
 * with a company, a property, a unit and an agreement whose tenant has an email address. The
 * agreement holds a 540 statement with the lines Rent 500 and Water 40. The test opens the
 * statement's view screen, waits for both lines, and follows the share path: the share menu, its
 * generate item and the PDF viewer. It then checks the report parameters passed to the viewer and
 * the HTML that LastWebView captured from the off-screen WebView.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import androidx.lifecycle.ViewModelProvider
import app.report.PdfReportData
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.agreements.AgreementSummaryDirections
import lv.zalvevan.droid.landlordy.ui.attachments.LLDPdfViewerFragment
import lv.zalvevan.droid.landlordy.ui.reports.LastWebView
import lv.zalvevan.droid.landlordy.ui.reports.tapPopupItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import java.time.LocalDate

/** Viewing a statement from its agreement and sharing it as a PDF invoice. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LastWebView::class])
class RentStatementViewTest : DbTest() {
    @Test
    fun aStatementShowsItsLinesAndSharesAsAnInvoice() {
        val rsId = runBlocking {
            // The property is saved under a newly inserted company; each insert's id feeds the
            // next record.
            val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme")), name = "Oak House"))
            db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
            // The unit id comes from the property's single child unit. The tenant email set here
            // becomes the PDF's default email.
            val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = db.unitDao().getChildUnits(propertyId).single().entityId, tenant = "Jane", tenantEmail = "jane@example.com", startDate = LocalDate.of(2024, 1, 1)))
            // The 540 amount is given directly and matches the two lines below; the due date is
            // five days after the issue date.
            val rsId = db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId, amount = 540.0, issueDate = LocalDate.of(2024, 2, 1), dueDate = LocalDate.of(2024, 2, 6)))
            // Lines are saved under both the statement id and the agreement id.
            db.statementLineDao().saveLinesForRentStatementAndAgreement(rsId, listOf(LLDStatementLine(agreementId = agreementId, amount = 500.0, name = "Rent"), LLDStatementLine(agreementId = agreementId, amount = 40.0, name = "Water")))
            rsId
        }
        val a = startApp()
        a.navController().navigate(AgreementSummaryDirections.toRentStatementView(rsId))
        // Runs pending main-thread work so the view fragment is shown before it is cast below.
        ShadowLooper.idleMainLooper()
        val view = a.shownFragment() as LLDRentStatementViewFragment
        // Returns the view model the fragment already holds, not a new one.
        val vm = ViewModelProvider(view)[LLDRentStatementViewViewModel::class.java]
        // Waits until both seeded lines have loaded.
        assertTrue(settleUntil { vm.statementLines.value?.size == 2 })

        vm.loadAndPost() // the share button
        assertTrue(settleUntil { ShadowPopupMenu.getLatestPopupMenu() != null }) // the share menu
        // The generate item of the share menu opens the PDF viewer.
        tapPopupItem(R.id.mGenerate)
        assertTrue(settleUntil { a.shownFragment() is LLDPdfViewerFragment })
        // The viewer's report parameters arrive as a parcelable argument under
        // ARG_REPORT_PARAMETERS.
        val pdf = a.shownFragment()!!.requireArguments().getParcelable<PdfReportData>("ARG_REPORT_PARAMETERS")!!
        assertEquals("jane@example.com", pdf.defaultEmail)
        // The invoice goes to the off-screen WebView as HTML, to be printed into a PDF once loaded
        val html = LastWebView.html()
        // The HTML is passed as the failure message, so a failing run shows the whole page.
        assertTrue(html, html.contains("Rent") && html.contains("Water") && html.contains("<table"))
        assertTrue(html, html.contains("headingTd col4\"><div class=\"right-align\">Amount<")) // the amounts column
    }
}
