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
import org.robolectric.RobolectricTestRunner

/** Adding, editing and deleting a property through the edit screen's view model. */
@RunWith(RobolectricTestRunner::class)
class PropertyEditTest : DbTest() {

    private fun open(mode: LLDNEVFragmentEditMode, id: Long = -1L): LLDPropertyEditViewModel {
        val args = PropertyEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "propertyId" to id))
        val vm = PropertyEditViewModelFactory(args.editMode, args.propertyId).create(LLDPropertyEditViewModel::class.java)
        awaitMain { vm.unitsLiveData.value != null && vm.selectedCompany.value != null }
        return vm
    }

    @Test
    fun addEditAndDeleteProperty() = runBlocking {
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val add = open(LLDNEVFragmentEditMode.NEW)
        add.name.value = " Oak House "
        add.address.value = "1 Main St"
        add.savePressed(null)
        awaitMain { add.loading.value == true }
        val saved = db.propertyDataSource().getPropertiesForCompany(companyId).single()
        assertEquals("Oak House", saved.name)
        // A new property gets one default unit.
        assertEquals(1, db.unitDao().getChildUnits(saved.entityId).size)

        db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Elm"))
        val edit = open(LLDNEVFragmentEditMode.EDIT, saved.entityId)
        assertEquals("Oak House", edit.name.value)
        edit.name.value = "Oak Hall"
        edit.sectionHeaderActionClicked(1)
        awaitMain { edit.unitsLiveData.value!!.size == 2 }
        edit.savePressed(null)
        awaitMain { edit.loading.value == true }
        assertEquals("Oak Hall", db.propertyDataSource().loadPropertyById(saved.entityId)!!.name)
        val units = db.unitDao().getChildUnits(saved.entityId)
        assertEquals(2, units.size)

        val delete = open(LLDNEVFragmentEditMode.EDIT, saved.entityId)
        delete.launchSave()
        awaitMain { delete.deleteStateLive.value != null }
        delete.launchDelete()
        awaitMain { delete.loading.value == true }
        assertNull(db.propertyDataSource().loadPropertyById(saved.entityId))
        units.forEach { assertNull(db.unitDao().getUnitById(it.entityId)) }
    }

    @Test
    fun saveAndDeleteRulesRefuse() = runBlocking {
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Oak House"))
        val id = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(id, listOf(LLDUnit(name = "Flat 1")))
        val vm = open(LLDNEVFragmentEditMode.EDIT, id)
        val messages = vm.messageEvents.collect()

        // No name: nothing is saved.
        vm.name.value = " "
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
        vm.handleBack(false)
        assertEquals(true, vm.loading.value)
        // The free app holds two units: the second is added, the third refused.
        vm.sectionHeaderActionClicked(1)
        awaitMain { vm.unitsLiveData.value!!.size == 2 }
        vm.sectionHeaderActionClicked(1)
        awaitMain { messages.lastOrNull()?.messageId == R.string.fragment_property_unit_edit_error_additional_units_not_available }
        assertEquals(2, vm.unitsLiveData.value!!.size)
    }
}
