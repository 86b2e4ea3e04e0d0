/*
 * Holds one recurring charge tied to an agreement, with JSON support through Moshi and Android
 * Parcelable support written by hand. equals and hashCode cover the NoteEntity part plus
 * agreementId, amount and name. The nested enum lists the actions available for a charge and maps
 * stored integer ids back to them.
 */
package lv.zalvevan.droid.landlordy.database

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.NoteEntity
import lv.zalvevan.droid.landlordy.R
import app.analytics.CurrencyFormat.formatAmount

@JsonClass(generateAdapter = true)
data class LLDRecurrentCharge(
    @Json(ignore = true) var agreementId: Long = 0L,
    var agreementUniqueId: String? = "",
    var amount: Double = 0.0,
    var name: String = "",
) : NoteEntity(), Parcelable {

    /**
     * copy() carries only the four constructor properties, so the result is then passed through
     * copyFrom with the original as its argument.
     */
    fun duplicate(): LLDRecurrentCharge = copy().also { it.copyFrom(this) }

    enum class RecurrentChargeAction(val id: Int, val labelRes: Int) {
        NONE(id = 0, labelRes = 0),
        EDIT(id = 1, labelRes = R.string.edit_feature_label),
        DELETE(id = 3, labelRes = R.string.delete_feature_label),
        ADD_RC(id = 10, labelRes = R.string.add_rc_feature_label);

        companion object ActionCompanion {
            private val byId = entries.associateBy(RecurrentChargeAction::id)
            /**
             * The ids are not contiguous (0, 1, 3, 10), so lookup goes through a map; for example,
             * fromId(2) throws IllegalArgumentException.
             */
            fun fromId(id: Int) = byId[id] ?: throw IllegalArgumentException(
                "Undefined value for LLDRecurrentCharge Action ID")
        }
    }

    override fun describeContents(): Int = 0

    // agreementUniqueId does not take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDRecurrentCharge

        if (agreementId != other.agreementId) return false
        if (amount != other.amount) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + agreementId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String =
        "LLDRecurrentCharge(id=$entityId (agreement=$agreementId): '$name'(${formatAmount(amount)}))"

    /**
     * Only the four constructor values are written, and createFromParcel must read them back in
     * exactly this order: long, string, double, string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(agreementId)
        out.writeString(agreementUniqueId)
        out.writeDouble(amount)
        out.writeString(name)
    }

    class RecurrentChargeCreator : Parcelable.Creator<LLDRecurrentCharge> {
        /**
         * name is non-null when written, so the !! on its read holds for parcels made by
         * writeToParcel; agreementUniqueId may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = LLDRecurrentCharge(
            agreementId = parcel.readLong(),
            agreementUniqueId = parcel.readString(),
            amount = parcel.readDouble(),
            name = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<LLDRecurrentCharge?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LLDRecurrentCharge> = RecurrentChargeCreator()
    }
}
