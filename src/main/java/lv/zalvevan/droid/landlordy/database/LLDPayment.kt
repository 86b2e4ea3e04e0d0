/*
 * Holds a payment record: an amount, the date received, payer text and a taxable flag, plus links
 * to an agreement and a payment type by numeric id and by unique id, on top of NoteEntity. Moshi's
 * annotation provides JSON support. agreementId and paymentTypeId are excluded from JSON, so the
 * links travel only as unique id strings, and dateReceived uses the key receivedDate.
 */
package lv.zalvevan.droid.landlordy.database

import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin
import app.model.NoteEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LLDPayment(
    @Json(ignore = true)
    var agreementId: Long = 0L,

    var agreementUniqueId: String? = "",

    @Json(ignore = true)
    var paymentTypeId: Long = 0L,

    var paymentTypeUniqueId: String? = "",

    var amount: Double = 0.0,

    @param:NullToLocalDateMin
    @param:Json(name = "receivedDate")
    var dateReceived: java.time.LocalDate = java.time.LocalDate.MIN,

    @param:NullToEmptyString
    var receivedFrom: String = "",

    var isTaxable: Boolean = true,
) : NoteEntity() {
    // The unique ids of the agreement and payment type are left out of equality
    override fun equals(other: Any?): Boolean {
        // Equality first requires the exact same class and equal NoteEntity state, then compares
        // the numeric ids and payment fields.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDPayment

        if (agreementId != other.agreementId) return false
        if (paymentTypeId != other.paymentTypeId) return false
        if (amount != other.amount) return false
        if (dateReceived != other.dateReceived) return false
        if (receivedFrom != other.receivedFrom) return false
        if (isTaxable != other.isTaxable) return false

        return true
    }

    /**
     * Mixes the parent hash with the same six fields that equals compares, so objects that are
     * equal also hash alike; a field added to one of these methods must go into the other too.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + agreementId.hashCode()
        result = 31 * result + paymentTypeId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + dateReceived.hashCode()
        result = 31 * result + receivedFrom.hashCode()
        result = 31 * result + isTaxable.hashCode()
        return result
    }
}
