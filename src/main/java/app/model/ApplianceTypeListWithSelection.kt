/*
 * Holds a list of appliance types with a selected index fixed at construction, and compares two
 * holders by list contents and index together.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDApplianceType

class ApplianceTypeListWithSelection(
    val applianceTypeList: List<LLDApplianceType>,
    val selection: Int
) {
    /**
     * Bounds-checks the index, so -1, or any value at or past the list size, gives null. An empty
     * list always gives null.
     */
    fun getSelectedApplianceType(): LLDApplianceType? =
        if ((selection >= 0) && (selection < applianceTypeList.size)) applianceTypeList[selection] else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplianceTypeListWithSelection) return false

        if (applianceTypeList != other.applianceTypeList) return false
        return selection == other.selection
    }

    override fun hashCode(): Int {
        // Combines the list hash and the index with factor 31, so objects equal under equals hash
        // alike.
        var result = applianceTypeList.hashCode()
        result = 31 * result + selection.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApplianceTypeListWithSelection(applianceTypeList=$applianceTypeList, selection=$selection)"
    }

}
