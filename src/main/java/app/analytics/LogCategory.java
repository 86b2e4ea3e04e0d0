/*
 * Declares a fixed set of log category constants, from application-wide kinds such as errors and
 * warnings to per-feature areas such as backup, payments and reports, ending with OTHER and NONE.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogCategory {
    APPLICATION,
    ASSERT,
    ERROR,
    WARNING,
    SHARING,
    BACKUP,
    UPGRADE,
    IN_APP,
    SETTINGS,
    ABOUT,
    DIAGNOSTICS,
    WEB_VIEW,
    FEEDBACK,
    WIZARD,
    JSON,
    PROPERTIES,
    UNITS,
    AGREEMENTS,
    EXPENSES,
    RENT_STATEMENTS,
    PAYMENTS,
    EXPENSE_TYPES,
    PAYMENT_TYPES,
    APPLIANCE_TYPES,
    COMPANIES,
    APPLIANCES,
    MAINTENANCES,
    REPORTS,
    REMINDERS,
    NOTES,
    BALANCE,
    TEMPLATES,
    OTHER,
    NONE;

    @NotNull
    private static final EnumEntries<LogCategory> ENTRIES = EnumEntriesKt.enumEntries(values());
}
