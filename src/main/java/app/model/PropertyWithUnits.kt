/*
 * Groups one property with its units as a value whose equality and hash cover both.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit

class PropertyWithUnits(
    val property: LLDProperty,
    val units: List<LLDUnit>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyWithUnits) return false

        if (property != other.property) return false
        // List equality is order-sensitive, so the same units in another order make the objects
        // unequal.
        if (units != other.units) return false

        return true
    }

    override fun hashCode(): Int {
        var result = property.hashCode()
        result = 31 * result + units.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDPropertyWithUnits(property=$property, units=$units)"
    }
}
