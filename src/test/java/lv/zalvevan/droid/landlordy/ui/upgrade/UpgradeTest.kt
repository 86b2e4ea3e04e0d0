/*
 * Follows a free-level user from the edit_types entry of settings, through the dialog it shows, to
 * the upgrade screen. It checks the arguments the screen receives and the level it preselects. The
 * test then restores purchases, finding none and reporting so in a snackbar, and opens the terms
 * and privacy links in the web view screen and returns. Finally it tries to buy, which ends on
 * settings with the app still free. Everything runs in one activity, so the order matters, and
 * each navigation is completed by idling the main looper before the next assertion.
 */
package lv.zalvevan.droid.landlordy.ui.upgrade

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import app.binding.adapters.AppLevel
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import com.google.android.material.button.MaterialButton
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.about.loadedPage
import lv.zalvevan.droid.landlordy.ui.about.online
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The upgrade screen, reached from a Pro entry of settings on the free level, with the billing stand-in that sells nothing. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest : DbTest() {
    @Test
    fun blockedFeatureOffersNextLevelRestoreFindsNothingLinksOpenAndNothingIsBought() {
        online()
        val a = startApp()
        a.tab(R.id.navigation_invoice_list)
        (a.shownFragment() as LLDSettingsFragment).findPreference<Preference>("edit_types")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Completes the navigation started by the dialog's positive button.
        ShadowLooper.idleMainLooper()
        val screen = a.shownFragment() as LLDUpgradeFragment
        // The screen receives the blocked feature and the current level as parcelable arguments.
        assertEquals(ProFeature.EDIT_TYPES, screen.requireArguments().getParcelable<ProFeature>("ARG_FEATURE_BLOCKED"))
        assertEquals(AppLevel.FREE, screen.requireArguments().getParcelable<AppLevel>("ARG_CURRENT_LEVEL"))
        val model = ViewModelProvider(screen)[LLDUpgradeViewModel::class.java]
        // For a FREE user blocked from EDIT_TYPES, the model preselects MINI, and the MINI toggle
        // shows checked to match.
        assertEquals(AppLevel.MINI, model.appLevelLive.value)
        assertTrue(a.findViewById<MaterialButton>(R.id.level_mini).isChecked)

        model.restorePurchases()
        ShadowLooper.idleMainLooper()
        // After one looper pass the restore has ended, and the snackbar reports that nothing new
        // was found.
        assertEquals(false, model.restoring.value)
        assertEquals(a.getString(R.string.aUpgrade_restore_up_to_date), a.findViewById<TextView>(R.id.snackbar_text).text.toString())

        // Each triple holds the model action, the expected end of the loaded URL and the title
        // resource.
        for ((open, url, title) in listOf<Triple<() -> Unit, String, Int>>(Triple(model::openTerms, "privacy.html#conditions", R.string.eula),
                Triple(model::openPrivacyPolicy, "privacy.html#privacy", R.string.privacy))) {
            open()
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.webViewFragment, a.navController().currentDestination?.id)
            assertTrue(a.loadedPage()!!.endsWith(url))
            assertEquals(a.getString(title), a.supportActionBar!!.title) // the title the link hands on
            // Returns to the upgrade screen before the next link is opened.
            a.navController().popBackStack()
            ShadowLooper.idleMainLooper()
        }

        model.buy()
        ShadowLooper.idleMainLooper()
        // buy ends on the settings screen with the free level unchanged.
        assertEquals(R.id.settingsFragment, a.navController().currentDestination?.id)
        assertTrue(AppProductFeatures.isFree())
    }
}
