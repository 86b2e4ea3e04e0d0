package app.analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The properties DbPropertiesCache keeps for analytics and the app log header. Computed ones are
 * recalculated on every load, suspended ones (database reads) at most once a day, the others once.
 */
enum class SuperProperty(
    val key: String,
    val isPersistent: Boolean = true,
    val isComputed: Boolean = false,
    val isSuspended: Boolean = false
) {
    APP_VERSION("app_version"),
    DEVICE("device"),
    ANDROID_VERSION("android_version"),
    LOCALE("locale", isComputed = true),
    CURRENCY("currency", isComputed = true),
    TIME_ZONE("time_zone", isComputed = true),
    ANALYTICS_ENABLED("analytics_enabled", isComputed = true),
    APP_DATA("app_data", isSuspended = true),
    DAYS_SINCE_FIRST_LAUNCH("days_since_first_launch", isSuspended = true);

    suspend fun resolveValue(): Any? = when (this) {
        APP_VERSION -> DebugInfo.appTitleAndVersion()
        DEVICE -> DebugInfo.deviceInfo()
        ANDROID_VERSION -> DebugInfo.androidVersionInfo()
        LOCALE -> DebugInfo.localeInfo()
        CURRENCY -> DebugInfo.currencyInfo()
        TIME_ZONE -> DebugInfo.timeZoneInfo()
        ANALYTICS_ENABLED -> DbPropertiesCache.isPreferenceEnabled()
        APP_DATA -> withContext(Dispatchers.IO) { DebugInfo.appInfo() }
        DAYS_SINCE_FIRST_LAUNCH -> withContext(Dispatchers.IO) { DebugInfo.daysSinceFirstLaunch() }
    }
}
