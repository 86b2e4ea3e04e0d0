// INTERIM (branch data): stands in for the companion of
// src/main/java/lv/zalvevan/droid/landlordy/ui/settings/LLDSettingsFragment.kt (settings area, not
// in the build yet). Only the members ConfigurationItemDao and CurrencyFormat call, with the real
// bodies' effect.
package lv.zalvevan.droid.landlordy.ui.settings

import android.content.Context
import androidx.preference.PreferenceManager
import lv.zalvevan.droid.landlordy.database.LLDDatabase

class LLDSettingsFragment {
    companion object {
        fun getCurrencyLocale(context: Context = lv.zalvevan.droid.landlordy.LLDApplication.getAppContext()): Pair<String, String> {
            val countryTag = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "SETTINGS_CURRENCY_COUNTRY", "SYS") ?: "SYS"
            val languageTag = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "SETTINGS_CURRENCY_LANGUAGE", "sys") ?: "sys"
            return Pair(countryTag, languageTag)
        }

        private const val RECURRING_INVOICES_KEY = "Settings_Recurring_Invoices_Switch_Key"
        private const val RECURRING_EXPENSES_KEY = "Settings_Recurring_Expenses_Key"

        fun isRecurringExpensesEnabled(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(RECURRING_EXPENSES_KEY, false)

        fun isRecurringInvoicesEnabled(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(RECURRING_INVOICES_KEY, false)

        suspend fun saveRecurringExpensesSetting(enabled: Boolean, context: Context, database: LLDDatabase) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(RECURRING_EXPENSES_KEY, enabled).commit()
            database.keyValueStoreDao().setBooleanValue("recurringExpenses", enabled)
        }

        suspend fun saveRecurringInvoicesSetting(enabled: Boolean, context: Context, database: LLDDatabase) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(RECURRING_INVOICES_KEY, enabled).commit()
            database.keyValueStoreDao().setBooleanValue("recurringInvoices", enabled)
        }
    }
}
