/*
 * Builds the navigation action from the expense-type list to the expense-type editor, carrying an
 * edit mode and the id of the expense type. toExpenseTypeEdit is the only way to create it, and
 * the Bundle is assembled only when arguments is read.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

class ExpenseTypeListDirections private constructor() {
  private data class ActionExpenseTypeListToExpenseTypeEdit(
    private val editMode: LLDNEVFragmentEditMode,
    private val expenseTypeId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.toExpenseTypeEdit

    override val arguments: Bundle
      get() {
        val result = Bundle()

        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. If LLDNEVFragmentEditMode implements neither, editMode is left out of the
        // Bundle without any error, while expenseTypeId is still added.
        if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
          result.putParcelable("editMode", this.editMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
          result.putSerializable("editMode", this.editMode as Serializable)
        }

        result.putLong("expenseTypeId", this.expenseTypeId)
        return result
      }
  }

  companion object {
    fun toExpenseTypeEdit(editMode: LLDNEVFragmentEditMode, expenseTypeId: Long): NavDirections =
        ActionExpenseTypeListToExpenseTypeEdit(editMode, expenseTypeId)
  }
}
