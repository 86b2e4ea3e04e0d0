/*
 * Seeds a company, property, unit, an agreement with a tenant email, a cash payment type and one
 * 300 payment, then opens the payment view through navigation. It waits for the view model to
 * resolve the type name, then reads the screen's label-to-value rows. The share path goes from
 * loadAndPost to a popup and then to a started send intent, whose text and subject come from the
 * receipt template filled with this payment.
 */
package lv.zalvevan.droid.landlordy.ui.payments

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.rows
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.agreements.AgreementSummaryDirections
import lv.zalvevan.droid.landlordy.ui.reports.tapPopupItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.LocalDate

/** Viewing a payment from its agreement and sharing its receipt: the receipt template filled with the payment. */
@RunWith(RobolectricTestRunner::class)
class PaymentViewTest : DbTest() {
    @Test
    fun aPaymentShowsItsTypeAndSharesAReceipt() {
        // The block's last expression, insertPayment, supplies the new payment's id.
        val paymentId = runBlocking {
            val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme")), name = "Oak House"))
            db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
            // The tenant's name and email are the agreement fields the receipt addresses.
            val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = db.unitDao().getChildUnits(propertyId).single().entityId, tenant = "Jane", tenantEmail = "jane@example.com", startDate = LocalDate.of(2024, 1, 1)))
            val typeId = db.paymentTypeDao().insertPaymentType(LLDPaymentType().apply { code = "CASH"; name = "Cash" })
            db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = LocalDate.of(2024, 1, 10), paymentTypeId = typeId))
        }
        val a = startApp()
        a.navController().navigate(AgreementSummaryDirections.toPaymentView(paymentId))
        ShadowLooper.idleMainLooper()
        val vm = ViewModelProvider(a.shownFragment() as LLDPaymentViewFragment)[LLDPaymentViewViewModel::class.java]
        // The rows are read only after the type name has loaded, because one row is keyed by that
        // name.
        assertTrue(settleUntil { vm.typeName.value == "Cash" })
        // Each row under its label: the date, the taxable flag, and the type with the amount.
        val rows = a.shownFragment()!!.rows()
        // Formatting the expected date with the app's own DateUtils keeps the check independent of
        // the device's date format.
        assertEquals(app.analytics.DateUtils.formatDate(LocalDate.of(2024, 1, 10)), rows["Payment date"])
        assertEquals("Yes", rows["Taxable income"])
        // The type and the amount share one row, labelled by the type, with the amount in
        // two-decimal form at its end.
        assertTrue(rows.toString(), rows["Cash"]!!.endsWith("300.00"))

        vm.loadAndPost() // the share button
        assertTrue(settleUntil { ShadowPopupMenu.getLatestPopupMenu() != null })
        tapPopupItem(R.id.mShare)
        // If the started intent wraps another one in EXTRA_INTENT, as a chooser does, the inner
        // one is used; otherwise the intent itself is read.
        val send = shadowOf(a).nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Dear Jane,") && text.contains("300") && text.contains("Cash") && !text.contains("(\$"))
        // The subject is a fixed prefix followed by the payment's formatted date.
        assertEquals("Payment receipt " + app.analytics.DateUtils.formatDate(LocalDate.of(2024, 1, 10)), send.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
