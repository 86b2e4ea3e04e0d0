/*
 * Holds the recurrent charge edit screen's single navigation argument and rebuilds it from a
 * Bundle. Unlike the agreement argument classes, the charge has no default, so fromBundle throws
 * unless the bundle holds a non-null value under "recCharge".
 */
package app.ui.nav

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import androidx.navigation.NavArgs

@Suppress("CanBeVal")
class RecurrentChargeEditFragmentArgs(
    val recCharge: LLDRecurrentCharge
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecurrentChargeEditFragmentArgs) return false

        // Equality and hashing rest entirely on the equals and hashCode of LLDRecurrentCharge.
        if (recCharge != other.recCharge) return false

        return true
    }

    override fun hashCode(): Int {
        return recCharge.hashCode()
    }

    override fun toString(): String {
        return "LLDRecurrentChargeEditFragmentArgs(" +
                "recCharge=$recCharge)"
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecurrentChargeEditFragmentArgs {
            // The class loader is set first so the stored charge object can be resolved when the
            // bundle is read.
            bundle.classLoader = RecurrentChargeEditFragmentArgs::class.java.classLoader
            val __recCharge : LLDRecurrentCharge
            if (bundle.containsKey("recCharge")) {
                // The charge is fetched untyped and cast, which only works for Parcelable or
                // Serializable types. Any other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(LLDRecurrentCharge::class.java) ||
                    Serializable::class.java.isAssignableFrom(LLDRecurrentCharge::class.java)) {
                    // A key that is present but holds null throws IllegalArgumentException.
                    __recCharge = bundle.get("recCharge") as LLDRecurrentCharge?
                        ?: throw IllegalArgumentException("Argument \"recCharge\" is marked as non-null " +
                                "but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LLDRecurrentCharge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is also an error here, because this argument has no default.
                throw IllegalArgumentException("Required argument \"recCharge\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return RecurrentChargeEditFragmentArgs(__recCharge)
        }
    }
}
