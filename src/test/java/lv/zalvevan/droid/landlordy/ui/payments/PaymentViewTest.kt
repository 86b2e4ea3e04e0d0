package lv.zalvevan.droid.landlordy.ui.payments

import android.os.Bundle
import androidx.core.os.bundleOf
import app.binding.adapters.SharingInfo
import app.report.PdfReportData
import app.ui.nav.PaymentArgs
import app.ui.nav.PaymentViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Viewing a payment and building what its share and PDF receipt carry. */
@RunWith(RobolectricTestRunner::class)
class PaymentViewTest : DbTest() {
    @Test
    fun aPaymentShowsItsTypeAndSharesAReceipt() {
        Robolectric.buildActivity(MainActivity::class.java).create(Bundle()) // as recreated: no tab graphs needed
        val paymentId = runBlocking {
            val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme")), name = "Oak House"))
            db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
            val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = db.unitDao().getChildUnits(propertyId).single().entityId, tenant = "Jane", tenantEmail = "jane@example.com", startDate = LocalDate.of(2024, 1, 1)))
            val typeId = db.paymentTypeDao().insertPaymentType(LLDPaymentType().apply { code = "CASH"; name = "Cash" })
            db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = LocalDate.of(2024, 1, 10), paymentTypeId = typeId))
        }
        val vm = PaymentViewModelFactory(PaymentArgs.fromBundle(bundleOf("pmtId" to paymentId)).parentId).create(LLDPaymentViewViewModel::class.java)
        vm.typeName.observeForever { }
        assertTrue(settleUntil { vm.typeName.value == "Cash" })

        vm.loadAndPost()
        vm.sharePdfPressed()
        assertTrue(settleUntil { vm.finishEventLive.value != null && vm.saveEvent.value != null })
        assertEquals("jane@example.com", (vm.finishEventLive.value as SharingInfo).email)
        assertTrue((vm.saveEvent.value as PdfReportData).lines.isNotEmpty())
    }
}
