/*
 * Covers the expense type screens, backed by the db of DbTest. A seeded type is opened from the
 * settings list, renamed and saved. A new type with a blank name is refused and then added. A type
 * that an expense refers to is kept. The edit view model is reached in two ways: through real
 * navigation with openFromSettings from SettingsScreenTest.kt, or directly from a fresh
 * ViewModelStore and the factory fed with navigation args. Loading and saving finish
 * asynchronously, so each step polls with until or awaitMain instead of asserting at once.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.core.os.bundleOf
import app.settings.ExpenseTypeEditViewModelFactory
import app.settings.LLDExpenseTypeEditFragmentArgs
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.robolectric.fakes.RoboMenuItem
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDExpense
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Expense types: the defaults seeded at first start, edited from the list; the rules of adding and deleting. */
@RunWith(RobolectricTestRunner::class)
class ExpenseTypeEditTest : DbTest() {
    /**
     * The tests read back through this DAO what the screens saved, and insert through it the rows
     * the screens must find.
     */
    private val dao = db.expenseTypeDao()

    /**
     * Polls at most 100 times, about 5 seconds given the 50 ms sleeps, and drains the main looper
     * before each check so posted LiveData values arrive. It returns silently on timeout, so
     * callers still assert afterwards.
     */
    private fun until(check: suspend () -> Boolean) = runBlocking {
        for (i in 0 until 100) { ShadowLooper.idleMainLooper(); if (check()) break; Thread.sleep(50) }
    }

    /**
     * The id defaults to -1 for NEW mode, where no existing type is loaded.
     */
    private fun model(mode: LLDNEVFragmentEditMode, id: Long = -1): LLDExpenseTypeEditViewModel {
        // The args are parsed from a bundle under the same keys navigation uses, so the factory
        // gets what the fragment would.
        val args = LLDExpenseTypeEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "expenseTypeId" to id))
        // A new ViewModelStore per call gives a new model each time. Idling afterwards runs
        // main-thread tasks queued while the model was created.
        return ViewModelProvider(ViewModelStore(), ExpenseTypeEditViewModelFactory(args.editMode, args.expenseTypeId))[LLDExpenseTypeEditViewModel::class.java]
            .also { ShadowLooper.idleMainLooper() }
    }

    /**
     * Both flags are true so a newly added type is found whatever hidden or removable state it
     * gets.
     */
    private fun seeded() = runBlocking { dao.getAllExpenseTypes(includeHideElements = true, includeNonRemovableElements = true) }

    @Test
    fun seededTypeOpenedFromItsListIsEditedAndSaved() {
        // openFromSettings defaults to the paid level, so the list opens instead of the upgrade
        // prompt.
        val a = openFromSettings("edit_types")
        val list = ViewModelProvider(a.shownFragment() as LLDExpenseTypeListFragment)[LLDExpenseTypeListViewModel::class.java]
        // The list fills asynchronously. It waits until at least one seeded default is shown.
        awaitMain { list.hideLoadingState().value?.isNotEmpty() == true }
        val type = list.hideLoadingState().value!!.first()
        // A seeded default must carry a display name that differs from its code.
        assertTrue(type.name.isNotBlank() && type.name != type.code)
        list.onExpenseTypeClick(type)
        // Completes the navigation to the edit fragment before it is read.
        ShadowLooper.idleMainLooper()
        val edit = a.shownFragment() as LLDExpenseTypeEditFragment
        val model = ViewModelProvider(edit)[LLDExpenseTypeEditViewModel::class.java]
        // The title holds the loaded name only once the type has been read from the database.
        awaitMain { model.title.value == type.name }
        a.assertTitle("Edit expense type")
        // The padded spaces must be trimmed on save, since the check below expects exactly
        // "Gardening".
        model.title.value = "  Gardening "
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        // Checks the database rather than the screen. The !! assumes the row still exists after
        // saving.
        awaitMain { runBlocking { dao.getExpenseTypeById(type.entityId)!!.name } == "Gardening" }
    }

    @Test
    fun emptyNameRefusedAndNewTypeAdded() {
        // NEW mode with the default id -1.
        val model = model(LLDNEVFragmentEditMode.NEW)
        model.title.value = " "
        // A name of spaces only must give the NLD_ET_Empty message instead of a saved row.
        model.savePressed(null)
        until { model.messageEvents.value != null }
        // messageEvents holds an event whose content carries the message resource id.
        assertEquals(R.string.NLD_ET_Empty, model.messageEvents.value!!.content!!.messageId)
        model.title.value = "Cleaning"
        // The same model is reused after the refusal, so a refused save must leave it able to save
        // again.
        model.savePressed(null)
        until { seeded().any { it.name == "Cleaning" } }
        // until does not fail on timeout, hence this explicit check.
        assertTrue(seeded().any { it.name == "Cleaning" })
    }

    @Test
    fun typeInUseIsNotDeleted() {
        // A fresh type plus an expense pointing at it through expenseTypeId makes the type in use.
        val id = runBlocking { dao.insertExpenseType(lv.zalvevan.droid.landlordy.database.LLDExpenseType().apply { name = "Fees"; code = "fees" }) }
        runBlocking { db.expenseRepository().insertExpense(LLDExpense().apply { expenseTypeId = id }) }
        val model = model(LLDNEVFragmentEditMode.EDIT, id)
        // Observed forever so subtitle receives values without a lifecycle owner. Its first
        // non-null value marks that the type has loaded.
        model.subtitle.observeForever { }
        until { model.subtitle.value != null }
        // On a type in use, launchSave must answer with NLD_ET_ExistsWarning.
        model.launchSave()
        until { model.messageEvents.value != null }
        assertEquals(R.string.NLD_ET_ExistsWarning, model.messageEvents.value!!.content!!.messageId)
        // No delete state may have been posted at all.
        assertFalse(model.deleteStateLive.value != null)
    }
}
