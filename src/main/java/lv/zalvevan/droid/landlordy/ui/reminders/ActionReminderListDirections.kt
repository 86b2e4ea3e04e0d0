/*
 * Builds the navigation directions used to leave the reminder list screen. The companion's factory
 * functions are the only entry point. Each one wraps its arguments in a private data class whose
 * actionId names the navigation action, and whose arguments getter packs the fields into a Bundle
 * under fixed string keys. toReminderDefault is the exception: it passes no arguments. Because the
 * wrappers are data classes, two directions built from equal values compare equal.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

/**
 * The private constructor keeps the outer class from being created, so it serves only as a holder
 * for the companion and the nested direction types.
 */
internal abstract class ActionReminderListDirections private constructor() {
    private data class ActionReminderListToAgreementSummary(
        val agreementId: Long,
        val initialPageNo: Int
    ) : NavDirections {
        override val actionId = R.id.actionReminderListToAgreementSummary
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("agreementId", agreementId)
                putInt("initialPageNo", initialPageNo)
            }
    }

    public companion object {
        /**
         * ActionOnlyNavDirections has no argument values of its own, so this action sends an empty
         * Bundle.
         */
        public fun toReminderDefault(): NavDirections =
            ActionOnlyNavDirections(R.id.action_reminder_default)

        /**
         * Each id-only factory stores its single Long, which is later written under a key spelled
         * the same as the parameter name.
         */
        public fun toUnitView(unitId: Long): NavDirections = ActionReminderListToUnitView(unitId)

        public fun toAgreementSummary(agreementId: Long, initialPageNo: Int): NavDirections =
            ActionReminderListToAgreementSummary(agreementId, initialPageNo)

        public fun toApplianceView(applianceId: Long): NavDirections =
            ActionReminderListToApplianceView(applianceId)

        public fun toExpenseView(expenseId: Long): NavDirections =
            ActionReminderListToExpenseView(expenseId)

        public fun toMaintenanceNew(
            editMode: LLDNEVFragmentEditMode,
            maintenanceId: Long,
            applianceId: Long
        ): NavDirections = ActionReminderListToMaintenanceNew(editMode, maintenanceId, applianceId)

        /**
         * Callers may leave out any argument. Omitted ones go out as NEW, -1L for both ids and an
         * empty string for the amount, so every key is always written.
         */
        public fun toPaymentNew(
            editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW,
            agreementId: Long = -1L,
            paymentId: Long = -1L,
            amountString: String = ""
        ): NavDirections =
            ActionReminderListToPaymentNew(editMode, agreementId, paymentId, amountString)

        /**
         * Its defaults follow toPaymentNew: NEW mode and -1L for both ids when they are not given.
         */
        public fun toRentStatementNew(
            editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW,
            agreementId: Long = -1L,
            rsId: Long = -1L
        ): NavDirections = ActionReminderListToRentStatementNew(editMode, agreementId, rsId)
    }

    private data class ActionReminderListToUnitView(val unitId: Long) : NavDirections {
        override val actionId: Int = R.id.action_reminder_list_to_unit_view

        override val arguments: Bundle
            get() = Bundle().apply { putLong("unitId", unitId) }
    }

    private data class ActionReminderListToApplianceView(val applianceId: Long) : NavDirections {
        override val actionId: Int = R.id.action_reminder_list_to_appliance_view

        override val arguments: Bundle
            get() = Bundle().apply { putLong("applianceId", applianceId) }
    }

    private data class ActionReminderListToExpenseView(val expenseId: Long) : NavDirections {
        override val actionId: Int = R.id.action_reminder_list_to_expense_view

        override val arguments: Bundle
            get() = Bundle().apply { putLong("expenseId", expenseId) }
    }

    private data class ActionReminderListToMaintenanceNew(
        val editMode: LLDNEVFragmentEditMode,
        val maintenanceId: Long,
        val applianceId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_reminder_list_to_maintenance_new

        /**
         * This silences the compiler's cast warning. At run time the cast is reached only after
         * isAssignableFrom has shown that the mode type implements the target interface.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                // The mode's type is checked at run time, trying Parcelable before Serializable.
                // If it implements neither, no "editMode" entry is written, and only the two ids
                // are sent.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    this.putParcelable("editMode", this@ActionReminderListToMaintenanceNew.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    this.putSerializable("editMode", this@ActionReminderListToMaintenanceNew.editMode as Serializable)
                }
                putLong("maintenanceId", maintenanceId)
                putLong("applianceId", applianceId)
            }
    }

    private data class ActionReminderListToPaymentNew(
        val editMode: LLDNEVFragmentEditMode,
        val agreementId: Long,
        val paymentId: Long,
        val amountString: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_reminder_list_to_payment_new

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                // The same Parcelable-then-Serializable check as the maintenance direction decides
                // whether, and how, "editMode" is stored.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    this.putParcelable("editMode", this@ActionReminderListToPaymentNew.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    this.putSerializable("editMode", this@ActionReminderListToPaymentNew.editMode as Serializable)
                }
                putLong("agreementId", agreementId)
                putLong("paymentId", paymentId)
                // The amount is passed as a String, as given, and no parsing is done here. The
                // default empty string is stored as an empty value rather than left out.
                putString("amountString", amountString)
            }
    }

    private data class ActionReminderListToRentStatementNew(
        val editMode: LLDNEVFragmentEditMode,
        val agreementId: Long,
        val rsId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_reminder_list_to_rent_statement_new

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                // The same type check as the other edit-mode directions applies: if the mode is
                // neither Parcelable nor Serializable, only agreementId and rsId reach the Bundle.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    this.putParcelable("editMode", this@ActionReminderListToRentStatementNew.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    this.putSerializable("editMode", this@ActionReminderListToRentStatementNew.editMode as Serializable)
                }
                putLong("agreementId", agreementId)
                putLong("rsId", rsId)
            }
    }
}
