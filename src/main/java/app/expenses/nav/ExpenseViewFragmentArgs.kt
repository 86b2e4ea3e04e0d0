/*
 * Reads the expense view screen's single argument, expenseId, from a Bundle.
 */
package app.expenses.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ExpenseViewFragmentArgs(
    val expenseId: Long
) : NavArgs {

    override fun toString(): String = "LLDExpenseViewFragmentArgs(expenseId=$expenseId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpenseViewFragmentArgs {
            bundle.classLoader = ExpenseViewFragmentArgs::class.java.classLoader
            val __expenseId : Long
            // There is no default here: a missing key throws IllegalArgumentException, while a
            // present key is read as a Long.
            if (bundle.containsKey("expenseId")) {
                __expenseId = bundle.getLong("expenseId")
            } else {
                throw IllegalArgumentException("Required argument \"expenseId\" is missing and does not have an android:defaultValue")
            }
            return ExpenseViewFragmentArgs(
                expenseId = __expenseId,
            )
        }
    }
}
