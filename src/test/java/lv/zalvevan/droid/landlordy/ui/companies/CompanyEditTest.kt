package lv.zalvevan.droid.landlordy.ui.companies

import androidx.core.os.bundleOf
import app.binding.adapters.LabelItemData
import companyedit.LLDCompanyEditFragmentArgs
import companyedit.LLDCompanyEditViewModelFactory
import companyview.CompanyViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.properties.collect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import propertyview.PropertyFragmentArgs

/** Companies: the list, adding, editing, viewing and deleting one, and opening its property. */
@RunWith(RobolectricTestRunner::class)
class CompanyEditTest : DbTest() {

    private fun open(mode: LLDNEVFragmentEditMode, id: Long = -1L): LLDCompanyEditViewModel {
        val args = LLDCompanyEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "companyId" to id))
        val vm = LLDCompanyEditViewModelFactory(args.editMode, args.companyId).create(LLDCompanyEditViewModel::class.java)
        awaitMain { vm.nameLiveData.value != null }
        return vm
    }

    @Test
    fun addViewEditAndDeleteCompany() = runBlocking {
        val list = LLDCompanyListViewModel()
        val shown = list.hideLoadingState().also { it.observeForever {} }
        // The free app may add its first company.
        val adds = list.getAddCompanyEvent().collect()
        list.requestAddCompany()
        awaitMain { adds.size == 1 }
        val add = open(LLDNEVFragmentEditMode.NEW)
        add.nameLiveData.value = " Acme "
        add.emailLiveData.value = "a@acme.test"
        add.savePressed(null)
        awaitMain { shown.value?.size == 1 }
        val id = shown.value!!.single().entityId
        val opened = list.getOpenCompanyEvent().collect()
        list.onItemClick(LabelItemData(id = id, title = "Acme", subTitle = "", valueText = "", bottomLineVisible = true))
        assertEquals(listOf(id), opened)
        assertEquals("Acme", shown.value!!.single().name)

        val edit = open(LLDNEVFragmentEditMode.EDIT, id)
        edit.addressLiveData.value = "1 Main St"
        edit.savePressed(null)
        awaitMain { edit.loading.value == true }

        db.propertyDataSource().saveProperty(LLDProperty(companyId = id, name = "Oak House"))
        val view = CompanyViewModelFactory(id).create(LLDCompanyViewViewModel::class.java)
        listOf(view.name, view.subtitle, view.relatedLiveData).forEach { it.observeForever {} }
        awaitMain { view.relatedLiveData.value?.size == 1 }
        assertEquals("Acme", view.name.value)
        assertEquals("1 Main St", view.subtitle.value)
        val property = view.relatedLiveData.value!!.single()
        val openedProperty = view.viewEvent.collect()
        view.onItemClick(LabelItemData(id = property.entityId, title = property.name, subTitle = "", valueText = "", bottomLineVisible = true))
        assertEquals(listOf(property.entityId), openedProperty)
        val toProperty = CompanyViewDirections.toPropertyView(property.entityId).arguments
        assertEquals(property.entityId, PropertyFragmentArgs.fromBundle(toProperty).propertyId)

        // A company with properties can't be deleted; once they're gone it can.
        val delete = open(LLDNEVFragmentEditMode.EDIT, id)
        val messages = delete.messageEvents.collect()
        delete.launchSave()
        awaitMain { messages.isNotEmpty() }
        assertEquals(R.string.text_db_delete_dependents_exist, messages.single().messageId)
        db.propertyDataSource().deletePropertyWithChildrenAndTimestampWithId(property.entityId)
        delete.launchSave()
        awaitMain { delete.deleteStateLive.value != null }
        delete.launchDelete()
        awaitMain { shown.value!!.isEmpty() }
        assertNull(db.companyDao().getCompanyById(id))
    }

    @Test
    fun blankNameIsRefusedAndDefaultCompanyStays() = runBlocking {
        val vm = open(LLDNEVFragmentEditMode.NEW)
        val messages = vm.messageEvents.collect()
        vm.nameLiveData.value = "  "
        vm.savePressed(null)
        awaitMain { messages.isNotEmpty() }
        assertEquals(R.string.company_name_missing, messages.single().messageId)
        assertEquals(0, db.companyDao().getCompanyCount())

        val defaultId = db.companyDao().insertCompany(LLDCompany(name = "Me").apply { uniqueId = LLDCompany.defaultUniqueId() })
        val delete = open(LLDNEVFragmentEditMode.EDIT, defaultId)
        val refused = delete.messageEvents.collect()
        delete.launchSave()
        awaitMain { refused.isNotEmpty() }
        assertEquals(R.string.text_db_delete_default_exists, refused.single().messageId)
    }
}
