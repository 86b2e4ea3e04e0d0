package lv.zalvevan.droid.landlordy.ui.rentstatements

import alredex.RentStatementViewFragmentArgs
import alredex.RentStatementViewViewModelFactory
import androidx.core.os.bundleOf
import app.binding.adapters.SharingInfo
import app.report.PdfReportData
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Viewing a statement and building what its share and PDF invoice carry. */
@RunWith(RobolectricTestRunner::class)
class RentStatementViewTest : DbTest() {
    @Test
    fun aStatementShowsItsLinesAndSharesAsAnInvoice() {
        val rsId = runBlocking {
            val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme")), name = "Oak House"))
            db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
            val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = db.unitDao().getChildUnits(propertyId).single().entityId, tenant = "Jane", tenantEmail = "jane@example.com", startDate = LocalDate.of(2024, 1, 1)))
            val rsId = db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId, amount = 540.0, issueDate = LocalDate.of(2024, 2, 1), dueDate = LocalDate.of(2024, 2, 6)))
            db.statementLineDao().saveLinesForRentStatementAndAgreement(rsId, listOf(LLDStatementLine(agreementId = agreementId, amount = 500.0, name = "Rent"), LLDStatementLine(agreementId = agreementId, amount = 40.0, name = "Water")))
            rsId
        }
        val args = RentStatementViewFragmentArgs.fromBundle(bundleOf("rsId" to rsId))
        val vm = RentStatementViewViewModelFactory(args.rsId).create(LLDRentStatementViewViewModel::class.java)
        vm.statementLines.observeForever { }
        vm.typeLabel.observeForever { }
        assertTrue(settleUntil { vm.statementLines.value?.size == 2 && vm.typeLabel.value != null })

        vm.loadAndPost()
        vm.sharePdfPressed()
        assertTrue(settleUntil { vm.finishEventLive.value != null && vm.saveEvent.value != null })
        assertEquals("jane@example.com", (vm.finishEventLive.value as SharingInfo).email)
        val pdf = vm.saveEvent.value as PdfReportData
        assertTrue(pdf.lines.any { it.details.orEmpty().contains("Rent") })
        assertTrue(pdf.lines.any { it.details.orEmpty().contains("Water") })
    }
}
