/*
 * Checks the property view screen's four pager pages and marking an expense paid. The file also
 * defines three helpers used by the other screen tests: vm, openRow and page. openRow taps a
 * dashboard row through the list's view model. page switches the ViewPager2 and looks the page
 * fragment up by tag. The test seeds one property (with two units, a tenant, an appliance and an
 * unpaid expense) and reads each page's view model in turn. It then marks the expense paid and
 * checks both the stored status and the list.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.model.ExpenseStatus
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** The dashboard's view model, which it keeps in its activity. */
val LLDPropertyListFragment.vm get() = model<LLDPropertyListViewModel>(true)

/** Opens the dashboard's row of the property [name], or of its unit [unit], as a tap does. */
fun MainActivity.openRow(name: String, unit: String? = null) {
    // The helper works on the dashboard's view model rather than its views, so it needs the
    // dashboard to be the shown fragment.
    val list = shownFragment() as LLDPropertyListFragment
    // A property row has propertyOnly true and needs unit to be null. A unit row has propertyOnly
    // false and a matching unitName. For example, openRow("Oak House", "Flat 1") picks Oak House's
    // unit row named Flat 1, never its property row.
    val row = { list.vm.combinedLists.value?.firstOrNull { it.pup.propertyName == name && (unit == null) == it.pup.propertyOnly && (unit == null || it.pup.unitName == unit) } }
    awaitMain { row() != null }
    // The row is looked up again after the wait, because the list may have been replaced while
    // loading.
    list.vm.onPupClick(row()!!.pup)
    // Idling lets the navigation started by the click finish, so shownFragment reflects the new
    // screen.
    ShadowLooper.idleMainLooper()
}

/** Shows page [index] of a screen's pager and returns that page's fragment. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> Fragment.page(pagerId: Int, index: Int): T {
    // Passing false jumps straight to the page without a smooth scroll.
    requireView().findViewById<ViewPager2>(pagerId).setCurrentItem(index, false)
    ShadowLooper.idleMainLooper()
    // The page is found by ViewPager2's "f" plus item-id tag, which equals its position when the
    // adapter keeps default ids. A wrong T only throws at the caller's use, because the cast is
    // unchecked.
    return childFragmentManager.findFragmentByTag("f$index") as T
}

/** A property's pages: details, units with their tenants, appliances and expenses; an expense marked paid. */
@RunWith(RobolectricTestRunner::class)
class PropertyViewTest : DbTest() {

    @Test
    fun propertyPagesShowItsRecordsAndAnExpenseIsMarkedPaid() {
        val expenseId = runBlocking {
            db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House", address = "1 Main St", landArea = 500.0, livingArea = 120.0))
            // The id is that of the single entry markPropertyForDeletion returns.
            val id = db.propertyDataSource().markPropertyForDeletion().single().entityId
            db.unitDao().updateUnits(id, listOf(LLDUnit(name = "Flat 1"), LLDUnit(name = "Flat 2")))
            val flat1 = db.unitDao().getChildUnits(id).first().entityId
            val start = LocalDate.now().minusMonths(1)
            db.agreementRepository().saveAgreement(LLDAgreement(unitId = flat1, tenant = "Jane", startDate = start, endDate = start.plusYears(1)))
            val typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType().apply { name = "Meter" })
            db.applianceRepository().insertAppliance(LLDAppliance(propertyId = id, applianceTypeId = typeId, name = "Boiler"))
            // The expense is unpaid and due today, so it is listed on the expenses page until it
            // is marked paid.
            db.expenseRepository().insertExpense(LLDExpense(propertyId = id, amount = 40.0,
                statusCode = ExpenseStatus.UNPAID, dueDate = LocalDate.now(), sortByDate = LocalDate.now()))
        }
        val a = startApp()
        a.openRow("Oak House")
        val view = a.shownFragment() as LLDPropertyViewFragment
        awaitMain { view.model<LLDPropertyViewViewModel>().propertyAddress.value != null }
        assertEquals("1 Main St", view.model<LLDPropertyViewViewModel>().propertyAddress.value)

        val details = view.page<PropertyViewDetailsFragment>(R.id.pager, 0).model<LLDPropertyViewDetailsViewModel>()
        awaitMain { details.hideLoadingState.value != null }
        // The details model's hideLoadingState holds the property's name once loaded.
        assertEquals("Oak House", details.hideLoadingState.value)
        awaitMain { details.measureWarningLiveData.value != null }
        assertEquals("", details.measureWarningLiveData.value) // both areas are set: no warning
        val units = view.page<PropertyViewUnitListFragment>(R.id.pager, 1).model<LLDPropertyViewDetailsUnitListViewModel>()
        awaitMain { units.unitItems.value != null }
        // Each unit is paired with its agreement. Flat 2 has no tenant, so its pair ends in null.
        assertEquals(listOf("Flat 1" to "Jane", "Flat 2" to null), units.unitItems.value!!.map { it.first.name to it.second?.tenant })
        val appliances = view.page<PropertyUnitApplianceListFragment>(R.id.pager, 2).model<LLDPropertyUnitDetailsApplianceListViewModel>()
        awaitMain { appliances.applianceItems.value != null }
        assertEquals("Boiler", appliances.applianceItems.value!!.single().appliance.name)
        val expenses = view.page<PropertyUnitExpenseListFragment>(R.id.pager, 3).model<LLDPropertyUnitDetailsExpenseListViewModel>()
        // Before marking it paid, the list has two entries for this data, and the first one is the
        // unpaid expense.
        awaitMain { expenses.expenseListMediator.value?.size == 2 }
        val unpaid = expenses.expenseListMediator.value!!.first()
        assertEquals(expenseId, unpaid.finId)

        // Marked paid from the expense's menu, as its list item's menu does.
        expenses.onActionSelected(unpaid, FinancialItem.FinancialItemAction.MARK_PAID)
        // After the mark, the list shrinks to one entry: a report line carrying the 40.0 amount.
        awaitMain { expenses.expenseListMediator.value?.size == 1 }
        assertEquals(ExpenseStatus.PAID, runBlocking { db.expenseRepository().getExpense(expenseId)!!.statusCode })
        val paidLine = expenses.expenseListMediator.value!!.single()
        assertEquals(FinancialItemType.REPORT_LINE, paidLine.typeCode)
        assertEquals(40.0, paidLine.amount, 0.001)
    }
}
