/*
 * Drives an appliance's maintenance screens in Robolectric against the database that DbTest
 * provides. Each test first calls seed(), which stores a heater type, a property and an appliance
 * and keeps the appliance's id in applianceId; openMaintenanceList and the argument bundle in the
 * last test both read that id. The first two tests go through MainActivity, moving between the
 * list, edit and view screens by navigation, view-model calls and menu items. Saves finish
 * asynchronously, so waitFor polls the database or the LiveData until they land. The third test
 * builds the edit view model straight from navigation arguments to check the date rule without any
 * screen.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.analytics.DateUtils
import app.binding.adapters.LabelItemData
import app.maintenance.args.MaintenanceEditFragmentArgs
import app.maintenance.args.MaintenanceEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.rows
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.writeNote
import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.expenses.waitFor
import lv.zalvevan.droid.landlordy.ui.properties.PropertyActions2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.LocalDate

/** An appliance's maintenance records from its view: added, listed, shown, edited, deleted, and their date rule. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest : DbTest() {
    /**
     * Every date in the tests is an offset of this one: a year later for the next service, a day
     * earlier to break the rule, and six and seven months later to swap the order.
     */
    private val serviced = LocalDate.of(2024, 4, 10)
    /**
     * Set by seed(); until seed() has run it stays 0, and the navigation and argument bundles that
     * use it would point at no appliance.
     */
    private var applianceId = 0L

    /**
     * The three inserts chain: the type's id and the property's id both go into the appliance, so
     * the appliance refers to rows that exist.
     */
    private fun seed() = runBlocking {
        val typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Heater" })
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        applianceId = db.applianceRepository().insertAppliance(LLDAppliance(propertyId = propertyId, applianceTypeId = typeId, name = "Boiler"))
    }

    /** The appliance's maintenance list, opened from its view. */
    private fun MainActivity.openMaintenanceList() {
        // Navigates from the completeFragment tab straight to the appliance's view, passing the id
        // that seed() stored.
        tab(R.id.completeFragment).navigate(PropertyActions2.actionPropertyToApplianceView(applianceId))
        // Calls the view model the way the screen's maintenance button would, rather than tapping
        // the button itself.
        awaitScreen<LLDApplianceViewFragment>().vm.openMaintenanceList()
    }

    /**
     * Only the id matters: the tests hand these rows to onItemClick to pick a record, so the text
     * fields are left empty.
     */
    private fun row(id: Long) = LabelItemData(id = id, title = "", subTitle = "", valueText = "", bottomLineVisible = true)

    /**
     * With the appliance still empty, opening its list leads to the new-record form; the test
     * saves a record there, then checks the list entry and the view screen.
     */
    @Test
    fun newMaintenanceIsListedWithItsNextDateAndShown() = runBlocking {
        seed()
        val a = startApp()
        // Without records yet, the list goes straight on to adding the first one.
        a.openMaintenanceList()
        val edit = a.awaitScreen<LLDMaintenanceEditFragment>()
        // A non-null reason shows that the form has loaded, so the values written below land on a
        // form that is ready.
        waitFor { edit.vm.reason.value != null }
        a.assertTitle("New maintenance record")
        edit.vm.reason.value = "Annual service"
        // The key string chooses which date onDateSelected sets; here the next service falls
        // exactly one year after the serviced date.
        edit.vm.onDateSelected(serviced, "MAINTENANCE_DATE")
        edit.vm.onDateSelected(serviced.plusYears(1), "NEXT_MAINTENANCE_DATE")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        // The save runs off the main thread, so the test polls the database; single() then also
        // checks that exactly one record was stored.
        waitFor { db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).isNotEmpty() }
        val saved = db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).single()
        assertEquals(serviced.plusYears(1), saved.nextMaintenanceDate)

        // Back on the list: the record, marked with the appliance's next maintenance date.
        val list = a.awaitScreen<LLDMaintenanceListFragment>()
        waitFor { list.vm.maintenanceItems.value?.size == 1 }
        val item = list.vm.maintenanceItems.value!!.single()
        // The list title joins the formatted maintenance date and the reason with ", "; the
        // subtitle only has to contain the next date.
        assertEquals(DateUtils.formatDate(serviced) + ", Annual service", item.title)
        assertTrue(item.subTitle!!.contains(DateUtils.formatDate(serviced.plusYears(1))))

        list.vm.onItemClick(row(saved.entityId))
        val view = a.awaitScreen<LLDMaintenanceViewFragment>()
        // The empty observer keeps finishEvent active, so its value is produced; false means the
        // view stays open because it found its record.
        view.vm.finishEvent.observeForever {}
        waitFor { view.vm.finishEvent.value == false }
        waitFor { view.vm.getSubtitle().value?.toString() == "Annual service" }
        // rows() reads the view as label-to-value pairs, so this single comparison checks all
        // three labels and their values at once.
        assertEquals(mapOf("Maintenance date" to DateUtils.formatDate(serviced), "Next maintenance" to DateUtils.formatDate(serviced.plusYears(1)), "Reason" to "Annual service"), view.rows())
    }

    /**
     * The record is stored directly, opened from the list and edited, and then deleted through the
     * same screens after a confirmation dialog.
     */
    @Test
    fun maintenanceIsEditedThenDeleted() = runBlocking {
        seed()
        val id = db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = applianceId, reason = "Service", maintenanceDate = serviced, nextMaintenanceDate = serviced.plusYears(1)))
        val a = startApp()
        a.openMaintenanceList()
        a.awaitScreen<LLDMaintenanceListFragment>().vm.onItemClick(row(id))
        // In this flow the view's mDelete item opens the edit screen, as the awaitScreen on the
        // next line shows.
        a.awaitScreen<LLDMaintenanceViewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        val edit = a.awaitScreen<LLDMaintenanceEditFragment>()
        // Waiting for the stored reason shows that the record has loaded, so the new reason is not
        // replaced by the loaded one.
        waitFor { edit.vm.reason.value == "Service" }
        edit.vm.reason.value = "Filter change"
        a.writeNote("Next one in spring")
        // Share, in the notes' long-press menu, offers the appliance's record to send and changes no field.
        edit.onContextItemSelected(RoboMenuItem(0))
        // The share action has to bring up a popup menu; the assertions after the save then show
        // that sharing left the record's fields as they were.
        waitFor { ShadowPopupMenu.getLatestPopupMenu() != null }
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        // Once the new reason is stored, the next assertions check that the note was saved too and
        // that the dates and the appliance link kept their values.
        waitFor { db.maintenanceRepository().getMaintenanceById(id)!!.reason == "Filter change" }
        assertEquals("Next one in spring", db.maintenanceRepository().getMaintenanceById(id)!!.note)
        assertEquals(serviced, db.maintenanceRepository().getMaintenanceById(id)!!.maintenanceDate)
        assertEquals(serviced.plusYears(1), db.maintenanceRepository().getMaintenanceById(id)!!.nextMaintenanceDate)
        assertEquals(applianceId, db.maintenanceRepository().getMaintenanceById(id)!!.applianceId)

        // A second pass: mDelete on the view, then menuSave on the edit screen, brings up the
        // delete confirmation instead of saving.
        a.awaitScreen<LLDMaintenanceViewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        a.awaitScreen<LLDMaintenanceEditFragment>().onOptionsItemSelected(RoboMenuItem(R.id.menuSave))
        // The dialog appears asynchronously; its positive button confirms the delete.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The record has to be gone from the appliance's list and also unreachable by its id.
        waitFor { db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).isEmpty() }
        assertNull(db.maintenanceRepository().getMaintenanceById(id))
    }

    @Test
    fun theNextDateMayNotComeBeforeTheMaintenanceDate() = runBlocking {
        seed()
        // NEW mode with maintenanceId -1 asks for a blank record attached to the seeded appliance.
        val args = MaintenanceEditFragmentArgs.fromBundle(bundleOf("editMode" to LLDNEVFragmentEditMode.NEW, "maintenanceId" to -1L, "applianceId" to applianceId))
        val vm = MaintenanceEditViewModelFactory(args.editMode, args.maintenanceId, args.applianceId).create(LLDMaintenanceEditViewModel::class.java)
        // Observing the label keeps it computed; together with a non-null reason it shows that the
        // view model has finished loading.
        vm.maintenanceDateLabel.observeForever {}
        waitFor { vm.reason.value != null && vm.maintenanceDateLabel.value != null }
        var message: Int? = null
        // Each message event stores its resource id; an event without content stores null.
        vm.messageEvents.observeForever { message = it.content?.messageId }
        vm.onDateSelected(serviced, "MAINTENANCE_DATE")
        // A next date one day before the maintenance date breaks the rule, and the refusal message
        // arrives at once, without any save.
        vm.onDateSelected(serviced.minusDays(1), "NEXT_MAINTENANCE_DATE")
        waitFor { message == R.string.next_maintenance_date_less_maintenance_date }
        // Six months after the maintenance date is valid; moving the maintenance date to seven
        // months then puts it one month past the next date.
        vm.onDateSelected(serviced.plusMonths(6), "NEXT_MAINTENANCE_DATE")
        // Moving the maintenance past the next date blocks the save.
        vm.onDateSelected(serviced.plusMonths(7), "MAINTENANCE_DATE")
        // Clearing message first means only the save's own refusal can pass the wait below.
        message = null
        vm.savePressed(null)
        waitFor { message == R.string.next_maintenance_date_less_maintenance_date }
        // The refused save must leave the appliance with no records at all.
        assertTrue(db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).isEmpty())
    }
}
