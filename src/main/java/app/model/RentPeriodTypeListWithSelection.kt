package app.model

data class RentPeriodTypeListWithSelection(val rentPeriodTypeList: List<RentPeriodType>, var selection: Int) {

    /**
     * Recomputed on each read, since selection is a var. Null when it falls outside the list.
     */
    val selectedRentPeriodType: RentPeriodType?
        get() {
            if (selection >= 0 && selection < rentPeriodTypeList.size) {
                return rentPeriodTypeList[selection]
            }
            return null
        }
}
