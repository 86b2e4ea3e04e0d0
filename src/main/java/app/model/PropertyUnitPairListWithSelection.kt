/*
 * Holds a list of property-unit items with a changeable selected index, and compares two holders
 * by list contents and index together.
 */
package app.model

class PropertyUnitPairListWithSelection(
    val propertyUnitPairList: List<PropertyUnitItem>,
    var selection: Int
) {
    /**
     * Out-of-range indexes give null: for a list of 2, only 0 and 1 return an item.
     */
    fun getSelectedPropertyUnitPair(): PropertyUnitItem? =
        if ((selection >= 0) && (selection < propertyUnitPairList.size)) propertyUnitPairList[selection] else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyUnitPairListWithSelection) return false

        if (propertyUnitPairList != other.propertyUnitPairList) return false
        return selection == other.selection
    }

    /**
     * The hash depends on the mutable selection, so moving the selection makes the object hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = propertyUnitPairList.hashCode()
        result = 31 * result + selection.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDPropertyUnitPairListWithSelection(propertyUnitPairList=$propertyUnitPairList, selection=$selection)"
    }

}
