/*
 * Holds the JSON export screen's state as LiveData: flags for enabled and running, a progress
 * number, percent text, a note, and two one-shot request events. startExport resets progress to 0,
 * disables the controls and fires exportRequest, which the fragment observes to run the export.
 * Progress arrives through onResult, which serves as the ResultListener callback. handleResult
 * then maps the final status to -1 or -2 with a message, logs it, restores the flags and posts a
 * dialog. That dialog's OK button fires retryRequest with the file name, which the fragment turns
 * into a share.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent
import app.analytics.AppLogger
import app.analytics.OperationResult
import app.analytics.LogCategory
import app.analytics.ResultListener
import app.analytics.ResultStatus
import app.analytics.AppUtils.formatPercent
import app.analytics.AppUtils.getStringOrEmpty as getResString
import app.analytics.AnalyticsTracker.trackAction
import app.analytics.AnalyticsTracker.trackEvent
import app.attr.DialogMessage
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import lv.zalvevan.droid.landlordy.R
import timber.log.Timber

class LLDJsonExportViewModel : ReportBaseViewModel(), ResultListener{

    /**
     * exportEnabled and exporting are always set together, to opposite values, in startExport and
     * handleResult.
     */
    private val exportEnabled = MutableLiveData(true)
    private val exporting = MutableLiveData(false)
    private val progressText = MutableLiveData<String>()

    private val progress = MutableLiveData(0)
    private val progressInfo = MutableLiveData<String>()

    private val exportRequest = MutableLiveData<TitleEvent<Unit>>()
    private val retryRequest = MutableLiveData<TitleEvent<String>>()
    init {
        Timber.d("LLDJsonExportViewModel.init")
    }

    /**
     * setValue is used, so this must be called on the main thread. For example, a progress of 45
     * passes 0.45 to formatPercent with 0 decimals.
     */
    override fun onResult(progress: Int, info: String) {
        this.progress.value = progress
        this.progressInfo.value = info
        // -2 (failure) leaves the text empty, -1 (finished) shows the full value
        val progressText: String = (when (progress) {
            -2 -> null
            -1 -> 1f
            else -> progress / 100f
        }?.let {
            formatPercent(it, 0)
        }).orEmpty()
        progressText.let(this.progressText::setValue)
    }

    fun handleResult(result: OperationResult){
        // A result with errors still counts as finished (-1). Every other status outside the two
        // success cases maps to failure (-2).
        var progress = when (result.status) {
            ResultStatus.SUCCESS -> -1
            ResultStatus.SUCCESS_WITH_ERRORS -> -1
            else -> -2
        }
        val message = when(result.status){
            ResultStatus.SUCCESS -> R.string.json_export_general_message_success
            ResultStatus.SUCCESS_WITH_ERRORS -> R.string.json_export_general_message_success_with_errors
            ResultStatus.FAILED -> R.string.json_export_general_message_failed
            ResultStatus.CANCELED -> R.string.json_export_general_message_canceled
        }

        // A messageId of 0 is treated as no message, so the event is tracked without a label.
        trackEvent(
            category = LogCategory.JSON,
            action = "JSON_EXPORT_FINISHED:" + result.status.name,
            label = if (result.messageId == 0) null else getResString(result.messageId)
        )
        result.exception?.let {
            AppLogger.logException(it)
        }
        // The final progress and message are published before the controls are re-enabled.
        onResult(progress, getResString(message))
        exporting.value = false
        exportEnabled.value = true

        // CANCELED falls into the else branch, so it only updates the progress and flags and posts
        // no dialog.
        when (result.status) {
            ResultStatus.SUCCESS -> {
                // The OK button fires retryRequest with the file name, which the fragment shares.
                // Dismissing the dialog calls showLoading.
                postMessage(
                    DialogMessage(
                        titleId = message,
                        messageId = result.messageId,
                        positiveId = R.string.general_message_ok,
                        negativeId = R.string.general_message_retry,
                        showAsAlert = true,
                        positiveListener = { _, _ -> retryRequest.value = TitleEvent(result.fileName) },
                        dismissListener = { showLoading() }
                    )
                )
            }
            // Unlike SUCCESS, showLoading is bound to the retry button rather than to dismissing
            // the dialog.
            ResultStatus.SUCCESS_WITH_ERRORS -> {
                postMessage(
                    DialogMessage(
                        titleId = message,
                        messageId = result.messageId,
                        positiveId = R.string.general_message_ok,
                        negativeId = R.string.general_message_retry,
                        showAsAlert = true,
                        positiveListener = { _, _ -> retryRequest.value = TitleEvent(result.fileName) },
                        negativeListener = { _, _ -> showLoading() }
                    )
                )
            }
            // The details are appended after a blank line. With no positive button, this dialog
            // never fires retryRequest, so nothing is shared.
            ResultStatus.FAILED -> {
                postMessage(
                    DialogMessage(
                        titleId = message,
                        messageId = result.messageId,
                        message = getResString(result.messageId) + "\n\n" + result.details,
                        negativeId = R.string.general_message_retry,
                        showAsAlert = true,
                        dismissListener = { showLoading() }
                    )
                )
            }
            else -> {}
        }
    }

    fun startExport() {
        trackAction(
            category = LogCategory.JSON,
            action = AnalyticsEvent.JSON_EXPORT_STARTED
        )
        // Progress is reset to 0 so the indicators and percent text start fresh, with the loading
        // note as the message.
        onResult(0, getResString(R.string.json_export_general_message_loading))
        exporting.value = true
        exportEnabled.value = false
        // The event is fired last, so the controls are already disabled when the fragment starts
        // the export.
        exportRequest.value = TitleEvent(Unit)
    }

    fun getExportEnabled() = exportEnabled
    fun getNoteText(): LiveData<String> = progressInfo
    /**
     * The fragment observes getRecordType for the progress number and getNoteText for the note
     * shown in the Snackbar.
     */
    fun getRecordType(): LiveData<Int> = progress
    fun getProgressText() = progressText
    fun getExporting() = exporting

    /**
     * launchSave exposes the share request fired from the dialog, and onDeleteConfirmed exposes
     * the export request fired by startExport.
     */
    fun launchSave(): LiveData<TitleEvent<String>> = retryRequest
    fun onDeleteConfirmed(): LiveData<TitleEvent<Unit>> = exportRequest

}
