// INTERIM (branch data): stands in for the app/analytics helpers (AppUtils.kt, DateUtils.kt,
// CurrencyFormat.kt) in the call forms the data layer uses, until branch `helpers` is merged.
package app.analytics

import lv.zalvevan.droid.landlordy.LLDApplication
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import java.util.UUID

object AppUtils {
    fun generateUuid(): String = UUID.randomUUID().toString().uppercase(Locale.ROOT)

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String =
        LLDApplication.getAppResources().getString(resId, *formatArgs)

    fun getStringOrEmpty(resId: Int): String =
        if (resId == 0) "" else LLDApplication.getAppResources().getString(resId)

    fun getStringResourceByName(resourceName: String): String {
        val context = LLDApplication.getAppContext()
        val id = context.resources.getIdentifier(resourceName, "string", context.packageName)
        return if (id != 0) context.getString(id) else ""
    }

    fun parseJsonArray(json: String, arrayName: String): List<JSONObject> {
        val array = JSONObject(json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1)).getJSONArray(arrayName)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }
}

fun getFormattedString(resId: Int, vararg formatArgs: Any): String = AppUtils.getFormattedString(resId, *formatArgs)

fun Int.resString(): String = AppUtils.getStringOrEmpty(this)

fun dateTimeToLong(date: LocalDate, time: LocalTime): Long = date.atTime(time).atZone(ZoneId.of("Z")).toEpochSecond()

fun dateFromLong(epochSeconds: Long): LocalDate = Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.of("Z")).toLocalDate()

object DateUtils {
    fun toLocalDateTime(instant: Instant): java.time.LocalDateTime = java.time.LocalDateTime.ofInstant(instant, ZoneId.systemDefault())

    fun toLocalDate(instant: Instant): LocalDate = toLocalDateTime(instant).toLocalDate()

    fun toFileStamp(dateTime: java.time.LocalDateTime): String =
        dateTime.withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME).replace(":", "-").replace("T", "_")

    fun toStartOfDayInstant(date: LocalDate): Instant = date.atStartOfDay(ZoneId.systemDefault()).toInstant()

    fun secondsPerDay(): Long = 24 * 60 * 60

    fun secondsSince(instant: Instant): Long = Instant.now().epochSecond - instant.epochSecond

    fun toLocalDateTimeAt(date: LocalDate, instant: Instant): java.time.LocalDateTime =
        toLocalDateTime(instant).withYear(date.year).withDayOfYear(date.dayOfYear)

    fun toEpochSeconds(date: LocalDate, time: LocalTime): Long = dateTimeToLong(date, time)

    fun formatDate(date: LocalDate?): String = util.formatDate(date)
}

object CurrencyFormat {
    fun formatAmount(amount: Double): String = String.format("%.2f", amount)
}
