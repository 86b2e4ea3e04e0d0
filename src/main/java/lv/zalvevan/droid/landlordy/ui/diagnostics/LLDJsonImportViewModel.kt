/*
 * Holds the import screen's state and the sequence it follows: requestPick, then onFileSelected,
 * then startImport, then showResult. startImport switches recurring invoices and expenses off and
 * only then emits the import request. The fragment runs the import and reports progress through
 * onResult, then passes the outcome to showResult. showResult puts the saved settings back on
 * failure or cancel, shows a result dialog and, once that dialog is dismissed, emits launchDelete.
 * The recurring settings are read once, when the view model is built.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppLogger
import app.analytics.AppUtils
import app.analytics.OperationResult
import app.analytics.LogCategory
import app.analytics.ResultListener
import app.analytics.ResultStatus
import android.content.DialogInterface
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attr.DialogMessage
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import timber.log.Timber

class LLDJsonImportViewModel : ReportBaseViewModel(), ResultListener {
    private val _recordType = MutableLiveData(true)
    private val _onDeleteConfirmed = MutableLiveData(false)
    private val _pickRequest = MutableLiveData<TitleEvent<Unit>>()
    private val _fileSelected = MutableLiveData<TitleEvent<Uri>>()
    private val _importRequest = MutableLiveData<TitleEvent<Uri>>()

    /**
     * Read before startImport turns both settings off, so these keep the user's values for
     * restoring and for choosing whether to append the automation note.
     */
    private val originalRecurringInvoices = LLDSettingsFragment.isRecurringInvoicesEnabled(LLDApplication.getAppContext())
    private val originalRecurringExpenses = LLDSettingsFragment.isRecurringExpensesEnabled(LLDApplication.getAppContext())
    private val _launchSave = MutableLiveData<String>()
    private val _progressValue = MutableLiveData(0)
    private val _messageText = MutableLiveData<String>()

    val pickRequest: LiveData<TitleEvent<Unit>> get() = _pickRequest
    val noteText: LiveData<TitleEvent<Uri>> get() = _fileSelected
    val recordType: MutableLiveData<Boolean> get() = _recordType
    val messageText: LiveData<String> get() = _messageText
    val progressValue: LiveData<Int> get() = _progressValue
    val launchSave: MutableLiveData<String> get() = _launchSave
    val onDeleteConfirmed: MutableLiveData<Boolean> get() = _onDeleteConfirmed
    private val _launchDelete = MutableLiveData<TitleEvent<Unit>>()
    val launchDelete: LiveData<TitleEvent<Unit>> get() = _launchDelete
    val importState: LiveData<TitleEvent<Uri>> get() = _importRequest

    /**
     * postValue lets the import report from any thread. For example, progress 45 gives 0.45 and a
     * whole-percent string, -1 gives 1f, and -2 gives an empty launchSave.
     */
    override fun onResult(progress: Int, info: String) {
        _progressValue.postValue(progress)
        _messageText.postValue(info)
        // -1 marks a finished import, -2 one that has no percentage to show
        val percentComplete = when (progress) {
            -1 -> 1f
            -2 -> null
            else -> progress / 100f
        }
        _launchSave.postValue(percentComplete?.let { AppUtils.formatPercent(it, 0) } ?: "")
    }

    fun requestPick() {
        // setValue, so this must be called on the main thread.
        _pickRequest.value = TitleEvent(Unit)
    }

    fun showResult(error: OperationResult) {
        // Both success kinds end as -1 (bar at 100) and every other status ends as -2 (bar at 0).
        val progress = when (error.status) {
            ResultStatus.SUCCESS, ResultStatus.SUCCESS_WITH_ERRORS -> -1

            else -> -2
        }
        val r =
            if (originalRecurringInvoices || originalRecurringExpenses) "\n\n" + AppUtils.getStringOrEmpty(R.string.note_reenabled_automation) else ""
        // For partial success and failure, the original message's string and details are folded
        // into the new details before messageId is replaced by the status title.
        val errorMessage = when (error.status) {
            ResultStatus.CANCELED ->
                error.copy(
                    messageId = R.string.import_result_message_status_canceled,
                    details = "",
                )
            ResultStatus.SUCCESS ->
                error.copy(
                    messageId = R.string.import_result_message_status_success,
                    details = AppUtils.getStringOrEmpty(R.string.import_result_details_success) + r,
                )
            ResultStatus.SUCCESS_WITH_ERRORS ->
                error.copy(
                    messageId = R.string.import_result_message_status_partial_success,
                    details = AppUtils.getStringOrEmpty(error.messageId) + "\n\n" +
                        error.details + "\n\n" +
                        AppUtils.getStringOrEmpty(R.string.import_result_details_success) + r,
                )
            ResultStatus.FAILED ->
                error.copy(
                    messageId = R.string.import_result_message_status_failed,
                    details = AppUtils.getStringOrEmpty(error.messageId) + "\n\n" +
                        error.details + "\n\n" +
                        AppUtils.getStringOrEmpty(R.string.import_result_details_failed),
                )
        }

        // Only failed or cancelled imports write the captured originals back here.
        if (error.status == ResultStatus.FAILED || error.status == ResultStatus.CANCELED) {
            viewModelScope.launch {
                LLDSettingsFragment.saveRecurringExpensesSetting(originalRecurringExpenses)
                LLDSettingsFragment.saveRecurringInvoicesSetting(originalRecurringInvoices)
            }
        }
        AnalyticsTracker.trackEvent(
            category = LogCategory.JSON,
            action = "JSON_IMPORT_FINISHED:" + error.status.name,
            label = if (error.messageId != 0) AppUtils.getStringOrEmpty(error.messageId) else null,
        )
        Timber.d("JSON Import result: $errorMessage")
        error.exception?.let { AppLogger.logException(it) }
        // Pushes the end state to the progress bars and shows the status title in the snackbar.
        onResult(progress, AppUtils.getStringOrEmpty(errorMessage.messageId))
        postMessage(
            DialogMessage(
                titleId = errorMessage.messageId,
                message = errorMessage.details,
                neutralId = R.string.action_ok,
                showAsAlert = true,
                dismissListener = { di -> onDialogDismissed(di) },
            ),
        )
    }

    fun onFileSelected(uri: Uri?) {
        // A null Uri is what the content picker returns when the user backs out without choosing.
        if (uri == null) {
            postMessage(
                DialogMessage(messageId = R.string.import_message_no_file),
            )
        } else {
            _fileSelected.postValue(TitleEvent(uri))
        }
    }

    private fun onDialogDismissed(di: DialogInterface) {
        _launchDelete.value = TitleEvent(Unit)
    }

    /**
     * Progress is reset to 0 with the importing message before anything runs. Inside the coroutine
     * both settings are saved as off first, so the import request is posted only after that is
     * done.
     */
    fun startImport(uri: Uri) {
        AnalyticsTracker.trackAction(LogCategory.JSON, AnalyticsEvent.JSON_IMPORT_STARTED)
        _onDeleteConfirmed.value = true
        _recordType.value = false
        onResult(0, AppUtils.getStringOrEmpty(R.string.import_message_importing))
        viewModelScope.launch {
            LLDSettingsFragment.saveRecurringInvoicesSetting(false)
            LLDSettingsFragment.saveRecurringExpensesSetting(false)
            _importRequest.postValue(TitleEvent(uri))
        }
    }

    init {
        Timber.d("LLDJsonImportViewModel.init")
    }
}
