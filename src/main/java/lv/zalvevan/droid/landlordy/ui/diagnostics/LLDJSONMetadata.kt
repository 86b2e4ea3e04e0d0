/*
 * Describes one export. Its two Instant fields need an Instant adapter registered on the Moshi
 * instance, because Moshi's built-ins don't cover java.time.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import java.time.Instant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LLDJSONMetadata(
        val appVersion: String,
        val configurationUpdated: Instant,
        val currencyLocale: String,
        val date: Instant,
        val jsonFormatVersion: Int,
        val operatingSystem: String,
        val timezone: String
)
