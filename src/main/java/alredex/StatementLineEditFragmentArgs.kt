/*
 * Extracts the single required statement line from a navigation Bundle for the line edit screen.
 * Unlike the other argument classes here, it has no default. The key must be present and hold a
 * non-null value, and the line type must be Parcelable or Serializable, or fromBundle throws.
 */
package alredex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.database.LLDStatementLine

data class StatementLineEditFragmentArgs(
    val statementLine: LLDStatementLine
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatementLineEditFragmentArgs {
            // Set before the lookup so that the bundle can unmarshal the stored line object with
            // this app's class loader.
            bundle.classLoader = StatementLineEditFragmentArgs::class.java.classLoader
            val __statementLine: LLDStatementLine?
            if (bundle.containsKey("statementLine")) {
                if (Parcelable::class.java.isAssignableFrom(LLDStatementLine::class.java) || Serializable::class.java.isAssignableFrom(
                        LLDStatementLine::class.java
                    )
                ) {
                    __statementLine = bundle["statementLine"] as LLDStatementLine?
                    if (__statementLine == null) {
                        throw IllegalArgumentException("Argument \"statementLine\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LLDStatementLine::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key throws here, while a key that is present but holds null is
                // rejected separately above.
                throw IllegalArgumentException("Required argument \"statementLine\" is missing and does not have an android:defaultValue")
            }
            return StatementLineEditFragmentArgs(__statementLine)
        }
    }

    override fun toString(): String {
        return "LLDStatementLineEditFragmentArgs(statementLine=$statementLine)"
    }
}
