package lv.zalvevan.droid.landlordy.ui.appliances

import androidx.core.os.bundleOf
import app.maintenance.args.ApplianceEditFragmentArgs
import app.maintenance.args.ApplianceEditViewModelFactory
import app.maintenance.args.ApplianceViewViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.ui.expenses.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Appliances added, shown, edited and deleted through the ViewModels their fragments make. */
@RunWith(RobolectricTestRunner::class)
class ApplianceTest : DbTest() {
    private val installed = LocalDate.of(2023, 5, 1)
    private var propertyId = 0L
    private var unitId = 0L
    private var typeId = 0L

    private fun seed() = runBlocking {
        propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Heater" })
    }

    private fun editor(mode: LLDNEVFragmentEditMode, applianceId: Long = -1L): LLDApplianceEditViewModel {
        val args = ApplianceEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "applianceId" to applianceId, "propertyId" to propertyId, "unitId" to unitId))
        val vm = ApplianceEditViewModelFactory(args.editMode, args.applianceId, args.propertyId, args.unitId).create(LLDApplianceEditViewModel::class.java)
        waitFor { vm.selectedApplianceType.value != null && vm.selectedProperty.value != null && vm.name.value != null }
        return vm
    }

    @Test
    fun newApplianceIsStoredAndShown() = runBlocking {
        seed()
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        val types = vm.selectedApplianceType.value!!.applianceTypeList
        vm.selectApplianceType(types.first { it.entityId == typeId }, types.indexOfFirst { it.entityId == typeId })
        vm.name.value = " Boiler "
        vm.onDateSelected(installed, "INSTALL_DATE")
        vm.onDateSelected(installed.plusYears(2), "WARRANTY_DATE")
        vm.savePressed(null)
        waitFor { db.applianceRepository().getAppliancesForUnit(unitId).isNotEmpty() }

        val saved = db.applianceRepository().getAppliancesForUnit(unitId).single()
        assertEquals("Boiler", saved.name)
        assertEquals(typeId, saved.applianceTypeId)
        assertEquals(installed.plusYears(2), saved.warrantyUntilDate)

        val view = ApplianceViewViewModelFactory(saved.entityId).create(LLDApplianceViewViewModel::class.java)
        var typeName: String? = null
        var name: CharSequence? = null
        view.getTypeName().observeForever { typeName = it }
        view.getNameSpan().observeForever { name = it }
        waitFor { typeName == "Heater" && name?.toString() == "Boiler" }
    }

    @Test
    fun applianceIsEditedThenDeletedWithItsMaintenances() = runBlocking {
        seed()
        val id = db.applianceRepository().insertAppliance(LLDAppliance(propertyId = propertyId, unitId = unitId, applianceTypeId = typeId, name = "Boiler", installDate = installed))
        db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = id, reason = "Service", maintenanceDate = installed))
        val vm = editor(LLDNEVFragmentEditMode.EDIT, id)
        vm.name.value = "Gas boiler"
        vm.savePressed(null)
        waitFor { db.applianceRepository().getApplianceById(id)!!.name == "Gas boiler" }
        assertEquals(installed, db.applianceRepository().getApplianceById(id)!!.installDate)

        vm.launchDelete()
        waitFor { db.applianceRepository().getApplianceById(id) == null }
        assertTrue(db.maintenanceRepository().loadMaintenancesForAppliance(id).isEmpty())
    }

    @Test
    fun anApplianceWithoutANameIsNotSaved() = runBlocking {
        seed()
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        var message: Int? = null
        vm.messageEvents.observeForever { message = it.content?.messageId }
        vm.name.value = "  "
        vm.savePressed(null)
        waitFor { message == R.string.records_appliance_param }
        assertTrue(db.applianceRepository().getAppliancesForUnit(unitId).isEmpty())
    }
}
