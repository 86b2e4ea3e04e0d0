package app.analytics

import app.model.RentPeriodType
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

object DateUtils {
/**
 * Month-based steps clamp to the month's end, so Jan 31 + MONTHLY gives Feb 28/29. Advancing again
 * continues from that date (Mar 28), not from the 31st. ONCE returns the same date.
 */
fun LocalDate.advanceByPeriod(period: RentPeriodType): LocalDate = when (period) {
    RentPeriodType.ONCE -> this
    RentPeriodType.DAILY -> plusDays(1)
    RentPeriodType.WEEKLY -> plusWeeks(1)
    RentPeriodType.BI_WEEKLY -> plusWeeks(2)
    RentPeriodType.FOUR_WEEKLY -> plusWeeks(4)

    RentPeriodType.MONTHLY -> plusMonths(1)
    RentPeriodType.BI_MONTHLY -> plusMonths(2)
    RentPeriodType.QUARTERLY -> plusMonths(3)
    RentPeriodType.TRI_ANNUALLY -> plusMonths(4)
    RentPeriodType.SEMI_ANNUALLY -> plusMonths(6)

    RentPeriodType.YEARLY -> plusYears(1)
}

/** This date combined with the local time of day of the given [Instant]. */
fun LocalDate.toLocalDateTimeAt(instant: Instant): LocalDateTime = toLocalDateTime(instant)
    .withYear(this.year)
    .withDayOfYear(this.dayOfYear)

/** Whole days elapsed from this instant until now. */
fun secondsSince(instant: Instant): Long {
    val now = Instant.now()
    // Integer division truncates: 129600 s (1.5 days) gives 1. A future instant gives zero or a
    // negative count.
    return (now.epochSecond - instant.epochSecond)/(secondsPerDay)
}

/** Date formatted using the given localized style (short by default). */
fun formatDate(date: LocalDate?, formatStyle: FormatStyle = FormatStyle.SHORT): String {
    // MIN and MAX act as "no date" and format as blank, as in the other formatters here.
    if (date == null || date == LocalDate.MIN || date == LocalDate.MAX) return ""
    return date.format(DateTimeFormatter.ofLocalizedDate(formatStyle))
}


/** Human-facing date+time using the locale's short style. */
fun formatDateTime(dateTime: LocalDateTime?): String {
    if (dateTime == null || dateTime == LocalDateTime.MIN || dateTime == LocalDateTime.MAX) return ""
    return dateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
}


fun monthYearLabel(date: LocalDate?, style: TextStyle = TextStyle.SHORT): String {
    if (date == null || date == LocalDate.MIN || date == LocalDate.MAX) return ""
    // Month names use the JVM default locale, not the app's selected locale.
    return "${date.month.getDisplayName(style, Locale.getDefault())} ${date.year}" // e.g., "Aug 2025"
}

/** Just the year. */
val LocalDate.yearOf: String
    get() = "$year"

/** Is this date strictly between [start] and [end]? (exclusive). */
fun LocalDate.isBetween(start: LocalDate, end: LocalDate): Boolean = isAfter(start) && isBefore(end)

/** String format: YYYYMMDD (default) or ISO YYYY-MM-DD. */
fun toIsoString(date: LocalDate?, isoString: Boolean = false): String {
    if (date == null) return ""
    if (date == LocalDate.MIN || date == LocalDate.MAX) return ""
    // BASIC_ISO_DATE gives "20250131"; ISO_LOCAL_DATE gives "2025-01-31".
    val fmt: DateTimeFormatter = if (isoString) DateTimeFormatter.ISO_LOCAL_DATE else DateTimeFormatter.BASIC_ISO_DATE
    return date.format(fmt)
}


/** Filename-safe stamp: 2025-01-31_18-34-56 */
fun LocalDateTime?.toFileStamp(): String {
    if (this == null || this == LocalDateTime.MIN || this == LocalDateTime.MAX) return ""
    // Dropping nanos keeps the fraction out of the ISO output. Colons become hyphens and T becomes
    // an underscore so the stamp fits in file names.
    return withNano(0)
        .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        .replace(":", "-")
        .replace("T", "_", ignoreCase = true)
}

/** Seconds per day used throughout the app. */
val secondsPerDay
    get() = 24 * 60 * 60

/** Start of this day in the system default zone, as an [Instant]. */
fun toStartOfDayInstant(date: LocalDate): Instant = date.atStartOfDay().toSystemInstant()

/** Converts using the system default zone's offset at this date and time. */
fun LocalDateTime.toSystemInstant(): Instant {
    val defaultZone = Clock.systemDefaultZone().zone
    // The offset is resolved for this particular local time, so winter and summer dates get
    // different offsets.
    val defaultOffset = defaultZone.rules.getOffset(this)
    return this.toInstant(defaultOffset) // system default
}

/** Convert seconds since epoch to a LocalDate using UTC bucketing. */
fun Long.dateFromEpochSeconds(): LocalDate = Instant.ofEpochSecond(this)
    .atZone(ZoneId.of("Z")) // normalize to UTC
    .toLocalDate()

/** Local date from an Instant using the device's default zone. */
fun toLocalDate(instant: Instant): LocalDate = toLocalDateTime(instant).toLocalDate()

/** Local date/time from an Instant using the device's default zone. */
fun toLocalDateTime(instant: Instant): LocalDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())

/** Treat LocalDate+LocalTime as UTC and convert to epoch seconds. */
fun toEpochSeconds(date: LocalDate, timeOfDay: LocalTime): Long = date.atTime(timeOfDay)
    .atZone(ZoneId.of("Z"))
    .toInstant()
    .epochSecond
}
