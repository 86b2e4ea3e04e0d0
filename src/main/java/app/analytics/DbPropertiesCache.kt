package app.analytics

import androidx.preference.PreferenceManager
import java.time.Instant
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.ui.about.LLDAboutFragment

abstract class DbPropertiesCache {

    companion object {
        /**
         * Placeholder only: the first call always takes the null branch and sets this before the
         * elapsed check can read it.
         */
        private var lastTimeDbPropertiesRecalculated = Instant.MIN
        /**
         * Null means nothing is cached yet. Later calls update and return this same map instance,
         * so changes made by a caller holding the returned map go into the cache.
         */
        private var dbProperties: MutableMap<String, Any?>? = null

        /**
         * Returns the cached map of database properties.
         * On the first call all persistent properties are resolved and cached.
         * Later calls refresh the computed properties every time and the suspended
         * properties only when enough time has passed since their last recalculation.
         *
         * @return A mutable map containing the database properties.
         */
        suspend fun loadProperties(): MutableMap<String, Any?> {
            // Read into a local so the null check smart-casts; the companion var cannot be
            // smart-cast.
            val properties = dbProperties
            // If not cached yet resolve all persistent values once
            if (properties == null) {
                val map = mutableMapOf<String, Any?>()
                // The first call resolves every persistent property, computed and suspended alike.
                // Persistent properties that are neither computed nor suspended are resolved only
                // here and are never refreshed afterwards.
                SuperProperty.values()
                    .filter { it.isPersistent }
                    .forEach { property ->
                        map[property.key] = property.resolveValue()
                    }
                // Stamped after the full resolve, so suspended values are not resolved again on
                // the very next call.
                lastTimeDbPropertiesRecalculated = Instant.now()
                dbProperties = map
                return map
            }

            // Resolve all persisted computed values
            SuperProperty.values()
                .filter { it.isComputed && it.isPersistent }
                .forEach { property ->
                    properties[property.key] = property.resolveValue()
                }

            // Recalculate persisted suspended values only when enough time has passed
            if (DateUtils.secondsSince(lastTimeDbPropertiesRecalculated) < 1L) {
                dbProperties = properties
                return properties
            }
            // Stamped before the suspended values are resolved, so time spent resolving them
            // counts toward the next interval.
            lastTimeDbPropertiesRecalculated = Instant.now()
            SuperProperty.values()
                .filter { it.isSuspended && it.isPersistent }
                .forEach { property ->
                    properties[property.key] = property.resolveValue()
                }
            dbProperties = properties
            return properties
        }

        /**
         * Checks if the analytics tracking preference is enabled.
         *
         * @return `true` if analytics tracking is enabled, `false` otherwise.
         */
        fun isPreferenceEnabled(): Boolean {
            // Defaults to true, so tracking stays on until the user has stored an explicit false.
            val preferences = PreferenceManager.getDefaultSharedPreferences(LLDApplication.getAppContext())
            return preferences.getBoolean(
                LLDAboutFragment.analyticsKey,
                true
            )
        }

        /**
         * Resolves the action name based on the provided screen name and action.
         *
         * @param screenName The name of the screen.
         * @param action The analytics event action.
         * @return The resolved action name as a string.
         */
        fun resolveActionName(screenName: String, action: AnalyticsEvent): String =
            when {
                // Exact screen names are checked before the VIEW substring rules, so
                // "LLDRecurrentCharge" yields EDIT_DETAILS for any action. Every match ignores
                // case.
                screenName.equals("LLDRecurrentCharge", ignoreCase = true) -> AnalyticsEvent.EDIT_DETAILS
                screenName.equals("LLDStatementLine", ignoreCase = true) -> AnalyticsEvent.EDIT_DETAILS
                screenName.equals("LLDRecurringExpense", ignoreCase = true) -> AnalyticsEvent.EDIT_DETAILS
                screenName.equals("LLDBackup", ignoreCase = true) -> AnalyticsEvent.BACKUP_SCREEN_OPENED
                screenName.equals("LLDRestore", ignoreCase = true) -> AnalyticsEvent.RESTORE_SCREEN_OPENED
                screenName.equals("LLDDisplayCurrencySelect", ignoreCase = true)
                    -> AnalyticsEvent.CURRENCY_SELECT_OPENED

                screenName.equals("LLDJsonExport", ignoreCase = true)
                    -> AnalyticsEvent.JSON_EXPORT_SCREEN_OPENED

                screenName.equals("LLDJsonImport", ignoreCase = true)
                    -> AnalyticsEvent.JSON_IMPORT_SCREEN_OPENED

                // "List" is tested before "Edit", so a VIEW on a name containing both gives
                // VIEW_LIST. For example, "LLDPropertyUnitDetailsApplianceList" with VIEW returns
                // "VIEW_LIST".
                action == AnalyticsEvent.VIEW && screenName.contains("List", ignoreCase = true) -> AnalyticsEvent.VIEW_LIST
                action == AnalyticsEvent.VIEW && screenName.contains("Edit", ignoreCase = true) -> AnalyticsEvent.EDIT
                action == AnalyticsEvent.VIEW && screenName.contains("Summary", ignoreCase = true) -> AnalyticsEvent.VIEW
                else -> action
            }.name

        /**
         * Resolves the screen name based on the provided original name and label.
         *
         * @param screenName The original screen name.
         * @param label The label to map to a specific screen name.
         * @return The resolved screen name as a string.
         */
        fun resolveScreenName(screenName: String, label: String?): String? =
            when {
                // Unmatched names fall back to the label, so the result is null when no label is
                // given.
                screenName.equals("LLDRecurrentCharge", ignoreCase = true) -> "RecurrentCharge"
                screenName.equals("LLDStatementLine", ignoreCase = true) -> "StatementLine"
                screenName.equals("LLDRecurringExpense", ignoreCase = true) -> "RecurringExpense"
                screenName.equals("LLDPropertyUnitDetailsApplianceList", ignoreCase = true) -> "ApplianceList"
                screenName.equals("LLDPropertyUnitDetailsExpenseList", ignoreCase = true) -> "ExpenseList"
                screenName.equals("LLDPropertyViewDetailsUnitList", ignoreCase = true) -> "UnitList"
                // Property and unit detail screens both report as "Details".
                screenName.equals("LLDPropertyViewDetails", ignoreCase = true)
                        || screenName.equals("LLDUnitViewDetails", ignoreCase = true) -> "Details"
                screenName.equals("LLDUnitDetailsTenantList", ignoreCase = true) -> "TenantList"
                else -> label
            }

        /**
         * Determines the category of a screen based on its name.
         *
         * @param screen The name of the screen.
         * @return A LogCategory corresponding to the screen name.
         */
        fun getScreenCategory(screen: String): LogCategory =
            when {
                // Each name is matched whole and without case, not as a prefix. So
                // "LLDCompanyList" gives OTHER, and "LLDJsonExport" gives OTHER rather than JSON.
                // A result of NONE makes trackScreen, trackAction and trackEvent drop the event.
                screen.equals("LLDCompany", ignoreCase = true) -> LogCategory.COMPANIES
                screen.equals("LLDExpenseType", ignoreCase = true) -> LogCategory.EXPENSE_TYPES
                screen.equals("LLDPaymentType", ignoreCase = true) -> LogCategory.PAYMENT_TYPES
                screen.equals("LLDApplianceType", ignoreCase = true) -> LogCategory.APPLIANCE_TYPES
                screen.equals("LLDAgreement", ignoreCase = true) -> LogCategory.AGREEMENTS
                screen.equals("LLDRecurrentCharge", ignoreCase = true) -> LogCategory.AGREEMENTS
                screen.equals("LLDExpense", ignoreCase = true) -> LogCategory.EXPENSES
                screen.equals("LLDRecurringExpense", ignoreCase = true) -> LogCategory.EXPENSES
                screen.equals("LLDPayment", ignoreCase = true) -> LogCategory.PAYMENTS
                screen.equals("LLDPropertyUnitDetailsAppliance", ignoreCase = true) -> LogCategory.APPLIANCES
                screen.equals("LLDPropertyUnitDetailsExpense", ignoreCase = true) -> LogCategory.EXPENSES
                screen.equals("LLDProperty", ignoreCase = true) -> LogCategory.PROPERTIES
                screen.equals("LLDUnit", ignoreCase = true) -> LogCategory.UNITS
                screen.equals("LLDRentStatement", ignoreCase = true) -> LogCategory.RENT_STATEMENTS
                screen.equals("LLDStatementLine", ignoreCase = true) -> LogCategory.RENT_STATEMENTS
                screen.equals("LLDAppliance", ignoreCase = true) -> LogCategory.APPLIANCES
                screen.equals("LLDMaintenance", ignoreCase = true) -> LogCategory.MAINTENANCES
                screen.equals("LLDReports", ignoreCase = true) -> LogCategory.REPORTS
                screen.equals("LLDReminderList", ignoreCase = true) -> LogCategory.NONE
                screen.equals("LLDReminderSummary", ignoreCase = true) -> LogCategory.REMINDERS
                screen.equals("LLDBackup", ignoreCase = true) -> LogCategory.BACKUP
                screen.equals("LLDRestore", ignoreCase = true) -> LogCategory.BACKUP
                screen.equals("LLDJson", ignoreCase = true) -> LogCategory.JSON
                screen.equals("LLDDisplayCurrencySelect", ignoreCase = true) -> LogCategory.SETTINGS
                screen.equals("LLDNotes", ignoreCase = true) -> LogCategory.NOTES
                screen.equals("LLDTemplate", ignoreCase = true) -> LogCategory.NONE
                screen.equals("LLDFinancialItemList", ignoreCase = true) -> LogCategory.NONE
                screen.equals("LLDUpgrade", ignoreCase = true) -> LogCategory.NONE
                else -> LogCategory.OTHER
            }

        /**
         * Updates the tracking status based on a given boolean or the application's preferences.
         *
         * @param enabled An optional boolean to directly enable or disable tracking. If null, uses preferences or a default value of true.
         */
        fun updateTrackingEnabled(enabled: Boolean? = null) {
            // An explicit argument wins. The stored preference is read only when the argument is
            // null.
            val isTrackingEnabled = enabled
                ?: isPreferenceEnabled()
            AnalyticsTracker2.setTrackingEnabled(isTrackingEnabled)
        }

        /**
         * Switches tracking on or off as the stored preference says, then loads the user
         * properties sent with the events.
         */
        fun startTracking() {
            updateTrackingEnabled()
            AnalyticsTracker2.refreshUserProperties()
        }
    }
}
