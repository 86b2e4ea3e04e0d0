/*
 * Base ViewModel for add/edit screens: subclasses override the open hooks (record count,
 * existing-entry check, back-press resolution, note text, record type, save and delete), which
 * default to zero, empty or tracking only. Each public action runs those hooks and then either
 * posts a message event or sets the inherited loading flag to true. Most actions run in
 * viewModelScope coroutines, so a suspend hook finishes before its follow-up step. Call
 * setEditMode before showTitle or saving, because a null mode gives an empty title and tracks
 * saves as SAVED.
 */
package app.attr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

open class EditReportViewModel : ReportBaseViewModel() {

    private var editMode: LLDNEVFragmentEditMode? = null

    val notes = MutableLiveData<String?>()
    private val detailsText = MutableLiveData<String?>()
    protected val confirmState = MutableLiveData<TitleEvent<DialogMessage>>()
    private val deleteState = MutableLiveData<TitleEvent<DialogMessage>>()
    private val snackbarStateMutable = MutableLiveData<TitleEvent<DialogMessage>>()

    fun getEditMode() = editMode
    val snackbarState: LiveData<TitleEvent<DialogMessage>> get() = snackbarStateMutable
    val confirmStateLive: LiveData<TitleEvent<DialogMessage>> get() = confirmState
    val deleteStateLive: LiveData<TitleEvent<DialogMessage>> get() = deleteState
    val detailsTextLive: LiveData<String?> get() = detailsText

    open fun onNewEntry() {}
    open fun onEditEntry() {}

    protected open suspend fun saveEntries(list: List<*>?) {
        // The event is NEW only in NEW mode; EDIT and null both track SAVED. An anonymous subclass
        // has no simpleName and logs an empty screen name.
        AnalyticsTracker.trackScreen(javaClass.kotlin.simpleName ?: "",
            if (editMode == LLDNEVFragmentEditMode.NEW) AnalyticsEvent.NEW else AnalyticsEvent.SAVED)
    }

    fun savePressed(list: List<*>?, skipCheck: Boolean = false) {
        viewModelScope.launch {
            // skipCheck forces result 0, so the save runs without calling loadRecordCount.
            val result = if (skipCheck) 0 else loadRecordCount()
            // -1 cancels silently, a positive result is a message id to show
            if (result == -1) return@launch
            // For example, 7 shows message 7 as an alert and does not save. A result of 0, or any
            // negative value other than -1, saves and then sets loading once saveEntries returns.
            if (result > 0) showMessage(result, true) else { saveEntries(list); showLoading() }
        }
    }

    protected fun showTitle(newTitleId: Int, editTitleId: Int) {
        // Only NEW and EDIT pick a string; a null mode gives an empty title.
        val title = when (editMode) {
            LLDNEVFragmentEditMode.NEW -> AppUtils.getStringOrEmpty(newTitleId)
            LLDNEVFragmentEditMode.EDIT -> AppUtils.getStringOrEmpty(editTitleId)
            else -> ""
        }
        primaryStateMutable.value = TitleEvent(title)
    }

    fun setEditMode(mode: LLDNEVFragmentEditMode?) { editMode = mode }
    fun handleBack(skipConfirm: Boolean) {
        val titleId = resolveMode(skipConfirm)
        // A resolveMode result of 0 goes straight to the loading flag. Any other value is used as
        // a snackbar title id.
        if (titleId == 0) showLoading() else snackbarStateMutable.value = TitleEvent(DialogMessage(titleId = titleId))
    }
    fun hideLoadingState() = showLoading()
    fun saveClicked(list: List<*>?) = savePressed(list)

    protected open fun resolveMode(skipConfirm: Boolean) = 0
    protected open suspend fun checkExisting(): Int = 0
    protected open suspend fun loadRecordCount() = 0
    protected open fun getNoteText() = ""
    protected open fun getRecordType() = 0
    protected open suspend fun deleteRecord() {
        AnalyticsTracker.trackScreen(javaClass.kotlin.simpleName ?: "", AnalyticsEvent.DELETE)
    }

    fun launchSave() {
        viewModelScope.launch {
            // A non-zero id is shown as an alert. Zero asks for delete confirmation, with the
            // record type as the dialog title and the note text as its message.
            val msgId = checkExisting()
            if (msgId != 0) showMessage(msgId, true)
            else deleteState.postValue(TitleEvent(DialogMessage(titleId = getRecordType(), message = getNoteText())))
        }
    }

    fun onDeleteConfirmed() {}
    /**
     * showLoading runs only after the deleteRecord suspend call returns.
     */
    fun launchDelete() { viewModelScope.launch { deleteRecord(); showLoading() } }
    fun setNote(note: String) { notes.value = note }
    fun clearDetails() { detailsText.value = null }
    fun showDetails() {
        AnalyticsTracker.trackScreen(javaClass.kotlin.simpleName ?: "", AnalyticsEvent.EDIT_DETAILS, "Notes")
        // Copies the current note into the details stream; clearDetails sets it back to null.
        detailsText.value = notes.value
    }
}
