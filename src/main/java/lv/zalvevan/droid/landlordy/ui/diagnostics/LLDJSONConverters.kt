/*
 * Moshi adapter methods that turn app enums and instants into JSON values and back. The paired
 * @ToJson/@FromJson methods are picked by their parameter and return types. Instant.MIN and
 * Instant.MAX serve as markers that are written as null. The two LocalDate helpers carry no
 * annotation, so they must be called directly; they move between dates and ISO instant strings in
 * the system default zone. Rent period and expense status delegate to a new TypeConverters
 * instance on each call.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import app.model.AttachmentParentType
import app.model.AttachmentType
import app.model.ExpenseStatus
import app.model.RentPeriodType
import app.model.TypeConverters
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class LLDJSONConverters {
    @FromJson
    fun jsonToAttachmentParentType(model: String): AttachmentParentType {
        return AttachmentParentType.fromKey(model)
    }

    @ToJson
    fun attachmentParentTypeToJson(apt: AttachmentParentType): String {
        return apt.key
    }


    @ToJson
    fun jSONInstantToTimestamp(instant: Instant): String? {
        // Neither marker is written as a timestamp; null goes out instead.
        if (instant == Instant.MIN || instant == Instant.MAX) {
            return null
        }
        // Fractional seconds are dropped, so 30.789 seconds is written as 30 seconds.
        return instant.truncatedTo(ChronoUnit.SECONDS).toString()
    }

    @FromJson
    fun jSONTimestampToInstant(isoDateTimeString: String): Instant {
        // The text "null" reads back as Instant.MIN. Any other non-ISO text makes Instant.parse
        // throw.
        if (isoDateTimeString == "null") {
            return Instant.MIN
        }
        return Instant.parse( isoDateTimeString)
    }

    fun jsonToLocalDate(isoDateTimeString: String?, atEndOfDay: Boolean): LocalDate {
        // A missing bound becomes the widest date on that side: LocalDate.MAX for an end,
        // LocalDate.MIN for a start. A parsed instant takes its date in the device zone, so near
        // midnight it can differ from the UTC date in the string.
        return if (isoDateTimeString == null || isoDateTimeString == "null") {
            if (atEndOfDay) {LocalDate.MAX} else { LocalDate.MIN }
        }
        else {
            Instant.parse( isoDateTimeString)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        }
    }
    fun localDateToTimestamp(localDate: LocalDate?, atEndOfDay: Boolean): String? {
        return if(localDate == null || localDate == LocalDate.MAX ||  localDate == LocalDate.MIN) {
            null
        }
        else {
            // The end of the day is the next day's start minus one second, giving 23:59:59 local
            // even on days whose length shifts. In a UTC+2 zone, a start-of-day value is written
            // as 22:00:00Z on the previous date.
            return if (atEndOfDay) {
                localDate.plusDays(1).atStartOfDay(ZoneId.systemDefault())
                    .minusSeconds(1)
            } else {
                localDate.atStartOfDay(ZoneId.systemDefault())
            }.toInstant()
                .truncatedTo(ChronoUnit.SECONDS)
                .toString()

        }

    }

    @ToJson
    fun attachmentTypeToJson(attType: AttachmentType): String {
        // Only PDF and JPG get codes. Any other type is written as an empty string, which
        // jsonToAttachmentType reads back as UNDEFINED.
        return when(attType) {
            AttachmentType.PDF -> "pdf"
            AttachmentType.JPG -> "image"
            else -> ""
        }
    }

    @FromJson
    fun jsonToAttachmentType(code: String): AttachmentType {
        return when(code) {
                "pdf" -> AttachmentType.PDF
                "image" -> AttachmentType.JPG
                else -> AttachmentType.UNDEFINED
        }
    }

    @ToJson
    fun rentPeriodTypeToJSON(rPT: RentPeriodType): Int {
        return TypeConverters().rptTypeToInt(rPT)
    }

    @FromJson
    fun jsonToRentPeriodType(code: Int): RentPeriodType {
        return TypeConverters().toRptType(code)
    }

    @ToJson
    fun expenseStatusToJSON(expenseStatus: ExpenseStatus): Int {
        return TypeConverters().expenseStatusToInt(expenseStatus)
    }

    @FromJson
    fun jsonToExpenseStatus(code: Int): ExpenseStatus {
        return TypeConverters().toExpenseStatus(code)
    }

}
