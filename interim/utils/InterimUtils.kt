// INTERIM (branch data): stands in for the helpers the data layer imports from the phantom package
// `utils` (they live in app/analytics), until branch `helpers` is merged.
package utils

import app.analytics.AppUtils

fun getResString(resId: Int): String = AppUtils.getStringOrEmpty(resId)

fun getString(resId: Int): String = AppUtils.getStringOrEmpty(resId)

fun getLocalizedString(resId: Int): String = AppUtils.getStringOrEmpty(resId)

fun getStringOrEmpty(resId: Int): String = AppUtils.getStringOrEmpty(resId)

fun getFormattedString(resId: Int, vararg formatArgs: Any): String = AppUtils.getFormattedString(resId, *formatArgs)

fun Double.eqZ(zero: Int): Boolean = kotlin.math.abs(this - zero) < 0.005

fun java.time.LocalDate.isBetween(start: java.time.LocalDate, end: java.time.LocalDate): Boolean = isAfter(start) && isBefore(end)

fun java.time.LocalDate?.formatDate(): String = util.formatDate(this)

fun Double?.formatAmount(): String = if (this == null) "" else String.format("%.2f", this)

fun java.time.LocalDate?.toIsoString(): String =
    if (this == null || this == java.time.LocalDate.MIN || this == java.time.LocalDate.MAX) "" else format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)

fun java.time.LocalDate.toLocalDateTimeAt(instant: java.time.Instant): java.time.LocalDateTime =
    java.time.LocalDateTime.ofInstant(instant, java.time.ZoneId.systemDefault()).withYear(year).withDayOfYear(dayOfYear)

fun formatDateDefault(date: java.time.LocalDate): String = util.formatDate(date)

fun monthYearLabelDefault(date: java.time.LocalDate): String = "${date.month} ${date.year}"

fun yearOf(date: java.time.LocalDate): String = "${date.year}"
