/*
 * Models an appliance placed in a property and unit, with its type, install date and warranty end,
 * serialized through a Moshi-generated adapter. The numeric ids are left out of JSON, while the
 * unique-id strings are serialized; details is written under the key code and installDate under
 * installedDate. Both dates default to LocalDate.MIN. Equality and hashing are written by hand
 * over a subset of the fields on top of NoteEntity.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin
import app.model.NoteEntity

@JsonClass(generateAdapter = true)
data class LLDAppliance(
    @Json(ignore = true)
    var propertyId: Long = 0L,
    var propertyUniqueId: String? = "",

    @Json(ignore = true)
    var unitId: Long = 0L,
    var unitUniqueId: String? = "",

    @Json(ignore = true)
    var applianceTypeId: Long = 0L,
    var applianceTypeUniqueId: String? = "",
    var name: String = "",

    @Json(name = "code")
    @NullToEmptyString
    var details: String = "",

    @Json(name = "installedDate")
    @NullToLocalDateMin
    var installDate: LocalDate = LocalDate.MIN,

    @NullToLocalDateMin
    var warrantyUntilDate: LocalDate = LocalDate.MIN,
    var isArchived: Boolean = false
) : NoteEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // After NoteEntity's check, only propertyId, unitId, name, details and the two dates are
        // compared; the unique ids, applianceTypeId and isArchived are ignored, so an archived
        // appliance equals its unarchived copy.
        if (!super.equals(other)) return false

        other as LLDAppliance

        if (propertyId != other.propertyId) return false
        if (unitId != other.unitId) return false
        if (name != other.name) return false
        if (details != other.details) return false
        if (installDate != other.installDate) return false
        if (warrantyUntilDate != other.warrantyUntilDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals compares, so equal appliances share a hash.
        var result = super.hashCode()
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + installDate.hashCode()
        result = 31 * result + warrantyUntilDate.hashCode()
        return result
    }

    override fun toString(): String {
        // Includes every constructor field, among them the ones that equals ignores.
        return "LLDAppliance(" +
                "propertyId=$propertyId, " +
                "propertyUniqueId=$propertyUniqueId, " +
                "unitId=$unitId, " +
                "unitUniqueId=$unitUniqueId, " +
                "applianceTypeId=$applianceTypeId, " +
                "applianceTypeUniqueId=$applianceTypeUniqueId, " +
                "name=$name, " +
                "details=$details, " +
                "installDate=$installDate, " +
                "warrantyUntilDate=$warrantyUntilDate, " +
                "isArchived=$isArchived" +
                ")"
    }
}
