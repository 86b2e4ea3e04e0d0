/*
 * Room type converters that turn time values and the model's enums into numbers that can be
 * stored, and back again. Each pair reads a type's stored number through its own lookup function,
 * which must accept every value the matching write produced.
 */
package app.model

import androidx.room.TypeConverter
import app.analytics.DateUtils.dateFromEpochSeconds
import app.analytics.DateUtils.toEpochSeconds
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime

class TypeConverters {
    /**
     * Nulls pass through unchanged. Only whole seconds are kept, so sub-second precision is lost
     * on a round trip.
     */
    @TypeConverter
    fun instantToEpochSeconds(instant: Instant?): Long? {
        return instant?.epochSecond
    }

    @TypeConverter
    fun epochSecondsToInstant(epochSeconds: Long?): Instant? {
        return epochSeconds?.let { Instant.ofEpochSecond(it) }
    }

    /**
     * Stores the date as toEpochSeconds gives it at LocalTime.MIN, the start of that day.
     */
    @TypeConverter
    fun localDateToEpochMillis(localDate: LocalDate): Long {
        return toEpochSeconds(localDate, LocalTime.MIN)
    }

    @TypeConverter
    fun epochMillisToLocalDate(value: Long): LocalDate {
        return value.dateFromEpochSeconds()
    }

    @TypeConverter
    fun vtTypeToInt(vT: ValueType): Int {
        return vT.value
    }

    @TypeConverter
    fun toVtType(value: Int): ValueType {
        return ValueType.fromValue(value)
    }

    /**
     * Rent periods are stored by their length in days and read back through fromDays.
     */
    @TypeConverter
    fun rptTypeToInt(rPT: RentPeriodType): Int {
        return rPT.days
    }

    @TypeConverter
    fun toRptType(value: Int): RentPeriodType {
        return RentPeriodType.fromDays(value)
    }

    @TypeConverter
    fun expenseStatusToInt(expenseStatus: ExpenseStatus): Int {
        return expenseStatus.code
    }

    /**
     * Delegates to fromCode, so an unknown stored code throws rather than yielding null.
     */
    @TypeConverter
    fun toExpenseStatus(value: Int): ExpenseStatus {
        return ExpenseStatus.fromCode(value)
    }

    /**
     * Attachment types and parent types are stored by their id fields.
     */
    @TypeConverter
    fun attTypeToInt(attType: AttachmentType): Int {
        return attType.id
    }

    @TypeConverter
    fun toAttType(value: Int): AttachmentType {
        return AttachmentType.fromId(value)
    }

    @TypeConverter
    fun attParentTypeToInt(attParentType: AttachmentParentType): Int {
        return attParentType.id
    }

    @TypeConverter
    fun toAttParentType(value: Int): AttachmentParentType {
        return AttachmentParentType.fromId(value)
    }
}
