/*
 * Shows the settings screen built from the settings preference XML and connects each entry to a
 * handler. Click handlers check a product feature before navigating, and switch handlers log an
 * analytics action and then persist the new value. Settings live in two stores, the default
 * SharedPreferences and the database key-value store. The companion's save functions write both
 * stores, while its load functions copy database values back into preferences only.
 * onCreatePreferences must run before onResume or any Dropbox handler, because it assigns the
 * shared preferences handle those paths use.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.analytics.DropboxBackupManager
import app.analytics.LogCategory
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import app.expenses.nav.RecurringExpenseWorkScheduler
import alredex.RentStatementScheduler
import com.dropbox.core.android.Auth
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.time.Instant
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

/**
 * Preference fragment whose view-backed state (cached preferences, listeners) is rebuilt in each
 * onCreatePreferences call; everything static it needs sits in the companion.
 */
class LLDSettingsFragment() : PreferenceFragmentCompat() {

    /**
     * Lazy, so the list-view analytics call runs once per fragment instance, on first read in
     * onViewCreated; later reads only return the cached value.
     */
    private val oneTimer by lazy {
        AnalyticsTracker.trackListView(
            LogCategory.SETTINGS,
            AnalyticsEvent.VIEW_LIST
        )
        12
    }

    /**
     * Shared by every navigate call here, so forward moves fade in and out, and back navigation
     * uses the reverse fade resources.
     */
    private val navOptions = navOptions {
        anim {
            enter = R.anim.fade_in
            exit = R.anim.fade_out
            popEnter = R.anim.fade_in_reverse
            popExit = R.anim.fade_out_reverse
        }
    }

    /**
     * Cached in onCreatePreferences so updateVisibility can toggle these without another lookup;
     * they stay null if the XML has no matching key.
     */
    private var categoryPreference: PreferenceCategory? = null
    private var currencyCategoryPreference: Preference? = null

    /**
     * Cached so clearDropboxConnection can reset the visible switch and summary state along with
     * the stored values.
     */
    private var dropboxSwitch: SwitchPreferenceCompat? = null
    private var backupSwitch: SwitchPreferenceCompat? = null
    private var lastBackupPreference: Preference? = null
    private var backupPreference: Preference? = null
    private var currencyPreference: Preference? = null

    /**
     * Resets the UI and the stored values together, so the screen and preferences agree after a
     * failed connect or a disconnect. Each edit is a separate asynchronous apply. Removing the
     * token key also drops any marker value, so onResume will not try to resolve the connection
     * again.
     */
    private fun clearDropboxConnection() {
        dropboxSwitch?.isChecked = false
        backupSwitch?.isChecked = false
        lastBackupPreference?.summary = AppUtils.getStringOrEmpty(R.string.Settings_Backup_Summary_Last_NEVER)
        sharedPreferences.edit().putBoolean(DROPBOX_SWITCH_KEY, false).apply()
        sharedPreferences.edit().putBoolean(BACKUP_SWITCH_KEY, false).apply()
        sharedPreferences.edit().remove("DROPBOX_ACCESS_TOKEN").apply()
    }

    /**
     * The observer is tied to the view lifecycle, so visibility refreshes whenever the pro status
     * LiveData emits while the view exists, and stops when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // observe LiveData from MainActivity to refresh visibility
        val isProLiveData = MainActivity.getActivity().getProStatus()
        isProLiveData.observe(viewLifecycleOwner) {
            updateVisibility()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs on every return to the screen, including the return from the Dropbox auth activity.
     * That is where a pending connection attempt gets resolved.
     */
    override fun onResume() {
        super.onResume()
        updateVisibility()
        // A marker string stored under the token key means a connect attempt is in progress. Any
        // other value, or no value, skips resolution entirely.
        if (sharedPreferences.getString("DROPBOX_ACCESS_TOKEN", null) == "DROPBOX_ACCESS_TOKEN_TRIED") {
            // Dropbox's Auth returns the OAuth token obtained by the last auth flow, or null if
            // the user cancelled or the flow failed. A non-null token replaces the marker under
            // the same key.
            Auth.getOAuth2Token()?.let { accessToken ->
                AnalyticsTracker.trackAction(LogCategory.BACKUP, AnalyticsEvent.DROPBOX_CONNECT_OK)
                sharedPreferences.edit().putString("DROPBOX_ACCESS_TOKEN", accessToken).apply()
            } ?: run {
                // No valid access token found, clear the connection
                AnalyticsTracker.trackAction(LogCategory.BACKUP, AnalyticsEvent.DROPBOX_CONNECT_NOK)
                // A null token resets both switches and removes the marker, so this branch does
                // not run again on the next resume.
                clearDropboxConnection()
            }
        }
        // The last backup time is stored as epoch seconds, with -1 meaning it was never stored. In
        // that case the summary keeps whatever it already shows, such as the "never" text.
        val lastBackupLong = sharedPreferences.getLong("LAST_BACKUP_INSTANT", -1L)
        if (lastBackupLong != -1L) {
            // Example: a stored value of 0 becomes Instant 1970-01-01T00:00:00Z, which is
            // converted to local date-time and appended after the "last backup" label and a space.
            lastBackupPreference?.summary = AppUtils.getStringOrEmpty(R.string.Settings_Backup_Summary_Last) + " " + DateUtils.formatDateTime(
                DateUtils.toLocalDateTime(Instant.ofEpochSecond(lastBackupLong))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading oneTimer here forces the lazy analytics call the first time the view is created
        // for this instance.
        Log.v("Settings", "oneTimer: $oneTimer")
        Timber.d("LLDSettingsFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Assigns the companion-level handle that onResume and clearDropboxConnection rely on;
        // reading it before this line throws the lateinit exception.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // The preferences must be inflated first, because every findPreference call below returns
        // null until then.
        setPreferencesFromResource(R.xml.settings, rootKey)

        categoryPreference = findPreference(CATEGORY_KEY)
        currencyCategoryPreference = findPreference(CURRENCY_CATEGORY_KEY)
        // The listener returns onSettingsClicked's result, which is always true, so the click
        // counts as handled.
        currencyCategoryPreference?.setOnPreferenceClickListener { preference ->
            onSettingsClicked(preference)
        }

        // Cache the Dropbox switch preference and set a single change listener
        dropboxSwitch = findPreference(DROPBOX_SWITCH_KEY)
        backupSwitch = findPreference(BACKUP_SWITCH_KEY)
        // Returning true from a change listener lets the switch store the new value under its key;
        // returning false would keep the old value.
        dropboxSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            onDropboxToggled(preference, newValue)
        }

        // These two keys are resolved from string resources at each call instead of from companion
        // constants.
        lastBackupPreference = findPreference(AppUtils.getStringOrEmpty(R.string.Settings_Backup_Last_Key))
        backupPreference = findPreference(AppUtils.getStringOrEmpty(R.string.Settings_Backup_Perform_Now_Key))
        lastBackupPreference?.setOnPreferenceClickListener { preference ->
            onLastBackupClicked(preference)
        }
        backupPreference?.setOnPreferenceClickListener { preference ->
            onBackupClicked(preference)
        }

        // Recurring Invoices switch with lifecycleScope-based logic
        findPreference<SwitchPreferenceCompat>(RECURRING_INVOICES_KEY)
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onRecurringInvoicesChanged(preference, newValue)
            }

        // Recurring Expenses switch with lifecycleScope-based logic
        findPreference<SwitchPreferenceCompat>(RECURRING_EXPENSES_KEY)
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onRecurringExpensesChanged(preference, newValue)
            }

        // Measurement system switch with lifecycleScope-based logic
        findPreference<SwitchPreferenceCompat>(MEASUREMENT_SYSTEM_KEY)
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMeasurementSystemChanged(preference, newValue)
            }

        // Each of these click handlers returns true even when the feature check blocks navigation,
        // so a blocked click does nothing visible here.
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_Edit_Types_Key))
            ?.setOnPreferenceClickListener { preference ->
                onEditTypesClicked(preference)
            }
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_Edit_Types_Plural_Key))
            ?.setOnPreferenceClickListener { preference ->
                onEditTypesAltClicked(preference)
            }
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_Appliances_Key))
            ?.setOnPreferenceClickListener { preference ->
                onAppliancesClicked(preference)
            }
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_Reminders_Key))
            ?.setOnPreferenceClickListener { preference ->
                onRemindersClicked(preference)
            }
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_Templates_Key))
            ?.setOnPreferenceClickListener { preference ->
                onTemplatesClicked(preference)
            }
        // MULTIPLE_COMPANIES_KEY is also used by updateVisibility, so this entry can be hidden as
        // well as gated at click time.
        findPreference<Preference>(MULTIPLE_COMPANIES_KEY)
            ?.setOnPreferenceClickListener { preference ->
                onCompaniesClicked(preference)
            }
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_Companies_Plural_Key))
            ?.setOnPreferenceClickListener { preference ->
                onCompaniesAltClicked(preference)
            }
        // About and Diagnostics navigate without any feature check.
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_About_Key))
            ?.setOnPreferenceClickListener { findNavController().navigate(R.id.aboutFragment, null, navOptions); true }
        findPreference<Preference>(AppUtils.getStringOrEmpty(R.string.Settings_Diagnostics_Key))
            ?.setOnPreferenceClickListener { findNavController().navigate(R.id.diagnosticsFragment, null, navOptions); true }
        // The summary is set once here and refreshed after a currency selection comes back through
        // the fragment result.
        currencyPreference = findPreference(AppUtils.getStringOrEmpty(R.string.Settings_Currency_Key))
        currencyPreference?.summary = CurrencyFormat.describeCurrency()
        currencyPreference?.setOnPreferenceClickListener { preference ->
            onChangeCurrencyClicked(preference)
        }
    }

    /**
     * Called from onResume and from the pro status observer, so visibility follows both screen
     * returns and live status changes.
     */
    private fun updateVisibility() {
        // The pro category and currency category are shown only when isPro() returns false, so
        // both disappear once pro status is reported.
        val showProItems = !AppProductFeatures.isPro()
        categoryPreference?.isVisible = showProItems
        currencyCategoryPreference?.isVisible = showProItems

        // Visibility for recurring events category follows the central feature rule
        val recurringAllowed =
            AppProductFeatures.isFeatureEnabled(
                ProFeature.RECURRING_EVENTS,
                true
            )
        // Categories are looked up by key at each call rather than cached; a missing key makes the
        // assignment a no-op.
        findPreference<PreferenceCategory>(RECURRING_EVENTS_KEY)?.isVisible = recurringAllowed

        // Hide the multiple companies preference when unsupported
        val multipleCompaniesAllowed =
            AppProductFeatures.isFeatureEnabled(
                ProFeature.MULTIPLE_COMPANIES_ENABLED,
                true
            )
        findPreference<Preference>(MULTIPLE_COMPANIES_KEY)?.isVisible = multipleCompaniesAllowed
    }

    /**
     * Only triggers the feature check with a call-site label; it never navigates itself.
     */
    private fun onSettingsClicked(preference: Preference): Boolean {
        AppProductFeatures.checkFeature(calledFrom = "SETTINGS")
        return true
    }

    // Centralized handler for Dropbox switch changes
    private fun onDropboxToggled(preference: Preference, newValue: Any): Boolean {
        // Switch preferences deliver their new state as Boolean, so the cast matches the value a
        // SwitchPreferenceCompat sends.
        val checked = newValue as Boolean
        if (checked) {
            AnalyticsTracker.trackAction(LogCategory.BACKUP, AnalyticsEvent.DROPBOX_CONNECT_REQUESTED)
            // Starts the external auth flow. The token is collected later in onResume, when this
            // fragment becomes visible again.
            DropboxBackupManager.startAuthFlow(requireContext())
        } else {
            AnalyticsTracker.trackAction(LogCategory.BACKUP, AnalyticsEvent.DROPBOX_DISCONNECTED)
            // Turning the switch off resets both switches and removes the token. Returning true
            // then stores false for this switch as well.
            clearDropboxConnection()
        }
        return true
    }

    /**
     * Navigation uses the global action plus the shared fade options, so the target is reachable
     * regardless of where the settings screen sits in the graph.
     */
    private fun onEditTypesClicked(preference: Preference): Boolean {
        if (AppProductFeatures.isFeatureEnabled(ProFeature.EDIT_TYPES)) {
            findNavController().navigate(R.id.action_global_LLDSettingsEditTypesFragment, null, navOptions, null)
        }
        return true
    }

    private fun onEditTypesAltClicked(preference: Preference): Boolean {
        if (AppProductFeatures.isFeatureEnabled(ProFeature.EDIT_TYPES)) {
            findNavController().navigate(R.id.action_global_LLDSettingsEditTypesAltFragment, null, navOptions, null)
        }
        return true
    }

    private fun onAppliancesClicked(preference: Preference): Boolean {
        if (AppProductFeatures.isFeatureEnabled(ProFeature.APPLIANCES_ENABLED)) {
            findNavController().navigate(R.id.action_global_LLDSettingsAppliancesFragment, null, navOptions, null)
        }
        return true
    }

    private fun onRemindersClicked(preference: Preference): Boolean {
        if (AppProductFeatures.isFeatureEnabled(ProFeature.CUSTOMIZE_REMINDERS)) {
            findNavController().navigate(R.id.action_global_LLDSettingsRemindersFragment, null, navOptions, null)
        }
        return true
    }

    private fun onTemplatesClicked(preference: Preference): Boolean {
        if (AppProductFeatures.isFeatureEnabled(ProFeature.EDIT_TEMPLATES)) {
            findNavController().navigate(R.id.action_global_LLDSettingsTemplatesFragment, null, navOptions, null)
        }
        return true
    }

    private fun onCompaniesClicked(preference: Preference): Boolean {
        // Check if multiple companies are supported/enabled via feature toggle
        val alwaysEnabledFeatures = true
        // The second argument is the same literal true that updateVisibility passes. If the check
        // fails, the click is consumed without navigating.
        if (!AppProductFeatures.isFeatureEnabled(
                ProFeature.MULTIPLE_COMPANIES_ENABLED,
                alwaysEnabledFeatures
            )
        ) {
            return true
        }
        findNavController().navigate(R.id.action_global_LLDSettingsMultipleCompaniesFragment, null, navOptions, null)
        return true
    }

    private fun onCompaniesAltClicked(preference: Preference): Boolean {
        // Unlike onCompaniesClicked, this entry navigates with no feature check.
        findNavController().navigate(R.id.action_global_LLDSettingsMultipleCompaniesAltFragment, null, navOptions, null)
        return true
    }

    /**
     * The result listener is registered before navigating, so the selection screen's result
     * reaches this fragment when it posts under the same request key.
     */
    private fun onChangeCurrencyClicked(preference: Preference): Boolean {
        if (AppProductFeatures.isFeatureEnabled(ProFeature.CHANGE_CURRENCY)) {
            setFragmentResultListener(
                "LLDDisplayCurrencySelectFragment_ResultRequest"
            ) { _, bundle ->
                val selectedCountry = bundle.getString("LLDDisplayCurrencySelectFragment_Result_Country", "SYS")
                val selectedLanguage = bundle.getString("LLDDisplayCurrencySelectFragment_Result_Language", "sys")
                lifecycleScope.launch {
                    // Saving runs before the summary update so that describeCurrency reads the
                    // newly committed preferences.
                    saveCurrencyPreferences(selectedCountry, selectedLanguage)
                    currencyPreference?.summary = CurrencyFormat.describeCurrency()
                }
            }
            // Passes the currently stored tags to the selection screen, for example ("SYS", "sys")
            // when no currency was ever chosen.
            val (countryTag, languageTag) = getCurrencyLocale()
            val settingsNavDir = DisplayCurrencyDirections.toDisplayCurrencySelect(countryTag, languageTag)
            findNavController().navigate(settingsNavDir)
        }
        return true
    }

    private fun onLastBackupClicked(preference: Preference): Boolean {
        // Backup entries navigate unconditionally with the shared fade options.
        findNavController().navigate(
            R.id.action_global_LLDSettingsBackupsFragment, null, navOptions, null
        )
        return true
    }

    private fun onBackupClicked(preference: Preference): Boolean {
        findNavController().navigate(
            R.id.action_global_LLDSettingsBackupChoiceFragment, null, navOptions, null
        )
        return true
    }

    private fun onRecurringInvoicesChanged(preference: Preference, newValue: Any): Boolean {
        // The analytics call runs synchronously with the click, before the database work in the
        // coroutine below.
        val enabled = newValue as Boolean
        AnalyticsTracker.trackAction(
            LogCategory.SETTINGS,
            AnalyticsEvent.RECURRING_INVOICES,
            if (enabled) "ON" else "OFF"
        )
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, so the
        // save below may not run if the screen closes first.
        lifecycleScope.launch {
            val db = LLDDatabase.getInstance()
            val statementsDao = db.keyValueStoreDao()
            val statements = db.agreementDao()
            statements.getAgreementOverview()

            // The hint check runs before saveRecurringInvoicesSetting writes "recurringInvoices",
            // so the dialog appears only while no value is stored. Example: the first enable shows
            // it, and later enables do not. Disabling first also stores a value, which suppresses
            // the hint from then on.
            if (enabled) {
                // Enabling schedules the recurring worker; the disable path does not touch
                // scheduling here.
                RentStatementScheduler.scheduleRecurringWorker(requireContext())

                // Show a hint when the setting has never been stored before
                if (statementsDao.getTimesAppUsed("recurringInvoices") == null) {
                    MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_LL_MaterialAlertDialog)
                        .setTitle(R.string.Settings_Recurring_Invoices_Title)
                        .setMessage(R.string.Settings_Recurring_Invoices_No_Events)
                        .setPositiveButton(R.string.Common_Ok) { _, _ -> }
                        .show()
                }
            }

            // Set the recurring invoices setting in LLDDatabase.KeyValueStoreDao and the preference
            saveRecurringInvoicesSetting(enabled)
        }
        return true
    }

    private fun onRecurringExpensesChanged(preference: Preference, newValue: Any): Boolean {
        // Mirrors onRecurringInvoicesChanged, but uses the expense worker and the
        // "recurringExpenses" database key.
        val enabled = newValue as Boolean
        AnalyticsTracker.trackAction(
            LogCategory.SETTINGS,
            AnalyticsEvent.RECURRING_EXPENSES,
            if (enabled) "ON" else "OFF"
        )
        lifecycleScope.launch {
            val db = LLDDatabase.getInstance()
            val keyValue = db.keyValueStoreDao()
            val expenses = db.expenseDao()
            expenses.getExpenseTotal()

            // The hint check runs before the save for the same reason as in the invoices handler:
            // a stored "recurringExpenses" value suppresses the dialog.
            if (enabled) {
                // Schedule the recurring expenses worker
                RecurringExpenseWorkScheduler.enqueue(requireContext())

                // Show a hint when the setting has never been stored before
                if (keyValue.getTimesAppUsed("recurringExpenses") == null) {
                    MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_LL_MaterialAlertDialog)
                        .setTitle(R.string.Settings_Recurring_Expenses_Title)
                        .setMessage(R.string.Settings_Recurring_Expenses_No_Events)
                        .setPositiveButton(R.string.Common_Ok) { _, _ -> }
                        .show()
                }
            }

            // Persist setting
            saveRecurringExpensesSetting(enabled)
        }
        return true
    }

    private fun onMeasurementSystemChanged(preference: Preference, newValue: Any): Boolean {
        // The switch value true means metric. It is stored under MEASUREMENT_SYSTEM_KEY, the same
        // key isMetricEnabled reads.
        val isMetric = newValue as Boolean
        AnalyticsTracker.trackAction(
            LogCategory.SETTINGS,
            AnalyticsEvent.MEASUREMENT_SYSTEM_METRIC,
            if (isMetric) "ON" else "OFF"
        )
        lifecycleScope.launch {
            LLDDatabase.getInstance().propertyDao().loadAllProperties()
            // Writes the preference and the database flag. The switch also persists its own value
            // because the listener returns true.
            saveMeasurementSystemSetting(isMetric)
        }
        return true
    }

    /**
     * Shared by every instance and by external callers. Keys are resolved from string resources
     * once, when the companion is first used.
     */
    companion object {
        private val CATEGORY_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Pro_Category_Key)
        private val CURRENCY_CATEGORY_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Currency_Category_Key)
        private val DROPBOX_SWITCH_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Backup_Dropbox_Switch_Key)
        private val BACKUP_SWITCH_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Backup_File_Switch_Key)
        private val RECURRING_EVENTS_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Recurring_Events_Key)
        private val MULTIPLE_COMPANIES_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Multiple_Companies_Key)
        private val RECURRING_INVOICES_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Recurring_Invoices_Switch_Key)
        private val RECURRING_EXPENSES_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Recurring_Expenses_Key)
        private val MEASUREMENT_SYSTEM_KEY = AppUtils.getStringOrEmpty(R.string.Settings_Measurement_System_Key)
        /**
         * One handle for all fragment instances, assigned anew by each onCreatePreferences call.
         */
        private lateinit var sharedPreferences: SharedPreferences

        /**
         * Reads both tags from the default preferences. The elvis fallbacks also cover a stored
         * null, so callers always get non-null strings, "SYS" and "sys" by default.
         */
        fun getCurrencyLocale(context: Context = LLDApplication.getAppContext()): Pair<String, String> {
            val countryTag = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "SETTINGS_CURRENCY_COUNTRY", "SYS") ?: "SYS"
            val languageTag = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "SETTINGS_CURRENCY_LANGUAGE", "sys") ?: "sys"
            return Pair(countryTag, languageTag)
        }

        /**
         * Public read-only views of the private keys, so other code can read the same preference
         * entries.
         */
        val recurringExpensesKey: String get() = RECURRING_EXPENSES_KEY

        val recurringInvoicesKey: String get() = RECURRING_INVOICES_KEY

        // Public API for external callers to read current preference states
        fun isRecurringExpensesEnabled(context: Context): Boolean {
            // Defaults to false when the key was never written.
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(recurringExpensesKey, false)
        }

        fun isRecurringInvoicesEnabled(context: Context): Boolean {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(recurringInvoicesKey, false)
        }

        /**
         * Checks presence first, because getBoolean alone cannot distinguish a stored false from a
         * missing key.
         */
        fun isMetricEnabled(context: Context = LLDApplication.getAppContext()): Boolean {
            val contains =
                PreferenceManager.getDefaultSharedPreferences(context).contains(MEASUREMENT_SYSTEM_KEY)
            // If the preference is not set yet, fall back to the locale's measurement system and store it
            if (!contains) {
                // Falls back to the locale's measurement system. Example: a locale whose system is
                // SI gives true, while US or UK systems give false.
                val siUnits = usesSiUnits()
                // The fallback is saved asynchronously, so this call returns the locale value
                // right away. Later calls read the stored key once the write finishes.
                GlobalScope.launch {
                    saveMeasurementSystemSetting(siUnits, context)
                }
                return siUnits
            }
            // The key is known to exist here, so the locale default is only used if the stored
            // value cannot be read as a Boolean.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                MEASUREMENT_SYSTEM_KEY,
                usesSiUnits()
            )
        }

        /**
         * True only for the SI system; LocaleData's US and UK systems both count as non-metric.
         */
        private fun usesSiUnits(): Boolean =
            LocaleData.getMeasurementSystem(ULocale.getDefault()) == LocaleData.MeasurementSystem.SI

        /**
         * Writes preferences first, then optionally the database. The load path passes
         * saveToDatabase = false, so values read from the database are not written back.
         */
        suspend fun saveCurrencyPreferences(
            countryTag: String,
            languageTag: String,
            context: Context = LLDApplication.getAppContext(),
            database: LLDDatabase = LLDDatabase.getInstance(),
            saveToDatabase: Boolean = true) {
            // commit writes synchronously and returns only after the write, so describeCurrency
            // sees the new tags right after this call.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("SETTINGS_CURRENCY_COUNTRY", countryTag).commit()
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("SETTINGS_CURRENCY_LANGUAGE", languageTag).commit()
            // An early return skips only the database writes; the preference writes above always
            // happen.
            if (!saveToDatabase) {
                return
            }
            // Save to the KeyValueStore database
            database.keyValueStoreDao().setStringValue("currencyCountry", countryTag)
            // These database keys, "currencyCountry" and "currencyLanguage", are the ones
            // loadCurrencyPreferences reads back.
            database.keyValueStoreDao().setStringValue("currencyLanguage", languageTag)
        }

        /**
         * Stores under the preference key the recurring-expenses switch uses, and under the
         * "recurringExpenses" database key that the hint check in onRecurringExpensesChanged looks
         * for.
         */
        suspend fun saveRecurringExpensesSetting(
            enabled: Boolean,
            context: Context = LLDApplication.getAppContext(),
            database: LLDDatabase = LLDDatabase.getInstance()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(recurringExpensesKey, enabled).commit()
            // After this write, a later enable no longer shows the first-time hint, whichever
            // value was saved.
            database.keyValueStoreDao().setBooleanValue("recurringExpenses", enabled)
        }

        /**
         * Same two-store write as the expenses version, using the invoices switch key and
         * "recurringInvoices" in the database.
         */
        suspend fun saveRecurringInvoicesSetting(
            enabled: Boolean,
            context: Context = LLDApplication.getAppContext(),
            database: LLDDatabase = LLDDatabase.getInstance()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(recurringInvoicesKey, enabled).commit()
            database.keyValueStoreDao().setBooleanValue("recurringInvoices", enabled)
        }

        /**
         * Used both by the switch handler and by isMetricEnabled's fallback. saveToDatabase =
         * false is used only on the load path.
         */
        suspend fun saveMeasurementSystemSetting(
            metric: Boolean,
            context: Context = LLDApplication.getAppContext(),
            database: LLDDatabase = LLDDatabase.getInstance(),
            saveToDatabase: Boolean = true) {
            // Writing this key makes isMetricEnabled's contains check pass from then on, so the
            // locale fallback is not used again.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(MEASUREMENT_SYSTEM_KEY, metric).commit()
            // Save to the KeyValueStore database
            if (saveToDatabase) {
                database.keyValueStoreDao().setBooleanValue("measurementSystemMetric", metric)
            }
        }

        /**
         * Copies the database currency values into preferences, with "SYS" and "sys" standing in
         * when a key is absent.
         */
        suspend fun loadCurrencyPreferences(database: LLDDatabase = LLDDatabase.getInstance()) {
            val countryTag = (database.keyValueStoreDao().getSettingValue(
                "currencyCountry"
            ) ?: "SYS")
            val languageTag = (database.keyValueStoreDao().getSettingValue(
                "currencyLanguage"
            ) ?: "sys")
            // saveToDatabase = false avoids writing back the values that were just read from the
            // database.
            saveCurrencyPreferences(countryTag, languageTag, saveToDatabase = false)
        }

        suspend fun loadMeasurementSystemPreference(database: LLDDatabase = LLDDatabase.getInstance()) {
            // The value returned by getTimesAppUsed for this key is treated as the stored metric
            // flag; null means nothing was saved.
            val system = database.keyValueStoreDao().getTimesAppUsed("measurementSystemMetric")
            val isMetric = system ?: usesSiUnits()
            // Only the preference is written, so the database stays the source. With no stored
            // value, the locale's system becomes the preference value.
            saveMeasurementSystemSetting(isMetric, database = database, saveToDatabase = false)
        }
    }

}
