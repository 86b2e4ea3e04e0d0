/*
 * Defines the property record as a Moshi-serializable data class whose equality is written by hand
 * instead of being left to the data class. equals first defers to NoteEntity, then compares the
 * listed fields one by one, and hashCode folds exactly the fields equals compares, using the
 * multiplier 31.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.NoteEntity
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToZeroDouble

@JsonClass(generateAdapter = true)
data class LLDProperty(
    @Json(ignore = true) var companyId: Long = 0L,
    var companyUniqueId: String? = "",
    var name: String = "",
    @NullToEmptyString var address: String = "",
    @NullToLocalDateMin var yearBuilt: LocalDate = LocalDate.MIN,
    @NullToZeroDouble var landArea: Double = 0.0,
    @NullToZeroDouble var livingArea: Double = 0.0,
    @NullToZeroDouble var purchaseValue: Double = 0.0,
    @NullToZeroDouble var currentValue: Double = 0.0,
    @Json(ignore = true) var typeCode: Int = 0,
    var isArchived: Boolean = false,
) : NoteEntity() {

    // companyUniqueId does not take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance never equals an instance of a subclass, even
        // one with identical fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDProperty

        if (companyId != other.companyId) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (yearBuilt != other.yearBuilt) return false
        if (landArea != other.landArea) return false
        if (livingArea != other.livingArea) return false
        if (purchaseValue != other.purchaseValue) return false
        if (currentValue != other.currentValue) return false
        if (typeCode != other.typeCode) return false
        if (isArchived != other.isArchived) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + companyId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + yearBuilt.hashCode()
        result = 31 * result + landArea.hashCode()
        result = 31 * result + livingArea.hashCode()
        result = 31 * result + purchaseValue.hashCode()
        result = 31 * result + currentValue.hashCode()
        result = 31 * result + typeCode
        result = 31 * result + isArchived.hashCode()
        return result
    }
}
