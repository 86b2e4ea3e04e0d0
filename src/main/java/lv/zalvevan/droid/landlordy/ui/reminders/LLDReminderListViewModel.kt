/*
 * Turns taps and long-press actions on reminder rows into one-shot navigation and sharing values
 * for the reminders screen. onAction picks a handler by action. Each handler checks the reminder's
 * type and the id it needs, records the action in analytics, then writes to one private
 * MutableLiveData. Marking paid and sending a notice work in viewModelScope instead. The getters
 * at the end expose these values, and each clear method resets one to null. The reminder list
 * itself is read from ReminderListSource, which is shared outside this view model.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.binding.adapters.ShareTarget
import app.binding.adapters.SharingInfo
import app.reminders.ReminderListSource
import app.reminders.ReminderType
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.ui.reminders.LldReminder.ReminderAction
import timber.log.Timber

/**
 * prmPage is used only to label the list-view analytics event and the debug log at creation;
 * nothing else in this class depends on it.
 */
class LLDReminderListViewModel(prmPage: ReminderPage) : ReportBaseViewModel(), ReminderActionListener {

    private val database = LLDDatabase.getInstance()
    private val reminderDao = database.getExpenseRepository()

    /**
     * The nullable fields use null for "no pending request", which the clear methods restore; the
     * two TitleEvent fields are always replaced with a new event instead.
     */
    private val unpaidExpense = MutableLiveData<Long?>()
    private val summaryPage = MutableLiveData<Pair<Long?, Int>?>()
    private val vacancy = MutableLiveData<Long?>()
    /**
     * Holds the agreement id paired with the reminder's amount, e.g. (12, 450.0) for a late
     * payment of 450.
     */
    private val addPayment = MutableLiveData<Pair<Long, Double>?>()
    private val sendNotice = MutableLiveData<Pair<SharingInfo, ShareTarget>?>()
    private val addRentStatement = MutableLiveData<Long?>()
    private val maintenance = MutableLiveData<TitleEvent<Long>>()
    private val addMaintenanceRecord = MutableLiveData<TitleEvent<Long>>()
    private val backup = MutableLiveData<Boolean?>()

    init {
        AnalyticsTracker.trackListView(LogCategory.REMINDERS, AnalyticsEvent.VIEW_LIST,prmPage.name)
        Timber.d("ReminderListViewModel: Initialized with params: prmPage = $prmPage")
    }

    /**
     * Exposes the vacancy target, the unit id set by GO_TO on a VACANCY reminder; clearVacancy
     * resets it.
     */
    val editMode: MutableLiveData<Long?>
        get() {
            return vacancy
        }

    fun openSettings(){
        // Emits a help-page address together with the reminders title string through the base
        // class's dismissEventMutable.
        dismissEventMutable.value = Pair("https://app.example/android/support.html#reminders", AppUtils.getStringOrEmpty(R.string.main_cat_reminders_title))
    }

    /**
     * Actions not listed here fall to the else branch and are ignored. Most handlers set their
     * value directly on the caller's thread; the notice and mark-paid handlers launch coroutines.
     */
    override fun onAction(reminder: LldReminder, action: ReminderAction) {
        when (action) {
            ReminderAction.GO_TO -> {
                executeGoToAction(reminder,action)
            }

            ReminderAction.MARK_PAID -> {
                executeMarkPaidAction(reminder,action)
            }

            ReminderAction.ADD_PAYMENT -> {
                executeAddPaymentAction(reminder,action)
            }

            ReminderAction.ADD_RENT_STATEMENT -> {
                executeAddRentStatementAction(reminder,action)
            }

            ReminderAction.ADD_MAINTENANCE_RECORD -> {
                executeAddMaintenanceRecordAction(reminder,action)
            }

            // All five notice variants share one handler, which maps the variant to a share
            // target. Plain SEND_LATE_RENT_NOTICE maps to no target, so it loads sharing info but
            // emits nothing.
            ReminderAction.SEND_LATE_RENT_NOTICE,
            ReminderAction.SEND_LATE_RENT_NOTICE_AS_EMAIL,
            ReminderAction.SEND_LATE_RENT_NOTICE_AS_WHATSAPP,
            ReminderAction.SEND_LATE_RENT_NOTICE_AS_MESSAGE,
            ReminderAction.SEND_LATE_RENT_NOTICE_OTHER -> {
                executeSendSendNoticeAction(reminder,action)
            }

            else -> {}
        }
    }

    private fun executeSendSendNoticeAction(reminder: LldReminder, action: ReminderAction) {
        // Only late-payment reminders with an agreement id can send a notice; any other reminder
        // is dropped without being tracked.
        if ((reminder.reminderType == ReminderType.LATE_PAYMENT) && (reminder.agreementId != null)) {
            AnalyticsTracker.trackAction(LogCategory.REMINDERS, AnalyticsEvent.LONG_CLICKED, "${reminder.reminderType}:${action.name}")
            viewModelScope.launch {
                // Loads the notice content for the agreement from the repository; a null result
                // means nothing is emitted.
                val sharingInfo: SharingInfo? = database.getAgreementRepository().getSharingInfoForLateRentNotice(
                    reminder.agreementId,
                    database
                )
                val shareTarget: ShareTarget? = when (action) {
                    ReminderAction.SEND_LATE_RENT_NOTICE_AS_EMAIL -> ShareTarget.EMAIL
                    ReminderAction.SEND_LATE_RENT_NOTICE_AS_WHATSAPP -> ShareTarget.WHATSAPP
                    ReminderAction.SEND_LATE_RENT_NOTICE_AS_MESSAGE -> ShareTarget.SMS
                    ReminderAction.SEND_LATE_RENT_NOTICE_OTHER -> ShareTarget.UNIVERSAL
                    else -> null
                }
                if (sharingInfo != null && shareTarget != null) {
                    // Uses postValue rather than setting the value, because this runs inside the
                    // coroutine after the repository call has finished.
                    sendNotice.postValue(Pair(sharingInfo, shareTarget))
                }
            }
        }
    }

    private fun executeAddPaymentAction(reminder: LldReminder, action: ReminderAction) {
        if ((reminder.reminderType == ReminderType.LATE_PAYMENT) && (reminder.agreementId != null)) {
            AnalyticsTracker.trackAction(LogCategory.REMINDERS, AnalyticsEvent.LONG_CLICKED, "${reminder.reminderType}:${action.name}")
            addPayment.value = Pair(reminder.agreementId,reminder.amount)
        }
    }

    private fun executeAddRentStatementAction(reminder: LldReminder,action: ReminderAction) {
        // Only TIMELY_INVOICE reminders that have an agreement id qualify; the id itself becomes
        // the emitted value.
        if ((reminder.reminderType == ReminderType.TIMELY_INVOICE) && (reminder.agreementId != null)) {
            AnalyticsTracker.trackAction(LogCategory.REMINDERS, AnalyticsEvent.LONG_CLICKED, "${reminder.reminderType}:${action.name}")
            addRentStatement.value = reminder.agreementId
        }
    }

    private fun executeAddMaintenanceRecordAction(reminder: LldReminder,action: ReminderAction) {
        if ((reminder.reminderType == ReminderType.MAINTENANCE) && (reminder.applianceId != null)) {
            AnalyticsTracker.trackAction(LogCategory.REMINDERS, AnalyticsEvent.LONG_CLICKED, "${reminder.reminderType}:${action.name}")
            // This value is wrapped in a TitleEvent, unlike the nullable targets, and this class
            // has no clear method for it.
            addMaintenanceRecord.value = TitleEvent(reminder.applianceId)
        }
    }

    /**
     * Marking paid sets the expense's status to paid, dated today.
     */
    private fun executeMarkPaidAction(reminder: LldReminder, action: ReminderAction) {
        // The DAO call runs in viewModelScope, so it is cancelled if the view model is cleared
        // first. Nothing is emitted afterwards; this handler gives the screen no separate signal.
        if ((reminder.reminderType == ReminderType.UNPAID_EXPENSE) && (reminder.expenseId != null)) {
            viewModelScope.launch {
                AnalyticsTracker.trackAction(LogCategory.REMINDERS, AnalyticsEvent.LONG_CLICKED, "${reminder.reminderType}:${action.name}")
                reminderDao.markExpenseAsPaid(reminder.expenseId)
            }
        }
    }

    private fun executeGoToAction(reminder: LldReminder, action: ReminderAction) {
        // GO_TO is tracked as SELECTED for every type, including HEADER, before the type decides
        // the target.
        AnalyticsTracker.trackAction(LogCategory.REMINDERS, AnalyticsEvent.SELECTED, "${reminder.reminderType}:${action.name}")
        when (reminder.reminderType) {
            ReminderType.LATE_PAYMENT -> {
                // The second value is a page index sent with the agreement id: late payment gives
                // 1, timely invoice 2 and renewal 0. agreementId may be null and is passed through
                // as is.
                summaryPage.value = Pair(reminder.agreementId,1)
            }

            ReminderType.TIMELY_INVOICE -> {
                summaryPage.value = Pair(reminder.agreementId, 2)
            }

            ReminderType.UNPAID_EXPENSE -> {
                unpaidExpense.value = reminder.expenseId
            }

            ReminderType.UPCOMING_RENEWAL -> {
                summaryPage.value = Pair(reminder.agreementId, 0)
            }

            ReminderType.VACANCY -> {
                vacancy.value = reminder.unitId
            }

            ReminderType.MAINTENANCE -> {
                // A MAINTENANCE reminder needs an appliance id; without one, nothing is emitted.
                if (reminder.applianceId != null) {
                    maintenance.value = TitleEvent(reminder.applianceId)
                }
            }
            ReminderType.BACKUP -> {
                // true marks a pending backup request until clearBackup sets it back to null.
                backup.value = true
            }

            ReminderType.HEADER -> {
                //Do not navigate
                Timber.e("Do not navigate on HEADER Reminder")
            }
            else -> {
            }
        }
    }

    /**
     * Each clear method resets one target to null. LiveData replays its last value to new
     * observers, so without the reset a handled request would be delivered again.
     */
    fun clearSummaryPage() {
        summaryPage.value = null
    }

    fun clearBackup() {
        backup.value = null
    }

    fun clearUnpaidExpense() {
        unpaidExpense.value = null
    }

    fun clearAddPayment() {
        addPayment.value = null
    }

    fun clearAddRentStatement() {
        addRentStatement.value = null
    }

    fun clearVacancy() {
        vacancy.value = null
    }

    /**
     * clearDetails resets the late-rent notice target, which is read through noteText.
     */
    fun clearDetails() {
        sendNotice.value = null
    }

    val summaryPageIndex: MutableLiveData<Pair<Long?, Int>?>
        get() {
            return summaryPage
        }

    val maintenanceRecord: MutableLiveData<TitleEvent<Long>>
        get() {
            return addMaintenanceRecord
        }

    val maintenanceEdit: MutableLiveData<TitleEvent<Long>>
        get() {
            return maintenance
        }

    val backupData: LiveData<Boolean?>
        get() {
            return backup
        }

    /**
     * propertyDelete exposes the unpaid-expense id that GO_TO sets for an UNPAID_EXPENSE reminder.
     */
    val propertyDelete: MutableLiveData<Long?>
        get() {
            return unpaidExpense
        }

    /**
     * propertyEdit exposes the add-payment pair of agreement id and amount.
     */
    val propertyEdit: LiveData<Pair<Long, Double>?>
        get() {
            return addPayment
        }

    val addRentStatementFlag: LiveData<Long?>
        get() {
            return addRentStatement
        }

    /**
     * Passes through the shared reminder list from ReminderListSource; this view model never
     * writes to it.
     */
    val reminderCount: LiveData<List<LldReminder>?>
        get() {
            return ReminderListSource.reminderCount
        }

    val noteText: LiveData<Pair<SharingInfo, ShareTarget>?>
        get() {
            return sendNotice
        }
}
