package lv.zalvevan.droid.landlordy.ui.appliances

import androidx.core.os.bundleOf
import app.analytics.DateUtils
import app.maintenance.args.MaintenanceEditFragmentArgs
import app.maintenance.args.MaintenanceEditViewModelFactory
import app.maintenance.args.MaintenanceListViewModelFactory
import app.maintenance.args.MaintenanceViewViewModelFactory
import app.binding.adapters.LabelItemData
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.ui.expenses.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** An appliance's maintenance records: added, listed, shown, edited, deleted, and their date rule. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest : DbTest() {
    private val serviced = LocalDate.of(2024, 4, 10)
    private var applianceId = 0L

    private fun seed() = runBlocking {
        val typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Heater" })
        applianceId = db.applianceRepository().insertAppliance(LLDAppliance(propertyId = 1, applianceTypeId = typeId, name = "Boiler"))
    }

    private fun editor(mode: LLDNEVFragmentEditMode, maintenanceId: Long = -1L): LLDMaintenanceEditViewModel {
        val args = MaintenanceEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "maintenanceId" to maintenanceId, "applianceId" to applianceId))
        val vm = MaintenanceEditViewModelFactory(args.editMode, args.maintenanceId, args.applianceId).create(LLDMaintenanceEditViewModel::class.java)
        vm.maintenanceDateLabel.observeForever {}
        waitFor { vm.reason.value != null && vm.maintenanceDateLabel.value != null }
        return vm
    }

    @Test
    fun newMaintenanceIsListedWithItsNextDateAndShown() = runBlocking {
        seed()
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        vm.reason.value = "Annual service"
        vm.onDateSelected(serviced, "MAINTENANCE_DATE")
        vm.onDateSelected(serviced.plusYears(1), "NEXT_MAINTENANCE_DATE")
        vm.savePressed(null)
        waitFor { db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).isNotEmpty() }
        val saved = db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).single()
        assertEquals(serviced.plusYears(1), saved.nextMaintenanceDate)

        val list = MaintenanceListViewModelFactory(applianceId).create(LLDMaintenanceListViewModel::class.java)
        var items: List<LabelItemData>? = null
        list.maintenanceItems.observeForever { items = it }
        waitFor { items?.size == 1 }
        assertEquals(DateUtils.formatDate(serviced) + ", Annual service", items!![0].title)
        assertTrue(items!![0].subTitle!!.contains(DateUtils.formatDate(serviced.plusYears(1))))

        val view = MaintenanceViewViewModelFactory(saved.entityId).create(LLDMaintenanceViewViewModel::class.java)
        var missing: Boolean? = null
        view.finishEvent.observeForever { missing = it }
        waitFor { missing == false }
    }

    @Test
    fun maintenanceIsEditedThenDeleted() = runBlocking {
        seed()
        val id = db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = applianceId, reason = "Service", maintenanceDate = serviced))
        val vm = editor(LLDNEVFragmentEditMode.EDIT, id)
        vm.reason.value = "Filter change"
        vm.savePressed(null)
        waitFor { db.maintenanceRepository().getMaintenanceById(id)!!.reason == "Filter change" }
        assertEquals(serviced, db.maintenanceRepository().getMaintenanceById(id)!!.maintenanceDate)

        vm.launchDelete()
        waitFor { db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).isEmpty() }
        assertNull(db.maintenanceRepository().getMaintenanceById(id))
    }

    @Test
    fun theNextDateMayNotComeBeforeTheMaintenanceDate() = runBlocking {
        seed()
        val vm = editor(LLDNEVFragmentEditMode.NEW)
        var message: Int? = null
        vm.messageEvents.observeForever { message = it.content?.messageId }
        vm.onDateSelected(serviced, "MAINTENANCE_DATE")
        vm.onDateSelected(serviced.minusDays(1), "NEXT_MAINTENANCE_DATE")
        waitFor { message == R.string.next_maintenance_date_less_maintenance_date }
        vm.onDateSelected(serviced.plusMonths(6), "NEXT_MAINTENANCE_DATE")
        // Moving the maintenance past the next date blocks the save.
        vm.onDateSelected(serviced.plusMonths(7), "MAINTENANCE_DATE")
        message = null
        vm.savePressed(null)
        waitFor { message == R.string.next_maintenance_date_less_maintenance_date }
        assertTrue(db.maintenanceRepository().loadMaintenancesForAppliance(applianceId).isEmpty())
    }
}
