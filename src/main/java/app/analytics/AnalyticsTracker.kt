/*
 * Turns log calls, user actions and screen views into named events, categories and labels, and
 * hands them to AnalyticsTracker2. trackAction builds an event name from the action and passes it
 * to trackEvent. trackScreen asks DbPropertiesCache for the category, action and label that belong
 * to a screen name. The NONE category stops an event before anything is sent.
 */
package app.analytics

import android.util.Log

object AnalyticsTracker {
fun log(priority: Int, source: String, message: String, throwable: Throwable?) {
    // Priorities other than WARN, ERROR and ASSERT (for example Log.INFO) all fall into OTHER.
    val category = when (priority) {
        Log.WARN -> LogCategory.WARNING
        Log.ERROR -> LogCategory.ERROR
        Log.ASSERT -> LogCategory.ASSERT
        else -> LogCategory.OTHER
    }
    throwable?.let { AppLogger.logException(it) }

    // Splits at the first colon only: "Db:open: failed" gives "Db" and "open: failed", while a
    // message with no colon gives "Other" and the whole message.
    val (pre, post) = message.split(":", limit = 2).let {
        when (it.size >= 2) {
            true -> Pair(it[0], it[1])
            else -> Pair("Other", message)
        }
    }
    AnalyticsTracker2.trackEvent(
        name = "${category.name}:$pre",
        category = category.name,
        label = "$post, $throwable"
    )
}

fun trackAction(
    category: LogCategory, action: AnalyticsEvent,
    label: String? = null, uncaught: Boolean = false
) {
    if (category == LogCategory.NONE) return
    val name = category.name
    val action1 = action.name
    when (action) {
        // These actions join action and category, so EDIT with PROPERTIES becomes
        // "EDIT_PROPERTIES".
        AnalyticsEvent.NEW, AnalyticsEvent.EDIT, AnalyticsEvent.SAVED, AnalyticsEvent.EDIT_DETAILS,
        AnalyticsEvent.VIEW, AnalyticsEvent.VIEW_LIST, AnalyticsEvent.DELETE, AnalyticsEvent.PDF_PREVIEW,
        AnalyticsEvent.LONG_CLICKED, AnalyticsEvent.SELECTED, AnalyticsEvent.OPEN_LINK
            -> trackEvent(category, "${action1}_$name", label, uncaught = uncaught)

        AnalyticsEvent.IN_APP_PURCHASED, AnalyticsEvent.IN_APP_RESTORE_SUCCESS
            -> {
            // User properties are refreshed before the purchase event is sent.
            AnalyticsTracker2.refreshUserProperties()
            trackEvent(category, action1, label, uncaught = uncaught)
        }
        else -> trackEvent(category, action1, label, uncaught = uncaught)
    }
}

fun trackEvent(
    category: LogCategory, action: String?, label: String? = null,
    custom: Map<String, Any?>? = null, uncaught: Boolean = false
) {
    if (category == LogCategory.NONE) return
    val name = category.name
    val action1 = action ?: "not set"
    when (category) {
        // Only these four categories get a "CATEGORY_action" name and forward the custom map; the
        // others drop it.
        LogCategory.ABOUT, LogCategory.REPORTS,
        LogCategory.SETTINGS, LogCategory.SHARING
            -> AnalyticsTracker2.trackEvent(
            name = "${name}_$action1",
            category = name,
            label = label,
            custom = custom
        )

        else -> AnalyticsTracker2.trackEvent(name = action1, category = name, label = label)
    }
}

fun trackListView(category: LogCategory, action: AnalyticsEvent, label: String? = null) {
    if (category == LogCategory.NONE) return
    // Any action other than VIEW_LIST is ignored; for example, PROPERTIES becomes the screen
    // "PROPERTIES_LIST".
    if (action == AnalyticsEvent.VIEW_LIST) AnalyticsTracker2.trackScreen(
        screenName = "${category.name}_LIST",
        label = label,
        true
    )
}

fun trackScreen(screenName: String, action: AnalyticsEvent, label: String? = null) {
    val category = DbPropertiesCache.getScreenCategory(screenName).let {
        when {
            // This return leaves trackScreen itself, because let is inline, so a NONE screen sends
            // nothing.
            it == LogCategory.NONE -> return
            it == LogCategory.OTHER -> screenName
            else -> it.name
        }
    }
    // For example, "LLDBackup" gives the event "BACKUP_BACKUP_SCREEN_OPENED".
    val actionType1 = DbPropertiesCache.resolveActionName(screenName = screenName, action = action)
    val label1 = DbPropertiesCache.resolveScreenName(screenName = screenName, label = label)
    when (action) {
        AnalyticsEvent.VIEW -> AnalyticsTracker2.trackScreen(
            screenName = category,
            label = label,
            true
        )

        else -> AnalyticsTracker2.trackEvent(
            name = "${category}_${actionType1}",
            category = category,
            label = label1
        )
    }
}
}
