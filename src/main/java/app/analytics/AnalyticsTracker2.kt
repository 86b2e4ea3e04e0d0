package app.analytics

import androidx.preference.PreferenceManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import timber.log.Timber

/**
 * The analytics back end behind AnalyticsTracker. No analytics SDK is linked, so events and screens
 * are written to the app log with the last user properties; nothing leaves the device. While
 * tracking is off (the default until DbPropertiesCache switches it on), nothing is recorded.
 */
class AnalyticsTracker2 {
    companion object {
        private const val INSTALLATION_ID_KEY = "ANALYTICS_INSTALLATION_ID"

        @Volatile
        private var trackingEnabled = false

        @Volatile
        private var userProperties: Map<String, Any?> = emptyMap()

        fun setTrackingEnabled(enabled: Boolean) {
            trackingEnabled = enabled
        }

        fun trackEvent(name: String, category: String, label: String?, custom: Map<String, Any?>? = null) {
            if (!trackingEnabled) return
            Timber.d("Analytics event: $name (category: $category, label: $label, custom: $custom, user: $userProperties)")
        }

        fun trackScreen(screenName: String, label: String?, isScreenView: Boolean) {
            if (!trackingEnabled) return
            Timber.d("Analytics screen: $screenName (label: $label, screen view: $isScreenView, user: $userProperties)")
        }

        /** Reloads the user properties sent with later events, in the background. */
        @OptIn(DelicateCoroutinesApi::class)
        fun refreshUserProperties() {
            if (!trackingEnabled) return
            GlobalScope.launch { userProperties = DbPropertiesCache.loadProperties().toMap() }
        }

        fun getStoredId(): String? = preferences().getString(INSTALLATION_ID_KEY, null)

        fun storeId(id: String) {
            preferences().edit().putString(INSTALLATION_ID_KEY, id).apply()
        }

        private fun preferences() = PreferenceManager.getDefaultSharedPreferences(LLDApplication.getAppContext())
    }
}
