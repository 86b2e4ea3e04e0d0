/*
 * Holds a list of custom reporting periods and the index of the chosen one, built by selectByName
 * once the periods are loaded.
 */
package lv.zalvevan.droid.landlordy.ui.reports

data class LLDReportingPeriodListWithSelection(var reportingPeriods: List<ReportPeriod>, var selection: Int ) {
    companion object {
        suspend fun selectByName(selectedName: String): LLDReportingPeriodListWithSelection {
            val loadedList: List<ReportPeriod> = ReportPeriod.loadCustomPeriods()
            var selectedPosition: Int = loadedList.indexOfFirst { it.label == selectedName }

            // If the name is not found in the list, select the first item.
            if (selectedPosition == -1)
                selectedPosition = 0

            return LLDReportingPeriodListWithSelection(loadedList,selectedPosition)

        }
    }

    /**
     * With an empty loaded list the fallback index 0 is out of range, so this yields null.
     */
    val selectedItem: ReportPeriod?
        get() = if ( selection >= 0 && selection < reportingPeriods.size) reportingPeriods[selection] else null
}
