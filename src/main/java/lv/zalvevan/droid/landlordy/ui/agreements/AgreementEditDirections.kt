/*
 * Builds the navigation request that leads from the agreement edit screen to the recurrent charge
 * editor, carrying the charge to edit. A caller gets it from Factory.toRecurrentChargeEdit and
 * passes it to navigation, which reads actionId and arguments to fill the destination's bundle.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import androidx.navigation.NavDirections

internal abstract class AgreementEditDirections private constructor() {
  private class RecurrentChargeEditAction(
    private val recCharge: LLDRecurrentCharge
  ) : NavDirections {
    // Action id
    public override val actionId: Int = R.id.action_agreementEdit_to_recurrentChargeEdit

    // Navigation arguments
    public override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both is stored as a Parcelable; the
      // check runs again on every read of arguments.
      if (Parcelable::class.java.isAssignableFrom(LLDRecurrentCharge::class.java)) {
        result.putParcelable("recCharge", this.recCharge as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LLDRecurrentCharge::class.java)) {
        result.putSerializable("recCharge", this.recCharge as Serializable)
      } else {
        // This failure surfaces only when arguments is read, not when the action is created.
        throw UnsupportedOperationException(LLDRecurrentCharge::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || javaClass != other.javaClass) {
        return false
      }
      other as RecurrentChargeEditAction
      if (this.recCharge != other.recCharge) {
        return false
      }
      return true
    }

    /**
     * The hash is the charge's own, matching equals, which compares only recCharge.
     */
    public override fun hashCode(): Int {
      return recCharge.hashCode()
    }

    public override fun toString(): String =
        "ActionAgreementEditToRecurrentChargeEdit(recCharge=" + recCharge + ")"
  }

  public companion object Factory {
    public fun toRecurrentChargeEdit(recCharge: LLDRecurrentCharge): NavDirections =
        RecurrentChargeEditAction(recCharge)
  }
}
