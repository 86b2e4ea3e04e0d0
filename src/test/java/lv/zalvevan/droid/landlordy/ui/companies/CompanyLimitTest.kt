/*
 * Checks that a second company is refused on the free level and allowed on a paid one. With one
 * company stored, an add request shows a dialog and stays on the list. After the dialog is
 * dismissed, Purchases.sharedInstance becomes PaidPurchases and AppProductFeatures.connectBilling
 * is called; the same request then opens the edit screen.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import app.binding.adapters.AppProductFeatures
import app.binding.adapters.PaidPurchases
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Several companies are a Pro feature. One test in its class: AppProductFeatures counts the companies of the
 * database it first meets in the process.
 */
@RunWith(RobolectricTestRunner::class)
class CompanyLimitTest : DbTest() {
    @Test
    fun aSecondCompanyIsRefusedOnTheFreeLevelAndAllowedOnAPaidOne() = runBlocking<Unit> {
        db.companyDao().insertCompany(LLDCompany(name = "Me"))
        val a = startApp()
        val list = a.companyList()
        list.vm.requestAddCompany()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Still on the list screen, so the request was refused rather than opening the editor.
        assertEquals(R.id.companyListFragment, a.navController().currentDestination?.id)

        ShadowDialog.getLatestDialog().dismiss()
        Purchases.sharedInstance = PaidPurchases()
        // Called after the purchases instance is swapped; the next request then opens the editor.
        AppProductFeatures.connectBilling()
        list.vm.requestAddCompany()
        a.awaitScreen<LLDCompanyEditFragment>()
    }

}
