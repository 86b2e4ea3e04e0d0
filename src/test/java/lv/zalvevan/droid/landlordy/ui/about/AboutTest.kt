/*
 * Drives the About screen of a started app with Robolectric. online() marks the active network
 * validated, and fake mail and browser apps are registered so intents resolve; then each
 * preference is clicked and its effect checked. Page entries navigate to the web view screen, and
 * the test pops back before the next one. Intent entries are read from the activity's queue of
 * started intents. The analytics switch is checked against DbPropertiesCache, and five toolbar
 * clicks against the latest dialog; loadedPage reads the URL last handed to the web view's shadow.
 */
package lv.zalvevan.droid.landlordy.ui.about

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import app.analytics.DbPropertiesCache
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.ui.settings.openFromSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device is online: the active network is validated (ContentSharer opens no page otherwise). */
fun online() {
    // The shadow of the system ConnectivityManager is what the app sees when it checks the
    // network.
    val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    // Gives the active network a capability set holding only VALIDATED.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
}

/** The page the web view screen was asked to load. */
fun MainActivity.loadedPage(): String? = shadowOf(findViewById<WebView>(R.id.web_view)).lastLoadedUrl

/** About, opened from Settings: each entry opens its page in the web view or fires its intent. */
@RunWith(RobolectricTestRunner::class)
class AboutTest : DbTest() {
    @Test
    fun eachEntryOpensItsPageOrFiresItsIntent() {
        online()
        val pm = shadowOf(context.packageManager)
        // Registers a mail app answering SENDTO on mailto and a browser answering VIEW on http and
        // https, each with the DEFAULT category, so the intents fired below have an activity to
        // resolve to.
        for ((pkg, action, schemes) in listOf(Triple("mail.app", Intent.ACTION_SENDTO, listOf("mailto")),
            Triple("web.app", Intent.ACTION_VIEW, listOf("http", "https")))) {
            val c = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(c)
            pm.addIntentFilterForActivity(c, IntentFilter(action).apply { schemes.forEach(::addDataScheme); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val a = openFromSettings("settings_about", paid = false)
        val about = a.shownFragment() as LLDAboutFragment
        a.assertTitle(a.getString(R.string.about))
        // Clicks a preference and idles the main looper, so the navigation or intent it posts has
        // happened before the checks.
        fun tap(key: String) = about.findPreference<Preference>(key)!!.performClick().also { ShadowLooper.idleMainLooper() }
        // nextStartedActivity takes the oldest started intent off the shadow's queue, so each call
        // consumes one intent.
        fun started() = shadowOf(a).nextStartedActivity

        // Each page entry must navigate to the web view destination and give it a URL ending in
        // its path; the changelog path keeps its fragment part.
        for ((key, page) in listOf("about_tutorial" to "/tutorial.html", "about_faq" to "/support.html",
            "about_whats_new" to "/changelog.html#skip_header", "about_privacy" to "/privacy.html")) {
            tap(key)
            assertEquals(R.id.webViewFragment, a.navController().currentDestination?.id)
            assertTrue(key, a.loadedPage()!!.endsWith(page))
            // Pops back and idles, so the next key is looked up on the About screen again.
            a.navController().popBackStack()
            ShadowLooper.idleMainLooper()
        }
        tap("about_newsletter")
        assertEquals("https://app.example/android/subscribe.html", started().dataString)
        // Rate: the review is asked for; Play isn't on the device, so the store page opens in the browser.
        tap("about_diagnostics")
        assertEquals("http://play.google.com/store/apps/details?id=lv.zalvevan.droid.landlordy", started().dataString)
        tap("about_recommend")
        val share = started()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share goes through a chooser; the wrapped intent's text must end with the app's web
        // address.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://app.example/android/"))
        tap("about_send_mail")
        assertEquals("support+android@app.example", started().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        val analytics = about.findPreference<SwitchPreferenceCompat>("allow_analytics")!!
        // Clicking flips the switch, so the expected value is the opposite of its current state.
        val chosen = !analytics.isChecked
        analytics.performClick()
        // The cached analytics preference must follow the switch's new state.
        assertEquals(chosen, DbPropertiesCache.isPreferenceEnabled())

        // Five taps on the app bar open the diagnostics picker.
        repeat(5) { a.appToolbar.performClick() }
        // Only the first item of the picker's list is checked.
        assertEquals("Email app log", (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.getItem(0))
    }
}
