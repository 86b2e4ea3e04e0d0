// INTERIM (branch data): stands in for the helpers the data layer imports from the phantom package
// `util` (they live in app/analytics), until branch `helpers` is merged.
package util

import app.analytics.AppUtils
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun formatDate(date: LocalDate?): String =
    if (date == null || date == LocalDate.MIN || date == LocalDate.MAX) "" else date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))

fun getCurrencyFormatDefaultAmountText(): String = "-"

fun getFormattedString(resId: Int, vararg formatArgs: Any): String = AppUtils.getFormattedString(resId, *formatArgs)

fun getResourceString(resId: Int): String = AppUtils.getStringOrEmpty(resId)

fun getStringRes(resId: Int): String = AppUtils.getStringOrEmpty(resId)

fun getStringResourceByName(name: String): String = AppUtils.getStringResourceByName(name)

fun parseJsonArray(json: String, arrayName: String): List<JSONObject> = AppUtils.parseJsonArray(json, arrayName)

fun Instant.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(this, ZoneId.systemDefault())

fun Double.formatAmount(): String = String.format("%.2f", this)

object AttachmentStorage {
    private val filesDir: java.io.File get() = lv.zalvevan.droid.landlordy.LLDApplication.getAppContext().filesDir

    fun getAttachmentDirectory(): java.io.File = filesDir

    fun getDerivedFilesDirectory(): java.io.File = java.io.File(filesDir, "derived")

    fun originalFileName(derivedName: String): String = derivedName.substringAfter('_')

    fun deleteFile(name: String): Boolean = java.io.File(filesDir, name).delete()

}

fun formatForDisplay(text: String?): String? = text?.trim()

fun noDifference(value: Double, other: Int): Boolean = kotlin.math.abs(value - other) < 0.005
