/*
 * Holds the state for one reminder card: the constructor takes a reminder type, a due date, a
 * priority and the ids of whatever entity the reminder is about. The init block then derives
 * uniqueTypeId from whichever id fits the type. The title, subtitle and typeName getters build
 * localized text through AppUtils on every read, from the type, from additionalText and from the
 * distance between dueDate and today's date. ReminderAction maps stable numeric ids to card
 * actions and their label resources. equals, hashCode and toString all cover the same set of
 * stored fields.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import app.analytics.AppUtils
import app.analytics.DateUtils.formatDate
import app.model.CardItemState
import app.reminders.ReminderPriority
import app.reminders.ReminderType
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.R

/**
 * Most parameters are optional, but the type-specific id that init needs must be passed, or
 * construction fails.
 */
class LldReminder(
    val reminderType: ReminderType,
    id: Long = 0,
    date: LocalDate,
    priority: ReminderPriority,
    override val statusImageDrawableId: Int = when (priority) {
        /**
         * Used only when the caller passes no drawable. The when has no else branch, so a new
         * ReminderPriority value fails to compile until it is mapped here.
         */
        ReminderPriority.INFORMATIVE -> R.drawable.ic_status_green
        ReminderPriority.IMPORTANT -> R.drawable.ic_status_orange
    },
    override val statusImageVisible: Boolean = true,
    override val amount: Double = 0.0,
    isAmountVisible: Boolean = false,
    override val amountLabel: String = "",
    title: String? = null,
    val additionalText: String = "",
    val itemCount: Int = 0,
    val propertyId: Long? = null,
    val unitId: Long? = null,
    val agreementId: Long? = null,
    var pupName: String? = null,
    private val paymentId: Long? = null,
    val expenseId: Long? = null,
    private val expenseTypeId: Long? = null,
    val applianceId: Long? = null,
    applianceMaintenanceId: Long? = null
) : CardItemState {
    // Stored under the names the rest of the class reads; the constructor takes the callers' names.
    var uniqueTypeId: Long = id
    val dueDate: LocalDate = date
    val status: ReminderPriority = priority
    override val amountVisible: Boolean = isAmountVisible
    private val explicitTitle: String? = title
    private val maintenanceId: Long? = applianceMaintenanceId
    // Reminder cards carry no type colour.
    override val typeNameResId: Int = 0

    // Property initializers and init blocks run in declaration order, so uniqueTypeId and
    // maintenanceId already hold their constructor values here. Moving this block above them would
    // read maintenanceId as null and throw for MAINTENANCE.
    init {
        // The id that identifies the reminder within its type depends on the type
        uniqueTypeId = when (reminderType) {
            ReminderType.LATE_PAYMENT -> agreementId!!
            ReminderType.TIMELY_INVOICE -> agreementId!!
            ReminderType.UNPAID_EXPENSE -> expenseId!!
            ReminderType.UPCOMING_RENEWAL -> agreementId!!
            ReminderType.VACANCY -> unitId!!
            ReminderType.MAINTENANCE -> maintenanceId!!
            // HEADER keeps the id passed to the constructor, which is 0 by default.
            ReminderType.HEADER -> uniqueTypeId
            // Every BACKUP reminder gets this same key, whatever id was passed.
            ReminderType.BACKUP -> Long.MAX_VALUE
        }
    }

    // Counts whole days from date to today using epoch days. A difference of 0 or 1 picks a fixed
    // phrase. Any other count is written as a number before the plural word, so a date 5 days back
    // gives "5 " plus that word. A future date gives a negative count, such as -2, which also goes
    // to the else branch.
    private fun formatDaysAgo(date: LocalDate): String {
        val daysAgo = LocalDate.now().toEpochDay() - date.toEpochDay()
        return when (daysAgo) {
            0L -> AppUtils.getStringOrEmpty(R.string.reminder_card_description_subtext_less_than_day)
            1L -> AppUtils.getStringOrEmpty(R.string.reminder_card_description_subtext_day)
            else -> "$daysAgo " + AppUtils.getStringOrEmpty(R.string.reminder_card_description_subtext_days)
        }
    }

    // LocalDate.MIN is treated as "no date" and yields an empty string, so the vacancy title is
    // formatted with an empty part. Otherwise the day counting matches formatDaysAgo, but the
    // count is passed as a format argument instead of being prepended.
    private fun formatOverdue(date: LocalDate): String {
        if (date == LocalDate.MIN) {
            return ""
        }
        val daysOverdue = LocalDate.now().toEpochDay() - date.toEpochDay()
        return when (daysOverdue) {
            0L -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_vacancy_description_overdue_less_than_day)
            1L -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_vacancy_description_overdue_day)
            else -> AppUtils.getFormattedString(R.string.reminder_card_title_vacancy_description_overdue_days, daysOverdue)
        }
    }

    // Counts forward from today to date and narrows the result to Int. A date 10 days ahead gives
    // 10, tomorrow gives the fixed "tomorrow" phrase, and a past date gives a negative count
    // through the else branch.
    private fun formatDaysUntil(date: LocalDate): String {
        val daysUntil = (date.toEpochDay() - LocalDate.now().toEpochDay()).toInt()
        return when (daysUntil) {
            0 -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_upcoming_renewal_description_expiry_today)
            1 -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_upcoming_renewal_description_expiry_tomorrow)
            else -> AppUtils.getFormattedString(R.string.reminder_card_title_upcoming_renewal_description_expiry, daysUntil)
        }
    }

    // Recomputed on each read, so the relative day text advances when the date changes without
    // building a new object. For LATE_PAYMENT and UNPAID_EXPENSE, the day text and additionalText
    // are joined with ", ".
    override val subtitle: String get() {
        return when (reminderType) {
            ReminderType.LATE_PAYMENT -> formatDaysAgo(dueDate) + ", " + additionalText
            ReminderType.TIMELY_INVOICE -> AppUtils.getFormattedString(R.string.reminder_card_description_due_invoice, additionalText, formatDaysAgo(dueDate))
            ReminderType.UNPAID_EXPENSE -> formatDaysAgo(dueDate) + ", " + additionalText
            ReminderType.UPCOMING_RENEWAL -> AppUtils.getFormattedString(R.string.reminder_card_description_provider, additionalText, formatDate(dueDate))
            ReminderType.VACANCY -> additionalText
            ReminderType.MAINTENANCE -> additionalText
            ReminderType.HEADER -> ""
            // A non-empty additionalText wins. Only when it is empty does the subtitle fall back
            // to the number of days since dueDate, for example 7 for a due date a week ago.
            ReminderType.BACKUP -> additionalText.ifEmpty {
                val overdue = LocalDate.now().toEpochDay() - dueDate.toEpochDay()
                AppUtils.getFormattedString(R.string.reminder_card_description_backup_overdue, overdue)
            }
        }
    }

    // The elvis operator only checks for null, so an explicit empty title is shown as empty
    // instead of the type's default.
    override val title: String get() {
        return explicitTitle ?: when (reminderType) {
                ReminderType.LATE_PAYMENT -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_late_payment)
                ReminderType.TIMELY_INVOICE -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_invoice)
                ReminderType.UNPAID_EXPENSE -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_unpaid_expense)
                // The day count comes from formatDaysUntil and the vacancy count from
                // formatOverdue. Both are embedded in the title through a format resource.
                ReminderType.UPCOMING_RENEWAL -> AppUtils.getFormattedString(R.string.reminder_card_title_upcoming_renewal, formatDaysUntil(dueDate))
                ReminderType.VACANCY -> AppUtils.getFormattedString(R.string.reminder_card_title_vacancy, formatOverdue(dueDate))
                ReminderType.MAINTENANCE -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_maintenance)
                ReminderType.HEADER -> ""
                ReminderType.BACKUP -> AppUtils.getStringOrEmpty(R.string.reminder_card_title_backup)
        }
    }

    // Declared nullable, but every branch returns a String, and HEADER returns an empty one.
    val typeName: String?
        get() = when (reminderType) {
            ReminderType.LATE_PAYMENT -> AppUtils.getStringOrEmpty(R.string.reminder_card_type_late_payment)
            ReminderType.TIMELY_INVOICE -> AppUtils.getStringOrEmpty(R.string.reminder_card_type_invoice)
            ReminderType.UNPAID_EXPENSE -> AppUtils.getStringOrEmpty(R.string.reminder_card_type_unpaid_expense)
            ReminderType.UPCOMING_RENEWAL -> AppUtils.getStringOrEmpty(R.string.reminder_card_type_upcoming_renewal)
            ReminderType.VACANCY -> AppUtils.getStringOrEmpty(R.string.reminder_card_type_vacancy)
            ReminderType.MAINTENANCE -> AppUtils.getStringOrEmpty(R.string.reminder_card_type_maintenance)
            ReminderType.HEADER -> ""
            ReminderType.BACKUP -> AppUtils.getStringOrEmpty(R.string.reminder_card_type_backup)
        }

    // actionId is the stable numeric key used by fromId. Each entry supplies its own label
    // resource by overriding the abstract titleResId.
    enum class ReminderAction(val actionId: Int) {
        GO_TO(1) { override val titleResId = R.string.filter_title_go_to },
        MARK_PAID(2) { override val titleResId = R.string.filter_title_reminder_catalogue_mark_paid },
        ADD_PAYMENT(3) { override val titleResId = R.string.filter_title_add_payment },
        ADD_RENT_STATEMENT(4) { override val titleResId = R.string.filter_title_add_statement },
        SEND_LATE_RENT_NOTICE(5) { override val titleResId = R.string.filter_title_reminder_catalogue_send_late_notice },
        SEND_LATE_RENT_NOTICE_AS_EMAIL(6) { override val titleResId = R.string.filter_title_reminder_catalogue_send_late_notice_email },
        SEND_LATE_RENT_NOTICE_AS_MESSAGE(7) { override val titleResId = R.string.filter_title_reminder_catalogue_send_late_notice_sms },
        SEND_LATE_RENT_NOTICE_AS_WHATSAPP(8) { override val titleResId = R.string.filter_title_reminder_catalogue_send_late_notice_whatsapp },
        SEND_LATE_RENT_NOTICE_OTHER(9) { override val titleResId = R.string.button_text_other },
        ADD_MAINTENANCE_RECORD(10) { override val titleResId = R.string.filter_title_add_maintenance_record };

        abstract val titleResId: Int

        companion object {
            /**
             * Built once when the companion is first used. associateBy keeps the last entry for a
             * repeated key, so each actionId must stay unique.
             */
            private val actionsById: Map<Int, ReminderAction> = entries.associateBy { it.actionId }

            /**
             * Any id without an entry, such as 0 or 11, throws IllegalArgumentException instead of
             * returning null.
             */
            fun fromId(id: Int): ReminderAction = actionsById[id]
                ?: throw IllegalArgumentException("Undefined value for reminder action ID")
        }
    }

    // Compares every stored field, including the private ones and the derived uniqueTypeId.
    // uniqueTypeId and pupName are var, so reassigning either one changes the result.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LldReminder) return false
        if (reminderType != other.reminderType) return false
        if (uniqueTypeId != other.uniqueTypeId) return false
        if (dueDate != other.dueDate) return false
        if (status != other.status) return false
        if (statusImageDrawableId != other.statusImageDrawableId) return false
        if (statusImageVisible != other.statusImageVisible) return false
        // Compares amounts with compareTo instead of ==, which fits the hash of the Double's bits
        // used in hashCode.
        if (amount.compareTo(other.amount) != 0) return false
        if (amountVisible != other.amountVisible) return false
        if (amountLabel != other.amountLabel) return false
        if (explicitTitle != other.explicitTitle) return false
        if (additionalText != other.additionalText) return false
        if (itemCount != other.itemCount) return false
        if (propertyId != other.propertyId) return false
        if (unitId != other.unitId) return false
        if (agreementId != other.agreementId) return false
        if (pupName != other.pupName) return false
        if (paymentId != other.paymentId) return false
        if (expenseId != other.expenseId) return false
        if (expenseTypeId != other.expenseTypeId) return false
        if (applianceId != other.applianceId) return false
        return maintenanceId == other.maintenanceId
    }

    // Combines the same fields as equals, in a 31-multiplier chain, with 0 for null values. A
    // field added to or dropped from one method must be changed in the other, or equal objects
    // could hash differently.
    override fun hashCode(): Int {
        var result: Int = reminderType.hashCode()
        result = 31 * result + uniqueTypeId.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + statusImageDrawableId.hashCode()
        result = 31 * result + statusImageVisible.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + amountVisible.hashCode()
        result = 31 * result + amountLabel.hashCode()
        result = 31 * result + (explicitTitle?.hashCode() ?: 0)
        result = 31 * result + additionalText.hashCode()
        result = 31 * result + itemCount.hashCode()
        result = 31 * result + (propertyId?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (agreementId?.hashCode() ?: 0)
        result = 31 * result + (pupName?.hashCode() ?: 0)
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        result = 31 * result + (expenseId?.hashCode() ?: 0)
        result = 31 * result + (expenseTypeId?.hashCode() ?: 0)
        result = 31 * result + (applianceId?.hashCode() ?: 0)
        result = 31 * result + (maintenanceId?.hashCode() ?: 0)
        return result
    }

    // Lists the same fields as equals. The appliance and maintenance ids are labelled with
    // underscores, unlike the other keys.
    override fun toString(): String {
        return "LLDReminder(" +
            "type=$reminderType, " +
            "uniqueTypeId=$uniqueTypeId, " +
            "dueDate=$dueDate, " +
            "status=$status, " +
            "statusImageDrawableId=$statusImageDrawableId, " +
            "statusImageVisible=$statusImageVisible, " +
            "amount=$amount, " +
            "amountVisible=$amountVisible, " +
            "amountLabel=$amountLabel, " +
            "explicitTitle=$explicitTitle, " +
            "additionalText=$additionalText, " +
            "itemCount=$itemCount, " +
            "propertyId=$propertyId, " +
            "unitId=$unitId, " +
            "agreementId=$agreementId, " +
            "pupName=$pupName, " +
            "paymentId=$paymentId, " +
            "expenseId=$expenseId, " +
            "expenseTypeId=$expenseTypeId, " +
            "appliance_id=$applianceId, " +
            "maintenance_id=$maintenanceId" +
            ")"
    }
}
