/*
 * Shows the diagnostics preference screen loaded from XML and wires two of its entries to two
 * navigation destinations. Both entries share one set of slide animations. The list-view analytics
 * event is tied to a lazy value that onViewCreated reads, so the event is recorded at most once
 * per fragment instance, even when the view is rebuilt.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import lv.zalvevan.droid.landlordy.R
import timber.log.Timber

class LLDDiagnosticsFragment: PreferenceFragmentCompat() {
    // Tracks the list view once, on first access
    private val oneTimer = lazy {
        AnalyticsTracker.trackListView(LogCategory.DIAGNOSTICS, AnalyticsEvent.VIEW_LIST)
        12
    }

    private fun getOneTimer() = oneTimer.value


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_diagnostics, rootKey)

        // One options object serves both entries; the pop animations run when the user goes back
        // from the opened screen.
        val navigationOptions = navOptions {
            anim {
                enter = R.anim.slide_in_right
                exit = R.anim.slide_out_left
                popEnter = R.anim.slide_in_left
                popExit = R.anim.slide_out_right
            }
        }

        // The key comes from a string resource; if no preference has that key, findPreference
        // returns null and no listener is attached. Returning true marks the click as handled.
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.settings_diagnostics_item_two))?.setOnPreferenceClickListener {
            // ON CLICK
            findNavController().navigate(R.id.navigation_diagnostics_two, null, navigationOptions, null)
            true
        }


        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.settings_diagnostics_item_one))?.setOnPreferenceClickListener {
            // ON CLICK
            findNavController().navigate(R.id.navigation_diagnostics_one, null, navigationOptions, null)
            true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading getOneTimer() in the template forces the lazy block, so tracking happens on the
        // first call whatever the log level. Later calls on the same instance reuse the cached
        // value without tracking again.
        Log.v("Diagnostics", "Calling for oneTimer: ${getOneTimer()}")
        Timber.d("LLDDiagnosticsFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }
}
