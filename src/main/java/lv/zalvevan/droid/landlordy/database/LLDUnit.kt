/*
 * Describes a rental unit as a data class that Moshi turns to and from JSON, together with the
 * list of actions offered for a unit. The properties annotated with @Json(name = ...) are read and
 * written under those JSON keys, and the ones marked with a null qualifier are read as 0.0 or an
 * empty string when the JSON has null. The equality, hash and text forms each start from the
 * NoteEntity base and then add this class's own fields. Actions are turned back from stored
 * integer IDs through a map that is built once.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToZeroDouble
import app.model.NoteEntity
import app.analytics.DateUtils.toLocalDateTime

/**
 * propertyId is set to be ignored by Moshi, so it is never written to JSON and keeps its default
 * of 0 when a unit is read.
 */
@JsonClass(generateAdapter = true)
data class LLDUnit(
    @Json(ignore = true) var propertyId: Long = 0,
    var propertyUniqueId: String? = "",
    var name: String = "",
    @NullToEmptyString
    var address: String = "",
    @NullToZeroDouble
    @Json(name = "lotArea")
    var landArea: Double = 0.0,
    @NullToZeroDouble
    @Json(name = "floorArea")
    var floorArea: Double = 0.0,
    @NullToZeroDouble
    @Json(name = "bathrooms")
    var numberOfBathrooms: Double = 0.0,
    @NullToZeroDouble
    @Json(name = "bedrooms")
    var numberOfBedrooms: Double = 0.0,
    @NullToZeroDouble
    @Json(name = "parkingSpots")
    var numberOfParkingLots: Double = 0.0,
    var isArchived: Boolean = false
) : NoteEntity() {
    /**
     * A data class copy() carries only the properties in the primary constructor, so copyFrom is
     * then called on the copy with the original unit as its argument.
     */
    fun cloneUnit() = this.copy().apply { copyFrom(this@LLDUnit) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LLDUnit) return false
        // Base-class equality is checked first, so two units are equal only when the NoteEntity
        // parts also match.
        if (!super.equals(other)) return false

        // propertyUniqueId is left out here and in hashCode, so two units that differ only in that
        // field are equal.
        if (propertyId != other.propertyId) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (landArea != other.landArea) return false
        if (floorArea != other.floorArea) return false
        if (numberOfBathrooms != other.numberOfBathrooms) return false
        if (numberOfBedrooms != other.numberOfBedrooms) return false
        if (numberOfParkingLots != other.numberOfParkingLots) return false
        if (isArchived != other.isArchived) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, starting from the base hash, so units that
     * are equal also have equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + landArea.hashCode()
        result = 31 * result + floorArea.hashCode()
        result = 31 * result + numberOfBathrooms.hashCode()
        result = 31 * result + numberOfBedrooms.hashCode()
        result = 31 * result + numberOfParkingLots.hashCode()
        result = 31 * result + isArchived.hashCode()
        return result
    }

    /**
     * Lists only the identity, name, address, dates, flags and note. The areas, counts and
     * propertyUniqueId do not appear in this text.
     */
    override fun toString(): String {
        return "LLDUnit(" +
                "id=$entityId, " +
                "propertyId=$propertyId, " +
                "name='$name', " +
                "address='$address', " +
                "dateCreated=${toLocalDateTime(dateCreated)}, " +
                "dateUpdated=${toLocalDateTime(dateUpdated)}, " +
                "isMarkedDeleted=$markedDeleted, " +
                "isArchived=$isArchived, " +
                "note=$note" +
                ")"
    }

    /**
     * The IDs are not contiguous: they run 0 to 3, then 10, 21, 22, and 26 to 33. That gap between
     * 3 and 10 is why lookups go through a map instead of ordinal positions.
     */
    enum class Action(val id: Int) {

        NONE(0) {
            // NONE holds 0 here instead of a string resource reference.
            @StringRes
            override var stringResId = 0
        },
        GO_TO_DETAILS(1) {
            @StringRes
            override val stringResId = R.string.details
        },
        RENAME(2) {
            @StringRes
            override val stringResId = R.string.rename
        },
        DELETE(3) {
            @StringRes
            override val stringResId = R.string.delete
        },
        ADD_UNIT(10) {
            @StringRes
            override val stringResId = R.string.add_unit
        },
        ADD_EXPENSE(21) {
            @StringRes
            override val stringResId = R.string.add_expense
        },
        ADD_RENT_PAYMENT(22) {
            @StringRes
            override val stringResId = R.string.add_rent_payment
        },
        SEND_LATE_RENT_NOTICE_AS_EMAIL(26) {
            @StringRes
            override val stringResId = R.string.send_late_rent_notice_as_email
        },
        SEND_LATE_RENT_NOTICE_AS_MESSAGE(27) {
            @StringRes
            override val stringResId = R.string.send_late_rent_notice_as_message
        },
        SEND_LATE_RENT_NOTICE_AS_WHATSAPP(28) {
            @StringRes
            override val stringResId = R.string.text_tenant_whatsapp
        },
        SEND_LATE_RENT_NOTICE_OTHER(29) {
            @StringRes
            override val stringResId = R.string.send_late_rent_notice_as_other
        },
        EMAIL_TENANT(30) {
            @StringRes
            override val stringResId = R.string.email_tenant
        },
        CALL_TENANT(31) {
            @StringRes
            override val stringResId = R.string.call_tenant
        },
        TEXT_TENANT(32) {
            @StringRes
            override val stringResId = R.string.text_tenant_sms
        },
        WHATSAPP_TENANT(33) {
            @StringRes
            override val stringResId = R.string.text_tenant_whatsapp
        };

        @get:StringRes
        abstract val stringResId: Int

        companion object {

            /**
             * Looks up the constant whose id matches. For example, 26 gives
             * SEND_LATE_RENT_NOTICE_AS_EMAIL, while 4 has no entry and throws
             * IllegalArgumentException.
             */
            fun fromId(id: Int): Action {
                return byId[id]
                    ?: throw IllegalArgumentException("Undefined value for LLDUnit action ID")
            }

            /**
             * Built once from every entry keyed by id. Each id is distinct, so no constant is lost
             * from the map.
             */
            private val byId: Map<Int, Action> = entries.associateBy { it.id }
        }
    }
}
