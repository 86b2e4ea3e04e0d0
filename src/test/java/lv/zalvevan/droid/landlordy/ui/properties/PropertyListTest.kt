/*
 * Covers the dashboard: its rows from LLDPropertyListViewModel, the company filter, the add
 * popup's destinations, and ACTION_SEND shares. Most tests seed data with properties() first. They
 * then start the app and wait through dashboard() until the row list is non-empty. The shared-file
 * refusals instead build the view model through its factory with the intent, and read its message
 * events.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.net.Uri
import android.widget.PopupMenu
import app.binding.adapters.PaidPurchases
import app.expenses.nav.ExpenseEditFragmentArgs
import app.ui.properties.PropertyListViewModelFactory
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.time.LocalDate

/** The dashboard: properties with their units, tenants and balances, by company; its add menu; files shared to the app. */
@RunWith(RobolectricTestRunner::class)
class PropertyListTest : DbTest() {

    /**
     * Builds an ACTION_SEND intent with a content URI as EXTRA_STREAM. Only the MIME type varies,
     * which decides whether the share is accepted.
     */
    private fun share(type: String) = Intent(Intent.ACTION_SEND).setType(type)
        .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://files/bill.jpg"))

    /** Oak (Acme: Flat 1 let to Jane, 500 due, 300 paid; Flat 2) and Elm (Other); Oak's id. */
    private fun properties(): Long = runBlocking {
        val acme = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val other = db.companyDao().insertCompany(LLDCompany(name = "Other"))
        // A company with no property, which the filter test picks to get a refusal.
        db.companyDao().insertCompany(LLDCompany(name = "Empty"))
        db.propertyDataSource().saveProperty(LLDProperty(companyId = acme, name = "Oak"))
        db.propertyDataSource().saveProperty(LLDProperty(companyId = other, name = "Elm"))
        val oak = db.propertyDataSource().getPropertiesForCompany(acme).single().entityId
        db.unitDao().updateUnits(oak, listOf(LLDUnit(name = "Flat 1"), LLDUnit(name = "Flat 2")))
        // The first child unit is taken to be Flat 1, the unit the agreement and balances below
        // hang on.
        val flat1 = db.unitDao().getChildUnits(oak).first().entityId
        val start = LocalDate.now().minusMonths(2)
        val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = flat1, tenant = "Jane", startDate = start, endDate = start.plusYears(1)))
        // 500 is due and 300 is paid, so the tenant's balance is 300 − 500 = −200.
        db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = agreementId, amount = 500.0, issueDate = start, dueDate = start.plusDays(5)))
        db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = start.plusDays(3)))
        oak
    }

    /**
     * Casts the shown fragment to the dashboard and waits until its activity-scoped view model has
     * rows.
     */
    private fun MainActivity.dashboard() = (shownFragment() as LLDPropertyListFragment).also { list ->
        awaitMain { list.vm.combinedLists.value?.isNotEmpty() == true }
    }

    @Test
    fun dashboardShowsUnitsTenantsAndBalances() {
        val oak = properties()
        val a = startApp()
        val list = a.dashboard()
        // Four rows are expected: one for Elm and three for Oak, ordered by property name.
        awaitMain { list.vm.combinedLists.value?.size == 4 }
        val rows = list.vm.combinedLists.value!!
        assertEquals(listOf("Elm", "Oak", "Oak", "Oak"), rows.map { it.pup.propertyName })
        val jane = rows.single { it.agreement != null }
        assertEquals("Jane", jane.agreement!!.tenant)
        assertEquals(-200.0, jane.agreementBalance, 0.001)
        // The RecyclerView with id propertyTopSearchInput must show as many items as the view
        // model has rows.
        assertEquals(4, list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.propertyTopSearchInput).adapter!!.itemCount)

        // A tap on a property row opens the property.
        list.vm.onPupClick(rows[1].pup)
        ShadowLooper.idleMainLooper()
        // Clicking the Oak row leads to setupFragment, with Oak's id as the propertyId argument.
        assertEquals(R.id.setupFragment, a.navController().currentDestination!!.id)
        assertEquals(oak, a.navController().currentBackStackEntry!!.arguments!!.getLong("propertyId"))
    }

    @Test
    fun menuFilterKeepsTheChosenCompanysRows() {
        properties()
        // Filtering by company is a Pro feature.
        Purchases.sharedInstance = PaidPurchases()
        val a = startApp()
        val list = a.dashboard()
        val filter = a.appToolbar.menu.findItem(R.id.action_residence_filter)
        assertTrue(filter.isVisible)
        // The filter submenu's item ids are the companies' entityIds converted to Int, so a
        // company is tapped through its id.
        val companies = list.vm.notes.value!!.companies
        // A company without properties is refused; the list stays whole.
        a.tapMenu(companies.single { it.name == "Empty" }.entityId.toInt(), filter.subMenu!!)
        // Choosing a company with no properties shows message_no_properties_tagged and leaves all
        // four rows.
        awaitMain { a.shows(R.string.message_no_properties_tagged) }
        assertEquals(4, list.vm.combinedLists.value!!.size)
        a.tapMenu(companies.single { it.name == "Other" }.entityId.toInt(), filter.subMenu!!)
        awaitMain { list.vm.combinedLists.value?.size == 1 }
        assertEquals("Elm", list.vm.combinedLists.value!!.single().pup.propertyName)
        // The toolbar title starts with the chosen company's name.
        assertTrue(a.appToolbar.title.toString().startsWith("Other"))
    }

    @Test
    fun addMenuOpensTheExpensePaymentAndPropertyEditors() {
        properties()
        val a = startApp()
        val list = a.dashboard()
        // Each add-popup entry is paired with the destination it should open.
        for ((item, screen) in listOf(R.id.menu_unit to R.id.expenseEditFragment,
            R.id.menu_payment to R.id.paymentEditFragment, R.id.menu_property to R.id.propertyEditFragment)) {
            list.requireView().findViewById<android.view.View>(R.id.addPropertyFAB).performClick()
            // The popup read is the latest one, which is the one just opened by this iteration's
            // FAB click.
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            assertTrue(popup.menu.performIdentifierAction(item, 0))
            awaitMain { a.navController().currentDestination!!.id == screen }
            // Popping back to the list puts the dashboard's FAB on screen again for the next
            // iteration.
            a.navController().popBackStack(R.id.propertyListFragment, false)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun sharedFileOpensANewExpenseWithIt() {
        properties()
        val shared = share("image/jpeg")
        // The activity is launched with the share intent itself, as when a file is shared to the
        // app.
        val a = Robolectric.buildActivity(MainActivity::class.java, shared).setup().get()
        awaitMain { a.navController().currentDestination?.id == R.id.expenseEditFragment }
        val args = ExpenseEditFragmentArgs.fromBundle(a.navController().currentBackStackEntry!!.arguments!!)
        // The expense editor's attachmentData intent carries the same stream URI that was shared.
        assertEquals(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM), args.attachmentData!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun sharedFilesRefusedWithoutPropertyOrOfUnknownType() {
        // The properties are not seeded here. With none stored, an accepted file type is refused
        // with message_no_property_yet.
        val vm = PropertyListViewModelFactory(share("image/jpeg")).create(LLDPropertyListViewModel::class.java)
        val messages = vm.messageEvents.collect()
        awaitMain { messages.isNotEmpty() }
        assertEquals(R.string.message_no_property_yet, messages.single().messageId)
        // onEditEntry stays null, so no editor is opened.
        assertNull(vm.onEditEntry.value)

        // An unknown MIME type is refused with message_bad_shared_file.
        val badType = PropertyListViewModelFactory(share("application/x-unknown")).create(LLDPropertyListViewModel::class.java)
        val refused = badType.messageEvents.collect()
        awaitMain { refused.isNotEmpty() }
        assertEquals(R.string.message_bad_shared_file, refused.single().messageId)
    }
}
