/*
 * Assigns each value kind (int, long, double, string, instant, boolean) an integer code and lists
 * the string keys that belong to each kind. Some keys are literals, while others are taken from
 * LLDTemplate subject and body keys and ReminderType descriptions, so these lists follow those
 * enums. fromValue turns an integer code back into a constant.
 */
package app.model

import app.reminders.ReminderType
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

enum class ValueType(val value: Int) {

    INT_VALUE(1) {
        // Each keys getter builds a new list on every access.
        override val keys: List<String> get() {
            return listOf(
                "appVersionCodeInt",
                "dbVersionInt",
                "timesAppUsed",
                "significantUserEvents"
            )
        }
    },
    /**
     * LONG_VALUE and DOUBLE_VALUE keep the default empty key list.
     */
    LONG_VALUE(2),
    DOUBLE_VALUE(3),
    STRING_VALUE(4) {
        override val keys: List<String> get() {
            return listOf(
                "appVersionNameString",
                LLDTemplate.RENT_INVOICE.subjectKey,
                LLDTemplate.RENT_INVOICE.bodyKey,
                LLDTemplate.PAYMENT.subjectKey,
                LLDTemplate.PAYMENT.bodyKey,
                LLDTemplate.LATE_RENT_NOTICE.subjectKey,
                LLDTemplate.LATE_RENT_NOTICE.bodyKey,
                LLDTemplate.EXPENSE.subjectKey,
                LLDTemplate.EXPENSE.bodyKey,
                LLDTemplate.APPLIANCE.subjectKey,
                LLDTemplate.APPLIANCE.bodyKey,
                "currencyCountry",
                "currencyLanguage"
            )
        }
    },
    INSTANT_VALUE(5) {
        override val keys: List<String> get() {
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
    /**
     * Reminder keys are each ReminderType's description, so changing a description changes the key
     * listed here.
     */
    BOOLEAN_VALUE(6) {
        override val keys: List<String> get() {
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
     * Default for kinds that declare no keys of their own.
     */
    open val keys: List<String> get() {
        return listOf()
    }

    companion object {
        private val valueMap = entries.associateBy(ValueType::value)

        /**
         * Codes run from 1 to 6; fromValue(4) returns STRING_VALUE, while 0 or 7 throw
         * IllegalArgumentException.
         */
        fun fromValue(value: Int): ValueType {
            return valueMap[value] ?: throw IllegalArgumentException(
                "Undefined value for value type"
            )
        }
    }
}
