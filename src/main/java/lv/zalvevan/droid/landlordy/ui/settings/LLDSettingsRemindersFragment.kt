/*
 * Shows reminder on/off switches and keeps each value mirrored between the default shared
 * preferences behind the preference screen and the app settings store in the database. Switches
 * are found by each ReminderType's description as the preference key, and types whose
 * descriptionResId is 0 are skipped. A toggle logs an analytics event and writes the new value to
 * the database in a coroutine, while returning true lets the preference library save it to shared
 * preferences. ensureReminderDefaults uses the database value when one exists and otherwise seeds
 * the database from shared preferences, with true as the default.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.analytics.AnalyticsTracker
import app.analytics.LogCategory
import app.reminders.ReminderType
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase

class LLDSettingsRemindersFragment : PreferenceFragmentCompat() {

    private fun onReminderToggled(preference: Preference, newValue: Any?): Boolean {
        // A switch preference reports a Boolean, and any other type would make this cast throw.
        val enabled = newValue as Boolean
        val key = preference.key
        val type = ReminderType.fromKey(key)

        AnalyticsTracker.trackEvent(
            category = LogCategory.SETTINGS,
            action = "REMINDERS:${type.name}",
            label = if (enabled) "ON" else "OFF",
        )

        // The write runs in lifecycleScope, so it is cancelled if the fragment is destroyed before
        // it finishes.
        lifecycleScope.launch {
            LLDDatabase.getInstance().appSettingsStore().setBooleanValue(preference.key, enabled)
        }

        // Returning true accepts the change; returning false would leave both the switch and the
        // stored preference unchanged.
        return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_reminders, rootKey)

        for (type in ReminderType.values()) {
            // Types with descriptionResId 0 have no switch on this screen, and
            // ensureReminderDefaults skips the same types.
            if (type.descriptionResId == 0) continue

            val preference = findPreference<SwitchPreferenceCompat>(type.description)
            preference?.setOnPreferenceChangeListener { preference, newValue ->
                onReminderToggled(preference, newValue)
            }
        }
    }

    companion object {

        /**
         * Syncs each reminder switch between the database and the shared preferences,
         * storing the preference value in the database when the database has none.
         */
        suspend fun ensureReminderDefaults(
            context: Context = LLDApplication.getAppContext(),
            database: LLDDatabase = LLDDatabase.getInstance(),
        ) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val store = database.appSettingsStore()

            for (type in ReminderType.values()) {
                if (type.descriptionResId == 0) continue

                val key = type.description
                val fallback = true

                // getTimesAppUsed returns the stored Boolean for this key, or null when the
                // database has no entry.
                val inDb = store.getTimesAppUsed(key)
                when {
                    inDb != null -> {
                        // When the database has a value it wins, and commit = true writes it to
                        // disk synchronously before the loop moves on.
                        prefs.edit(commit = true) {
                            putBoolean(key, inDb)
                        }
                    }

                    else -> {
                        // For example, if neither store has the key, value becomes true, the
                        // database stores true, and the block below also writes true into the
                        // preferences so both stores agree.
                        val value = prefs.getBoolean(key, fallback)
                        store.setBooleanValue(key, value)

                        // If the key already exists, the preferences already hold the value just
                        // copied to the database, so no write is needed.
                        if (!prefs.contains(key)) {
                            prefs.edit(commit = true) {
                                putBoolean(key, fallback)
                            }
                        }
                    }
                }
            }
        }

    }
}
