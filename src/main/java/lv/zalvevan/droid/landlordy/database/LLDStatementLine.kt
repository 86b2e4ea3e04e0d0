/*
 * Models one line of a rent statement: an amount with a name and details. It is linked to a
 * statement, a recurrent charge, an agreement and an expense, each by a local numeric id and a
 * unique id string. Moshi's generated adapter skips the four local ids in JSON. Parcelable support
 * writes and reads all eleven constructor fields in one fixed order. The nested
 * StatementLineAction enum gives each action a stable integer id and a label resource, and fromId
 * maps an id back to its action.
 */
package lv.zalvevan.droid.landlordy.database

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.NoteEntity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString

@JsonClass(generateAdapter = true)
data class LLDStatementLine(
    @Json(ignore = true)
    var rentStatementId: Long = 0,
    var statementUniqueId: String? = "",
    @Json(ignore = true)
    var recurrentChargeId: Long = 0,
    var recurrentChargeUniqueId: String? = "",
    @Json(ignore = true)
    var agreementId: Long = 0,
    var agreementUniqueId: String? = "",
    @Json(ignore = true)
    var expenseId: Long = 0,
    var expenseUniqueId: String? = "",
    var amount: Double = 0.0,
    var name: String = "",
    @NullToEmptyString
    var details: String = ""
) : NoteEntity(), Parcelable {

    /**
     * The data-class copy() carries only the constructor properties, so nothing NoteEntity holds
     * is part of it. copyFrom is then called on the new line with this as its source.
     */
    fun duplicate(): LLDStatementLine {
        return copy().also {
            it.copyFrom(this)
        }
    }

    // The unique ids are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDStatementLine

        if (rentStatementId != other.rentStatementId) return false
        if (recurrentChargeId != other.recurrentChargeId) return false
        if (agreementId != other.agreementId) return false
        if (expenseId != other.expenseId) return false
        if (amount != other.amount) return false
        if (name != other.name) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + rentStatementId.hashCode()
        result = 31 * result + recurrentChargeId.hashCode()
        result = 31 * result + agreementId.hashCode()
        result = 31 * result + expenseId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }

    override fun describeContents(): Int = 0
    /**
     * These are the eleven values in constructor order, and StatementLineCreator reads them back
     * in the same sequence. A new field must go in at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(rentStatementId)
        dest.writeString(statementUniqueId)
        dest.writeLong(recurrentChargeId)
        dest.writeString(recurrentChargeUniqueId)
        dest.writeLong(agreementId)
        dest.writeString(agreementUniqueId)
        dest.writeLong(expenseId)
        dest.writeString(expenseUniqueId)
        dest.writeDouble(amount)
        dest.writeString(name)
        dest.writeString(details)
    }

    /**
     * id is the stable integer form of each action and need not be contiguous: ADD_SL uses 10
     * after INCLUDE's 5.
     */
    enum class StatementLineAction(
        val id: Int
    ) {
        /**
         * NONE carries 0 in place of a string resource id.
         */
        NONE(0) {
            @StringRes
            override val labelResId: Int = 0
        },
        EDIT(1) {
            @StringRes
            override val labelResId: Int = R.string.statement_line_action_EDIT
        },
        COPY(2) {
            @StringRes
            override val labelResId: Int = R.string.statement_line_action_COPY
        },
        DELETE(3) {
            @StringRes
            override val labelResId: Int = R.string.statement_line_action_DELETE
        },
        POSTPONE(4) {
            @StringRes
            override val labelResId: Int = R.string.statement_line_action_POSTPONE
        },
        INCLUDE(5) {
            @StringRes
            override val labelResId: Int = R.string.statement_line_action_INCLUDE
        },

        ADD_SL(10) {
            @StringRes
            override val labelResId: Int = R.string.statement_line_action_ADD_SL
        }
        ;
        @get:StringRes
        abstract val labelResId: Int
            companion object {
        /**
         * associateBy keys each action by its id, so if two actions shared an id, the later one in
         * declaration order would win.
         */
        val mapById: Map<Int, StatementLineAction> = values().associateBy(StatementLineAction::id)
                /**
                 * An unknown id throws rather than falling back to NONE: fromId(4) gives POSTPONE,
                 * while fromId(6) throws IllegalArgumentException.
                 */
                fun fromId(id: Int) = mapById[id] ?: throw IllegalArgumentException("Undefined value for LLDStatementLine Action ID")
            }
    }

    internal class StatementLineCreator : Parcelable.Creator<LLDStatementLine> {
        /**
         * The !! on the last two reads expects non-null strings, which holds because writeToParcel
         * writes name and details from non-null properties. The unique id strings are read as
         * nullable.
         */
        override fun createFromParcel(source: Parcel) = LLDStatementLine(
            source.readLong(),
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readDouble(),
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<LLDStatementLine?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LLDStatementLine> = StatementLineCreator()
    }
}
