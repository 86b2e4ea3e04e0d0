/*
 * Holds the backup screen's state as LiveData and turns backup progress and the final
 * OperationResult into it. startBackup resets the state and raises startRequest; the fragment
 * clears it through onStartHandled, runs the backup and passes its outcome to handleResult.
 * onResult is the one place that sets progress, info and progressText, with -1 for a completed run
 * and -2 for a stopped one. handleResult then records the backup timestamp, logs analytics and
 * chooses between the finished flag and a result dialog pair.
 */
package lv.zalvevan.droid.landlordy.ui.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppLogger
import app.analytics.AppUtils
import app.analytics.BackupHelper
import app.analytics.OperationResult
import app.analytics.LogCategory
import app.analytics.ResultListener
import app.analytics.ResultStatus
import app.attr.ReportBaseViewModel
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import timber.log.Timber

class LLDBackupViewModel : ReportBaseViewModel(), ResultListener {
    val idle = MutableLiveData(true)
    val running = MutableLiveData(false)

    init {
        Timber.d("LLDBackupViewModel.init")
    }

    private val _startRequest = MutableLiveData<Boolean>()
    val startRequest: LiveData<Boolean>
        get() = _startRequest
    val progressText = MutableLiveData<String>()
    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int>
        get() = _progress
    private val _info = MutableLiveData<String>()
    val info: LiveData<String>
        get() = _info
    private val _finished = MutableLiveData<Boolean>()
    val finished: LiveData<Boolean>
        get() = _finished
    private val _result = MutableLiveData<Pair<Int, Int>>()
    val result: LiveData<Pair<Int, Int>>
        get() = _result

    /**
     * Example: 45 becomes 0.45f, -1 becomes 1.0f and -2 becomes null, which leaves progressText
     * empty. The values are set with .value, so callers must be on the main thread.
     */
    override fun onResult(progress: Int, info: String) {
        _progress.value = progress
        _info.value = info
        // -1 marks a finished backup, -2 one that stopped without finishing
        val progressValue = when (progress) {
            -1 -> 1.0f
            -2 -> null
            else -> progress.div(100.0f)
        }
        val progressTextValue = progressValue?.let { AppUtils.formatPercent(it, 0) } ?: ""
        this.progressText.value = progressTextValue
    }

    fun startBackup() {
        AnalyticsTracker.trackAction(
            LogCategory.BACKUP,
            AnalyticsEvent.BACKUP_STARTED
        )
        // Resets the bar to 0 and progressText to a zero percentage; the empty info is skipped by
        // the fragment, so no Snackbar appears.
        onResult(0, "")
        running.value = true
        idle.value = false
        _startRequest.value = true
    }

    fun handleResult(error: OperationResult) {
        // viewModelScope runs on the main dispatcher, which the .value setters here and in
        // onResult need.
        viewModelScope.launch {
            // Either kind of success saves a new backup timestamp; FAILED and CANCELED sync it
            // instead.
            if (error.status == ResultStatus.SUCCESS || error.status == ResultStatus.SUCCESS_WITH_ERRORS) {
                BackupHelper.saveBackupTimestamp()
            } else {
                BackupHelper.syncBackupTimestamp()
            }
            val status = error.status
            // These whens are expressions with no else branch, so a new ResultStatus value would
            // not compile until it is mapped in each of them.
            val progress = when (status) {
                ResultStatus.SUCCESS,
                ResultStatus.SUCCESS_WITH_ERRORS -> -1
                ResultStatus.FAILED -> -2
                ResultStatus.CANCELED -> -2
            }
            val messageRes = when (status) {
                ResultStatus.SUCCESS -> R.string.txt_backup_completed
                ResultStatus.SUCCESS_WITH_ERRORS -> R.string.txt_backup_completed_with_errors
                ResultStatus.FAILED -> R.string.txt_backup_failed
                ResultStatus.CANCELED -> R.string.txt_backup_canceled
            }
            val message = AppUtils.getStringOrEmpty(messageRes)
            onResult(progress, message)

            // SUCCESS and CANCELED let the fragment close the screen after a delay;
            // SUCCESS_WITH_ERRORS and FAILED raise a dialog titled by messageRes with
            // error.messageId as its body.
            if (status == ResultStatus.SUCCESS || status == ResultStatus.CANCELED) {
                _finished.value = true
            } else {
                _result.value = messageRes to error.messageId
            }
            // A messageId of 0 sends no extra detail with the analytics event.
            val additional =
                if (error.messageId != 0) AppUtils.getStringOrEmpty(error.messageId) else null
            AnalyticsTracker.trackEvent(
                LogCategory.BACKUP,
                "BACKUP_FINISHED:${status.name}", additional
            )
            error.exception?.let { ex ->
                AppLogger.logException(ex)
            }
        }
    }

    fun onStartHandled() {
        // Setting false rather than leaving true means a replay to a new observer is ignored by
        // the fragment's started check.
        _startRequest.value = false
    }
}
