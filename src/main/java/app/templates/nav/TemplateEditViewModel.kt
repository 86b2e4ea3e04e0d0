/*
 * Backs an edit screen for one LLDTemplate. On creation it logs an analytics view, publishes the
 * template's subject label through the base class's primary state, and loads the current subject
 * and body into name and description. Each public action runs in viewModelScope. The saving
 * actions first write name and description back through saveTemplate. The reset actions restore
 * the subject or the body on the template and then reload both fields. Results reach the screen
 * through events, dismissEventMutable or showLoading.
 */
package app.templates.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.attr.TitleEvent as EventWrapper
import app.attr.ReportBaseViewModel
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import timber.log.Timber

class TemplateEditViewModel(argTemplateToEdit: LLDTemplate): ReportBaseViewModel() {

    /**
     * Every action reads, resets or saves this one object, which is the same instance that was
     * passed to the constructor.
     */
    val template : LLDTemplate = argTemplateToEdit
    /**
     * These fields hold the subject and body text and stay empty until loadTemplateDetails posts
     * their first values.
     */
    val name = MutableLiveData<String>()
    val description = MutableLiveData<String>()

    /**
     * Only this class can emit; Unit is the payload because only the fact that the event happened
     * matters.
     */
    private val mutableEvents = MutableLiveData<EventWrapper<Unit>>()
    val events: LiveData<EventWrapper<Unit>> get() = mutableEvents


    init {
        Timber.d("TemplateEditViewModel: Initialized with parameters: templateToEdit=$argTemplateToEdit")

        AnalyticsTracker.trackAction(LogCategory.TEMPLATES, AnalyticsEvent.VIEW,
            argTemplateToEdit.name)

        primaryStateMutable.value = EventWrapper(argTemplateToEdit.subjectLabelText)
        // Loading runs in a coroutine because its calls are suspend functions, which init cannot
        // call directly.
        viewModelScope.launch {
            loadTemplateDetails()
        }
    }

    private suspend fun loadTemplateDetails() {
        // postValue delivers each value on the main thread later, so the two fields may update in
        // separate dispatches.
        name.postValue(template.getCurrentSubjectText())
        description.postValue(template.getCurrentBodyText())
    }

    private suspend fun saveTemplateData() {
        // A null field, for example one read before loading has posted, is saved as an empty
        // string.
        template.saveTemplate(name.value ?: "", description.value ?: "")
    }

    // Saves the template, then posts a one-shot event to the observers of events.
    fun getRecordType(){
        viewModelScope.launch {
            saveTemplateData()
            mutableEvents.postValue(EventWrapper(Unit))
        }
    }

    fun refreshPreview(){
        viewModelScope.launch {
            // Both fields are reloaded afterwards, so any unsaved edit to description is also
            // replaced by the template's current body.
            template.resetSubjectText()
            loadTemplateDetails()
        }
    }

    fun refreshTemplate(){
        viewModelScope.launch {
            // As in refreshPreview, both fields reload, so unsaved edits to name are replaced as
            // well.
            template.resetBodyText()
            loadTemplateDetails()
        }
    }

    fun launchSave(){
        viewModelScope.launch {
            // The save completes before showLoading is called, because both run in sequence in one
            // coroutine.
            saveTemplateData()
            showLoading()
        }
    }

    // Saves the template, then requests opening the template help page.
    fun launchDelete(){
        viewModelScope.launch {
            saveTemplateData()
            val path = "https://support.example/android/support.html#template"
            AnalyticsTracker.trackAction(LogCategory.TEMPLATES, AnalyticsEvent.OPEN_LINK, path)
            // Assigning value directly needs the main thread, which is where viewModelScope
            // launches by default. The pair holds the link and the label of the delete action.
            dismissEventMutable.value = Pair(path, AppUtils.getStringOrEmpty(R.string.action_delete))
        }
    }
}
