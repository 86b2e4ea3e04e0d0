/*
 * Covers the unit screens: the details and tenants pages of a unit's view, adding, editing and
 * deleting a unit through the running app, and the unit editor's refusals. The property() helper
 * seeds one property with one unit, Flat 1. edit() builds the editor's view model straight from
 * nav args for the refusal test. The other tests reach the screens through openRow and the menus,
 * polling with awaitMain after each save.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.core.os.bundleOf
import app.ui.properties.UnitEditFragmentArgs
import app.ui.properties.UnitEditViewModelFactory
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
import android.content.DialogInterface
import android.view.View
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.assertTitle
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** A unit: its details and tenants pages; adding, editing and deleting it. */
@RunWith(RobolectricTestRunner::class)
class UnitTest : DbTest() {

    /**
     * Saves a property with an address and a single unit, Flat 1, with a floor area of 50. The id
     * comes from the single entry markPropertyForDeletion returns.
     */
    private suspend fun property(): Long {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House", address = "1 Main St"))
        val id = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(id, listOf(LLDUnit(name = "Flat 1", floorArea = 50.0)))
        return id
    }

    /**
     * Mirrors navigation: the args are parsed from a bundle and passed to the factory. It returns
     * once nameInput has loaded.
     */
    private fun edit(mode: LLDNEVFragmentEditMode, propertyId: Long, unitId: Long = -1L): LLDUnitEditViewModel {
        val args = UnitEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "propertyId" to propertyId, "unitId" to unitId))
        return UnitEditViewModelFactory(args.editMode, args.propertyId, args.unitId).create(LLDUnitEditViewModel::class.java)
            .also { vm -> awaitMain { vm.nameInput.value != null } }
    }

    @Test
    fun unitPagesShowDetailsAndTenants() {
        runBlocking {
            // The property has exactly one unit, so single gives Flat 1's id.
            val unitId = db.unitDao().getChildUnits(property()).single().entityId
            val start = LocalDate.now().minusMonths(1)
            val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", startDate = start, endDate = start.plusYears(1)))
            // The payment of 300 shows up later as the tenants page's second financial item.
            db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = start.plusDays(3)))
        }
        val a = startApp()
        // Passing a unit name opens that unit's dashboard row, which leads to the unit's view
        // screen.
        a.openRow("Oak House", "Flat 1")
        val view = a.shownFragment() as LLDUnitViewFragment
        val details = view.page<UnitViewDetailsFragment>(R.id.unit_view_pager, 0).model<LLDUnitViewDetailsViewModel>()
        // An always-active observer keeps both LiveData active, so their values can be polled
        // here.
        listOf(details.name, details.sizeText).forEach { it.observeForever {} }
        awaitMain { details.name.value == "Flat 1" }
        // Only the leading number is checked, so any formatting that follows 50 is accepted.
        assertEquals(true, details.sizeText.value.toString().startsWith("50"))
        val tenants = view.page<UnitTenantListFragment>(R.id.unit_view_pager, 1).model<LLDUnitDetailsTenantListViewModel>()
        awaitMain { tenants.combinedItems.value != null }
        val state = tenants.combinedItems.value!!
        assertEquals("Jane", state.getAgreements().single().tenant)
        assertEquals(300.0, state.getSecondFinItem().amount, 0.001)
    }

    @Test
    fun addEditAndDeleteUnit() {
        val propertyId = runBlocking { property() }
        val a = startApp()
        // Added from the property's units page.
        a.openRow("Oak House")
        // The units page is shown first, and the FAB clicked is the parent property view's, as a
        // user taps it on that page.
        val units = (a.shownFragment() as LLDPropertyViewFragment).page<PropertyViewUnitListFragment>(R.id.pager, 1)
        units.requireParentFragment().requireView().findViewById<View>(R.id.property_view_fab).performClick()
        awaitMain { a.shownFragment() is LLDUnitEditFragment }
        val add = a.shownFragment()!!.model<LLDUnitEditViewModel>()
        awaitMain { add.nameInput.value != null }
        a.assertTitle("New unit")
        // A new unit is numbered after the live ones and takes the property's address.
        assertEquals("1 Main St", add.addressInput.value)
        // One unit exists, so the suggested name for the new one ends in "-2".
        assertEquals(true, add.nameInput.value!!.endsWith("-2"))
        add.nameInput.value = "Flat 2"
        // A decrement followed by an increment leaves the value checked below, 1.0 bedrooms.
        add.changeBedrooms(-1.0)
        add.changeBedrooms(1.0)
        a.tapMenu(R.id.menuApply)
        awaitMain { a.shownFragment() is LLDPropertyViewFragment }
        // single also checks that exactly one stored unit has the new name.
        val flat2 = runBlocking { db.unitDao().getChildUnits(propertyId) }.single { it.name == "Flat 2" }
        assertEquals(1.0, flat2.numberOfBedrooms, 0.0)

        // Edited from the unit's own screen.
        a.onBackPressedDispatcher.onBackPressed()
        awaitMain { a.shownFragment() is LLDPropertyListFragment }
        a.openRow("Oak House", "Flat 2")
        // On the unit's view screen, mDelete opens its editor, as on the property's screen.
        a.tapMenu(R.id.mDelete)
        awaitMain { a.shownFragment() is LLDUnitEditFragment }
        val change = a.shownFragment()!!.model<LLDUnitEditViewModel>()
        awaitMain { change.nameInput.value != null }
        a.assertTitle("Edit unit")
        change.nameInput.value = "Flat 2B"
        a.tapMenu(R.id.menuApply)
        awaitMain { runBlocking { db.unitDao().getUnitById(flat2.entityId)!!.name } == "Flat 2B" }

        // Deleted once confirmed.
        awaitMain { a.shownFragment() is LLDUnitViewFragment }
        a.tapMenu(R.id.mDelete)
        awaitMain { a.shownFragment() is LLDUnitEditFragment }
        // menuSave on the editor asks for confirmation before deleting, and the dialog is
        // accepted.
        a.tapMenu(R.id.menuSave)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        awaitMain { runBlocking { db.unitDao().getUnitById(flat2.entityId) } == null }
    }

    @Test
    fun blankNameAndLastUnitAreRefused() = runBlocking {
        val propertyId = property()
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        val vm = edit(LLDNEVFragmentEditMode.EDIT, propertyId, unitId)
        val messages = vm.messageEvents.collect()
        // An empty name makes savePressed post message_confirm_delete_unit_unnamed instead of
        // saving.
        vm.nameInput.value = ""
        vm.savePressed(null)
        awaitMain { messages.size == 1 }
        // launchSave on the property's only unit is refused with message_unit_last, as the second
        // message.
        vm.launchSave()
        awaitMain { messages.size == 2 }
        assertEquals(listOf(R.string.message_confirm_delete_unit_unnamed, R.string.message_unit_last), messages.map { it.messageId })
        // Neither refused action changes the stored name.
        assertEquals("Flat 1", db.unitDao().getUnitById(unitId)!!.name)
    }
}
