/*
 * Exercises the agreement editor in two ways, both on unit 7: through the running app (navigating
 * to it, filling it, tapping its menu) and directly on a view model built from navigation args.
 * Loading and saving run off the main thread, so each path waits with settleUntil. It first waits
 * for the editor's charges and tenant count, then for the editor to close or the database to show
 * the change. Tests cover adding with the default charge, editing, deleting along with payments,
 * refused saves, charge editing through its own editor, and the auto-invoicing switch's dependence
 * on the recurring invoices setting.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.properties.model
import lv.zalvevan.droid.landlordy.ui.properties.tapMenu
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.writeNote
import org.robolectric.fakes.RoboMenuItem
import lv.zalvevan.droid.landlordy.ui.properties.PropertyNavigation
import lv.zalvevan.droid.landlordy.ui.reports.tapDialogYes
import org.robolectric.shadows.ShadowLooper
import androidx.core.os.bundleOf
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import app.ui.nav.AgreementEditFragmentArgs
import app.ui.nav.AgreementEditViewModelFactory
import app.ui.nav.RecurrentChargeEditFragmentArgs
import app.ui.nav.RecurrentChargeEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Adding, editing and deleting an agreement through its editor; its rules on the editor's view model. */
@RunWith(RobolectricTestRunner::class)
class AgreementEditTest : DbTest() {
    private val start = LocalDate.of(2024, 1, 1)

    /**
     * Builds the editor's view model as the fragment would: args parsed from a bundle, then the
     * factory. NEW mode goes with agreement id -1. It returns once charges and tenant count have
     * both loaded, since the tests read them at once.
     */
    private fun editor(mode: LLDNEVFragmentEditMode, agreementId: Long = -1L): LLDAgreementEditViewModel {
        val args = AgreementEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "unitId" to 7L, "agreementId" to agreementId))
        val vm = AgreementEditViewModelFactory(args.editMode, args.unitId, args.agreementId).create(LLDAgreementEditViewModel::class.java)
        settleUntil { vm.recurrentChargesLive.value != null && vm.tenantCount.value != null }
        return vm
    }

    /**
     * Blocking reads of stored rows, usable inside settleUntil conditions and in assertions.
     */
    private fun agreements() = runBlocking { db.agreementRepository().getAgreementsForUnit(7) }
    private fun charges(id: Long) = runBlocking { db.recurrentChargeRepository().getChargesForAgreement(id) }

    /** The agreement editor shown, once its charges are in. */
    private fun MainActivity.editorShown(): LLDAgreementEditViewModel {
        // Waits for the editor fragment and takes its view model, then waits for the same loads as
        // editor().
        val vm = awaitScreen<LLDAgreementEditFragment>().model<LLDAgreementEditViewModel>()
        settleUntil { vm.recurrentChargesLive.value != null && vm.tenantCount.value != null }
        return vm
    }

    @Test
    fun addEditAndDeleteAnAgreement() {
        val a = startApp()
        // The unit view's add-tenant button
        a.navController().navigate(PropertyNavigation.actionUnitViewToAgreementNew(LLDNEVFragmentEditMode.NEW, 7, -1))
        val add = a.editorShown()
        a.assertTitle("New agreement")
        // The name is padded with spaces; the stored tenant is expected trimmed.
        add.tenantName.value = " Jane "
        add.onDateSelected(start, "START_DATE") // the date picker's answer
        a.tapMenu(R.id.menuApply)
        assertTrue(settleUntil { a.shownFragment() !is LLDAgreementEditFragment }) // saved, the editor closes
        // Charges are written after the agreement
        assertTrue(settleUntil { agreements().isNotEmpty() && charges(agreements()[0].entityId).isNotEmpty() })
        val saved = agreements().single()
        assertEquals("Jane", saved.tenant)
        assertEquals(start, saved.startDate)
        // The default "Rent" charge is saved with the agreement
        assertEquals("Rent", charges(saved.entityId).single().name)

        // The agreement page's edit, as LLDAgreementViewFragment asks for it
        a.navController().navigate(AgreementSummaryDirections.toAgreementEdit(LLDNEVFragmentEditMode.EDIT, -1, saved.entityId))
        a.editorShown().tenantName.value = "Jane Doe"
        a.assertTitle("Edit agreement")
        // The note is written while the editor is shown and is saved by the same apply.
        a.writeNote("Keys handed over")
        a.tapMenu(R.id.menuApply)
        assertTrue(settleUntil { a.shownFragment() !is LLDAgreementEditFragment }) // saved, the editor closes
        assertTrue(settleUntil { agreements().single().tenant == "Jane Doe" })
        assertEquals("Keys handed over", agreements().single().note)

        // A payment on the agreement, so that deleting the agreement can be checked to remove it
        // as well.
        runBlocking { db.paymentRepository().insertPayment(LLDPayment(agreementId = saved.entityId, amount = 10.0, dateReceived = start)) }
        // The agreement's page of the tenant summary opens the editor
        a.navController().navigate(PropertyNavigation.actionUnitViewToAgreementSummary(saved.entityId, 0))
        // The summary shows its pages as child fragments; the loop waits until the agreement page
        // exists and keeps it in page.
        lateinit var page: LLDAgreementViewFragment
        assertTrue(settleUntil {
            (a.shownFragment() as? LLDAgreementSummaryFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<LLDAgreementViewFragment>()?.firstOrNull()?.also { page = it } != null
        })
        // Delete on the page's menu leads into the editor instead of deleting at once.
        page.onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        a.editorShown()
        a.tapMenu(R.id.menuSave) // delete, asked first
        ShadowLooper.idleMainLooper()
        // Confirms the question; the deletion happens only after this answer.
        tapDialogYes()
        assertTrue(settleUntil { agreements().isEmpty() })
        // The deleted agreement's payments are gone too.
        assertTrue(runBlocking { db.paymentRepository().getAllPaymentsForAgreement(saved.entityId) }.isEmpty())
        // Back past the deleted agreement's page, with no crash on the way
        assertTrue(settleUntil { a.navController().currentBackStack.value.none { it.destination.id == R.id.fragment_agreement_summary } })
    }

    @Test
    fun saveIsRefusedWithoutTenantOrOnAnOverlap() {
        // Ann's agreement covers the year from start; the new one below starts three months into
        // it.
        val existing = runBlocking { db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Ann", startDate = start, endDate = start.plusYears(1))) }
        val add = editor(LLDNEVFragmentEditMode.NEW)
        add.onDateSelected(start.plusMonths(3), "START_DATE")
        // Saved with no tenant name, so the first refusal is the missing-tenant message.
        add.savePressed(null)
        assertTrue(settleUntil { add.messageEvents.value != null })
        val first = add.messageEvents.value!!
        assertEquals(R.string.unit_alert_no_tenant_name, first.content!!.messageId)

        add.tenantName.value = "Bob"
        add.savePressed(null)
        // Waits for a new event object by identity, because the first event stays in the LiveData
        // until it is replaced.
        assertTrue(settleUntil { add.messageEvents.value !== first })
        // The second refusal carries a different message id, so the tenant check passed this time.
        assertEquals(2132017359, add.messageEvents.value!!.content!!.messageId) // overlaps with the previous one
        // After both refusals only Ann's agreement is stored.
        assertEquals(listOf(existing), agreements().map { it.entityId })
    }

    @Test
    fun chargesEditedFromTheEditorAreSavedWithTheAgreement() {
        val id = runBlocking { db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Ann", startDate = start)) }
        val edit = editor(LLDNEVFragmentEditMode.EDIT, id)
        // Only the default charge: it cannot be deleted
        edit.onChargeAction(edit.recurrentChargesLive.value!!.single(), 0, LLDRecurrentCharge.RecurrentChargeAction.DELETE)
        // The DELETE request leaves the list at one charge.
        assertEquals(1, edit.recurrentChargesLive.value!!.size)

        // Runs the charge editor as navigation would. The selected charge travels through its args
        // bundle, gets edited and is closed with handleBack(false). Its charge then comes back
        // through a bundle under the result key, as a fragment result would. An EDIT or ADD_RC
        // action must have set selectedRecurrentCharge first.
        fun editCharge(name: String, amount: String) {
            val args = RecurrentChargeEditFragmentArgs.fromBundle(bundleOf("recCharge" to edit.selectedRecurrentCharge.value))
            val charge = RecurrentChargeEditViewModelFactory(args.recCharge).create(LLDRecurrentChargeEditViewModel::class.java)
            charge.name.value = name
            charge.amountText.value = amount
            charge.handleBack(false)
            // Back in the editor as the fragment result
            val result = bundleOf(LLDRecurrentChargeEditFragment.RESULT_KEY_RC to charge.toRecurrentCharge())
            edit.updateSelectedCharge(result.getParcelable(LLDRecurrentChargeEditFragment.RESULT_KEY_RC))
        }
        // EDIT on the default charge selects it for the charge editor.
        edit.onChargeAction(edit.recurrentChargesLive.value!!.single(), 0, LLDRecurrentCharge.RecurrentChargeAction.EDIT)
        editCharge("Rent", "500")
        // ADD_RC takes no charge and position -1 and selects a new charge.
        edit.onChargeAction(null, -1, LLDRecurrentCharge.RecurrentChargeAction.ADD_RC)
        editCharge(" Parking ", "25")
        edit.savePressed(null)
        // Neither charge is written until the agreement itself is saved.
        assertTrue(settleUntil { charges(id).size == 2 })
        // Sorting by amount puts 500 before 25, whatever order the rows are stored in. The padded
        // name is expected trimmed.
        assertEquals(listOf("Rent" to 500.0, "Parking" to 25.0), charges(id).sortedByDescending { it.amount }.map { it.name to it.amount })
    }

    @Test
    fun autoInvoicingNeedsTheSettingThenOffersFirstStatementDates() {
        // March, two years back, so the start lies before both the first day of this year and the
        // first day of this month.
        val oldStart = LocalDate.of(LocalDate.now().year - 2, 3, 15)
        val id = runBlocking {
            val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Ann", startDate = oldStart))
            // One rent charge of 500.
            db.recurrentChargeRepository().rebuildCharges(id, listOf(LLDRecurrentCharge(id, amount = 500.0, name = "Rent")))
            id
        }
        val edit = editor(LLDNEVFragmentEditMode.EDIT, id)
        // Without the recurring invoices setting, switching on gives the pro message and leaves
        // auto-invoicing disallowed.
        edit.setAutoInvoicing(true)
        assertTrue(settleUntil { edit.messageEvents.value != null })
        assertEquals(R.string.message_pro_auto_invoicing, edit.messageEvents.value!!.content!!.messageId)
        assertEquals(false, edit.autoInvoicingAllowed.value)

        // Turns the recurring invoices setting on through the settings screen's helper.
        runBlocking { LLDSettingsFragment.saveRecurringInvoicesSetting(true, context, db) }
        edit.setAutoInvoicing(true)
        // With the setting on, the same call fills overlappingAgreements with dates for the first
        // statement.
        assertTrue(settleUntil { edit.overlappingAgreements.value != null })
        val today = LocalDate.now()
        // Expected: the agreement start, the first of this year and the first of this month. In
        // January the last two are the same day, and distinct() leaves two dates.
        assertEquals(listOf(oldStart, today.withDayOfYear(1), today.withDayOfMonth(1)).distinct(), edit.overlappingAgreements.value)
    }

    @Test
    fun autoInvoicingSwitchedOffIsSavedOffWhenTheChargesComeToZero() {
        runBlocking { LLDSettingsFragment.saveRecurringInvoicesSetting(true, context, db) }
        val id = runBlocking {
            // Setting on, plus an agreement with auto-invoicing on and a single charge of 0.
            val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Ann", startDate = start, isAutoInvoicingEnabled = true))
            db.recurrentChargeRepository().rebuildCharges(id, listOf(LLDRecurrentCharge(id, amount = 0.0, name = "Rent")))
            id
        }
        val edit = editor(LLDNEVFragmentEditMode.EDIT, id)
        // Waits until the editor allows auto-invoicing, so the switch-off below acts on an allowed
        // state.
        assertTrue(settleUntil { edit.autoInvoicingAllowed.value == true })
        edit.setAutoInvoicing(false)
        edit.savePressed(null)
        // The stored flag is read back until it shows off.
        assertTrue(settleUntil { !agreements().single().isAutoInvoicingEnabled })
    }
}
