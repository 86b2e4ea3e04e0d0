/*
 * Builds the navigation action from the rent statement edit screen to the statement line editor.
 * The action carries one LLDStatementLine in a Bundle under the key "statementLine", which the
 * receiving screen must read back. Callers reach the private action class only through
 * toStatementLineEdit.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDStatementLine

class RentStatementEditDirections private constructor() {
    private data class ActionRentStatementEditToStatementLineEdit(
            val statementLine: LLDStatementLine
    ) : NavDirections {
        override val actionId: Int = R.id.action_rentStatementEdit_to_statementLineEdit

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Checks at runtime which interface the class implements and stores the line with the
            // matching Bundle call; Parcelable is tried first, so a class implementing both goes
            // in as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(LLDStatementLine::class.java)) {
                result.putParcelable("statementLine", this.statementLine as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LLDStatementLine::class.java))
            {
                result.putSerializable("statementLine", this.statementLine as Serializable)
            } else {
                // Thrown only when LLDStatementLine implements neither interface, and only at the
                // moment arguments is read.
                throw UnsupportedOperationException(LLDStatementLine::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun toStatementLineEdit(statementLine: LLDStatementLine):
                NavDirections = ActionRentStatementEditToStatementLineEdit(statementLine)
    }
}
