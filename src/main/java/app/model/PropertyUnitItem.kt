/*
 * Describes one list entry that is either a property alone or a unit within a property.
 * propertyOnly chooses the icon and the shown text, while equality and hashing compare every
 * field.
 */
package app.model

import app.binding.adapters.IconProvider
import lv.zalvevan.droid.landlordy.R

/**
 * Only propertyId and propertyName are required. ownerId defaults to -1 and unitId to 0, and the
 * unit fields stay empty for a property-only entry.
 */
class PropertyUnitItem(
    val propertyOnly: Boolean = true,
    val ownerId: Long = -1,
    val propertyId: Long,
    val propertyName: String,
    val propertyAddress: String = "",
    val archived: Boolean = false,
    val unitId: Long = 0L,
    val unitName: String = "",
    val unitDescription: String = "",
    val flagged: Boolean = false
) : IconProvider {

    /**
     * Supplies the IconProvider icon: the property drawable when propertyOnly is true, otherwise
     * the unit drawable.
     */
    override val iconRes: Int
        get() = if (propertyOnly) {
            R.drawable.ic_property
        } else {
            R.drawable.ic_unit
        }

    /**
     * All ten fields are compared, including unit fields that a property-only entry ignores for
     * display, so two such entries differ if stray unit data differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyUnitItem) return false
        if (propertyOnly != other.propertyOnly) return false
        if (propertyId != other.propertyId) return false
        if (unitId != other.unitId) return false
        if (propertyName != other.propertyName) return false
        if (propertyAddress != other.propertyAddress) return false
        if (archived != other.archived) return false
        if (ownerId != other.ownerId) return false
        if (unitName != other.unitName) return false
        if (unitDescription != other.unitDescription) return false
        if (flagged != other.flagged) return false
        return true
    }

    /**
     * Folds the same ten fields as equals, in the same order, keeping equal items at equal hashes.
     */
    override fun hashCode(): Int {
        var result = propertyOnly.hashCode()
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + propertyName.hashCode()
        result = 31 * result + propertyAddress.hashCode()
        result = 31 * result + archived.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + unitName.hashCode()
        result = 31 * result + unitDescription.hashCode()
        result = 31 * result + flagged.hashCode()
        return result
    }

    override fun toString(): String {
        // A property-only item shows just its name. A unit shows both names, so property "Main St"
        // with unit "2B" becomes "Main St / 2B".
        return if (propertyOnly) {
            propertyName
        } else {
            "$propertyName / $unitName"
        }
    }

}
