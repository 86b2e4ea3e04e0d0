/*
 * Holds the filters and grouping options for a financial item list query and carries them between
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order and encoding. Enums travel by name, dates as Serializable, and the optional status
 * sits behind a 0/1 flag. Two derived bounds stretch the date range to cover the whole first and
 * last day.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import app.grouping.GroupPeriod
import android.os.Parcel
import android.os.Parcelable
import app.analytics.DateUtils
import app.model.ExpenseStatus
import java.time.LocalDate
import java.time.LocalTime

/**
 * Filters and grouping options for a list of financial items.
 */
data class LLDFinancialItemListParameters(val finItemType: FinancialItemType,
                                          val companyId: Long,
                                          val propertyId: Long,
                                          val unitId: Long,
                                          val agreementId: Long = -1,
                                          val expenseTypeId: Long,
                                          val expenseStatusCode: ExpenseStatus? = null,
                                          var dateFrom: LocalDate,
                                          var dateTo: LocalDate,
                                          val groupPeriod: GroupPeriod = GroupPeriod.NONE,
                                          val forceEmptyPeriods: Boolean = false)
    : Parcelable {

    /**
     * Converts the start of dateFrom (LocalTime.MIN) through DateUtils.toEpochSeconds; it is
     * recomputed on each read because dateFrom is mutable.
     */
    val dateFromStartMillis: Long
        get() = DateUtils.toEpochSeconds(dateFrom, LocalTime.MIN)

    /**
     * Uses LocalTime.MAX, so the bound reaches the last instant of dateTo and the range covers
     * that whole day.
     */
    val dateToEndMillis: Long
        get() = DateUtils.toEpochSeconds(dateTo, LocalTime.MAX)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(finItemType.name)
            writeLong(companyId)
            writeLong(propertyId)
            writeLong(unitId)
            writeLong(agreementId)
            writeLong(expenseTypeId)
            // The flag tells the reader whether a status name follows; createFromParcel reads the
            // flag first and reads a string only when the flag is non-zero.
            if (expenseStatusCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(expenseStatusCode.name)
            }
            writeSerializable(dateFrom)
            writeSerializable(dateTo)
            writeString(groupPeriod.name)
            writeInt(if (forceEmptyPeriods) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LLDFinancialItemListParameters> {
        override fun createFromParcel(parcel: Parcel): LLDFinancialItemListParameters {
            return with(parcel) {
                // Reads happen in constructor-argument order, matching writeToParcel; an
                // unrecognised enum name makes valueOf throw IllegalArgumentException.
                LLDFinancialItemListParameters(FinancialItemType.valueOf(readString()),
                        readLong(),
                        readLong(),
                        readLong(),
                        readLong(),
                        readLong(),
                        if (readInt() == 0) null else ExpenseStatus.valueOf(readString()),
                        readSerializable() as LocalDate,
                        readSerializable() as LocalDate,
                        GroupPeriod.valueOf(readString()),
                        readInt() != 0)
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<LLDFinancialItemListParameters?>(size)
    }

}
