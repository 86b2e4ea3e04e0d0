/*
 * Covers expense screens reached from dashboard navigation, from a shared-file intent and from the
 * expense view, and the edit view model on its own. seed stores a property with one unit and one
 * pinned, tax-deductible expense type, and keeps their ids in fields. editor() waits until the
 * edit view model has loaded its selections, so a test never writes into a form that is still
 * loading. Saves, statement lines and attachments all finish asynchronously, and waitFor polls for
 * them. The file ends with waitFor, which other test files import, and the view-model extensions.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import lv.zalvevan.droid.landlordy.awaitScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import android.widget.TextView
import app.databinding.ExpenseEditBinding
import androidx.fragment.app.Fragment
import app.expenses.nav.ExpenseEditFragmentArgs
import app.expenses.nav.ExpenseEditViewModelFactory
import app.model.AttachmentParentType
import app.model.AttachmentType
import app.model.ExpenseStatus
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.writeNote
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.underLabel
import lv.zalvevan.droid.landlordy.ui.properties.PropertyActions
import lv.zalvevan.droid.landlordy.ui.properties.PropertyActions2
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.properties.model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.time.LocalDate

/** Expenses added from the dashboard or a shared file, shown, edited and deleted on their screens. */
@RunWith(RobolectricTestRunner::class)
class ExpenseEditTest : DbTest() {
    /**
     * Every date in the tests is this day or an offset of it.
     */
    private val day = LocalDate.of(2024, 3, 15)
    private var propertyId = 0L
    private var unitId = 0L
    private var typeId = 0L

    /**
     * Stores the property first, because both the unit and the expenses refer to its id.
     */
    private fun seed() = runBlocking {
        propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        // The unit is stored through updateUnits and read back for its id; single() also checks
        // that exactly one child unit exists.
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        // Pinned, as every type added in Settings is.
        typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType(isTaxDeductible = true).apply { code = "water"; name = "Water"; isPinned = true })
    }

    /**
     * Returns the edit screen only once its view model has loaded the entity selection, the
     * property and unit, and the tax status.
     */
    private fun MainActivity.editor(): LLDExpenseEditFragment = awaitScreen<LLDExpenseEditFragment>().also { f ->
        val vm = f.vm
        waitFor { vm.getEntitySelection().value != null && vm.getPropertyUnitLive().value != null && vm.getTaxStatusLive().value != null }
    }

    /**
     * A new paid expense saved from the dashboard form, with its note, type, amount and date, is
     * stored and re-billed as a statement line on the unit's agreement.
     */
    @Test
    fun newPaidExpenseIsStoredAndRebilledToTheTenant() = runBlocking {
        seed()
        // The agreement runs from a year before the expense day to a year after today, so it
        // covers the paid-on date.
        val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", startDate = day.minusYears(1), endDate = LocalDate.now().plusYears(1)))
        db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, expenseTypeId = typeId, serviceProvider = "City Water", sortByDate = day))
        db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, expenseTypeId = typeId, serviceProvider = "Old Water Co", sortByDate = day.minusMonths(2)))
        val a = startApp()
        // NEW mode with id -1, preset to the seeded property and unit.
        a.tab(R.id.completeFragment).navigate(PropertyActions.createExpenseNew(LLDNEVFragmentEditMode.NEW, -1, propertyId, unitId))
        val edit = a.editor()
        val vm = edit.vm
        // Without a note, the button that opens the notes screen says so.
        val notesButton = DataBindingUtil.getBinding<ExpenseEditBinding>(edit.requireView())!!.dateButton
        // Running the looper lets the binding apply its text and hint before the button is read.
        ShadowLooper.idleMainLooper()
        // When the text is empty the hint is used, so the check holds for either way of showing
        // the label.
        assertEquals("Edit notes", notesButton.text.ifEmpty { notesButton.hint ?: "" }.toString())
        a.writeNote("Meter read", notesButton)
        val types = vm.getEntitySelection().value!!.expenseTypeList
        // selectExpenseType takes both the type and its position in the list.
        vm.selectExpenseType(types.first { it.entityId == typeId }, types.indexOfFirst { it.entityId == typeId })
        waitFor { vm.serviceProviderLive.value == "City Water" } // offered from the last expense of the type
        // The type spinner's list, as the user picks from it
        val typeSpinner = DataBindingUtil.getBinding<ExpenseEditBinding>(edit.requireView())!!.unitSpinner
        // Builds the drop-down row at the type's position as the spinner would; its subtitle is
        // the type's name followed by "(customized)".
        val row = typeSpinner.adapter.getDropDownView(types.indexOfFirst { it.entityId == typeId }, null, typeSpinner)
        assertEquals("Water (customized)", row.findViewById<TextView>(R.id.spinner_item_subtitle_text).text.toString())
        vm.getAmountTextLive().value = "42"
        // Losing focus commits the typed text, so "42" is stored as 42.0.
        vm.onAmountFocusChanged(false)
        // Setting a paid-on date is what makes the expense paid; the saved status checks this.
        vm.onDateSelected(day, "PAID_ON_DATE")
        // The unit's agreement is looked up after the date is set; including the expense in an
        // invoice is attempted only once it is found.
        waitFor { vm.agreement?.entityId == agreementId }
        vm.updateIncludeInInvoice(true)
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        // Both rows appear asynchronously: first the expense, then the statement line created for
        // it.
        waitFor { db.expenseRepository().getExpensesForUnit(unitId).isNotEmpty() && db.statementLineDao().getStatementLineForExpense(db.expenseRepository().getExpensesForUnit(unitId).single().entityId) != null }

        val saved = db.expenseRepository().getExpensesForUnit(unitId).single()
        assertEquals(42.0, saved.amount, 0.0)
        assertEquals(ExpenseStatus.PAID, saved.statusCode)
        assertEquals(day, saved.paidOnDate)
        assertEquals("City Water", saved.serviceProvider)
        assertEquals("Meter read", saved.note)
        val line = db.statementLineDao().getStatementLineForExpense(saved.entityId)!!
        assertEquals(agreementId, line.agreementId)
        // The line's name joins the type name and the provider with " / ".
        assertEquals("Water / City Water", line.name)
    }

    /**
     * An image shared to the app opens a new expense form, and saving it keeps the image as a JPG
     * attachment.
     */
    @Test
    fun aFileSharedToTheAppOpensANewExpenseThatKeepsIt() = runBlocking {
        seed()
        val uri = Uri.parse("content://shared/receipt.jpg")
        // The sharing app's provider: it names the file's type and hands over its bytes.
        ShadowContentResolver.registerProviderInternal("shared", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "image/jpeg"
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // The bytes the resolver hands back when the shared uri is opened.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        val shared = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
        // Started by the share sheet: the dashboard hands the file to a new expense.
        val a = Robolectric.buildActivity(MainActivity::class.java, shared).setup().get()
        val edit = a.editor()
        edit.vm.onDateSelected(day, "PAID_ON_DATE")
        ShadowLooper.idleMainLooper()
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        // The expense may be stored under the unit or only under the property, so either query
        // being non-empty ends the wait.
        waitFor { db.expenseRepository().getExpensesForUnit(unitId).isNotEmpty() || db.expenseRepository().getExpensesForProperty(propertyId).isNotEmpty() }

        // Joins both lists and takes the first, whichever query found the expense.
        val id = (db.expenseRepository().getExpensesForUnit(unitId) + db.expenseRepository().getExpensesForProperty(propertyId)).first().entityId
        // The attachment is stored after the expense; its type follows from the image/jpeg the
        // provider reported.
        waitFor { db.attachmentDao().getAttachments(id, AttachmentParentType.EXPENSE).size == 1 }
        assertEquals(AttachmentType.JPG, db.attachmentDao().getAttachments(id, AttachmentParentType.EXPENSE).single().typeCode)
    }

    /**
     * A stored unpaid expense is edited into a paid one with a new amount, then deleted after
     * confirmation.
     */
    @Test
    fun existingExpenseIsEditedFromItsViewThenDeleted() = runBlocking {
        seed()
        val id = db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, unitId = unitId, expenseTypeId = typeId, amount = 10.0,
            statusCode = ExpenseStatus.UNPAID, dueDate = day, sortByDate = day))
        val a = startApp()
        a.tab(R.id.completeFragment).navigate(PropertyActions2.actionPropertyToExpenseView(id))
        // The view's mDelete item opens the edit screen in this flow.
        a.awaitScreen<LLDExpenseViewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        val edit = a.editor()
        edit.vm.getAmountTextLive().value = "15"
        // Losing focus commits "15", which the wait below then sees as 15.0.
        edit.vm.onAmountFocusChanged(false)
        // Unpaid, then Paid, on the status buttons; paid on the day the picker answers
        edit.requireView().findViewById<android.view.View>(R.id.categoryIndicatorGreen).performClick()
        // The date button stands under the words of the status it dates.
        assertEquals(DataBindingUtil.getBinding<ExpenseEditBinding>(edit.requireView())!!.saveExpense.text.toString(), edit.underLabel("Due on"))
        edit.requireView().findViewById<android.view.View>(R.id.categoryIndicatorYellow).performClick()
        // Three days after the due date, as the paid-on date; the due date itself must stay
        // unchanged.
        edit.vm.onDateSelected(day.plusDays(3), "PAID_ON_DATE")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        waitFor { db.expenseRepository().getExpense(id)!!.amount == 15.0 }
        assertEquals(day, db.expenseRepository().getExpense(id)!!.dueDate)
        assertEquals(ExpenseStatus.PAID, db.expenseRepository().getExpense(id)!!.statusCode)
        assertEquals(day.plusDays(3), db.expenseRepository().getExpense(id)!!.paidOnDate)

        a.awaitScreen<LLDExpenseViewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        // menuSave on the editor starts the delete, which waits for a confirmation dialog.
        a.editor().onOptionsItemSelected(RoboMenuItem(R.id.menuSave))
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { db.expenseRepository().getExpense(id) == null }
    }

    /**
     * Uses the edit view model without a screen: an unpaid expense with no due date is refused,
     * and re-billing stays off while unpaid and while paid without an agreement.
     */
    @Test
    fun anExpenseNeedsTheDateOfItsStatusAndOnlyAPaidOneWithAnAgreementIsRebilled() = runBlocking {
        seed()
        // NEW mode with id -1 on the seeded property and unit; the wait matches the one in
        // editor().
        val args = ExpenseEditFragmentArgs.fromBundle(bundleOf("editMode" to LLDNEVFragmentEditMode.NEW, "expenseId" to -1L, "propertyId" to propertyId, "unitId" to unitId))
        val vm = ExpenseEditViewModelFactory(args.editMode, args.expenseId, args.propertyId, args.unitId).create(LLDExpenseEditViewModel::class.java)
        waitFor { vm.getEntitySelection().value != null && vm.getPropertyUnitLive().value != null && vm.getTaxStatusLive().value != null }
        var message: Int? = null
        // message holds the id of the latest event; an event without content sets it to null.
        vm.messageEvents.observeForever { message = it.content?.messageId }
        // Unpaid with no due date: refused before saving.
        vm.setPaid(false)
        // Clearing the date leaves the unpaid expense without a due date.
        vm.clearDateDialog()
        vm.savePressed(null)
        waitFor { message == 2132017590 }
        // Unpaid cannot be re-billed; paid without an agreement cannot either.
        vm.updateIncludeInInvoice(true)
        // The request to include an unpaid expense is ignored, so the flag stays false.
        assertEquals(false, vm.includeInInvoiceLive.value)
        vm.setPaid(true)
        vm.updateIncludeInInvoice(true)
        // Running the looper delivers the second refusal's message before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals(false, vm.includeInInvoiceLive.value)
        assertEquals(2132017589, message)
        // Neither refusal stored anything for the unit.
        assertNull(db.expenseRepository().getExpensesForUnit(unitId).firstOrNull())
    }
}

/** Runs the main looper until [done] holds, waiting for Room's own threads; fails after 5 s. */
fun waitFor(done: suspend () -> Boolean) = awaitMain { runBlocking { done() } }

/**
 * Internal so other test files can reach these screens' view models.
 */
internal val LLDExpenseEditFragment.vm get() = model<LLDExpenseEditViewModel>()
internal val LLDExpenseViewFragment.vm get() = model<LLDExpenseViewViewModel>()
/**
 * Not used in this file; internal so other tests in the module can reach the recurring-expense
 * editor's view model.
 */
internal val LLDRecurringExpenseEditFragment.vm get() = model<LLDRecurringExpenseEditViewModel>()
