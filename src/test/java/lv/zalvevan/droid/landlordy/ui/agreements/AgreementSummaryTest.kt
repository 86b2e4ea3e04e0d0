/*
 * Starts the app, saves an agreement for Jane and navigates to its summary asking for page 3. It
 * then reaches the summary fragment's view model through a ViewModelProvider on that fragment and
 * checks the page number held there. It waits for the action bar title to become the tenant's name
 * once loading finishes. Finally it checks that args built without a page number give page 1.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.ui.nav.AgreementSummaryFragmentArgs
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.properties.PropertyNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** The agreement summary opens on the page asked for (the balance page when none is) under the tenant's name. */
@RunWith(RobolectricTestRunner::class)
class AgreementSummaryTest : DbTest() {
    @Test
    fun opensOnTheAskedPageWithTheTenantAsTitle() {
        val id = runBlocking { db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Jane", startDate = LocalDate.of(2024, 1, 1))) }
        val a = startApp()
        a.navController().navigate(PropertyNavigation.actionUnitViewToAgreementSummary(id, 3))
        ShadowLooper.idleMainLooper()
        // The provider uses the fragment's own store, so a view model the fragment already made
        // under the default key is the one returned.
        val summary = ViewModelProvider(a.shownFragment() as LLDAgreementSummaryFragment)[LLDAgreementSummaryViewModel::class.java]
        // The page number asked for in navigation, 3, is what the view model holds.
        assertEquals(3, summary.getPageNoLiveData().value)
        assertTrue(settleUntil { a.supportActionBar!!.title == "Jane" })
        assertEquals(1, AgreementSummaryFragmentArgs.fromBundle(bundleOf("agreementId" to id)).initialPageNo)
    }
}
