/*
 * Reads and writes LLDPaymentType as a JSON object with eleven fixed keys, using one Moshi adapter
 * per value type, each shared by all fields of that type. fromJson collects each key into a local,
 * builds the object from isTaxable alone, then assigns every other field that was present onto the
 * new instance, so absent keys keep whatever the instance starts with. Four keys differ from the
 * property names: isHidden maps to isFlagged, isUserDefined to isPinned, id to entityId and
 * isMarkedDeleted to markedDeleted. toJson writes the same eleven keys back in the order of the
 * options list.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.time.Instant

class LLDPaymentTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LLDPaymentType>() {

    @Volatile
    private var constructorRef: Constructor<LLDPaymentType>? = null

    /**
     * The index of each name is the value selectName returns, so this order must match cases 0 to
     * 10 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isTaxable",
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
     * Each adapter is reused for every key of its type, so booleanAdapter serves four keys and
     * stringAdapter and instantAdapter three each.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isTaxable",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(
        Instant::class.java,
        emptySet(),
        "dateConfUpdated",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): LLDPaymentType {
        var isTaxable: Boolean = false
        // Bit 0 set means isTaxable was not read and the constructor default should apply; all
        // bits start set (-1).
        var mask0 = -1
        var code: String? = null
        var dateConfUpdated: Instant? = null
        var isHidden: Boolean? = null
        var isUserDefined: Boolean? = null
        var name: String? = null
        var dateCreated: Instant? = null
        var dateUpdated: Instant? = null
        var id: Long? = null
        var isMarkedDeleted: Boolean? = null
        var uniqueId: String? = null

        reader.beginObject()
        // Duplicate keys overwrite earlier values, so the last occurrence wins; an explicit JSON
        // null on any known key throws instead of falling back to a default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isTaxable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isTaxable", "isTaxable", reader)
                    // isTaxable was present, so its constructor default is not needed
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> dateConfUpdated = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateConfUpdated", "dateConfUpdated", reader)
                3 -> isHidden = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isHidden", "isHidden", reader)
                4 -> isUserDefined = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isUserDefined", "isUserDefined", reader)
                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> dateCreated = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateCreated", "dateCreated", reader)
                7 -> dateUpdated = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateUpdated", "dateUpdated", reader)
                8 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> isMarkedDeleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMarkedDeleted", "isMarkedDeleted", reader)
                10 -> uniqueId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
                -1 -> {
                    // Unknown keys, for which selectName returns -1, are skipped name then value,
                    // so extra fields in the input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val instance: LLDPaymentType
        // mask0 is -2 only when isTaxable was read, so the plain constructor can take the parsed
        // value; an input without isTaxable leaves mask0 at -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            instance = LLDPaymentType(isTaxable)
        } else {
            // isTaxable was missing: go through the synthetic defaults constructor
            val localConstructor: Constructor<LLDPaymentType> = this.constructorRef
                ?: LLDPaymentType::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Kotlin's defaults constructor takes the mask as its second argument and uses the
            // declared default for each set bit, so the false placeholder in isTaxable is ignored;
            // the null fills the marker parameter.
            instance = localConstructor.newInstance(isTaxable, mask0, null)
        }
        // A missing key leaves its local null, so each property keeps its value from construction
        // unless the key was present.
        return instance.apply {
            this.code = code ?: this.code
            this.dateConfUpdated = dateConfUpdated ?: this.dateConfUpdated
            this.isFlagged = isHidden ?: this.isFlagged
            this.isPinned = isUserDefined ?: this.isPinned
            this.name = name ?: this.name
            this.dateCreated = dateCreated ?: this.dateCreated
            this.dateUpdated = dateUpdated ?: this.dateUpdated
            this.entityId = id ?: this.entityId
            this.markedDeleted = isMarkedDeleted ?: this.markedDeleted
            this.uniqueId = uniqueId ?: this.uniqueId
        }
    }

    override fun toJson(writer: JsonWriter, value_: LLDPaymentType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the eleven keys is written on every call, whichever of them were present when
        // the object was read.
        writer.beginObject()
        writer.name("isTaxable")
        booleanAdapter.toJson(writer, value_.isTaxable)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("dateConfUpdated")
        instantAdapter.toJson(writer, value_.dateConfUpdated)
        writer.name("isHidden")
        booleanAdapter.toJson(writer, value_.isFlagged)
        writer.name("isUserDefined")
        booleanAdapter.toJson(writer, value_.isPinned)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("dateCreated")
        instantAdapter.toJson(writer, value_.dateCreated)
        writer.name("dateUpdated")
        instantAdapter.toJson(writer, value_.dateUpdated)
        writer.name("id")
        longAdapter.toJson(writer, value_.entityId)
        writer.name("isMarkedDeleted")
        booleanAdapter.toJson(writer, value_.markedDeleted)
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value_.uniqueId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LLDPaymentType)"
}
