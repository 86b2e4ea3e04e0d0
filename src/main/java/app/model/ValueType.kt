package app.model

import app.reminders.ReminderType
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

/**
 * fromValue maps each code back to its entry, so codes must stay unique.
 */
enum class ValueType(val value: Int) {

    INT_VALUE(1) {
        override fun getKeys(): List<String> {
            return listOf(
                "appVersionCodeInt",
                "dbVersionInt",
                "timesAppUsed",
                "significantUserEvents"
            )
        }
    },
    /**
     * LONG_VALUE and DOUBLE_VALUE keep the default empty key list, so no key is listed under them.
     */
    LONG_VALUE(2),
    DOUBLE_VALUE(3),
    /**
     * Template subject and body keys come from LLDTemplate, so renaming them there changes these
     * keys too.
     */
    STRING_VALUE(4) {
        override fun getKeys(): List<String> {
            return listOf(
                "appVersionNameString",
                LLDTemplate.RENT_INVOICE.getSubjectKey(),
                LLDTemplate.RENT_INVOICE.getBodyKey(),
                LLDTemplate.PAYMENT.getSubjectKey(),
                LLDTemplate.PAYMENT.getBodyKey(),
                LLDTemplate.LATE_RENT_NOTICE.getSubjectKey(),
                LLDTemplate.LATE_RENT_NOTICE.getBodyKey(),
                LLDTemplate.EXPENSE.getSubjectKey(),
                LLDTemplate.EXPENSE.getBodyKey(),
                LLDTemplate.APPLIANCE.getSubjectKey(),
                LLDTemplate.APPLIANCE.getBodyKey(),
                "currencyCountry",
                "currencyLanguage"
            )
        }
    },
    INSTANT_VALUE(5) {
        override fun getKeys(): List<String> {
            return listOf(
                "firstLaunchInstant",
                "lastConfigurationInstant",
                "lastBackupInstant",
                "lastLaunchInstant",
                "lastUpgradeNavigationInstant",
                "reviewLastTimeAskedInstant",
                "reportCustomStartDate",
                "reportCustomEndDate"
            )
        }
    },
    BOOLEAN_VALUE(6) {
        override fun getKeys(): List<String> {
            return listOf(
                "recurringInvoices",
                "recurringExpenses",
                "measurementSystemMetric",
                ReminderType.LATE_PAYMENT.description,
                ReminderType.TIMELY_INVOICE.description,
                ReminderType.UNPAID_EXPENSE.description,
                ReminderType.UPCOMING_RENEWAL.description,
                ReminderType.VACANCY.description,
                ReminderType.MAINTENANCE.description
            )
        }
    };

    /**
     * Default for entries that name no keys.
     */
    open fun getKeys(): List<String> {
        return listOf()
    }

    companion object {
        private val valueMap = entries.associateBy(ValueType::value)

        /**
         * Throws for any code outside 1 to 6, e.g. 0.
         */
        fun fromValue(value: Int): ValueType {
            return valueMap[value] ?: throw IllegalArgumentException(
                "Undefined value for value type"
            )
        }
    }
}
