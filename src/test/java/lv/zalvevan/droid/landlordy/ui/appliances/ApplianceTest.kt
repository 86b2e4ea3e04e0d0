/*
 * Tests appliances against a property seeded with one unit and a Heater appliance type; seed()
 * keeps their ids in fields. Screens are opened by navigating the dashboard tab's controller and
 * awaited with awaitScreen. Menu actions reach fragments as RoboMenuItems, and waitFor lets
 * loading and saving finish before reads. One test saves a new appliance and reads its view rows.
 * Another edits a stored appliance, then deletes it with its maintenance record after confirming.
 * A third checks that a blank name is refused.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.ui.properties.model
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.analytics.DateUtils.formatDate
import com.google.android.material.textfield.TextInputLayout
import app.maintenance.args.ApplianceEditFragmentArgs
import app.maintenance.args.ApplianceEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.rows
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.writeNote
import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.expenses.waitFor
import lv.zalvevan.droid.landlordy.ui.properties.PropertyActions2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Appliances added from a property, shown, edited and deleted on their screens. */
@RunWith(RobolectricTestRunner::class)
class ApplianceTest : DbTest() {
    private val installed = LocalDate.of(2023, 5, 1)
    private var propertyId = 0L
    private var unitId = 0L
    private var typeId = 0L

    /**
     * Stores the property, gives it one unit and reads that unit back for its id, then adds the
     * type. It runs blocking, so the ids are set before a test goes on.
     */
    private fun seed() = runBlocking {
        propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Heater" })
    }

    /** The app on its dashboard, showing the appliance as the property's appliance list opens it. */
    private fun MainActivity.openAppliance(id: Long): LLDApplianceViewFragment {
        // Navigated on the controller that tab returns for the dashboard tab, then awaited as the
        // view fragment.
        tab(R.id.completeFragment).navigate(PropertyActions2.actionPropertyToApplianceView(id))
        return awaitScreen()
    }

    @Test
    fun newApplianceIsStoredAndShown() = runBlocking {
        seed()
        val a = startApp()
        a.tab(R.id.completeFragment).navigate(PropertyActions2.actionPropertyToApplianceNew(LLDNEVFragmentEditMode.NEW, -1L, propertyId, unitId))
        val edit = a.awaitScreen<LLDApplianceEditFragment>()
        val vm = edit.vm
        // Waits until the type list, property and name have loaded before changing them.
        waitFor { vm.selectedApplianceType.value != null && vm.selectedProperty.value != null && vm.name.value != null }
        a.assertTitle("New appliance")
        val types = vm.selectedApplianceType.value!!.applianceTypeList
        // Selects the type by id and passes its index in the list, as the type picker would.
        vm.selectApplianceType(types.first { it.entityId == typeId }, types.indexOfFirst { it.entityId == typeId })
        vm.name.value = " Boiler "
        // Dates arrive tagged by field, one for install and one for warranty.
        vm.onDateSelected(installed, "INSTALL_DATE")
        vm.onDateSelected(installed.plusYears(2), "WARRANTY_DATE")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        // The save runs off the main thread; the unit's list fills once it is written.
        waitFor { db.applianceRepository().getAppliancesForUnit(unitId).isNotEmpty() }

        val saved = db.applianceRepository().getAppliancesForUnit(unitId).single()
        // The padded name is stored trimmed.
        assertEquals("Boiler", saved.name)
        assertEquals(typeId, saved.applianceTypeId)
        assertEquals(installed.plusYears(2), saved.warrantyUntilDate)

        val view = a.openAppliance(saved.entityId)
        // Waits for the type name and the name span before reading rows.
        waitFor { view.vm.getTypeName().value == "Heater" && view.vm.getNameSpan().value?.toString() == "Boiler" }
        val rows = view.rows()
        // rows maps each label to its shown value; dates are expected as formatDate gives them.
        assertEquals(listOf("Boiler", "Heater", formatDate(installed), formatDate(installed.plusYears(2))),
            listOf("Name", "Appliance type", "Installed", "Warranty until").map { rows[it] })
    }

    @Test
    fun applianceIsEditedThenDeletedWithItsMaintenances() = runBlocking {
        seed()
        val id = db.applianceRepository().insertAppliance(LLDAppliance(propertyId = propertyId, unitId = unitId, applianceTypeId = typeId, name = "Boiler", installDate = installed))
        // One maintenance record on the appliance; the delete question counts it later.
        db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = id, reason = "Service", maintenanceDate = installed))
        val a = startApp()
        // Delete on the view's menu opens the editor.
        a.openAppliance(id).onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        val edit = a.awaitScreen<LLDApplianceEditFragment>()
        waitFor { edit.vm.selectedApplianceType.value != null && edit.vm.selectedProperty.value != null && edit.vm.name.value == "Boiler" }
        // Typed under "Name" and "Details"
        fun field(id: Int) = edit.requireView().findViewById<TextInputLayout>(id).editText!!
        // Waits until the field shows the stored name, so the typing below replaces a loaded
        // value.
        waitFor { field(R.id.layout_name_input).text.toString() == "Boiler" }
        field(R.id.layout_name_input).setText("Gas boiler")
        field(R.id.layout_notes).setText("Basement, 24 kW")
        a.writeNote("Serviced yearly")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        waitFor { db.applianceRepository().getApplianceById(id)!!.name == "Gas boiler" }
        val saved = db.applianceRepository().getApplianceById(id)!!
        assertEquals("Basement, 24 kW", saved.details)
        assertEquals("Serviced yearly", saved.note)
        // The install date wasn't touched and stays as stored.
        assertEquals(installed, saved.installDate)

        // Delete on the view again leads to the editor, where the save item asks before deleting.
        a.awaitScreen<LLDApplianceViewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        val delete = a.awaitScreen<LLDApplianceEditFragment>()
        delete.onOptionsItemSelected(RoboMenuItem(R.id.menuSave))
        // The question's dialog appears only after the editor's check has run.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The question counts the maintenance records that go with it.
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.contains("Attachments: 1"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the yes, the appliance is gone, and its maintenance records with it.
        waitFor { db.applianceRepository().getApplianceById(id) == null }
        assertTrue(db.maintenanceRepository().loadMaintenancesForAppliance(id).isEmpty())
        // The view of the deleted appliance closes too.
        waitFor { a.navController().currentDestination?.id == R.id.propertyListFragment }
    }

    @Test
    fun anApplianceWithoutANameIsNotSaved() = runBlocking {
        seed()
        // The view model is built straight from args, with no fragment: NEW mode and -1 as
        // appliance id.
        val args = ApplianceEditFragmentArgs.fromBundle(bundleOf("editMode" to LLDNEVFragmentEditMode.NEW, "applianceId" to -1L, "propertyId" to propertyId, "unitId" to unitId))
        val vm = ApplianceEditViewModelFactory(args.editMode, args.applianceId, args.propertyId, args.unitId).create(LLDApplianceEditViewModel::class.java)
        waitFor { vm.selectedApplianceType.value != null && vm.selectedProperty.value != null && vm.name.value != null }
        var message: Int? = null
        // Keeps the message id of the latest event.
        vm.messageEvents.observeForever { message = it.content?.messageId }
        // A name of spaces only counts as no name.
        vm.name.value = "  "
        vm.savePressed(null)
        waitFor { message == R.string.records_appliance_param }
        assertTrue(db.applianceRepository().getAppliancesForUnit(unitId).isEmpty())
    }
}

/**
 * Shorthands for each screen's view model through model; this file uses the appliance edit and
 * view ones.
 */
internal val LLDApplianceEditFragment.vm get() = model<LLDApplianceEditViewModel>()
internal val LLDApplianceViewFragment.vm get() = model<LLDApplianceViewViewModel>()
internal val LLDMaintenanceListFragment.vm get() = model<LLDMaintenanceListViewModel>()
internal val LLDMaintenanceEditFragment.vm get() = model<LLDMaintenanceEditViewModel>()
internal val LLDMaintenanceViewFragment.vm get() = model<LLDMaintenanceViewViewModel>()
