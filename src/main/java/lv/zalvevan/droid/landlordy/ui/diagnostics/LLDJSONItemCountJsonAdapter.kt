/*
 * Reads and writes LLDJSONItemCount as a two-key JSON object such as {"itemCount": 3, "model":
 * "unit"}. fromJson stores each known key in a nullable local and skips unknown ones. After the
 * object closes, it throws if either key never appeared. writeItemCount emits both keys in the
 * same order as the options table.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LLDJSONItemCountJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LLDJSONItemCount>() {
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String>

    init {
        val options = JsonReader.Options.of(
                "itemCount", "model"
        )
        this.options = options
        val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemCount")
        this.intAdapter = intAdapter
        val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "model")
        this.stringAdapter = stringAdapter
    }

    /**
     * Key order in the input doesn't matter, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): LLDJSONItemCount {
        var itemCount: Int? = null
        var model: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options table: 0 is "itemCount" and 1 is "model".
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = this.intAdapter.fromJson(reader)
                    // An explicit JSON null fails here. A key that is missing altogether fails
                    // later, after endObject.
                    if (value == null) {
                        val exception = Util.unexpectedNull("itemCount", "itemCount", reader)
                        throw exception
                    } else
                        itemCount = value
                }
                1 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = Util.unexpectedNull("model", "model", reader)
                        throw exception
                    } else
                        model = value
                }
            }
        }
        reader.endObject()
        // Example: {"model":"unit"} gets through the loop but stops here with a missing-property
        // error for itemCount.
        if (itemCount == null) {
            val exception = Util.missingProperty("itemCount", "itemCount", reader)
            throw exception
        }
        if (model == null) {
            val exception = Util.missingProperty("model", "model", reader)
            throw exception
        }
        // Both locals are smart-cast to non-null by the checks above.
        return LLDJSONItemCount(itemCount, model)
    }

    override fun toJson(writer: JsonWriter, value_: LLDJSONItemCount?) {
        writeItemCount(writer, value_)
    }

    /**
     * A null value is rejected, as in the importer adapter; nullSafe() is the way to write JSON
     * null.
     */
    fun writeItemCount(writer: JsonWriter, value_: LLDJSONItemCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemCount")
        this.intAdapter.toJson(writer, value_.itemCount)
        writer.name("model")
        this.stringAdapter.toJson(writer, value_.model)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact length: 21 for "GeneratedJsonAdapter(", plus 16 for
        // "LLDJSONItemCount", plus 1 for ')', giving 38.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("LLDJSONItemCount")
            append(')')
        }
    }
}
