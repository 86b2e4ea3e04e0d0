/*
 * Base ViewModel that keeps each screen event in a protected or private MutableLiveData and
 * exposes it through a read-only LiveData property. Each instance logs a VIEW event under its
 * runtime class name when it is constructed. sharePdfPressed and loadAndPost run a suspend hook in
 * viewModelScope and post its result; by default both hooks return null. The clear methods reset a
 * one-shot event to null so observers can ignore it once it is handled.
 */
package app.attr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.binding.adapters.DatePickerListener
import app.report.ReportType
import java.time.LocalDate
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod

open class ReportBaseViewModel : ViewModel(), DatePickerListener {

    // Subclasses write through the protected holders; the public properties expose them as LiveData.
    protected val primaryStateMutable = MutableLiveData<TitleEvent<String>>()
    private val messageEventsMutable = MutableLiveData<TitleEvent<DialogMessage>>()
    private val loadingMutable = MutableLiveData<Boolean>()
    protected val secondaryStateMutable = MutableLiveData<TitleEvent<Any>>()
    private val finishEventMutable = MutableLiveData<Any?>()
    protected val dismissEventMutable = MutableLiveData<Pair<String, String>?>()
    private val saveEventMutable = MutableLiveData<Any?>()

    /**
     * Runs in the base constructor, before subclass fields exist. javaClass still gives the
     * subclass, so its name is logged.
     */
    init { logScreenView() }
    private fun logScreenView() { AnalyticsTracker.trackScreen(javaClass.kotlin.simpleName ?: "", AnalyticsEvent.VIEW, null) }

    /**
     * Uses setValue, so this must be called on the main thread. hideLoading is its counterpart and
     * sets the flag to false.
     */
    protected fun showLoading() { loadingMutable.value = true }
    fun hideLoading() { loadingMutable.value = false }
    fun clearDismiss() { dismissEventMutable.value = null }
    open fun clearFinish() { finishEventMutable.value = null }
    fun clearSave() { saveEventMutable.value = null }

    val loading: LiveData<Boolean> get() = loadingMutable
    val secondaryState: LiveData<TitleEvent<Any>> get() = secondaryStateMutable
    val messageEvents: LiveData<TitleEvent<DialogMessage>> get() = messageEventsMutable
    open val primaryState: LiveData<TitleEvent<String>> get() = primaryStateMutable
    val dismissEvent: LiveData<Pair<String, String>?> get() = dismissEventMutable
    val saveEvent: LiveData<Any?> get() = saveEventMutable
    val finishEventLive: LiveData<Any?> get() = finishEventMutable

    protected open suspend fun performSave(type: ReportType?, period: ReportPeriod?): Any? = null
    protected open suspend fun loadDefaults(): Any? = null

    fun sharePdfPressed(type: ReportType? = null, period: ReportPeriod? = null) {
        // postValue is used because the result arrives inside a coroutine. A hook that returns
        // null posts null.
        viewModelScope.launch { saveEventMutable.postValue(performSave(type, period)) }
    }

    fun loadAndPost() {
        viewModelScope.launch { finishEventMutable.postValue(loadDefaults()) }
    }

    override fun onDateSelected(dateSelected: LocalDate, tag: String) {}

    /**
     * Wraps a string id in a DialogMessage; showAsAlert defaults to false.
     */
    protected fun showMessage(messageId: Int, showAsAlert: Boolean = false) =
        postMessage(DialogMessage(messageId = messageId, showAsAlert = showAsAlert))

    /**
     * Posts through postValue, so any thread may call it; delivery to observers happens on the
     * main thread.
     */
    protected fun postMessage(msg: DialogMessage) { messageEventsMutable.postValue(TitleEvent(msg)) }
}
