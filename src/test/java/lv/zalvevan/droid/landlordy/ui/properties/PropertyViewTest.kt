package lv.zalvevan.droid.landlordy.ui.properties

import app.model.ExpenseStatus
import app.ui.properties.PropertyUnitApplianceArgs
import app.ui.properties.PropertyUnitExpenseArgs
import app.ui.properties.PropertyViewArgs
import app.ui.properties.PropertyViewUnitListArgs
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import propertyview.PropertyViewModelFactory
import java.time.LocalDate

/** A property's pages: details, units with their tenants, appliances and expenses; an expense marked paid. */
@RunWith(RobolectricTestRunner::class)
class PropertyViewTest : DbTest() {

    @Test
    fun propertyPagesShowItsRecordsAndAnExpenseIsMarkedPaid() = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House", address = "1 Main St"))
        val id = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(id, listOf(LLDUnit(name = "Flat 1"), LLDUnit(name = "Flat 2")))
        val flat1 = db.unitDao().getChildUnits(id).first().entityId
        val start = LocalDate.now().minusMonths(1)
        db.agreementRepository().saveAgreement(LLDAgreement(unitId = flat1, tenant = "Jane", startDate = start, endDate = start.plusYears(1)))
        val typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Meter" })
        db.applianceRepository().insertAppliance(LLDAppliance(propertyId = id, applianceTypeId = typeId, name = "Boiler"))
        val expenseId = db.expenseRepository().insertExpense(LLDExpense(propertyId = id, amount = 40.0,
            statusCode = ExpenseStatus.UNPAID, dueDate = LocalDate.now(), sortByDate = LocalDate.now()))

        val view = PropertyViewModelFactory(id).create(LLDPropertyViewViewModel::class.java)
        val details = PropertyViewArgs(id).create(LLDPropertyViewDetailsViewModel::class.java)
        val units = PropertyViewUnitListArgs(id).create(LLDPropertyViewDetailsUnitListViewModel::class.java)
        val appliances = PropertyUnitApplianceArgs(id, 0L).create(LLDPropertyUnitDetailsApplianceListViewModel::class.java)
        val expenses = PropertyUnitExpenseArgs(id, 0L).create(LLDPropertyUnitDetailsExpenseListViewModel::class.java)
        listOf(view.propertyAddress, details.hideLoadingState, units.unitItems, appliances.applianceItems, expenses.expenseListMediator)
            .forEach { it.observeForever {} }
        awaitMain {
            units.unitItems.value != null && appliances.applianceItems.value != null &&
                expenses.expenseListMediator.value?.size == 2 && details.hideLoadingState.value != null
        }
        assertEquals("1 Main St", view.propertyAddress.value)
        assertEquals("Oak House", details.hideLoadingState.value)
        assertEquals(listOf("Flat 1" to "Jane", "Flat 2" to null), units.unitItems.value!!.map { it.first.name to it.second?.tenant })
        assertEquals("Boiler", appliances.applianceItems.value!!.single().appliance.name)
        val unpaid = expenses.expenseListMediator.value!!.first()
        assertEquals(expenseId, unpaid.finId)

        expenses.onActionSelected(unpaid, FinancialItem.FinancialItemAction.MARK_PAID)
        awaitMain { expenses.expenseListMediator.value?.size == 1 }
        assertEquals(ExpenseStatus.PAID, db.expenseRepository().getExpense(expenseId)!!.statusCode)
        val paidLine = expenses.expenseListMediator.value!!.single()
        assertEquals(FinancialItemType.REPORT_LINE, paidLine.typeCode)
        assertEquals(40.0, paidLine.amount, 0.001)
    }
}
