/*
 * Reads and writes LLDRecurrentCharge objects as JSON objects with ten keys, handing each value to
 * a Moshi adapter obtained once at construction. fromJson matches keys against a fixed options
 * list and records in a bit mask which of the three constructor-bound keys arrived. It then builds
 * the object through either the plain constructor or a reflective defaults constructor cached in
 * constructorRef. After that it overwrites the remaining mutable properties only when their keys
 * were present, and toJson writes all ten keys in the order the options list names them.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

internal class LLDRecurrentChargeJsonAdapter(moshi: Moshi) : JsonAdapter<LLDRecurrentCharge>() {
    /**
     * Key order fixes the index selectName returns, and the when branches in fromJson depend on
     * it, so reordering here means renumbering there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "agreementUniqueId",
        "amount",
        "name",
        "defaultAttachmentId",
        "note",
        "dateCreated",
        "dateUpdated",
        "id",
        "isMarkedDeleted",
        "uniqueId"
    )

    /**
     * fromJson stores this adapter's result without a null check, so agreementUniqueId is the one
     * key whose JSON null is accepted.
     */
    private val agreementUniqueIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "agreementUniqueId"
    )

    private val amountAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(), "amount"
    )

    /**
     * Shared by name, note and uniqueId in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * Shared by defaultAttachmentId and id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "defaultAttachmentId"
    )

    /**
     * Shared by dateCreated and dateUpdated.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(
        Instant::class.java,
        emptySet(), "dateCreated"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isMarkedDeleted"
    )

    @Volatile
    private var constructorRef: Constructor<LLDRecurrentCharge>? = null

    override fun toString(): String {
        val result =
            StringBuilder(40).append("GeneratedJsonAdapter(").append("LLDRecurrentCharge")
                .append(')').toString()
        return result
    }

    override fun fromJson(reader: JsonReader): LLDRecurrentCharge? {
        reader.beginObject()
        // Starts with every bit set; reading agreementUniqueId, amount and name clears bits 1, 2
        // and 3. Bit 0 belongs to the first constructor parameter, which no JSON key feeds, so it
        // stays set and that parameter takes its default.
        var mask: Int = 0.inv()
        var agreementUniqueIdValue: String? = null
        // Only a placeholder: if amount is absent its mask bit stays set and the constructor's
        // default replaces this value.
        var amountValue: Double? = 0.0
        var nameValue: String? = null
        var defaultAttachmentIdValue: Long? = null
        var noteValue: String? = null
        var dateCreatedValue: Instant? = null
        var dateUpdatedValue: Instant? = null
        var idValue: Long? = null
        var isMarkedDeletedValue: Boolean? = null
        var uniqueIdValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the key is not in options, so both its name and value are
                    // skipped and unknown keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is stored as-is and still clears the bit, so null is passed
                    // explicitly instead of the default.
                    agreementUniqueIdValue = agreementUniqueIdAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                1 -> {
                    // From here on an explicit JSON null is an error, while a missing key is not.
                    amountValue = amountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and 4.inv()
                }

                2 -> {
                    nameValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 8.inv()
                }

                3 -> {
                    // Keys 3 to 9 leave the mask alone because they set properties after
                    // construction, not constructor arguments.
                    defaultAttachmentIdValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultAttachmentId",
                        "defaultAttachmentId",
                        reader
                    )
                }

                4 -> {
                    noteValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "note",
                        "note",
                        reader
                    )
                }

                5 -> {
                    dateCreatedValue = instantAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateCreated", "dateCreated", reader)
                }

                6 -> {
                    dateUpdatedValue = instantAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateUpdated", "dateUpdated", reader)
                }

                7 -> {
                    idValue = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                8 -> {
                    isMarkedDeletedValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isMarkedDeleted",
                            "isMarkedDeleted",
                            reader
                        )
                }

                9 -> {
                    uniqueIdValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
                }
            }
        }

        reader.endObject()
        val result: LLDRecurrentCharge
        // All constructor parameters read from JSON are present, so the constructor can be called directly
        if (mask == 0xFFFFFFF1.toInt()) {
            result = LLDRecurrentCharge(
                agreementUniqueId = agreementUniqueIdValue,
                amount = amountValue as Double,
                name = nameValue as String
            )
        } else {
            // Some values are missing: use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<LLDRecurrentCharge>? = constructorRef
            // The parameter types must match the synthetic constructor exactly (four declared
            // parameters, an int mask and the default-constructor marker), or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructor =
                localConstructor ?: LLDRecurrentCharge::class.java.getDeclaredConstructor(
                    *arrayOf(
                        java.lang.Long.TYPE,
                        String::class.java,
                        Double::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also {
                    constructorRef = it
                }
            // 0L only fills the first slot; because bit 0 is set in mask, the constructor
            // substitutes its own default there, just as it does for any other set bit, and the
            // marker slot gets null.
            result = constructor.newInstance(
                0L,
                agreementUniqueIdValue,
                amountValue,
                nameValue,
                mask,
                null
            )
        }
        // Each property keeps the value the constructor gave it unless its key appeared, so absent
        // keys never clear existing defaults.
        return result.apply {
            defaultAttachmentId = defaultAttachmentIdValue ?: this.defaultAttachmentId
            note = noteValue ?: this.note
            dateCreated = dateCreatedValue ?: this.dateCreated
            dateUpdated = dateUpdatedValue ?: this.dateUpdated
            // The JSON key id feeds entityId, and isMarkedDeleted feeds markedDeleted.
            entityId = idValue ?: this.entityId
            markedDeleted = isMarkedDeletedValue ?: this.markedDeleted
            uniqueId = uniqueIdValue ?: this.uniqueId
        }
    }

    override fun toJson(writer: JsonWriter, value_: LLDRecurrentCharge?) {
        if (value_ == null) {
            // Null input is refused rather than written; callers who want a JSON null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All ten keys are always written, in the same order as options, and each value is left to
        // its delegate adapter.
        writer.name("agreementUniqueId")
        agreementUniqueIdAdapter.toJson(writer, value_.agreementUniqueId)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("defaultAttachmentId")
        longAdapter.toJson(writer, value_.defaultAttachmentId)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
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
}
