/*
 * Builds Navigation-component directions for leaving the financial items screen: to create or edit
 * an expense, to view an expense, or to view a payment. The class and its action types are
 * private, so callers get directions only through the companion factories. Each action pairs a
 * fixed action id with a Bundle of named arguments.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

class FinancialItemDirections private constructor() {
    /**
     * As a data class, two instances with equal editMode, ids and attachmentData compare equal.
     */
    private data class ActionExpenseListToExpenseNew(private val editMode: LLDNEVFragmentEditMode,
                                                     private val expenseId: Long,
                                                     private val propertyId: Long,
                                                     private val unitId: Long,
                                                     private val attachmentData: Intent?) : NavDirections {
        override val actionId: Int = R.id.action_FinancialItemsFragment_to_ExpenseEditFragment

        /**
         * A new Bundle is built on each read, so edits to one returned Bundle do not carry into
         * the next.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both checks depend only on the static type, so at most one branch runs; if
                // LLDNEVFragmentEditMode implements neither interface, no editMode key is written.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putParcelable("editMode", editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putSerializable("editMode", editMode as Serializable)
                }
                result.putLong("expenseId", this.expenseId)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                // Intent implements Parcelable, so the first branch is taken, and a null
                // attachmentData is stored as a null value under its key.
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putParcelable("attachmentData", this.attachmentData)
                } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putSerializable("attachmentData", this.attachmentData as Serializable?)
                }
                return result
            }
    }

    private data class ActionExpenseListToExpenseView(private val expenseId: Long) : NavDirections {
        override val actionId: Int = R.id.action_FinancialItems_to_ExpenseViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("expenseId", this.expenseId)
                return result
            }
    }

    private data class ActionPaymentListToPaymentView(private val pmtId: Long) : NavDirections {
        override val actionId: Int = R.id.action_FinancialItemsFragment_to_PaymentViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("pmtId", this.pmtId)
                return result
            }
    }

    companion object {

        /**
         * Called with no arguments, this gives EDIT mode, -1 for all three ids and no attachment.
         */
        fun toExpenseNew(editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.EDIT,
                         expenseId: Long = -1.toLong(),
                         propertyId: Long = -1.toLong(),
                         unitId: Long = -1.toLong(),
                         attachmentData: Intent? = null): NavDirections = ActionExpenseListToExpenseNew(editMode, expenseId, propertyId, unitId, attachmentData)

        fun toExpenseView(expenseId: Long): NavDirections = ActionExpenseListToExpenseView(expenseId)

        fun toPaymentView(pmtId: Long): NavDirections = ActionPaymentListToPaymentView(pmtId)
    }
}
