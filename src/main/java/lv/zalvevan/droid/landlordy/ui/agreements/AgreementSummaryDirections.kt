/*
 * Defines the navigation requests that leave the agreement summary screen for five destinations:
 * editing the agreement, creating a payment, viewing a payment, creating a rent statement and
 * viewing a rent statement. Each private action class pairs a fixed action id with the values it
 * carries, and writes them into a fresh Bundle under fixed keys each time arguments is read.
 * Callers reach the classes only through the Factory functions, which return them typed as
 * NavDirections. Equality and hashing cover every carried value, so two requests with the same
 * class and equal arguments compare equal.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import androidx.navigation.NavDirections

/**
 * The private constructor on an abstract class leaves the companion Factory as the only entry
 * point.
 */
internal abstract class AgreementSummaryDirections private constructor() {
  private class AgreementEditAction(
    private val editMode: LLDNEVFragmentEditMode,
    private val unitId: Long,
    private val agreementId: Long
  ) : NavDirections {
    // Action id
    public override val actionId: Int = R.id.action_agreementSummary_to_agreementEdit

    // Navigation arguments
    public override val arguments: Bundle get() {
      val result = Bundle()
      // The edit mode goes in as a Parcelable if its class implements that, otherwise as a
      // Serializable; if it implements neither, no "editMode" entry is written and no error is
      // raised.
      if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
        result.putParcelable("editMode", this.editMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
        result.putSerializable("editMode", this.editMode as Serializable)
      }
      // Ids are stored with putLong under keys that match the field names, so the destination must
      // read "unitId" and "agreementId".
      result.putLong("unitId", this.unitId)
      result.putLong("agreementId", this.agreementId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      // Comparing javaClass rather than using an is-check means only objects of exactly this class
      // can be equal.
      if (other == null || javaClass != other.javaClass) {
        return false
      }
      other as AgreementEditAction
      if (this.editMode != other.editMode) {
        return false
      }
      if (this.unitId != other.unitId) {
        return false
      }
      if (this.agreementId != other.agreementId) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // Combines with the usual multiplier 31: with an edit mode hash h, unitId 5 and agreementId
      // 7 the result is (h*31 + 5)*31 + 7 = 961h + 162, because a small non-negative Long hashes
      // to its own value; larger products wrap around as Int.
      var result = editMode.hashCode()
      result = 31 * result + unitId.hashCode()
      result = 31 * result + agreementId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionAgreementSummaryToAgreementEdit(editMode=" + editMode + ", unitId=" + unitId + ", agreementId=" + agreementId + ")"
  }

  private class PaymentNewAction(
    private val editMode: LLDNEVFragmentEditMode,
    private val agreementId: Long,
    private val paymentId: Long,
    private val amountString: String
  ) : NavDirections {
    // Action id
    public override val actionId: Int = R.id.action_agreementSummary_to_paymentNew

    // Navigation arguments
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
        result.putParcelable("editMode", this.editMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
        result.putSerializable("editMode", this.editMode as Serializable)
      }
      result.putLong("agreementId", this.agreementId)
      result.putLong("paymentId", this.paymentId)
      // The amount travels as text, not as a number, and is put into the bundle exactly as given.
      result.putString("amountString", this.amountString)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || javaClass != other.javaClass) {
        return false
      }
      other as PaymentNewAction
      if (this.editMode != other.editMode) {
        return false
      }
      if (this.agreementId != other.agreementId) {
        return false
      }
      if (this.paymentId != other.paymentId) {
        return false
      }
      // Strings compare by content here, so two requests with the same amount text are equal.
      if (this.amountString != other.amountString) {
        return false
      }
      return true
    }

    /**
     * Uses the same combination as the agreement edit action, extended to four fields;
     * amountString contributes its String content hash.
     */
    public override fun hashCode(): Int {
      var result = editMode.hashCode()
      result = 31 * result + agreementId.hashCode()
      result = 31 * result + paymentId.hashCode()
      result = 31 * result + amountString.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionAgreementSummaryToPaymentNew(editMode=" + editMode + ", agreementId=" + agreementId + ", paymentId=" + paymentId + ", amountString=" + amountString + ")"
  }

  private class PaymentViewAction(
    private val paymentId: Long
  ) : NavDirections {
    // Action id
    public override val actionId: Int = R.id.action_agreementSummary_to_paymentView

    // Navigation arguments
    public override val arguments: Bundle get() {
      val result = Bundle()
      // The key is "pmtId", not "paymentId", so the payment view must read that name; toString
      // shows the same key.
      result.putLong("pmtId", this.paymentId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || javaClass != other.javaClass) {
        return false
      }
      other as PaymentViewAction
      if (this.paymentId != other.paymentId) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      return paymentId.hashCode()
    }

    public override fun toString(): String =
        "ActionAgreementSummaryToPaymentView(pmtId=" + paymentId + ")"
  }

  private class RentStatementNewAction(
    private val editMode: LLDNEVFragmentEditMode,
    private val agreementId: Long,
    private val rsId: Long
  ) : NavDirections {
    // Action id
    public override val actionId: Int = R.id.action_agreementSummary_to_rentStatementNew

    // Navigation arguments
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
        result.putParcelable("editMode", this.editMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
        result.putSerializable("editMode", this.editMode as Serializable)
      }
      result.putLong("agreementId", this.agreementId)
      // The statement id is written under "rsId", the same key RentStatementViewAction uses.
      result.putLong("rsId", this.rsId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || javaClass != other.javaClass) {
        return false
      }
      other as RentStatementNewAction
      if (this.editMode != other.editMode) {
        return false
      }
      if (this.agreementId != other.agreementId) {
        return false
      }
      if (this.rsId != other.rsId) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = editMode.hashCode()
      result = 31 * result + agreementId.hashCode()
      result = 31 * result + rsId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionAgreementSummaryToRentStatementNew(editMode=" + editMode + ", agreementId=" + agreementId + ", rsId=" + rsId + ")"
  }

  private class RentStatementViewAction(
    private val rsId: Long
  ) : NavDirections {
    // Action id
    public override val actionId: Int = R.id.action_agreementSummary_to_rentStatementView

    // Navigation arguments
    public override val arguments: Bundle get() {
      val result = Bundle()
      // Only the statement id is carried; no edit mode is written for this destination.
      result.putLong("rsId", this.rsId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || javaClass != other.javaClass) {
        return false
      }
      other as RentStatementViewAction
      if (this.rsId != other.rsId) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      return rsId.hashCode()
    }

    public override fun toString(): String =
        "ActionAgreementSummaryToRentStatementView(rsId=" + rsId + ")"
  }

  public companion object Factory {
    /**
     * There are no defaults here, unlike toPaymentNew, so every caller must supply the mode and
     * both ids.
     */
    public fun toAgreementEdit(
      editMode: LLDNEVFragmentEditMode,
      unitId: Long,
      agreementId: Long
    ): NavDirections = AgreementEditAction(editMode, unitId, agreementId)
    
    /**
     * Defaults let a caller omit any argument: mode NEW, both ids -1 and empty amount text, all
     * written to the bundle as they are.
     */
    public fun toPaymentNew(
        editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW,
        agreementId: Long = -1,
        paymentId: Long = -1,
        amountString: String = ""
    ): NavDirections = PaymentNewAction(editMode, agreementId, paymentId, amountString)
    
    /**
     * Returns the single-id view request; see PaymentViewAction for its bundle key.
     */
    public fun toPaymentView(paymentId: Long): NavDirections = PaymentViewAction(paymentId)

    public fun toRentStatementNew(
      editMode: LLDNEVFragmentEditMode,
      agreementId: Long,
      rsId: Long
    ): NavDirections = RentStatementNewAction(editMode, agreementId, rsId)

    public fun toRentStatementView(rsId: Long): NavDirections = RentStatementViewAction(rsId)
  }
}
