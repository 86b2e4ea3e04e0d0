/*
 * Models a rent statement tied to an agreement: an amount with an issue date and a due date. Moshi
 * reads and writes it as JSON through a generated adapter, and it can be passed between Android
 * components as a Parcelable. writeToParcel and RentStatementCreator must handle the five
 * constructor fields in the same order, because a Parcel is read back in sequence.
 */
package lv.zalvevan.droid.landlordy.database

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.NoteEntity
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin

/**
 * agreementId is excluded from JSON and stays 0 after parsing, and issueDate is read and written
 * under the JSON name issuedDate.
 */
@JsonClass(generateAdapter = true)
data class LLDRentStatement(
    @Json(ignore = true)
    var agreementId: Long = 0,
    var agreementUniqueId: String? = "",
    var amount: Double = 0.0,
    @NullToLocalDateMin
    @Json(name = "issuedDate")
    var issueDate: LocalDate = LocalDate.MIN,
    @NullToLocalDateMin
    var dueDate: LocalDate = LocalDate.MIN
): NoteEntity(), Parcelable {

    // The unique id is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // NoteEntity's equals must also hold, so two statements with matching fields below still
        // differ if that part differs.
        if (!super.equals(other)) return false

        other as LLDRentStatement

        if (agreementId != other.agreementId) return false
        if (amount != other.amount) return false
        if (issueDate != other.issueDate) return false
        if (dueDate != other.dueDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + agreementId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + issueDate.hashCode()
        result = 31 * result + dueDate.hashCode()
        return result
    }

    override fun describeContents(): Int = 0
    /**
     * The write order is the read order in createFromParcel: long, string, double, then both dates
     * as Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(agreementId)
        dest.writeString(agreementUniqueId)
        dest.writeDouble(amount)
        dest.writeSerializable(issueDate)
        dest.writeSerializable(dueDate)
    }

    internal class RentStatementCreator : Parcelable.Creator<LLDRentStatement> {
        override fun createFromParcel(source: Parcel) = LLDRentStatement(
            source.readLong(),
            source.readString(),
            source.readDouble(),
            source.readSerializable() as LocalDate,
            source.readSerializable() as LocalDate
        )

        override fun newArray(size: Int) = arrayOfNulls<LLDRentStatement?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LLDRentStatement> = RentStatementCreator()
    }
}
