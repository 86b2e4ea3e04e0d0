/*
 * Declares a fixed set of event constants, grouped by blank lines into families such as item
 * actions, launch, backup and restore, Dropbox connection, JSON export and import, log and
 * database sending, upgrade and in-app purchase, rating, wizard, reports and informational
 * screens. Beyond the constants the type holds only a private entries list, so each constant
 * carries just its name and its ordinal.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsEvent {
    
    /**
     * Each constant's ordinal is its position in this list, so inserting a constant anywhere
     * shifts the ordinal of every constant after it.
     */
    NEW,
    EDIT,
    SAVED,
    EDIT_DETAILS,
    VIEW,
    VIEW_LIST,
    DELETE,
    PDF_PREVIEW,
    LONG_CLICKED,
    SELECTED,

    APP_LAUNCHED,
    APP_ACTIVATED,
    
    BACKUP_SCREEN_OPENED,
    BACKUP_STARTED,
    BACKUP_FINISHED,
    
    RESTORE_SCREEN_OPENED,
    RESTORE_PRESSED,
    RESTORE_CONFIRMED,
    RESTORE_FINISHED,
    
    DROPBOX_CONNECT_REQUESTED,
    DROPBOX_CONNECT_OK,
    DROPBOX_CONNECT_NOK,
    DROPBOX_DISCONNECTED,
    
    JSON_EXPORT_STARTED,
    JSON_EXPORT_FINISHED,
    JSON_IMPORT_STARTED,
    JSON_IMPORT_FINISHED,
    JSON_EXPORT_SCREEN_OPENED,
    JSON_IMPORT_SCREEN_OPENED,

    SEND_LOGFILE,
    SEND_DATABASE,

    UPGRADE_SCREEN,
    UPGRADE_LIMIT,
    UPGRADE_DIALOG_SHOW_OPTIONS,
    UPGRADED,
    
    IN_APP_BUY,
    IN_APP_ENABLED,
    IN_APP_PENDING,
    IN_APP_PURCHASED,
    IN_APP_PURCHASE_CANCELLED,
    IN_APP_PURCHASE_DECLINED,
    IN_APP_PURCHASE_NETWORK_ERROR,
    IN_APP_RESTORE_SUCCESS,
    IN_APP_RESTORE_UP_TO_DATE,
    IN_APP_RESTORE_FAILED,
    IN_APP_ERROR,
    IN_APP_DEBUG,

    ABOUT_SCREEN,
    WEB_VIEW,

    SIGNIFICANT_EVENT_ADDED,
    APP_RATING_REQUESTED,
    APP_RATING_REQUEST_FAILED,

    WIZARD_STARTED,
    WIZARD_ADDED,
    WIZARD_CANCELED,
    
    PRINT_PDF,
    OPEN_LINK,
    REPORTS_PERIOD_SELECTED,
    REPORTS_EXPORT_CSV,
    
    RECURRING_INVOICES,
    RECURRING_EXPENSES,
    REMINDERS,
    
    CURRENCY_SELECT_OPENED,
    MEASUREMENT_SYSTEM_METRIC,

    ANALYTICS,
    TERMS,
    PRIVACY_POLICY,
    TUTORIAL,
    FAQ,
    SEND_MAIL,
    WHATS_NEW,
    RECOMMEND_TO_FRIENDS,
    /**
     * The semicolon closes the constant list; a constant must be added before it to belong to the
     * enum.
     */
    SUBSCRIBE_TO_NEWSLETTER;

    /**
     * values() yields declaration order, so reordering constants changes what enumEntries receives.
     */
    @NotNull
    private static final EnumEntries<AnalyticsEvent> ENTRIES = EnumEntriesKt.enumEntries(values());
}
