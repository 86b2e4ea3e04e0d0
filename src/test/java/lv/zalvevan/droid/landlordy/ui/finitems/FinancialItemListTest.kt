/*
 * Checks an agreement's financial lists: the running balance by month, the statements page reached
 * from navigation, the payments list, and how a reused row drops its context menu. One agreement
 * is seeded with a starting balance of 100, two monthly 500 statements and one 300 payment, and
 * every list is read from it. The list helper builds a list view model straight from
 * navigation-style arguments and waits until it publishes items, bypassing the UI; the statements
 * test goes through the real summary screen and its child page instead.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import androidx.core.os.bundleOf
import app.grouping.GroupPeriod
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.widget.FrameLayout
import lv.zalvevan.droid.landlordy.R
import org.robolectric.Shadows
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.properties.PropertyNavigation
import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementSummaryFragment
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementViewFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** An agreement's balance, statement and payment lists: the agreement summary's pages. */
@RunWith(RobolectricTestRunner::class)
class FinancialItemListTest : DbTest() {
    /**
     * Fixed dates keep the month grouping deterministic: January holds a statement and the
     * payment, February holds only a statement.
     */
    private val jan = LocalDate.of(2024, 1, 1)
    /**
     * Runs while the test instance is built, so every test starts from the same seeded agreement;
     * the block's last expression, the saved agreement id, becomes the value.
     */
    private val agreementId = runBlocking {
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme")), name = "Oak House"))
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = db.unitDao().getChildUnits(propertyId).single().entityId, tenant = "Jane", startDate = jan, startingBalance = 100.0))
        db.rentStatementService().insertRentStatement(LLDRentStatement(id, amount = 500.0, issueDate = jan, dueDate = jan.plusDays(5)))
        db.paymentRepository().insertPayment(LLDPayment(agreementId = id, amount = 300.0, dateReceived = jan.plusDays(9)))
        db.rentStatementService().insertRentStatement(LLDRentStatement(id, amount = 500.0, issueDate = jan.plusMonths(1), dueDate = jan.plusMonths(1).plusDays(5)))
        id
    }

    /**
     * Only the type, the agreement id, the open date range and the grouping vary between callers;
     * the zeros and null leave the other filters unset.
     */
    private fun list(type: FinancialItemType, group: GroupPeriod): List<FinancialItem> {
        val params = LLDFinancialItemListParameters(type, 0L, 0L, 0L, agreementId, 0L, null, LocalDate.MIN, LocalDate.MAX, group, true)
        // The parameters pass through a Bundle under "finItemListParameters", the same way
        // navigation would deliver them, before the factory builds the view model.
        val vm = ParametersViewModelFactory(FinancialItemArgs.fromBundle(bundleOf("finItemListParameters" to params)).parameters)
            .create(LLDFinancialItemListViewModel::class.java)
        // Loading starts on onResumed; without it items would stay null and the wait below would
        // never succeed.
        vm.onResumed()
        settleUntil { vm.items.value != null }
        return vm.items.value!!
    }

    @Test
    fun balanceRunsMonthByMonthFromTheStartingBalance() {
        // Starting at 100: January's statement takes it to -400 and the payment to -100;
        // February's statement gives -600.
        val items = list(FinancialItemType.BALANCE, GroupPeriod.MONTH)
        // Newest month first; each month's header carries the balance after it
        assertEquals(listOf(-600.0, -100.0, 100.0), items.filter { it.typeCode == FinancialItemType.REPORT_HEADER }.map { it.amount })
        // The lines run newest first as well: February's statement -500, then January's payment
        // +300 and January's statement -500.
        assertEquals(listOf(-500.0, 300.0, -500.0), items.filter { it.typeCode != FinancialItemType.REPORT_HEADER }.map { it.amount })
    }

    @Test
    fun theStatementsPageListsTheAgreementsStatementsAndOpensOne() {
        val a = startApp()
        // The unit view's tenant row, opening the statements page
        a.navController().navigate(PropertyNavigation.actionUnitViewToAgreementSummary(agreementId, 2))
        ShadowLooper.idleMainLooper()
        val summary = a.shownFragment() as LLDAgreementSummaryFragment
        // Set inside the search below, so after the wait it holds the view model of whichever
        // child page first showed statements.
        lateinit var page: LLDFinancialItemListViewModel
        // The summary builds its pages as child fragments at its own pace, so the test polls each
        // one's view model until one lists rent statements.
        assertTrue(settleUntil {
            summary.childFragmentManager.fragments.filterIsInstance<LLDFinancialItemListFragment>().any {
                page = ViewModelProvider(it)[LLDFinancialItemListViewModel::class.java]
                page.items.value.orEmpty().any { i -> i.typeCode == FinancialItemType.RENT_STATEMENT }
            }
        })
        val statements = page.items.value!!.filter { it.typeCode == FinancialItemType.RENT_STATEMENT }
        assertEquals(listOf(500.0, 500.0), statements.map { it.amount })
        page.onItemClicked(statements[0]) // a tap on the row
        assertTrue(settleUntil { a.shownFragment() is LLDRentStatementViewFragment })
        // The row's finId is handed to the statement view as its "rsId" argument.
        assertEquals(statements[0].finId, a.shownFragment()!!.requireArguments().getLong("rsId"))
        // The payments page holds the payment alone
        assertEquals(listOf(300.0), list(FinancialItemType.PAYMENT, GroupPeriod.NONE).map { it.amount })
    }

    @Test
    fun aRowReusedForALineWithoutActionsOffersNoMenu() {
        // A no-op listener is enough, since only the binding of the row's menu is checked.
        val adapter = FinItemAdapter(object : FinItemListener {
            override fun onItemClicked(finItem: FinancialItem) {}
            override fun onActionSelected(finItem: FinancialItem, action: FinancialItem.FinancialItemAction) {}
        })
        // A payment row has actions while a report line has none, which decides whether a context
        // menu is attached.
        adapter.submitItems(listOf(FinancialItem(FinancialItemType.PAYMENT, finId = 1), FinancialItem(FinancialItemType.REPORT_LINE, finId = 2)))
        val row = adapter.onCreateViewHolder(FrameLayout(context), R.layout.lld_list_item_financial)
        // Binding the same view holder first to the payment and then to the line reproduces
        // recycling: the listener set for the payment must be cleared, not left behind.
        adapter.onBindViewHolder(row, 0)
        assertNotNull(Shadows.shadowOf(row.itemView).onCreateContextMenuListener)
        adapter.onBindViewHolder(row, 1)
        assertNull(Shadows.shadowOf(row.itemView).onCreateContextMenuListener)
    }
}
