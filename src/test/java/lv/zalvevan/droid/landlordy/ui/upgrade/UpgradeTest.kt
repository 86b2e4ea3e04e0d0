package lv.zalvevan.droid.landlordy.ui.upgrade

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.binding.adapters.AppLevel
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.upgrade.factory.UpgradeViewModelFactory

/** The upgrade screen on the free level, with the billing stand-in that sells nothing. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest : DbTest() {
    private lateinit var model: LLDUpgradeViewModel

    @Before
    fun open() {
        // The level is resolved in MainActivity.onCreate, before the tab graphs are set up.
        runCatching { Robolectric.buildActivity(MainActivity::class.java).setup() }
        model = ViewModelProvider(ViewModelStore(), UpgradeViewModelFactory(ProFeature.EDIT_TYPES, AppLevel.FREE, "test"))[LLDUpgradeViewModel::class.java]
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun restoreFindsNothingAndSaysSo() {
        model.restorePurchases()
        ShadowLooper.idleMainLooper()
        assertEquals(false, model.restoring.value)
        assertEquals(R.string.aUpgrade_restore_up_to_date, model.messageEvents.value!!.content!!.messageId)
        assertTrue(AppProductFeatures.isFree())
    }

    @Test
    fun nextLevelOfferedButNothingBoughtAndLinksOpen() {
        assertEquals(AppLevel.MINI, model.appLevelLive.value)
        model.buy()
        assertEquals(true, model.loading.value)
        assertTrue(AppProductFeatures.isFree())
        model.openTerms()
        assertTrue(model.dismissEvent.value!!.first.endsWith("#conditions"))
        model.openPrivacyPolicy()
        assertTrue(model.dismissEvent.value!!.first.endsWith("#privacy"))
    }
}
