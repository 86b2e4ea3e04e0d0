/*
 * Converts LLDAttachment objects to and from JSON with Moshi. fromJson reads the object's keys
 * once, matching each against options by index and reading its value through a typed adapter. For
 * each of the seven constructor parameters it sees, it clears one bit of mask0. It then builds the
 * object with the plain constructor when all seven were present, and otherwise calls the defaults
 * constructor reflectively, caching it in constructorRef. The other seven keys are applied
 * afterwards as property assignments, and toJson writes all fourteen keys in the same order with
 * the same adapters.
 */
package lv.zalvevan.droid.landlordy.database

import app.model.AttachmentParentType
import app.model.AttachmentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

class LLDAttachmentJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<LLDAttachment>() {
    /**
     * The position in this list is the number selectName returns, so the order must match the when
     * branches in fromJson: 0 is attachedToUniqueId, 11 is id and 13 is uniqueId. Several JSON
     * names differ from the properties they fill: attachedToModel fills parentTypeCode, type fills
     * typeCode, order fills seq, id fills entityId and isMarkedDeleted fills markedDeleted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attachedToUniqueId",
        "attachedToModel", "type", "importedFileName", "localFileName", "order",
        "isDefaultAttachment", "defaultAttachmentId", "note", "dateCreated", "dateUpdated", "id",
        "isMarkedDeleted", "uniqueId")

    /**
     * Nullable string adapter shared by attachedToUniqueId and importedFileName, so a JSON null is
     * accepted for both.
     */
    private val attachedToUniqueIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "attachedToUniqueId")

    private val parentTypeCodeAdapter: JsonAdapter<AttachmentParentType> =
        moshi.adapter(AttachmentParentType::class.java, emptySet(), "parentTypeCode")

    private val typeCodeAdapter: JsonAdapter<AttachmentType> =
        moshi.adapter(AttachmentType::class.java, emptySet(), "typeCode")

    /**
     * Reused for localFileName, note and uniqueId; each caller throws unexpectedNull when this
     * yields null.
     */
    private val localFileNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "localFileName")

    private val seqAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seq")

    /**
     * Shared by isDefaultAttachment and isMarkedDeleted, just as longAdapter serves
     * defaultAttachmentId and id, and instantAdapter serves both dates.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDefaultAttachment")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "defaultAttachmentId")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
        "dateCreated")

    @Volatile
    private var constructorRef: Constructor<LLDAttachment>? = null

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LLDAttachment").append(')')
    }

    public override fun fromJson(reader: JsonReader): LLDAttachment {
        reader.beginObject()
        var attachedToUniqueId: String? = null
        var parentTypeCode: AttachmentParentType? = null
        var typeCode: AttachmentType? = null
        var importedFileName: String? = null
        var localFileName: String? = null
        // seq and isDefaultAttachment start non-null because the reflective call passes them into
        // primitive int and boolean slots, which reject null. While their mask bit stays set, the
        // constructor ignores these placeholders and uses its own defaults.
        var seq: Int? = 0
        var isDefaultAttachment: Boolean? = false
        var defaultAttachmentId: Long? = null
        var note: String? = null
        var dateCreated: Instant? = null
        var dateUpdated: Instant? = null
        var id: Long? = null
        var isMarkedDeleted: Boolean? = null
        var uniqueId: String? = null
        // -1 sets all 32 bits, and a set bit means that the parameter takes its default. Bits 1 to
        // 7 belong to attachedToUniqueId, parentTypeCode, typeCode, importedFileName,
        // localFileName, seq and isDefaultAttachment, and each is cleared when its key is read.
        // Bit 0, for the leading Long parameter, is never cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields in the input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attachedToUniqueId = attachedToUniqueIdAdapter.fromJson(reader)
                    // Clears bit 1 (0x2). A duplicate key overwrites the earlier value and clears
                    // the same bit again.
                    mask0 = mask0 and 0x0000000000000002.inv().toInt()
                }
                1 -> {
                    // A JSON null for this key throws a JsonDataException that names both the
                    // property and the JSON key, instead of leaving the field unset.
                    parentTypeCode = parentTypeCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentTypeCode", "attachedToModel", reader)
                    mask0 = mask0 and 0x0000000000000004.inv().toInt()
                }
                2 -> {
                    typeCode = typeCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeCode", "type", reader)
                    mask0 = mask0 and 0x0000000000000008.inv().toInt()
                }
                3 -> {
                    importedFileName = attachedToUniqueIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000000000000010.inv().toInt()
                }
                4 -> {
                    localFileName = localFileNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localFileName",
                            "localFileName", reader)
                    mask0 = mask0 and 0x0000000000000020.inv().toInt()
                }
                5 -> {
                    seq = seqAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "order", reader)
                    mask0 = mask0 and 0x0000000000000040.inv().toInt()
                }
                6 -> {
                    isDefaultAttachment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefaultAttachment", "isDefaultAttachment", reader)
                    mask0 = mask0 and 0x0000000000000080.inv().toInt()
                }
                7 -> {
                    // Keys 7 to 13 feed properties that are set after construction, so they touch
                    // no mask bit. An explicit null still throws, while an absent key leaves the
                    // property as the constructor set it.
                    defaultAttachmentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultAttachmentId",
                            "defaultAttachmentId", reader)
                    // $mask is unchanged
                }
                8 -> {
                    note = localFileNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
                    // $mask is unchanged
                }
                9 -> {
                    dateCreated = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateCreated",
                            "dateCreated", reader)
                    // $mask is unchanged
                }
                10 -> {
                    dateUpdated = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateUpdated",
                            "dateUpdated", reader)
                    // $mask is unchanged
                }
                11 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // $mask is unchanged
                }
                12 -> {
                    isMarkedDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMarkedDeleted",
                            "isMarkedDeleted", reader)
                    // $mask is unchanged
                }
                13 -> {
                    uniqueId = localFileNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId", "uniqueId",
                            reader)
                    // $mask is unchanged
                }
            }
        }
        reader.endObject()
        val localResult: LLDAttachment
        // 0xffffff01 is -1 with bits 1 to 7 cleared, so this branch runs only when all seven
        // constructor keys were present. For example, input without order leaves 0x40 set, so
        // mask0 is 0xffffff41 and the reflective branch runs with seq at its declared default.
        if (mask0 == 0xffffff01.toInt()) {
            // All parameters read from JSON are set, invoke the constructor directly
            val seqNonNull = seq!!
            val isDefaultAttachmentNonNull = isDefaultAttachment!!
            // The !! calls hold here because each of these keys was read and its branch throws on
            // null. The leading Long parameter is left out and takes its default.
            localResult = LLDAttachment(
                importedFileName = importedFileName,
                localFileName = localFileName!!,
                seq = seqNonNull,
                isDefaultAttachment = isDefaultAttachmentNonNull,
                parentTypeCode = parentTypeCode!!,
                typeCode = typeCode!!,
                attachedToUniqueId = attachedToUniqueId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            val localConstructor: Constructor<LLDAttachment> = this.constructorRef ?:
                LLDAttachment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, AttachmentParentType::class.java, AttachmentType::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments follow the constructor's parameter list, then the mask and a null marker.
            // The 0L only fills the slot, because bit 0 is always set and the Long parameter
            // therefore takes its default.
            localResult = localConstructor.newInstance(
                0L,
                attachedToUniqueId,
                parentTypeCode,
                typeCode,
                importedFileName,
                localFileName,
                seq,
                isDefaultAttachment,
                mask0,
                null
            )
        }
        // When a key is absent, each of these properties keeps the value the constructor gave. The
        // branches above never store null into these locals, so null here can only mean the key
        // was absent.
        localResult.defaultAttachmentId = defaultAttachmentId ?: localResult.defaultAttachmentId
        localResult.note = note ?: localResult.note
        localResult.dateCreated = dateCreated ?: localResult.dateCreated
        localResult.dateUpdated = dateUpdated ?: localResult.dateUpdated
        localResult.entityId = id ?: localResult.entityId
        localResult.markedDeleted = isMarkedDeleted ?: localResult.markedDeleted
        localResult.uniqueId = uniqueId ?: localResult.uniqueId
        return localResult
    }

    /**
     * Writes the fourteen keys in the order of options, using the same adapters as fromJson, so
     * each property is written under the JSON name it is read from.
     */
    public override fun toJson(writer: JsonWriter, value_: LLDAttachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attachedToUniqueId")
        this.attachedToUniqueIdAdapter.toJson(writer, value_.attachedToUniqueId)
        writer.name("attachedToModel")
        this.parentTypeCodeAdapter.toJson(writer, value_.parentTypeCode)
        writer.name("type")
        this.typeCodeAdapter.toJson(writer, value_.typeCode)
        writer.name("importedFileName")
        this.attachedToUniqueIdAdapter.toJson(writer, value_.importedFileName)
        writer.name("localFileName")
        this.localFileNameAdapter.toJson(writer, value_.localFileName)
        writer.name("order")
        this.seqAdapter.toJson(writer, value_.seq)
        writer.name("isDefaultAttachment")
        this.booleanAdapter.toJson(writer, value_.isDefaultAttachment)
        writer.name("defaultAttachmentId")
        this.longAdapter.toJson(writer, value_.defaultAttachmentId)
        writer.name("note")
        this.localFileNameAdapter.toJson(writer, value_.note)
        writer.name("dateCreated")
        this.instantAdapter.toJson(writer, value_.dateCreated)
        writer.name("dateUpdated")
        this.instantAdapter.toJson(writer, value_.dateUpdated)
        writer.name("id")
        this.longAdapter.toJson(writer, value_.entityId)
        writer.name("isMarkedDeleted")
        this.booleanAdapter.toJson(writer, value_.markedDeleted)
        writer.name("uniqueId")
        this.localFileNameAdapter.toJson(writer, value_.uniqueId)
        writer.endObject()
    }
  }
