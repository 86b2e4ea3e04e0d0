package lv.zalvevan.droid.landlordy.ui.payments

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.nav.PaymentEditArgs
import app.ui.nav.PaymentEditViewModelArgs
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** Recording, editing and deleting a payment through the payment editor's view model. */
@RunWith(RobolectricTestRunner::class)
class PaymentEditTest : DbTest() {
    private val today = LocalDate.now()
    private val agreementId = runBlocking {
        db.paymentTypeDao().insertPaymentType(LLDPaymentType().apply { code = "CASH"; name = "Cash" })
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Oak House"))
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", startDate = today.minusYears(1), endDate = today.plusYears(1)))
    }

    @Before
    fun activity() { Robolectric.buildActivity(MainActivity::class.java).create(Bundle()) } // as recreated: no tab graphs needed

    private fun editor(mode: LLDNEVFragmentEditMode, paymentId: Long = -1L): LLDPaymentEditViewModel {
        val args = PaymentEditArgs.fromBundle(bundleOf("editMode" to mode, "agreementId" to agreementId, "paymentId" to paymentId, "amountString" to "300"))
        val vm = PaymentEditViewModelArgs(args.mode, args.agreementId, args.parentId, args.amountText.toDouble()).create(LLDPaymentEditViewModel::class.java)
        settleUntil { vm.selectedAgreement.value != null && vm.selectedPaymentType.value != null }
        return vm
    }

    private fun payments() = runBlocking { db.paymentRepository().getAllPaymentsForAgreement(agreementId) }

    @Test
    fun recordEditAndDeleteAPayment() {
        editor(LLDNEVFragmentEditMode.NEW).savePressed(null)
        assertTrue(settleUntil { payments().isNotEmpty() })
        val payment = payments().single()
        assertEquals(300.0, payment.amount, 0.0)
        assertEquals(today, payment.dateReceived)

        val edit = editor(LLDNEVFragmentEditMode.EDIT, payment.entityId)
        edit.notesData.value = "250"
        edit.onAmountFocusChanged(false)
        ShadowLooper.idleMainLooper() // the field leaves focus before save is tapped
        edit.savePressed(null)
        assertTrue(settleUntil { payments().single().amount == 250.0 })

        editor(LLDNEVFragmentEditMode.EDIT, payment.entityId).launchDelete()
        assertTrue(settleUntil { payments().isEmpty() })
    }

    @Test
    fun aLatePaymentAsksFirstAndCanBringALateFeeStatement() {
        runBlocking { db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId, amount = 500.0, issueDate = today.minusDays(10), dueDate = today.minusDays(4))) }
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        vm.savePressed(null)
        assertTrue(settleUntil { vm.confirmStateLive.value != null })
        assertEquals(R.string.hint_statement_may_be_not_ready, vm.confirmStateLive.value!!.content!!.titleId)
        assertTrue(payments().isEmpty())

        // "Create statement": the payment is saved and a late-payment statement is offered
        vm.onEditEntry()
        vm.savePressed(null, true)
        assertTrue(settleUntil { vm.statementEventLiveData.value != null })
        assertEquals(1, payments().size)
        val offered = vm.statementEventLiveData.value!!.content!!
        assertEquals(agreementId, offered.rs.agreementId)
        assertEquals(0.0, offered.lines.single().amount, 0.0)
    }
}
