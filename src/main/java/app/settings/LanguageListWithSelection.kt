/*
 * Pairs a language list with a selected index. selectedItem is null when the index is out of
 * range, for example -1.
 */
package app.settings

import lv.zalvevan.droid.landlordy.ui.settings.LanguageOption

data class LanguageListWithSelection(
    var languageList: List<LanguageOption>,
    var selection: Int
) {
    val selectedItem: LanguageOption? get() {
        return if (selection >= 0 && selection < languageList.size) languageList[selection] else null
    }
}
