/*
 * Defines reminder types, each with a numeric code, title and description resource ids and an
 * urgency flag that defaults to false. Title and description text are fetched through AppUtils on
 * each read, but the companion map resolves descriptions only once, so fromKey matches the text
 * current at that time. getReminders reads the database item stored under a type's description and
 * turns it into an open or closed flag through OpenReminderPredicate.
 */
package app.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.analytics.AppUtils
import app.model.ConfigurationItem
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase

enum class ReminderType(
    val code: Int
) {
    MAINTENANCE(1) {
        override val titleResId = R.string.reminder_type_maintenance_title
        override val descriptionResId = R.string.reminder_type_maintenance_description
    },
    LATE_PAYMENT(2) {
        override val titleResId = R.string.reminder_type_late_payment_title
        override val descriptionResId = R.string.reminder_type_late_payment_description
        override val isUrgent = true
    },
    UNPAID_EXPENSE(3) {
        override val titleResId = R.string.reminder_type_unpaid_expense_title
        override val descriptionResId = R.string.reminder_type_unpaid_expense_description
        override val isUrgent = true
    },
    TIMELY_INVOICE(4) {
        override val titleResId = R.string.reminder_type_timely_invoice_title
        override val descriptionResId = R.string.reminder_type_timely_invoice_description
        override val isUrgent = true
    },
    UPCOMING_RENEWAL(5) {
        override val titleResId = R.string.reminder_type_upcoming_renewal_title
        override val descriptionResId = R.string.reminder_type_upcoming_renewal_description
    },
    VACANCY(6) {
        override val titleResId = R.string.reminder_type_vacancy_title
        override val descriptionResId = R.string.reminder_type_vacancy_description
    },
    BACKUP(7) {
        override val titleResId = R.string.reminder_type_backup_title
    },
    /**
     * HEADER overrides nothing, so both of its resource ids stay 0.
     */
    HEADER(10)
    ;

    val description: String
        get() = AppUtils.getStringOrEmpty(descriptionResId)

    /**
     * BACKUP and HEADER keep this 0.
     */
    open val descriptionResId: Int = 0
    /**
     * Only LATE_PAYMENT, UNPAID_EXPENSE and TIMELY_INVOICE override this to true.
     */
    open val isUrgent: Boolean = false

    val title: String
        get() = AppUtils.getStringOrEmpty(titleResId)

    open val titleResId: Int = 0

    /**
     * The description text is the lookup argument, and map re-applies the predicate to each value
     * the database LiveData emits.
     */
    fun getReminders(): LiveData<Boolean> =
        LLDDatabase.getInstance().reminderDao().getLastBackupLiveDataOf(description).map {
            OpenReminderPredicate.isOpen(it)
        }

    /**
     * Being a function type, the object can be passed wherever a predicate over configuration
     * items is expected, and invoke gives the same result as isOpen.
     */
    object OpenReminderPredicate : (ConfigurationItem?) -> Boolean {
        override fun invoke(item: ConfigurationItem?): Boolean {
            return isOpen(item)
        }

        // A missing item also counts as open
        fun isOpen(item: ConfigurationItem?): Boolean {
            // An item with intValue 0 or 2 reads as closed, and only 1 reads as open.
            return item == null || item.intValue == 1
        }
    }

    companion object {
        /**
         * Keys are the description texts, not the numeric codes, and when two constants share a
         * description, associateBy keeps the later one.
         */
        private val typesByCode: Map<String, ReminderType> =
            values().associateBy { it.description }

        /**
         * The key must be a description text, and any text not in the map throws
         * IllegalArgumentException.
         */
        fun fromKey(key: String): ReminderType {
            return typesByCode[key] ?: throw IllegalArgumentException("Undefined value for reminder type")
        }
    }
}
