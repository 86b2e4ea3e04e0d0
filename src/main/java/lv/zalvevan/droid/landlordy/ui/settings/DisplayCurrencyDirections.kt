/*
 * Builds the navigation action that opens the display-currency selection screen with a country
 * code and a language code. Callers get it only through toDisplayCurrencySelect, and the navigator
 * reads actionId and arguments from it.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import lv.zalvevan.droid.landlordy.R

class DisplayCurrencyDirections private constructor() {
  private data class ActionSettingsToDisplayCurrencySelect(
    private val countryCode: String,
    private val languageCode: String
  ) : NavDirections {
    override val actionId: Int = R.id.toDisplayCurrencySelect

    /**
     * Builds a new Bundle on each read. The two key strings are what the receiving screen's
     * arguments depend on, so rename them in both places together.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        result.putString("languageCode", this.languageCode)
        return result
      }
  }

  companion object {
    fun toDisplayCurrencySelect(countryCode: String, languageCode: String): NavDirections =
        ActionSettingsToDisplayCurrencySelect(countryCode, languageCode)
  }
}
