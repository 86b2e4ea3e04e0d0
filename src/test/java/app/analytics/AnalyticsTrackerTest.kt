/*
 * Captures the tracker's output through a Timber tree and checks it against the tracking switch in
 * DbPropertiesCache and the stored opt-out preference. The tree is planted before each test and
 * uprooted after it, so trees do not pile up across tests.
 */
package app.analytics

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import lv.zalvevan.droid.landlordy.ui.about.LLDAboutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** Nothing is tracked while the analytics switch is off; events are named by category and action. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private val tracked = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Keeps only analytics lines, cut before any " (" suffix, so the assertions compare
            // event names alone.
            if (message.startsWith("Analytics ")) tracked += message.substringBefore(" (")
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun switchDecidesWhetherAnythingIsTracked() {
        DbPropertiesCache.updateTrackingEnabled(false)
        AnalyticsTracker.trackAction(LogCategory.PAYMENTS, AnalyticsEvent.VIEW)
        AnalyticsTracker.trackListView(LogCategory.ABOUT, AnalyticsEvent.VIEW_LIST)
        assertEquals(emptyList<String>(), tracked)

        DbPropertiesCache.updateTrackingEnabled(true)
        AnalyticsTracker.trackAction(LogCategory.PAYMENTS, AnalyticsEvent.VIEW)
        AnalyticsTracker.trackEvent(LogCategory.ABOUT, "FAQ")
        // LogCategory.NONE produces no event even with tracking on, as the expected list shows.
        AnalyticsTracker.trackAction(LogCategory.NONE, AnalyticsEvent.VIEW)
        // trackAction puts the action before the category (VIEW_PAYMENTS), while trackEvent puts
        // the category first (ABOUT_FAQ).
        assertEquals(listOf("Analytics event: VIEW_PAYMENTS", "Analytics event: ABOUT_FAQ"), tracked)
    }

    @Test
    fun storedPreferenceTurnsTrackingOffUntilOptedIn() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<Context>())
        AnalyticsPreferences.setAnalyticsOptOut(true)
        // Opting out stores false under the about screen's analytics key.
        assertEquals(false, prefs.getBoolean(LLDAboutFragment.analyticsKey, true))
        // startTracking picks up the stored opt-out, so the event below is dropped.
        DbPropertiesCache.startTracking()
        AnalyticsTracker.trackEvent(LogCategory.SETTINGS, "CHANGED")
        assertEquals(emptyList<String>(), tracked)

        AnalyticsPreferences.setAnalyticsOptOut(false)
        // Opting back in takes effect at once, without another startTracking call.
        AnalyticsTracker.trackEvent(LogCategory.SETTINGS, "CHANGED")
        assertEquals(listOf("Analytics event: SETTINGS_CHANGED"), tracked)
    }
}
