/*
 * Runs a screen that restores app data from remote backup files. The backupFiles LiveData fetches
 * file names through DropboxBackupManager, strips ".sql", and then either asks the user to pick a
 * file or reports a failed restore when there are none. A list click stores the chosen name with
 * ".sql" added back and enables confirming, and confirming publishes that name in restoreFile.
 * onResult turns progress numbers into progressValue, infoValue and progressText.
 * onRestoreFinished maps the outcome to user text, reloads settings after a success, and then
 * posts resultMessage, resultEvent or canceledEvent; the clear methods null these one-shot values
 * once they are handled.
 */
package lv.zalvevan.droid.landlordy.ui.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppLogger
import app.analytics.AppUtils
import app.analytics.BackupHelper
import app.analytics.DropboxBackupManager
import app.analytics.LogCategory
import app.analytics.ResultListener
import app.analytics.OperationResult
import app.analytics.ResultStatus
import app.attr.ReportBaseViewModel
import app.binding.adapters.SelectableStringAdapter
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsRemindersFragment
import timber.log.Timber

class LLDRestoreViewModel : ReportBaseViewModel(), ResultListener, SelectableStringAdapter.OnItemClickListener {
    private var selectedFile: String? = null
    val confirmEnabled = MutableLiveData(false)
    val restoreEnabled = MutableLiveData(true)
    val statusText = MutableLiveData<String>()
    /**
     * The liveData builder runs when the value first gets an active observer; a null result from
     * listRemoteDataFiles becomes an empty list.
     */
    val backupFiles = liveData {
        val files = DropboxBackupManager.listRemoteDataFiles()
        val list = files.orEmpty().map { it.removeSuffix(".sql") }
        emit(list.toMutableList())
        if (list.isNotEmpty()) {
            restoreEnabled.value = false
            statusText.value = AppUtils.getFormattedString(R.string.select_backup_before_restore)
        } else {
            // An empty list goes through the normal finish path as FAILED, so the user sees the
            // failure text built there and the analytics event is sent.
            onRestoreFinished(OperationResult(ResultStatus.FAILED, R.string.no_backups_available))
        }
    }
    private val _showConfirmDialog = MutableLiveData<Boolean>()
    val showConfirmDialog: LiveData<Boolean> get() = _showConfirmDialog
    private val _restoreFile = MutableLiveData<String?>()
    val restoreFile: LiveData<String?> get() = _restoreFile
    val progressText = MutableLiveData<String>()
    private val _progressValue = MutableLiveData(0)
    val progressValue: LiveData<Int> get() = _progressValue
    private val _infoValue = MutableLiveData<String>()
    val infoValue: LiveData<String> get() = _infoValue
    private val _canceledEvent = MutableLiveData<Boolean>()
    val canceledEvent: LiveData<Boolean> get() = _canceledEvent
    /**
     * The Triple holds the message id, the details text and a flag; postResult always sets the
     * flag to true.
     */
    private val _resultEvent = MutableLiveData<Triple<Int, String?, Boolean>?>()
    val resultEvent: LiveData<Triple<Int, String?, Boolean>?> get() = _resultEvent
    private val _resultMessage = MutableLiveData<OperationResult?>()
    val resultMessage: LiveData<OperationResult?> get() = _resultMessage
    private val _restoreFinished = MutableLiveData<Boolean>()
    val restoreFinished: LiveData<Boolean> get() = _restoreFinished

    init {
        Timber.d("LLDRestoreViewModel.init")
    }

    /**
     * postValue is used because this runs inside a viewModelScope coroutine; CANCELED fills only
     * canceledEvent, and every other status fills resultEvent.
     */
    private fun postResult(errorMsgForUser: OperationResult) {
        when (errorMsgForUser.status) {
            ResultStatus.CANCELED -> _canceledEvent.postValue(true)
            ResultStatus.FAILED,
            ResultStatus.SUCCESS,
            ResultStatus.SUCCESS_WITH_ERRORS -> _resultEvent.postValue(Triple(errorMsgForUser.messageId, errorMsgForUser.details, true))
        }
    }

    override fun onResult(progress: Int, info: String) {
        _progressValue.value = progress
        _infoValue.value = info
        // -2 hides the percentage, -1 marks completion
        val ratio = when (progress) {
            -2 -> null
            -1 -> 1f
            else -> progress.div(100f)
        }
        progressText.value = ratio?.let { AppUtils.formatPercent(it, 0) }.orEmpty()
    }

    fun onRestoreDismissed() {

    }

    fun onRestoreConfirmed() {
        AnalyticsTracker.trackAction(LogCategory.BACKUP, AnalyticsEvent.RESTORE_CONFIRMED)
        // This resets progress to zero and clears the info text before the next restore starts.
        onResult(0, "")
        statusText.value = ""
        confirmEnabled.value = false
        restoreEnabled.value = true
        // This is still null if no list item was clicked.
        _restoreFile.value = selectedFile
    }

    fun onRestorePressed() {
        AnalyticsTracker.trackAction(LogCategory.BACKUP, AnalyticsEvent.RESTORE_PRESSED)
        _showConfirmDialog.value = true
    }

    fun onRestoreDialogDismissed() {
        _showConfirmDialog.value = false
    }

    /**
     * The same flag is written to the auto-expensing and auto-invoicing settings, and only then is
     * restoreFinished posted.
     */
    fun autoRestore(autoEnabled: Boolean, errorMsg: OperationResult) {
        viewModelScope.launch {
            var settings = LLDDatabase.getInstance().appSettingsStore()
            settings.setAutoExpensingValuesTo(autoEnabled)
            settings = LLDDatabase.getInstance().appSettingsStore()
            settings.setAutoInvoicingValuesTo(autoEnabled)
            _restoreFinished.postValue(true)
        }
    }

    fun onRestoreFinished(error: OperationResult) {
        // Failed or canceled restores hide the percentage (-2); the two success statuses show
        // completion (-1).
        val progress = when (error.status) {
            ResultStatus.CANCELED,
            ResultStatus.FAILED -> -2
            else -> -1
        }
        // For SUCCESS_WITH_ERRORS and FAILED, the incoming messageId's text becomes the first line
        // of details, and messageId is replaced by a title string.
        val errorMsgForUser = when (error.status) {
            ResultStatus.SUCCESS -> error.copy(
                messageId = R.string.ok,
                details = AppUtils.getFormattedString(R.string.restore_finished))
            ResultStatus.SUCCESS_WITH_ERRORS -> error.copy(
                messageId = R.string.restore_completed_with_warnings,
                details = AppUtils.getFormattedString(error.messageId) + "\n" + AppUtils.getFormattedString(R.string.restore_finished))
            ResultStatus.FAILED -> error.copy(
                messageId = R.string.restore_failed,
                details = AppUtils.getFormattedString(error.messageId) + "\n" + AppUtils.getFormattedString(R.string.you_may_try_again))
            ResultStatus.CANCELED -> error.copy(
                messageId = R.string.restore_canceled,
                details = "")
        }
        onResult(progress, AppUtils.getFormattedString(errorMsgForUser.messageId))
        // The event name carries the status, for example "RESTORE_FINISHED:FAILED"; a messageId of
        // 0 sends null instead of text.
        AnalyticsTracker.trackEvent(LogCategory.BACKUP,
            "RESTORE_FINISHED:" + error.status.name,
            if (error.messageId == 0) null else AppUtils.getFormattedString(error.messageId))
        error.exception?.let(AppLogger::logException)
        viewModelScope.launch {

            val askPause: Boolean
            // Settings are reloaded only after a success, and askPause is read before
            // resetAutoPause is called.
            if (error.status == ResultStatus.SUCCESS || error.status == ResultStatus.SUCCESS_WITH_ERRORS) {
                val store = LLDDatabase.getInstance().appSettingsStore()
                askPause = store.shouldAskPauseRecurringInvoicesExpenses()
                store.resetAutoPause()
                BackupHelper.checkBackupDue()
                LLDSettingsRemindersFragment.ensureReminderDefaults()
                LLDSettingsFragment.loadCurrencyPreferences()
                LLDSettingsFragment.loadMeasurementSystemPreference()
            } else {
                askPause = false
            }
            // When the pause question is needed, the result goes to resultMessage instead of
            // resultEvent or canceledEvent.
            if (askPause) {
                _resultMessage.postValue(errorMsgForUser)
            } else {
                postResult(errorMsgForUser)
            }
        }
    }

    /**
     * Nulling the value stops an observer that attaches later from receiving the same result
     * again.
     */
    fun clearResultEvent() {
        _resultEvent.value = null
    }

    fun clearResultMessage() {
        _resultMessage.value = null
    }

    fun clearRestoreFile() {
        _restoreFile.value = null
    }

    override fun onItemClick(item: String, position: Int) {
        // ".sql" is added back because backupFiles removed it for display.
        this.selectedFile = "$item.sql"
        confirmEnabled.value = true
        statusText.value = AppUtils.getFormattedString(R.string.selected_file_ready_to_restore)
    }

}
