/*
 * Builds the plain-text diagnostic report of app, device, locale, currency, time zone and database
 * details. Each info function returns one labelled line, and buildReport joins them with newlines
 * between fixed header and footer strings. appInfo and daysSinceFirstLaunch block the calling
 * thread on database reads.
 */
package app.analytics

import android.os.Build
import app.analytics.AppUtils.getStringOrEmpty
import app.binding.adapters.AppProductFeatures
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import java.time.ZonedDateTime
import java.util.Locale
import java.util.TimeZone

object DebugInfo {

    fun currencyInfo(): String {
        val currency = CurrencyFormat.phoneCurrency()
        return listOf(
            "Currency:",
            currency.currencyCode,
            "/",
            currency.displayName
        ).joinToString(" ") { it ?: "" }
    }

    fun deviceInfo(): String {
        return listOf(
            "Device:",
            android.os.Build.MANUFACTURER,
            android.os.Build.MODEL
        ).joinToString(" ") { it ?: "" }
    }

    fun appInfo(): String {
        // runBlocking holds the caller until the database is opened and its version is read.
        val dbEntryCount = runBlocking {
            LLDDatabase.instance().openHelper.writableDatabase.version
        }
        return listOf(
            "App:",
            appTitleAndVersion(),
            "/ release",
            "108",
            "/ db:",
            "$dbEntryCount",
        ).joinToString(" ") { it }
    }

    /**
     * Computed once when the object is first used, so it keeps the title and edition from that
     * moment.
     */
    val questionHeader: String = "Question/problem: " + appTitleAndVersion()

    fun daysSinceFirstLaunch(): String {
        val firstLaunchDate = runBlocking {
            LLDDatabase.instance().settingsDao().getRecurringInvoiceEntity()
        }
        return listOf(
            "Days since first launch:",
            firstLaunchDate
        ).joinToString(" ") { it }
    }

    fun localeInfo(): String {
        return listOf(
            "Device locale:",
            Locale.getDefault().toString(),
            "/ App locale:",
            CurrencyFormat.currentLocale().toString()
        ).joinToString(" ") { it }
    }

    fun androidVersionInfo(): String {
        return "Android version: ${Build.VERSION.RELEASE} (API level: ${Build.VERSION.SDK_INT})"
    }

    fun appTitleAndVersion(): String {
        return listOf(
            getStringOrEmpty(2132017367),
            AppProductFeatures.getAppEditionName(),
            "1.6.6"
        ).joinToString(" ") { it }
    }

    fun buildReport(): String {
        // The first "\n" entry plus the join separator puts two line breaks before the header.
        return listOf(
            "\n",
            getStringOrEmpty(2132018139),
            appInfo(),
            deviceInfo(),
            androidVersionInfo(),
            localeInfo(),
            currencyInfo(),
            timeZoneInfo(),
            daysSinceFirstLaunch(),
            getStringOrEmpty(2132018140)
        ).joinToString("\n")
    }

    fun timeZoneInfo(): String {
        val zonedDateTime = ZonedDateTime.now()
        // Taken from the current instant, so the offset reflects daylight saving at report time.
        val zoneOffset = zonedDateTime.offset
        return listOf(
            "Time zone:",
            TimeZone.getDefault().displayName,
            "/",
            TimeZone.getDefault().id,
            "/",
            "$zoneOffset"
        ).joinToString(" ") { it ?: "" }
    }
}
