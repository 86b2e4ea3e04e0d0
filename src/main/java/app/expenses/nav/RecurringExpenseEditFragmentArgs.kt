/*
 * Recovers the recurring expense edit screen's one argument, an LLDRecurringExpense, from a
 * Bundle. The argument is required and non-null, so fromBundle throws when the key is missing,
 * when its value is null, or when the type is neither Parcelable nor Serializable.
 */
package app.expenses.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense

data class RecurringExpenseEditFragmentArgs(
    val recurringExpense: LLDRecurringExpense
) : NavArgs {

    override fun toString(): String = "LLDRecurringExpenseEditFragmentArgs(recurringExpense=$recurringExpense)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecurringExpenseEditFragmentArgs {
            // Set first so the stored object is unpacked with this class's loader on the get call
            // below.
            bundle.classLoader = RecurringExpenseEditFragmentArgs::class.java.classLoader
            val __recurringExpense : LLDRecurringExpense?
            if (bundle.containsKey("recurringExpense")) {
                if (Parcelable::class.java.isAssignableFrom(LLDRecurringExpense::class.java) ||
                    Serializable::class.java.isAssignableFrom(LLDRecurringExpense::class.java)) {
                    // The nullable cast lets a stored null through, so the explicit check that
                    // follows is what rejects it.
                    @Suppress("DEPRECATION")
                    __recurringExpense = bundle.get("recurringExpense") as LLDRecurringExpense?
                    if (__recurringExpense == null) {
                        throw IllegalArgumentException("Argument \"recurringExpense\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LLDRecurringExpense::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recurringExpense\" is missing and does not have an android:defaultValue")
            }
            return RecurringExpenseEditFragmentArgs(
                recurringExpense = __recurringExpense,
            )
        }
    }
}
