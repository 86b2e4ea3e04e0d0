/*
 * Pairs a payment with its required payment type, both filled by Room from one query row.
 * Equality, hashing and the text form cover both parts.
 */
package app.model

import androidx.room.Embedded
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDPaymentType

class PaymentWithType(
    @Embedded
    val payment: LLDPayment,
    @Embedded
    val paymentType: LLDPaymentType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentWithType) return false
        if (payment != other.payment) return false
        if (paymentType != other.paymentType) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes with the usual factor 31 so that equal pairs hash equally.
        var result = payment.hashCode()
        result = 31 * result + paymentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDPaymentWithType(payment=$payment, paymentType=$paymentType)"
    }

}
