/*
 * Builds the navigation action from the expense view screen to the expense edit screen. `create`
 * fills in defaults and wraps the values in a private data class. That class's `arguments` getter
 * packs edit mode, the three ids and the optional attachment intent into a `Bundle` under fixed
 * string keys.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

internal class ExpenseViewDirections private constructor() {
    companion object {
        /**
         * Every parameter has a default, so callers pass only what differs: edit mode `EDIT`, ids
         * of -1L and no attachment.
         */
        fun create(
            editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.EDIT,
            expenseId: Long = -1L,
            propertyId: Long = -1L,
            unitId: Long = -1L,
            attachmentData: Intent? = null,
        ): NavDirections =
            ActionExpenseViewToExpenseEdit(editMode, expenseId, propertyId, unitId, attachmentData)
    }

    private data class ActionExpenseViewToExpenseEdit(
        val editMode: LLDNEVFragmentEditMode,
        val expenseId: Long,
        val propertyId: Long,
        val unitId: Long,
        val attachmentData: Intent?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_ExpenseView_to_ExpenseEdit

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // Each read of `arguments` builds a new `Bundle`, so changes a caller makes to one
                // copy never reach the next.
                val result = Bundle()
                // Picks Parcelable or Serializable storage for editMode by checking its class at
                // runtime. If the class is neither, the `editMode` key is left out of the
                // `Bundle`.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putSerializable("editMode", this.editMode as Serializable)
                }
                result.putLong("expenseId", this.expenseId)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                // `Intent` implements `Parcelable`, so this branch is taken, and a null
                // `attachmentData` is stored as a null value under its key.
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putParcelable("attachmentData", this.attachmentData)
                } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putSerializable("attachmentData", this.attachmentData as Serializable?)
                }
                return result
            }
    }
}
