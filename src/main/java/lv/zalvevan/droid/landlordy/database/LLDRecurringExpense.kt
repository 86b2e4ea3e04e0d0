/*
 * Models a recurring expense as a data class that Moshi serializes through a generated adapter and
 * Android passes between components as a Parcelable. Properties marked @Json(ignore = true) stay
 * out of JSON but still go into the parcel. Equality, hashing and the text form are written by
 * hand, and equality and hashing cover only some of the fields. writeToParcel and
 * CREATOR.createFromParcel must handle the same fourteen values in the same order.
 */
package lv.zalvevan.droid.landlordy.database

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMax
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin
import app.model.ExpenseStatus
import app.model.NoteEntity
import app.model.RentPeriodType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ignored properties take their constructor defaults when read from JSON, and isTaxDeductible is
 * read and written under the JSON key isTaxDeductable.
 */
@JsonClass(generateAdapter = true)
data class LLDRecurringExpense(
    @Json(ignore = true) var propertyId: Long = 0L,
    @Json(ignore = true) var propertyUniqueId: String? = "",
    @Json(ignore = true) var unitId: Long = 0L,
    @Json(ignore = true) var unitUniqueId: String? = "",
    @Json(ignore = true) var expenseTypeId: Long = 0L,
    var expenseTypeUniqueId: String? = "",
    var amount: Double = 0.0,
    @NullToEmptyString var serviceProvider: String = "",
    @Json(ignore = true) var statusCode: ExpenseStatus = ExpenseStatus.PAID,
    var isMarkedPaid: Boolean = true,
    var periodCode: RentPeriodType = RentPeriodType.MONTHLY,
    @NullToLocalDateMin var startDate: LocalDate = LocalDate.MIN,
    @NullToLocalDateMax var endDate: LocalDate = LocalDate.MAX,
    @Json(name = "isTaxDeductable") var isTaxDeductible: Boolean = false,
) : NoteEntity(), Parcelable {

    /**
     * Requires the superclass equals to agree, then compares the three ids, amount, provider,
     * status, period, both dates and the tax flag; the three unique-id strings and isMarkedPaid
     * take no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes stops a subclass instance from equaling this one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDRecurringExpense

        if (propertyId != other.propertyId) return false
        if (unitId != other.unitId) return false
        if (expenseTypeId != other.expenseTypeId) return false
        if (amount != other.amount) return false
        if (serviceProvider != other.serviceProvider) return false
        if (statusCode != other.statusCode) return false
        if (periodCode != other.periodCode) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (isTaxDeductible != other.isTaxDeductible) return false

        return true
    }

    /**
     * Folds in exactly the fields equals compares, starting from the superclass hash, so objects
     * that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + expenseTypeId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + serviceProvider.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + periodCode.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + isTaxDeductible.hashCode()
        return result
    }

    /**
     * Lists every constructor property, including those equals skips, but nothing from the
     * superclass.
     */
    override fun toString(): String {
        return "LLDRecurringExpense(propertyId=$propertyId, propertyUniqueId=$propertyUniqueId, unitId=$unitId, unitUniqueId=$unitUniqueId, expenseTypeId=$expenseTypeId, expenseTypeUniqueId=$expenseTypeUniqueId, amount=$amount, serviceProvider=$serviceProvider, statusCode=$statusCode, isMarkedPaid=$isMarkedPaid, periodCode=$periodCode, startDate=$startDate, endDate=$endDate, isTaxDeductible=$isTaxDeductible)"
    }

    /**
     * Only the fourteen constructor properties are written; no superclass state goes into the
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(propertyId)
        parcel.writeString(propertyUniqueId)
        parcel.writeLong(unitId)
        parcel.writeString(unitUniqueId)
        parcel.writeLong(expenseTypeId)
        parcel.writeString(expenseTypeUniqueId)
        parcel.writeDouble(amount)
        parcel.writeString(serviceProvider)
        // Enums are written by name and booleans as 1 or 0, while the dates use Java
        // serialization.
        parcel.writeString(statusCode.name)
        parcel.writeInt(if (isMarkedPaid) 1 else 0)
        parcel.writeString(periodCode.name)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeInt(if (isTaxDeductible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LLDRecurringExpense> {
        /**
         * Arguments are positional and must follow writeToParcel's order; an unknown enum name
         * makes valueOf throw IllegalArgumentException, and a null string for serviceProvider
         * fails at the !!.
         */
        override fun createFromParcel(parcel: Parcel): LLDRecurringExpense {
            return LLDRecurringExpense(
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString()!!,
                ExpenseStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                RentPeriodType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<LLDRecurringExpense?> {
            return arrayOfNulls(size)
        }
    }
}
