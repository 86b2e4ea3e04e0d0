/*
 * Drives the payment editor through the app for a full record, edit and delete cycle, and through
 * its view model for the rule on late payments. The seeded agreement runs from a year ago to a
 * year ahead, with a cash payment type, so a new payment has an agreement and a type to select.
 * The late tests add a statement already past due: saving then first shows a confirmation, and
 * choosing to create a statement saves the payment and offers a late-payment statement. The last
 * test checks that the offer follows the agreement the editor picked when none was passed in.
 */
package lv.zalvevan.droid.landlordy.ui.payments

import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.properties.model
import lv.zalvevan.droid.landlordy.ui.properties.tapMenu
import androidx.core.os.bundleOf
import app.ui.nav.PaymentEditArgs
import app.ui.nav.PaymentEditViewModelArgs
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.writeNote
import lv.zalvevan.droid.landlordy.ui.agreements.AgreementSummaryDirections
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyListFragment
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementEditFragment
import lv.zalvevan.droid.landlordy.ui.reports.tapDialogYes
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** Recording, editing and deleting a payment through the payment editor; the late-payment rule on its view model. */
@RunWith(RobolectricTestRunner::class)
class PaymentEditTest : DbTest() {
    private val today = LocalDate.now()
    /**
     * Both the agreement and the payment type must exist before the editor starts, since the
     * editor waits until both are selected.
     */
    private val agreementId = runBlocking {
        db.paymentTypeDao().insertPaymentType(LLDPaymentType().apply { code = "CASH"; name = "Cash" })
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Oak House"))
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", startDate = today.minusYears(1), endDate = today.plusYears(1)))
    }

    /**
     * Builds the view model from the same bundle keys the navigation arguments use; the amount
     * arrives as the string "300" and is parsed to a Double.
     */
    private fun editor(mode: LLDNEVFragmentEditMode, paymentId: Long = -1L): LLDPaymentEditViewModel {
        val args = PaymentEditArgs.fromBundle(bundleOf("editMode" to mode, "agreementId" to agreementId, "paymentId" to paymentId, "amountString" to "300"))
        val vm = PaymentEditViewModelArgs(args.mode, args.agreementId, args.parentId, args.amountText.toDouble()).create(LLDPaymentEditViewModel::class.java)
        // Callers get the view model only after the agreement and type have loaded; saving before
        // that would have nothing to attach the payment to.
        settleUntil { vm.selectedAgreement.value != null && vm.selectedPaymentType.value != null }
        return vm
    }

    private fun payments() = runBlocking { db.paymentRepository().getAllPaymentsForAgreement(agreementId) }

    /** The payment editor shown, once its agreement and type are chosen. */
    private fun MainActivity.editorShown(): LLDPaymentEditViewModel {
        val vm = awaitScreen<LLDPaymentEditFragment>().model<LLDPaymentEditViewModel>()
        settleUntil { vm.selectedAgreement.value != null && vm.selectedPaymentType.value != null }
        return vm
    }

    @Test
    fun recordEditAndDeleteAPayment() {
        val a = startApp()
        // The dashboard's pay button for the agreement, with the amount due
        runBlocking { (a.shownFragment() as LLDPropertyListFragment).openAgreementEditor(agreementId, 300.0) }
        a.editorShown()
        a.assertTitle("New payment")
        a.tapMenu(R.id.menuApply)
        assertTrue(settleUntil { a.shownFragment() !is LLDPaymentEditFragment }) // saved, the editor closes
        assertTrue(settleUntil { payments().isNotEmpty() })
        val payment = payments().single()
        assertEquals(300.0, payment.amount, 0.0)
        // No date was entered, so the payment takes today's date by default.
        assertEquals(today, payment.dateReceived)

        // The payment's view screen: its edit item opens the editor
        a.navController().navigate(AgreementSummaryDirections.toPaymentView(payment.entityId))
        ShadowLooper.idleMainLooper()
        assertTrue(a.shownFragment() is LLDPaymentViewFragment)
        // On the payment view, mDelete is the item that opens the editor in edit mode.
        a.tapMenu(R.id.mDelete)
        val edit = a.editorShown()
        a.assertTitle("Edit payment")
        // The text set on notesData is what becomes the amount once onAmountFocusChanged(false)
        // runs; the later assertion on 250 depends on that order.
        edit.notesData.value = "250"
        edit.onAmountFocusChanged(false)
        ShadowLooper.idleMainLooper() // the field leaves focus before save is tapped
        a.writeNote("Paid in cash")
        a.tapMenu(R.id.menuApply)
        assertTrue(settleUntil { a.shownFragment() !is LLDPaymentEditFragment }) // saved, the editor closes
        assertTrue(settleUntil { payments().single().amount == 250.0 })
        assertEquals("Paid in cash", payments().single().note)

        // Delete asks first
        assertTrue(settleUntil { a.shownFragment() is LLDPaymentViewFragment })
        a.tapMenu(R.id.mDelete)
        a.editorShown()
        // In edit mode, menuSave is the delete action; it asks for confirmation first, and the
        // idle lets that dialog appear before it is answered.
        a.tapMenu(R.id.menuSave)
        ShadowLooper.idleMainLooper()
        tapDialogYes()
        assertTrue(settleUntil { a.shownFragment() !is LLDPaymentEditFragment })
        assertTrue(settleUntil { payments().isEmpty() })
    }

    @Test
    fun aLatePaymentAsksFirstAndCanBringALateFeeStatement() {
        // The statement was issued ten days ago and fell due four days ago, so a payment dated
        // today comes after the due date.
        runBlocking { db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId, amount = 500.0, issueDate = today.minusDays(10), dueDate = today.minusDays(4))) }
        startApp()
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        // Without the second argument the late check runs first: only the confirmation is raised
        // and nothing is stored yet.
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
        // The offered statement belongs to the payment's agreement and has a single line whose
        // amount starts at zero.
        assertEquals(0.0, offered.lines.single().amount, 0.0)
    }

    @Test
    fun aLatePaymentFromTheAddMenuIsCheckedAgainstTheChosenAgreement() {
        runBlocking { db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId, amount = 500.0, issueDate = today.minusDays(10), dueDate = today.minusDays(4))) }
        val a = startApp()
        // The dashboard add menu's payment: no agreement is handed on, the editor picks one
        runBlocking { (a.shownFragment() as LLDPropertyListFragment).openAgreementEditor(-1) }
        val vm = a.editorShown()
        vm.savePressed(null)
        assertTrue(settleUntil { vm.confirmStateLive.value != null })
        vm.onEditEntry()
        vm.savePressed(null, true)
        // The late-fee statement opens for the agreement the payment went to
        assertTrue(settleUntil { a.shownFragment() is LLDRentStatementEditFragment })
        // The statement editor receives the chosen agreement under "AGREEMENT_ID", the same id the
        // late check used.
        assertEquals(agreementId, a.shownFragment()!!.requireArguments().getLong("AGREEMENT_ID"))
    }
}
