/*
 * Builds NavDirections for the actions that leave the properties destination. Each companion
 * factory wraps its arguments in a private data class. That class supplies the action's resource
 * id and packs its fields into a Bundle under fixed string keys. The keys must match the argument
 * names the target destinations read. createEmpty is the only factory that uses the library's
 * ActionOnlyNavDirections, which carries an empty Bundle.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

/**
 * The nested classes implement only NavDirections and do not extend this class, so in practice it
 * works as a holder for the companion factories.
 */
sealed class PropertyActions(
) {
    companion object {
        /**
         * The defaults let callers pass only what they know. For example, createExpenseNew() with
         * no arguments yields mode NEW, expenseId, propertyId and unitId all -1, and a null
         * attachment.
         */
        fun createExpenseNew(
            editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW,
            expenseId: Long = -1,
            propertyId: Long = -1,
            unitId: Long = -1,
            attachmentData: Intent? = null,
            ): NavDirections = ActionPropertiesToExpenseNew(
            editMode,
            expenseId,
            propertyId,
            unitId,
            attachmentData,
        )

        /**
         * This factory has no defaults, so the caller must supply every value, including the
         * amount as text.
         */
        fun createPaymentNew(
            editMode: LLDNEVFragmentEditMode,
            agreementId: Long,
            paymentId: Long,
            amountString: String,
            ): NavDirections = ActionPropertiesToPaymentNew(
            editMode,
            agreementId,
            paymentId,
            amountString,
        )

        fun createPropertyNew(
            editMode: LLDNEVFragmentEditMode,
            propertyId: Long,
            ): NavDirections = ActionPropertiesToPropertyNew(
            editMode,
            propertyId,
        )

        fun createPropertyView(
            propertyId: Long,
            ): NavDirections = ActionPropertiesToPropertyView(
            propertyId,
        )

        fun createUnitView(
            unitId: Long,
            ): NavDirections = ActionPropertiesToUnitView(
            unitId,
        )

        /**
         * Takes no arguments, so only the action id reaches the NavController.
         */
        fun createEmpty(
            ): NavDirections = ActionOnlyNavDirections(R.id.action_Properties_ReturnEmpty)
    }

    /**
     * As a data class it compares field by field, so two directions with equal arguments are
     * equal.
     */
    private data class ActionPropertiesToExpenseNew(
        val editMode: LLDNEVFragmentEditMode,
        val expenseId: Long,
        val propertyId: Long,
        val unitId: Long,
        val attachmentData: Intent?,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_Properties_To_ExpenseNew
        /**
         * A getter, so a new Bundle is built on every read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks the declared class at runtime. Parcelable is used if the class implements
                // it, otherwise Serializable. If it implements neither, editMode is left out of
                // the Bundle.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java))
                    result.putParcelable("editMode", this.editMode as Parcelable) else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) result.putSerializable(
                    "editMode",
                    this.editMode as Serializable
                )
                // The ids are stored unchanged, so -1 defaults reach the destination as -1.
                result.putLong("expenseId", this.expenseId)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                // Intent implements Parcelable, so this first branch is the one taken. A null
                // attachment is stored as a null value under its key.
                if (Parcelable::class.java.isAssignableFrom(android.content.Intent::class.java))
                    result.putParcelable("attachmentData", this.attachmentData as Parcelable?) else if (Serializable::class.java.isAssignableFrom(
                        android.content.Intent::class.java
                    )
                ) result.putSerializable("attachmentData", this.attachmentData as Serializable?)
                return result
            }
    }

    private data class ActionPropertiesToPaymentNew(
        val editMode: LLDNEVFragmentEditMode,
        val agreementId: Long,
        val paymentId: Long,
        val amountString: String,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_Properties_To_PaymentNew
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java))
                    // The same Parcelable-then-Serializable choice as in the expense action.
                    result.putParcelable("editMode", this.editMode as Parcelable) else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) result.putSerializable(
                    "editMode",
                    this.editMode as Serializable
                )
                result.putLong("agreementId", this.agreementId)
                result.putLong("paymentId", this.paymentId)
                // The amount travels as the caller's string, with no parsing here.
                result.putString("amountString", this.amountString)
                return result
            }
    }

    private data class ActionPropertiesToPropertyNew(
        val editMode: LLDNEVFragmentEditMode,
        val propertyId: Long,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_Properties_To_PropertyNew
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java))
                    // If the mode type is neither Parcelable nor Serializable, only propertyId
                    // reaches the destination.
                    result.putParcelable("editMode", this.editMode as Parcelable) else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) result.putSerializable(
                    "editMode",
                    this.editMode as Serializable
                )
                result.putLong("propertyId", this.propertyId)
                return result
            }
    }

    private data class ActionPropertiesToPropertyView(
        val propertyId: Long,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_Properties_To_PropertyView
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The single argument is stored under the key propertyId.
                result.putLong("propertyId", this.propertyId)
                return result
            }
    }

    private data class ActionPropertiesToUnitView(
        val unitId: Long,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_Properties_To_UnitView
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Only unitId is passed, and it is stored under the key unitId.
                result.putLong("unitId", this.unitId)
                return result
            }
    }
}
