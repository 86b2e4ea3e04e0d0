package app.settings

import lv.zalvevan.droid.landlordy.ui.settings.LanguageOption

data class LLDLanguageListWithSelection(
    var languageList: List<LanguageOption>,
    var selection: Int
) {
    /**
     * Returns null when selection is negative or past the end of languageList.
     */
    fun getSelectedItem(): LanguageOption? {
        return if (selection >= 0 && selection < languageList.size) languageList[selection] else null
    }
}
