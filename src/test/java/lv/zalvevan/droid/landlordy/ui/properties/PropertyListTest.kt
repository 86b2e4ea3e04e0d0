package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.net.Uri
import app.expenses.nav.ExpenseEditFragmentArgs
import app.ui.properties.PropertyListViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The dashboard: properties with their units, tenants and balances, by company, and files shared to the app. */
@RunWith(RobolectricTestRunner::class)
class PropertyListTest : DbTest() {

    private fun open(intent: Intent = Intent()) =
        PropertyListViewModelFactory(intent).create(LLDPropertyListViewModel::class.java).also { vm ->
            vm.combinedLists.observeForever {}
            vm.emptyState.observeForever {}
            vm.detailsTextLive.observeForever {}
        }

    private fun share(type: String) = Intent(Intent.ACTION_SEND).setType(type)
        .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://files/bill.jpg"))

    @Test
    fun listShowsUnitsTenantsAndBalancesPerCompany() = runBlocking {
        val acme = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val other = db.companyDao().insertCompany(LLDCompany(name = "Other"))
        db.companyDao().insertCompany(LLDCompany(name = "Empty"))
        db.propertyDataSource().saveProperty(LLDProperty(companyId = acme, name = "Oak"))
        db.propertyDataSource().saveProperty(LLDProperty(companyId = other, name = "Elm"))
        val oak = db.propertyDataSource().getPropertiesForCompany(acme).single().entityId
        db.unitDao().updateUnits(oak, listOf(LLDUnit(name = "Flat 1"), LLDUnit(name = "Flat 2")))
        val flat1 = db.unitDao().getChildUnits(oak).first().entityId
        val start = LocalDate.now().minusMonths(2)
        val agreementId = db.agreementRepository().saveAgreement(LLDAgreement(unitId = flat1, tenant = "Jane", startDate = start, endDate = start.plusYears(1)))
        db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = agreementId, amount = 500.0, issueDate = start, dueDate = start.plusDays(5)))
        db.paymentRepository().insertPayment(LLDPayment(agreementId = agreementId, amount = 300.0, dateReceived = start.plusDays(3)))

        val vm = open()
        awaitMain { vm.combinedLists.value?.size == 4 }
        val rows = vm.combinedLists.value!!
        assertEquals(listOf("Elm", "Oak", "Oak", "Oak"), rows.map { it.pup.propertyName })
        val jane = rows.single { it.agreement != null }
        assertEquals("Jane", jane.agreement!!.tenant)
        assertEquals(-200.0, jane.agreementBalance, 0.001)

        // Filtering by a company keeps its rows; a company without properties is refused.
        val messages = vm.messageEvents.collect()
        val companies = vm.notes.value!!.companies
        vm.selectEntityAt(companies.indexOfFirst { it.name == "Empty" })
        awaitMain { messages.isNotEmpty() }
        assertEquals(R.string.message_no_properties_tagged, messages.single().messageId)
        vm.selectEntityAt(companies.indexOfFirst { it.entityId == other })
        awaitMain { vm.combinedLists.value?.size == 1 }
        assertEquals("Elm", vm.combinedLists.value!!.single().pup.propertyName)
        assertTrue(vm.primaryState.value!!.content!!.startsWith("Other"))

        // A click opens the property or the unit.
        vm.onPupClick(rows[1].pup)
        assertEquals(oak, vm.propertyClicks.value)
        vm.onPupClick(rows[2].pup)
        assertEquals(flat1, vm.unitClicks.value)

        // A shared image is handed on once a property exists.
        val shared = share("image/jpeg")
        val withFile = open(shared)
        awaitMain { withFile.onEditEntry.value != null }
        assertEquals(shared, withFile.onEditEntry.value)
        // ...to a new expense, which receives the file with its arguments.
        val toExpense = PropertyActions.createExpenseNew(attachmentData = withFile.onEditEntry.value).arguments
        assertEquals(shared, ExpenseEditFragmentArgs.fromBundle(toExpense).attachmentData)
    }

    @Test
    fun emptyDashboardAndSharedFilesRefused() {
        val vm = open(share("image/jpeg"))
        val messages = vm.messageEvents.collect()
        awaitMain { vm.emptyState.value == true && messages.isNotEmpty() }
        assertEquals(R.string.message_no_property_yet, messages.single().messageId)
        assertNull(vm.onEditEntry.value)

        val badType = open(share("application/x-unknown"))
        val refused = badType.messageEvents.collect()
        awaitMain { refused.isNotEmpty() }
        assertEquals(R.string.message_bad_shared_file, refused.single().messageId)
    }
}
