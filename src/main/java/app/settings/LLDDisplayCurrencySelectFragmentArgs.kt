/*
 * Reads the display-currency screen's navigation arguments out of a Bundle. Both countryCode and
 * languageCode are required, so the data class never holds null for either.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class LLDDisplayCurrencySelectFragmentArgs(

    val countryCode: String,

    val languageCode: String,

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LLDDisplayCurrencySelectFragmentArgs {
            // Set before any read, so values in the bundle are unpacked with this class's loader.
            bundle.classLoader = LLDDisplayCurrencySelectFragmentArgs::class.java.classLoader
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
                // A key that is present but mapped to null is rejected too, with a message that
                // differs from the missing-key case.
                if (__countryCode == null) {
                    throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                // With no default value to fall back on, an absent key throws
                // IllegalArgumentException rather than producing an empty code.
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            val __languageCode : String?
            if (bundle.containsKey("languageCode")) {
                __languageCode = bundle.getString("languageCode")
                if (__languageCode == null) {
                    throw IllegalArgumentException("Argument \"languageCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"languageCode\" is missing and does not have an android:defaultValue")
            }
            return LLDDisplayCurrencySelectFragmentArgs(
                __countryCode,
                __languageCode,
            )
        }
    }

}
