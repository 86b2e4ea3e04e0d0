/*
 * Exercises the rent statement editor in two ways: through the running app, and directly through
 * its view model. Both work against a test database holding one agreement with two recurrent
 * charges, Rent 500 and Water 40. The app test opens a new statement and checks the lines filled
 * in from those charges. It saves, reopens the statement to add, change and delete lines, then
 * deletes it after a confirmation dialog; the helpers read line names off the rows of the lines
 * RecyclerView. The view-model tests build the editor from navigation arguments through its
 * factory and check postponing, the last-line rule and due-date validation. Loading and saving are
 * asynchronous, so every check waits through settleUntil first.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.properties.model
import lv.zalvevan.droid.landlordy.ui.properties.tapMenu
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.menu.ContextMenuBuilder
import app.analytics.DateUtils
import alredex.RentStatementEditFragmentArgs
import alredex.RentStatementEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.writeNote
import lv.zalvevan.droid.landlordy.ui.agreements.AgreementSummaryDirections
import lv.zalvevan.droid.landlordy.ui.reports.tapDialogYes
import androidx.lifecycle.ViewModelProvider
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Creating, editing and deleting a rent statement, and its lines, through the statement editor; its rules on the editor's view model. */
@RunWith(RobolectricTestRunner::class)
class RentStatementEditTest : DbTest() {
    /**
     * A fixed agreement start date, so the due-date test works from known dates instead of today.
     */
    private val start = LocalDate.of(2024, 1, 1)
    /**
     * Runs as each test instance is built, before any test body. It saves an agreement with
     * paymentDueDays 5 and the charges Rent 500 and Water 40, so a new statement totals 540 and is
     * due five days after its issue date.
     */
    private val agreementId = runBlocking {
        val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Jane", startDate = start, paymentDueDays = 5))
        db.recurrentChargeRepository().rebuildCharges(id, mutableListOf(LLDRecurrentCharge(id, amount = 500.0, name = "Rent"), LLDRecurrentCharge(id, amount = 40.0, name = "Water")))
        id
    }

    /**
     * Builds the editor's view model the way the screen does: arguments are read from a bundle
     * with the navigation keys, then passed to the factory. rsId defaults to -1, the value the
     * tests pass for a new statement.
     */
    private fun editor(mode: LLDNEVFragmentEditMode, rsId: Long = -1L): LLDRentStatementEditViewModel {
        val args = RentStatementEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "agreementId" to agreementId, "rsId" to rsId))
        val vm = RentStatementEditViewModelFactory(args.editMode, args.agreementId, args.rsId, null).create(LLDRentStatementEditViewModel::class.java)
        vm.totalAmountText.observeForever { } // bound by the screen; keeps the total computed
        // Lines and issue date are posted asynchronously after creation, and callers read both at
        // once, so this waits until both have values.
        settleUntil { vm.statementLinesLive.value != null && vm.issueDateText.value != null }
        return vm
    }

    /**
     * Reads straight from the database, so assertions see what a save stored rather than what the
     * screen shows.
     */
    private fun statements() = runBlocking { db.rentStatementService().getAllRentStatementsForAgreement(agreementId) }
    /**
     * Lines stored under one statement id; an empty list once the statement is deleted, as the
     * last check of the first test expects.
     */
    private fun lines(rsId: Long) = runBlocking { db.statementLineDao().getLinesByOwner(rsId) }

    /** The editor shown, once its lines are in. */
    private fun MainActivity.editorShown(): LLDRentStatementEditViewModel {
        // Navigation returns before the editor loads its lines, so this waits for the fragment,
        // takes its view model, then waits for the lines.
        val vm = awaitScreen<LLDRentStatementEditFragment>().model<LLDRentStatementEditViewModel>()
        settleUntil { vm.statementLinesLive.value != null }
        return vm
    }

    /** The names on the rows of the editor's statement lines, top to bottom. */
    private fun MainActivity.lineNames(): List<String> = lineRows().map { it.lineName() }.toList()

    /**
     * A RecyclerView's children are only the rows it has laid out and attached, so a line lower
     * down may not be among them.
     */
    private fun MainActivity.lineRows() = shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.lines_list).children

    /**
     * The line's name is the text of the row's value_text view.
     */
    private fun View.lineName() = findViewById<TextView>(R.id.value_text).text.toString()

    /**
     * Fails the test if no row ever shows that name; otherwise returns the first such row, to be
     * tapped or long-pressed.
     */
    private fun MainActivity.line(name: String): View {
        assertTrue(settleUntil { name in lineNames() })
        return lineRows().first { it.lineName() == name }
    }

    @Test
    fun createEditAndDeleteAStatement() {
        val a = startApp()
        // The add button of the agreement's statements page
        a.navController().navigate(AgreementSummaryDirections.toRentStatementNew(LLDNEVFragmentEditMode.NEW, agreementId, -1))
        // A new statement starts with one line per recurrent charge, in the charges' order: Rent,
        // then Water.
        assertEquals(listOf("Rent", "Water"), a.editorShown().statementLinesLive.value!!.map { it.name })
        a.assertTitle("New rent invoice")
        // The header names the record.
        assertEquals("Rent invoice", a.findViewById<TextView>(R.id.rent_statement_edit_title_text).text.toString())
        // menuApply saves the new statement.
        a.tapMenu(R.id.menuApply)
        assertTrue(settleUntil { a.shownFragment() !is LLDRentStatementEditFragment }) // saved, the editor closes
        // Waits for the statement and for both of its lines, because the statement row can be
        // readable before its lines are stored.
        assertTrue(settleUntil { statements().isNotEmpty() && lines(statements()[0].entityId).size == 2 })
        val rs = statements().single()
        // 540 = 500 + 40, the sum of the two lines.
        assertEquals(540.0, rs.amount, 0.001)
        // Today plus the agreement's 5 payment-due days.
        assertEquals(LocalDate.now().plusDays(5), rs.dueDate)

        // Its view screen's edit item opens the editor, its lines listed there
        a.navController().navigate(AgreementSummaryDirections.toRentStatementView(rs.entityId))
        // Runs pending main-thread work so the view screen exists before its menu is tapped.
        ShadowLooper.idleMainLooper()
        // On the view screen, the item with id mDelete leads into the editor, which the next call
        // waits for.
        a.tapMenu(R.id.mDelete)
        a.editorShown()
        // The note is written in the editor now and checked in the database after the save.
        a.writeNote("Meter read on the 1st")
        // Each line goes through the line editor and comes back: one added with the Add button, one tapped
        fun lineEditor(name: String?, amount: String) {
            // Each pass waits for the line editor and sets the name only when one is given; null
            // keeps the tapped line's own name. It then sets the amount text and calls
            // onAmountFocusChanged(false), as leaving the amount field would, before going back.
            assertTrue(settleUntil { a.shownFragment() is LLDStatementLineEditFragment })
            val lineVm = ViewModelProvider(a.shownFragment()!!)[LLDStatementLineEditViewModel::class.java]
            name?.let { lineVm.nameLiveData.value = it }
            lineVm.amountTextLiveData.value = amount
            lineVm.onAmountFocusChanged(false)
            // Back returns to the statement editor, which lineEditor then waits for before the
            // next step.
            a.onBackPressedDispatcher.onBackPressed()
            a.editorShown()
        }
        arrayListOf<View>().also { a.shownFragment()!!.requireView().findViewsWithText(it, a.getString(R.string.add), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .single().performClick()
        // The name is given with surrounding spaces, yet the later checks expect "Parking", so it
        // is stored trimmed.
        lineEditor(" Parking ", "25")
        // Tapping Water's row opens it in the line editor; its amount goes from 40 to 45.
        a.line("Water").performClick()
        lineEditor(null, "45")
        // A long press offers the line's actions: Delete
        ContextMenuBuilder(a).also { a.line("Rent").createContextMenu(it) }.performIdentifierAction(LLDStatementLine.StatementLineAction.DELETE.id, 0)
        // With Rent deleted, the rows read Water and then Parking: the added line sits after the
        // existing ones.
        assertTrue(settleUntil { a.lineNames() == listOf("Water", "Parking") })
        a.tapMenu(R.id.menuApply)
        assertTrue(settleUntil { a.shownFragment() !is LLDRentStatementEditFragment }) // saved, the editor closes
        assertTrue(settleUntil { lines(rs.entityId).size == 2 })
        // 70 = 45 + 25, the total of the lines left after the edits.
        assertEquals(70.0, statements().single().amount, 0.001)
        // Sorted by amount, largest first, so the check does not depend on the order the lines are
        // stored in.
        assertEquals(listOf("Water" to 45.0, "Parking" to 25.0), lines(rs.entityId).map { it.name to it.amount }.sortedByDescending { it.second })
        assertEquals("Meter read on the 1st", statements().single().note)

        // Delete asks first
        assertTrue(settleUntil { a.shownFragment() is LLDRentStatementViewFragment })
        a.tapMenu(R.id.mDelete)
        a.editorShown()
        // For an existing statement, menuSave brings up a confirmation dialog titled "Rent
        // invoice"; answering yes deletes the statement.
        a.tapMenu(R.id.menuSave)
        ShadowLooper.idleMainLooper()
        assertEquals("Rent invoice", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        tapDialogYes()
        assertTrue(settleUntil { a.shownFragment() !is LLDRentStatementEditFragment })
        assertTrue(settleUntil { statements().isEmpty() })
        // The statement's lines are removed along with it.
        assertTrue(lines(rs.entityId).isEmpty())
    }

    @Test
    fun aPostponedLineLeavesTheStatementAndIsOfferedToTheNextOne() {
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        // The last line is Water, at index 1, which is the index passed with the action.
        val water = vm.statementLinesLive.value!!.last()
        vm.onActionClick(water, 1, LLDStatementLine.StatementLineAction.POSTPONE)
        // The last line can be neither postponed nor deleted
        val rent = vm.statementLinesLive.value!!.single()
        // Deleting the only line left is ignored, so the list stays exactly [Rent].
        vm.onActionClick(rent, 0, LLDStatementLine.StatementLineAction.DELETE)
        assertEquals(listOf(rent), vm.statementLinesLive.value)
        // Saves through the view model with no screen attached.
        vm.savePressed(null)
        assertTrue(settleUntil { statements().isNotEmpty() && lines(statements()[0].entityId).isNotEmpty() })
        // Only Rent's 500 is stored; the postponed Water is not part of this statement.
        assertEquals(500.0, statements().single().amount, 0.001)

        // A second new statement for the same agreement lists Water among its postponed lines.
        val next = editor(LLDNEVFragmentEditMode.NEW)
        assertEquals(listOf("Water"), next.postponedLinesLive.value!!.map { it.name })
    }

    @Test
    fun aDueDateBeforeTheIssueDateIsRefused() {
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        // Observed as the screen would observe it, so the due-date text is kept computed.
        vm.dueDateText.observeForever { }
        // Setting the issue date to start + 10 moves the due date to start + 15, five days later.
        vm.onDateSelected(start.plusDays(10), "INVOICE_DATE")
        // A due date before the issue date posts err_due_date_before_issue_date and leaves the due
        // date at start + 15.
        vm.onDateSelected(start, "DUE_DATE")
        assertTrue(settleUntil { vm.messageEvents.value != null })
        assertEquals(R.string.err_due_date_before_issue_date, vm.messageEvents.value!!.content!!.messageId)
        // The due date chosen with the issue date stays
        assertEquals(DateUtils.formatDate(start.plusDays(15)), vm.dueDateText.value)
    }
}
