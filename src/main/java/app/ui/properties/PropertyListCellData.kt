/*
 * Holds everything one row of the property list shows: the property or unit, its optional
 * agreement, the agreement's balance and due amount, an attachment and a color id. equals and
 * hashCode cover all six values, so two rows are equal only when every field is.
 */
package app.ui.properties

import app.model.PropertyUnitItem
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDAttachment

class PropertyListCellData(
    val pup: PropertyUnitItem,
    val agreement: LLDAgreement?,
    val agreementBalance: Double,
    val agreementDueAmount: Double,
    val attachment: LLDAttachment,
    val colorId: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyListCellData) return false

        if (pup != other.pup) return false
        if (agreement != other.agreement) return false
        // compareTo is used instead of == so that equality agrees with Double.hashCode: NaN equals
        // NaN, and 0.0 differs from -0.0.
        if (agreementBalance.compareTo(other.agreementBalance) != 0) return false
        if (agreementDueAmount.compareTo(other.agreementDueAmount) != 0) return false
        if (attachment != other.attachment) return false
        if (colorId != other.colorId) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = pup.hashCode()
        result = 31 * result + (agreement?.hashCode() ?: 0)
        result = 31 * result + agreementBalance.hashCode()
        result = 31 * result + agreementDueAmount.hashCode()
        result = 31 * result + attachment.hashCode()
        result = 31 * result + colorId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDPropertyListCellData(pup=" + pup + ", agreement=" + agreement + ", agreementBalance=" + agreementBalance + ", agreementDueAmount=" + agreementDueAmount + ", attachment=" + attachment + ", colorId=" + colorId + ")"
    }
}
