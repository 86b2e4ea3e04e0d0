/*
 * Drives the property edit screen under Robolectric against DbTest's database, in two ways:
 * through a running MainActivity, and through view models built straight from navigation args. The
 * first test adds a property from the dashboard's popup, edits it and then deletes it with
 * confirmation, checking the stored rows after each step. The second test calls view-model methods
 * directly and reads each refusal from the collected message events. The third test checks that a
 * unit's rename dialog is gone after the activity is recreated. Every step that follows a save or
 * a navigation polls with awaitMain, because Room results arrive on the main looper rather than at
 * once.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.core.os.bundleOf
import app.ui.properties.PropertyEditFragmentArgs
import app.ui.properties.PropertyEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import android.content.DialogInterface
import android.view.View
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.menuTitle
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.startApp
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import lv.zalvevan.droid.landlordy.MainActivity

/** Adding, editing and deleting a property from the dashboard and its screens; the rules its edit screen keeps. */
@RunWith(RobolectricTestRunner::class)
class PropertyEditTest : DbTest() {

    /**
     * Builds the edit view model the way navigation would: a bundle with the nav-graph keys is
     * parsed into args, and the args go to the factory. An id of -1 is the default for ADD mode.
     * It returns only after both the unit list and the selected company have loaded, so callers
     * change form state after the initial load instead of racing it.
     */
    private fun open(mode: LLDNEVFragmentEditMode, id: Long = -1L): LLDPropertyEditViewModel {
        val args = PropertyEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "propertyId" to id))
        val vm = PropertyEditViewModelFactory(args.editMode, args.propertyId).create(LLDPropertyEditViewModel::class.java)
        awaitMain { vm.unitsLiveData.value != null && vm.selectedCompany.value != null }
        return vm
    }

    @Test
    fun addEditAndDeleteProperty() {
        // The first property, as the wizard leaves it: in the default company.
        runBlocking { db.propertyDataSource().saveProperty(LLDProperty(companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme")), name = "Elm")) }
        // One property already exists, so the later single-property delete rule does not block
        // deleting the one added here.
        val a = startApp()
        // Added from the dashboard's add menu.
        (a.shownFragment() as LLDPropertyListFragment).requireView().findViewById<View>(R.id.addPropertyFAB).performClick()
        // The FAB shows a PopupMenu, and Robolectric records the latest one. Performing that
        // menu's property entry is what a user's tap on it does.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_property, 0)
        awaitMain { a.shownFragment() is LLDPropertyEditFragment }
        a.assertTitle("New property")
        // Called with no argument, model returns the fragment's own view model rather than the
        // activity's, so this is the instance that backs the shown form.
        val add = a.shownFragment()!!.model<LLDPropertyEditViewModel>()
        awaitMain { add.unitsLiveData.value != null && add.selectedCompany.value != null }
        // The spaces around the name are deliberate: the single lookup by "Oak House" below
        // matches only if saving trims the name.
        add.name.value = " Oak House "
        add.address.value = "1 Main St"
        a.tapMenu(R.id.menuApply)
        awaitMain { a.shownFragment() is LLDPropertyListFragment }
        // single throws if no stored property, or more than one, has that name. So this line also
        // checks that the save stored exactly one row.
        val saved = runBlocking { db.propertyDataSource().loadAllItems() }.single { it.property.name == "Oak House" }
        // A new property gets one default unit.
        assertEquals(1, saved.units.size)

        // Edited from its own screen's menu: its items say what they do.
        a.openRow("Oak House")
        // The items are found by id and their titles compared: on this screen the ids mDelete and
        // mSelectAll carry the titles Edit and Close.
        assertEquals(listOf("Edit", "Close"), listOf(a.menuTitle(R.id.mDelete), a.menuTitle(R.id.mSelectAll)))
        a.tapMenu(R.id.mDelete)
        awaitMain { a.shownFragment() is LLDPropertyEditFragment }
        val edit = a.shownFragment()!!.model<LLDPropertyEditViewModel>()
        // Waiting for both the stored name and the one unit ensures the edits below change a
        // loaded form rather than one still filling in.
        awaitMain { edit.name.value == "Oak House" && edit.unitsLiveData.value?.size == 1 }
        a.assertTitle("Edit property")
        assertEquals(listOf("Delete", "Apply"), listOf(a.menuTitle(R.id.menuSave), a.menuTitle(R.id.menuApply)))
        edit.name.value = "Oak Hall"
        // Section 1's header action adds a unit, taking the count from 1 to 2.
        edit.sectionHeaderActionClicked(1)
        awaitMain { edit.unitsLiveData.value!!.size == 2 }
        a.tapMenu(R.id.menuApply)
        // After an edit, Apply lands on the property's view screen, not on the dashboard as it did
        // after the add.
        awaitMain { a.shownFragment() is LLDPropertyViewFragment }
        val id = saved.property.entityId
        assertEquals("Oak Hall", runBlocking { db.propertyDataSource().loadPropertyById(id)!!.name })
        // The units are kept so that each one can be checked as deleted at the end.
        val units = runBlocking { db.unitDao().getChildUnits(id) }
        assertEquals(2, units.size)

        // Deleted from the edit screen, once confirmed: its units go with it.
        a.tapMenu(R.id.mDelete)
        awaitMain { a.shownFragment() is LLDPropertyEditFragment }
        // On the edit screen the item with id menuSave is titled Delete. It opens a confirmation
        // dialog, which answerDialog accepts.
        a.tapMenu(R.id.menuSave)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        // Deletion completes asynchronously, so the database is polled until the property row is
        // gone.
        awaitMain { runBlocking { db.propertyDataSource().loadPropertyById(id) } == null }
        units.forEach { assertNull(runBlocking { db.unitDao().getUnitById(it.entityId) }) }
    }

    @Test
    fun saveAndDeleteRulesRefuse() = runBlocking {
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Oak House"))
        // The id is that of the single entry markPropertyForDeletion returns.
        val id = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(id, listOf(LLDUnit(name = "Flat 1")))
        val vm = open(LLDNEVFragmentEditMode.EDIT, id)
        // collect attaches its observer now, so the list holds only messages raised from this
        // point on.
        val messages = vm.messageEvents.collect()

        // No name: nothing is saved.
        vm.name.value = " "
        // A blank (whitespace-only) name makes savePressed refuse and post error_title_empty. The
        // stored name is checked as unchanged just below.
        vm.savePressed(null)
        awaitMain { messages.lastOrNull()?.messageId == R.string.error_title_empty }
        assertEquals("Oak House", db.propertyDataSource().loadPropertyById(id)!!.name)
        // The only unit can't be removed.
        vm.onContextAction(vm.unitsLiveData.value!![0], 0, LLDUnit.Action.DELETE)
        awaitMain { messages.lastOrNull()?.messageId == R.string.fragment_property_unit_delete_error_message_only_one_unit }
        // The only property can't be deleted.
        vm.launchSave()
        awaitMain { messages.lastOrNull()?.messageId == R.string.fragment_property_unit_delete_error_message_only_one_property }
        assertNull(vm.deleteStateLive.value)
        // Leaving with a changed name asks first; an untouched form leaves at once.
        vm.handleBack(false)
        assertEquals(2132017804, vm.snackbarState.value!!.content!!.titleId)
        vm.name.value = "Oak House"
        // With the stored name restored the form is untouched, so handleBack sets loading to true
        // instead of prompting.
        vm.handleBack(false)
        assertEquals(true, vm.loading.value)
        // The free app holds two units: the second is added, the third refused.
        vm.sectionHeaderActionClicked(1)
        awaitMain { vm.unitsLiveData.value!!.size == 2 }
        vm.sectionHeaderActionClicked(1)
        awaitMain { messages.lastOrNull()?.messageId == R.string.fragment_property_unit_edit_error_additional_units_not_available }
        assertEquals(2, vm.unitsLiveData.value!!.size)
    }

    @Test
    fun unitRenamedInItsDialogWhichARotationCloses() {
        runBlocking { db.propertyDataSource().saveProperty(LLDProperty(companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme")), name = "Oak House")) }
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = app.get()
        a.openRow("Oak House")
        a.tapMenu(R.id.mDelete)
        awaitMain { a.shownFragment() is LLDPropertyEditFragment }
        val edit = a.shownFragment()!!.model<LLDPropertyEditViewModel>()
        awaitMain { edit.unitsLiveData.value?.size == 1 }
        // The same steps are used twice: start RENAME on the first unit, then wait until the
        // "RenameUnit" dialog fragment is registered.
        val rename = {
            edit.onContextAction(edit.unitsLiveData.value!![0], 0, LLDUnit.Action.RENAME)
            awaitMain { a.supportFragmentManager.findFragmentByTag("RenameUnit") != null }
        }
        rename()
        (a.supportFragmentManager.findFragmentByTag("RenameUnit") as DialogFragment).requireDialog().findViewById<EditText>(R.id.input_text).setText("Flat A")
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        awaitMain { edit.unitsLiveData.value!![0].name == "Flat A" }

        // Rotated while open: the screen is made anew without the dialog, whose texts and listener were the old screen's.
        rename()
        // recreate tears down the activity and builds a new one. Idling the looper afterwards lets
        // the new activity's pending fragment transactions finish before the lookup.
        val b = app.recreate().get()
        ShadowLooper.idleMainLooper()
        assertNull(b.supportFragmentManager.findFragmentByTag("RenameUnit"))
    }
}
