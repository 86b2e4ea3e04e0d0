package app.binding.adapters

import com.revenuecat.purchases.Purchases
import lv.zalvevan.droid.landlordy.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The billing stand-in set to paid, for tests alone: the user owns the Pro upgrade. */
class PaidPurchases : Purchases("paid-user") {
    override val purchasedProductIds = setOf(PlanUpgrade.FREE_TO_PRO.productId)
}

/** A Pro switch is refused on the free level and allowed once the store reports the Pro upgrade. */
@RunWith(RobolectricTestRunner::class)
class ProFeatureGatingTest {
    // The level is resolved in MainActivity.onCreate (connectBilling), before the tab graphs are set up.
    private fun startApp() {
        runCatching { Robolectric.buildActivity(MainActivity::class.java).setup() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun freeLevelRefusesProFeature() {
        startApp()
        assertTrue(AppProductFeatures.isFree())
        assertFalse(AppProductFeatures.isFeatureEnabled(ProFeature.EDIT_TEMPLATES, silent = true))
    }

    @Test
    fun paidLevelAllowsProFeature() {
        Purchases.sharedInstance = PaidPurchases()
        startApp()
        assertTrue(AppProductFeatures.isPro())
        assertTrue(AppProductFeatures.isFeatureEnabled(ProFeature.EDIT_TEMPLATES, silent = true))
    }
}
