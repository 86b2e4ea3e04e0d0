package lv.zalvevan.droid.landlordy.ui.properties

import androidx.core.os.bundleOf
import app.ui.properties.UnitDetailsViewModelFactory
import app.ui.properties.UnitEditFragmentArgs
import app.ui.properties.UnitEditViewModelFactory
import app.ui.properties.UnitViewFragmentArgs
import app.ui.properties.UnitViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** A unit: its details and tenants pages; adding, editing and deleting it. */
@RunWith(RobolectricTestRunner::class)
class UnitTest : DbTest() {

    private suspend fun property(): Long {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House", address = "1 Main St"))
        val id = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(id, listOf(LLDUnit(name = "Flat 1", floorArea = 50.0)))
        return id
    }

    private fun edit(mode: LLDNEVFragmentEditMode, propertyId: Long, unitId: Long = -1L): LLDUnitEditViewModel {
        val args = UnitEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "propertyId" to propertyId, "unitId" to unitId))
        return UnitEditViewModelFactory(args.editMode, args.propertyId, args.unitId).create(LLDUnitEditViewModel::class.java)
            .also { vm -> awaitMain { vm.nameInput.value != null } }
    }

    @Test
    fun unitPagesShowDetailsAndTenants() = runBlocking {
        val unitId = db.unitDao().getChildUnits(property()).single().entityId
        val start = LocalDate.now().minusMonths(1)
        val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", startDate = start, endDate = start.plusYears(1)))
        db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = start.plusDays(3)))

        val id = UnitViewFragmentArgs.fromBundle(bundleOf("unitId" to unitId)).unitId
        val view = UnitViewModelFactory(id).create(LLDUnitViewViewModel::class.java)
        val details = UnitDetailsViewModelFactory(id).create(LLDUnitViewDetailsViewModel::class.java)
        val tenants = UnitDetailsViewModelFactory(id).create(LLDUnitDetailsTenantListViewModel::class.java)
        listOf(view.unitLabel, details.name, details.sizeText, tenants.combinedItems).forEach { it.observeForever {} }
        awaitMain { view.unitLabel.value != null && details.name.value != "" && tenants.combinedItems.value != null }
        assertEquals("Flat 1", details.name.value)
        assertEquals(true, details.sizeText.value.toString().startsWith("50"))
        val state = tenants.combinedItems.value!!
        assertEquals("Jane", state.getAgreements().single().tenant)
        assertEquals(300.0, state.getSecondFinItem().amount, 0.001)
    }

    @Test
    fun addEditAndDeleteUnit() = runBlocking {
        val propertyId = property()
        val add = edit(LLDNEVFragmentEditMode.NEW, propertyId)
        // A new unit is numbered after the live ones and takes the property's address.
        assertEquals("1 Main St", add.addressInput.value)
        assertEquals(true, add.nameInput.value!!.endsWith("-2"))
        add.nameInput.value = "Flat 2"
        add.changeBedrooms(-1.0)
        add.changeBedrooms(1.0)
        add.savePressed(null)
        awaitMain { add.loading.value == true }
        val flat2 = db.unitDao().getChildUnits(propertyId).single { it.name == "Flat 2" }
        assertEquals(1.0, flat2.numberOfBedrooms, 0.0)

        val change = edit(LLDNEVFragmentEditMode.EDIT, propertyId, flat2.entityId)
        change.nameInput.value = "Flat 2B"
        change.savePressed(null)
        awaitMain { change.loading.value == true }
        assertEquals("Flat 2B", db.unitDao().getUnitById(flat2.entityId)!!.name)

        val delete = edit(LLDNEVFragmentEditMode.EDIT, propertyId, flat2.entityId)
        delete.launchSave()
        awaitMain { delete.deleteStateLive.value != null }
        delete.launchDelete()
        awaitMain { delete.loading.value == true }
        assertNull(db.unitDao().getUnitById(flat2.entityId))
    }

    @Test
    fun blankNameAndLastUnitAreRefused() = runBlocking {
        val propertyId = property()
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        val vm = edit(LLDNEVFragmentEditMode.EDIT, propertyId, unitId)
        val messages = vm.messageEvents.collect()
        vm.nameInput.value = ""
        vm.savePressed(null)
        awaitMain { messages.size == 1 }
        vm.launchSave()
        awaitMain { messages.size == 2 }
        assertEquals(listOf(R.string.message_confirm_delete_unit_unnamed, R.string.message_unit_last), messages.map { it.messageId })
        assertEquals("Flat 1", db.unitDao().getUnitById(unitId)!!.name)
    }
}
