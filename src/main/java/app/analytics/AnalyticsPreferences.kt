package app.analytics

import androidx.preference.PreferenceManager
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.ui.about.LLDAboutFragment

/** The analytics switch, as the diagnostics actions set it. */
object AnalyticsPreferences {
    /** Stores the choice in the analytics preference and applies it to tracking at once. */
    fun setAnalyticsOptOut(optOut: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(LLDApplication.getAppContext()).edit()
            .putBoolean(LLDAboutFragment.analyticsKey, !optOut)
            .apply()
        DbPropertiesCache.updateTrackingEnabled(!optOut)
    }
}
