/*
 * Builds the navigation action that takes a recurring expense from the expense edit screen to the
 * recurring expense edit screen. The companion factory wraps the expense in a private
 * NavDirections. Each read of its arguments packs the expense into a new Bundle under the key
 * "recurringExpense": as a Parcelable if the class allows it, otherwise as a Serializable, and it
 * throws if the class is neither.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense

class ExpenseEditFragmentDirections private constructor() {
  companion object {
    fun actionToRecurringExpenseEdit(recurringExpense: LLDRecurringExpense): NavDirections =
        ActionExpenseEditFragmentToRecurringExpenseEditFragment(recurringExpense)
  }

  private 
      class ActionExpenseEditFragmentToRecurringExpenseEditFragment(private 
      val recurringExpense: LLDRecurringExpense) : NavDirections {
    override val actionId: Int = R.id.action_expenseEditFragment_to_recurringExpenseEditFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is made on the class, not on the instance, so every expense takes the same
        // branch; Parcelable is chosen when the class is both.
        if (Parcelable::class.java.isAssignableFrom(LLDRecurringExpense::class.java)) {
          result.putParcelable("recurringExpense", this.recurringExpense as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LLDRecurringExpense::class.java)) {
          result.putSerializable("recurringExpense", this.recurringExpense as Serializable)
        } else {
          throw UnsupportedOperationException(LLDRecurringExpense::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equality depends only on the wrapped expense, so two actions built from equal expenses
     * compare equal and share the same hash below.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionExpenseEditFragmentToRecurringExpenseEditFragment)
          return false
      if (recurringExpense != other.recurringExpense) return false
      return true
    }

    override fun hashCode(): Int = recurringExpense.hashCode()

    override fun toString(): String =
        "ActionExpenseEditFragmentToRecurringExpenseEditFragment(recurringExpense=$recurringExpense)"
  }
}
