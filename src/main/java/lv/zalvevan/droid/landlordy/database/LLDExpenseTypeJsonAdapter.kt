/*
 * Converts LLDExpenseType objects to and from JSON with Moshi. toJson writes eleven fixed keys
 * through four shared value adapters, and fromJson reads the same keys back while skipping unknown
 * ones. Reading first collects each field into a nullable local. It then builds the object through
 * a constructor that takes only isTaxDeductible, and copies every other field that was present
 * onto the new object. A bit mask records whether isTaxDeductible was seen, and that decides how
 * the object is constructed.
 */
package lv.zalvevan.droid.landlordy.database

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LLDExpenseTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LLDExpenseType>() {
    /**
     * selectName returns a key's position in this list, and the branches 0 to 10 in fromJson
     * depend on that order, so reordering keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isTaxDeductable",
        "code",
        "dateConfUpdated",
        "isHidden",
        "isUserDefined",
        "name",
        "dateCreated",
        "dateUpdated",
        "id",
        "isMarkedDeleted",
        "uniqueId",
    )

    /**
     * Each value adapter is shared by every property of its type; the name argument is just one of
     * the properties that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isTaxDeductible",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    private val instantAdapter: JsonAdapter<java.time.Instant> = moshi.adapter(
        java.time.Instant::class.java,
        emptySet(),
        "dateConfUpdated",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    /**
     * Fetched by reflection on the first read that lacks isTaxDeductable, then reused; if two
     * threads race on that first lookup, the fetch is only repeated.
     */
    @Volatile
    private var constructorCache: Constructor<LLDExpenseType>? = null

    override fun toJson(writer: JsonWriter, value: LLDExpenseType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isTaxDeductable")
        booleanAdapter.toJson(writer, value.isTaxDeductible)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("dateConfUpdated")
        instantAdapter.toJson(writer, value.dateConfUpdated)

        writer.name("isHidden")
        // Several JSON keys differ from the property they hold: isHidden holds isFlagged,
        // isUserDefined holds isPinned, id holds entityId and isMarkedDeleted holds markedDeleted.
        // fromJson uses the same pairing, so written data reads back into the same properties.
        booleanAdapter.toJson(writer, value.isFlagged)

        writer.name("isUserDefined")
        booleanAdapter.toJson(writer, value.isPinned)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("dateCreated")
        instantAdapter.toJson(writer, value.dateCreated)

        writer.name("dateUpdated")
        instantAdapter.toJson(writer, value.dateUpdated)

        writer.name("id")
        longAdapter.toJson(writer, value.entityId)

        writer.name("isMarkedDeleted")
        booleanAdapter.toJson(writer, value.markedDeleted)

        writer.name("uniqueId")
        stringAdapter.toJson(writer, value.uniqueId)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LLDExpenseType {
        // A null local means the key was absent. The false here is only a placeholder, since the
        // defaulting constructor ignores it while mask bit 0 is still set.
        var isTaxDeductible: Boolean? = false
        var code: String? = null
        var dateConfUpdated: java.time.Instant? = null
        var isHidden: Boolean? = null
        var isUserDefined: Boolean? = null
        var name: String? = null
        var dateCreated: java.time.Instant? = null
        var dateUpdated: java.time.Instant? = null
        var entityId: Long? = null
        var isMarkedDeleted: Boolean? = null
        var uniqueId: String? = null
        // All bits start set, and only bit 0 is ever cleared, when isTaxDeductable is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra input
                    // fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isTaxDeductible = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for a known key throws, naming both the property and
                    // its key; only an absent key falls back to a default.
                    if (isTaxDeductible == null) {
                        throw Util.unexpectedNull("isTaxDeductible", "isTaxDeductable", reader)
                    }
                    // Example: -1 (0xffffffff) and 0xfffffffe gives 0xfffffffe, which clears just
                    // bit 0.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }

                2 -> {
                    dateConfUpdated = instantAdapter.fromJson(reader)
                    if (dateConfUpdated == null) {
                        throw Util.unexpectedNull("dateConfUpdated", "dateConfUpdated", reader)
                    }
                }

                3 -> {
                    isHidden = booleanAdapter.fromJson(reader)
                    if (isHidden == null) {
                        throw Util.unexpectedNull("isHidden", "isHidden", reader)
                    }
                }

                4 -> {
                    isUserDefined = booleanAdapter.fromJson(reader)
                    if (isUserDefined == null) {
                        throw Util.unexpectedNull("isUserDefined", "isUserDefined", reader)
                    }
                }

                5 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                6 -> {
                    dateCreated = instantAdapter.fromJson(reader)
                    if (dateCreated == null) {
                        throw Util.unexpectedNull("dateCreated", "dateCreated", reader)
                    }
                }

                7 -> {
                    dateUpdated = instantAdapter.fromJson(reader)
                    if (dateUpdated == null) {
                        throw Util.unexpectedNull("dateUpdated", "dateUpdated", reader)
                    }
                }

                8 -> {
                    entityId = longAdapter.fromJson(reader)
                    if (entityId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                9 -> {
                    isMarkedDeleted = booleanAdapter.fromJson(reader)
                    if (isMarkedDeleted == null) {
                        throw Util.unexpectedNull("isMarkedDeleted", "isMarkedDeleted", reader)
                    }
                }

                10 -> {
                    uniqueId = stringAdapter.fromJson(reader)
                    if (uniqueId == null) {
                        throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
                    }
                }
            }
        }
        reader.endObject()

        // When isTaxDeductable is in the input, mask is 0xfffffffe and the plain constructor takes
        // the read value. When it is missing, mask stays -1 and the defaulting constructor below
        // lets LLDExpenseType pick its own default. The !! holds because bit 0 is cleared only
        // after a non-null read.
        val result: LLDExpenseType = if (mask == 0xfffffffe.toInt()) {
            LLDExpenseType(isTaxDeductible!!)
        } else {
            // Kotlin's constructor with a trailing Int mask and marker applies a parameter's
            // default whenever that parameter's mask bit is set.
            val localConstructor: Constructor<LLDExpenseType> =
                constructorCache
                    ?: LLDExpenseType::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorCache = it }

            localConstructor.newInstance(isTaxDeductible, mask, null)
        }.apply {
            // Properties whose key was absent keep what the constructor set, so class defaults
            // survive rather than being overwritten with null.
            this.code = code ?: this.code
            this.dateConfUpdated = dateConfUpdated ?: this.dateConfUpdated
            this.isFlagged = isHidden ?: this.isFlagged
            this.isPinned = isUserDefined ?: this.isPinned
            this.name = name ?: this.name
            this.dateCreated = dateCreated ?: this.dateCreated
            this.dateUpdated = dateUpdated ?: this.dateUpdated
            this.entityId = entityId ?: this.entityId
            this.markedDeleted = isMarkedDeleted ?: this.markedDeleted
            this.uniqueId = uniqueId ?: this.uniqueId
        }

        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(36)
        builder.append("GeneratedJsonAdapter(").append("LLDExpenseType").append(')')
        return builder.toString()
    }
}
