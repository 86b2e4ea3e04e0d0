/*
 * Converts LLDJSONMetadata to and from a JSON object with seven named fields, using Moshi adapters
 * for String, Instant and Int that are built once per adapter instance. Writing emits all seven
 * fields in a fixed order. Reading accepts them in any order, matches each name by its index in a
 * prebuilt option table, and skips keys it does not know. The object is built only after the
 * closing brace, and only once every field has been seen. An explicit JSON null or an absent field
 * raises a Moshi data exception instead of producing a partial object.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.time.Instant

class LLDJSONMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<LLDJSONMetadata>() {
    /**
     * The order of these names fixes the indices 0 to 6 that fromJson branches on. Reordering them
     * without also changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "configurationUpdated", "currencyLocale", "date", "jsonFormatVersion", "operatingSystem", "timezone")

    /**
     * One String adapter serves all four string fields: appVersion, currencyLocale,
     * operatingSystem and timezone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appVersion")

    /**
     * Shared by configurationUpdated and date, so both instants use the same JSON form.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "configurationUpdated")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "jsonFormatVersion")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LLDJSONMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("configurationUpdated")
        instantAdapter.toJson(writer, value_.configurationUpdated)
        writer.name("currencyLocale")
        stringAdapter.toJson(writer, value_.currencyLocale)
        writer.name("date")
        instantAdapter.toJson(writer, value_.date)
        writer.name("jsonFormatVersion")
        intAdapter.toJson(writer, value_.jsonFormatVersion)
        writer.name("operatingSystem")
        stringAdapter.toJson(writer, value_.operatingSystem)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LLDJSONMetadata {
        reader.beginObject()

        // Each local starts as null, which also marks the field as not yet seen. A repeated key
        // overwrites the earlier value, so the last occurrence wins.
        var appVersion: String? = null
        var configurationUpdated: Instant? = null
        var currencyLocale: String? = null
        var date: Instant? = null
        var jsonFormatVersion: Int? = null
        var operatingSystem: String? = null
        var timezone: String? = null
        while (reader.hasNext()) {
            // selectName returns the position of the current key in options, or -1 for any key not
            // listed there.
            when (reader.selectName(options)) {
                0 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                }
                1 -> {
                    configurationUpdated = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configurationUpdated", "configurationUpdated", reader)
                }
                2 -> {
                    currencyLocale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyLocale", "currencyLocale", reader)
                }
                3 -> {
                    date = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }
                4 -> {
                    jsonFormatVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonFormatVersion", "jsonFormatVersion", reader)
                }
                5 -> {
                    operatingSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
                }
                6 -> {
                    timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays aligned for the next hasNext check. For example, an extra "deviceId"
                    // entry is simply ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing fields are checked only after endObject. When several are absent, the first one
        // in this argument order is the one reported.
        return LLDJSONMetadata(
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            configurationUpdated = configurationUpdated ?: throw Util.missingProperty("configurationUpdated", "configurationUpdated", reader),
            currencyLocale = currencyLocale ?: throw Util.missingProperty("currencyLocale", "currencyLocale", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            jsonFormatVersion = jsonFormatVersion
                ?: throw Util.missingProperty("jsonFormatVersion", "jsonFormatVersion", reader),
            operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem", "operatingSystem", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        )
    }

    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(LLDJSONMetadata)" for logs and debugging.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("LLDJSONMetadata")
            append(')')
        }
    }
}
