/*
 * Holds country options along with the index of the chosen one.
 */
package app.settings

import lv.zalvevan.droid.landlordy.ui.settings.CountryOption

data class CountryListWithSelection(

    val countryList: List<CountryOption>,
    val selection: Int
) {
    /**
     * Any index outside 0 until size, such as -1 for no choice, gives null instead of throwing.
     */
    val selectedCountry get() = if(selection>=0&&selection<countryList.size) countryList[selection] else null
}
