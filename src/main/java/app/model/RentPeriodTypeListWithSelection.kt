/*
 * Holds rent period choices and a mutable index; out-of-range indexes give null, and changing the
 * index changes equality and hashCode.
 */
package app.model

data class RentPeriodTypeSelection(val rentPeriodTypes: List<RentPeriodType>, var selection: Int) {

    val selectedRentPeriodType: RentPeriodType?
        get() {
            if (selection >= 0 && selection < rentPeriodTypes.size) {
                return rentPeriodTypes[selection]
            }
            return null
        }
}
