package app.attr

import androidx.lifecycle.B_2
import androidx.lifecycle.G_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.binding.adapters.DatePickerListener
import app.report.ReportType
import java.time.LocalDate
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod

/**
 * Subclasses override performSave, loadDefaults and onDateSelected; the defaults do nothing or
 * return null.
 */
open class ReportBaseViewModel : ViewModel(), DatePickerListener {

    private val primaryState = G_2<Any>()
    private val messageEvents = G_2<Any>()
    private val loading = G_2<Any?>()
    private val secondaryState = G_2<Any?>()
    private val finishEvent = G_2<Any?>()
    private val dismissEvent = G_2<Any?>()
    private val saveEvent = G_2<Any?>()

    /**
     * Runs on construction and uses the runtime class, so each subclass logs its own name; an
     * empty name is logged when simpleName is null.
     */
    init { logScreenView() }
    private fun logScreenView() { AnalyticsTracker.trackScreen(javaClass.kotlin.simpleName ?: "", AnalyticsEvent.VIEW, null) }

    protected fun showLoading() { loading.o(true) }
    fun hideLoading() { loading.o(false) }
    fun clearDismiss() { dismissEvent.o(null) }
    open fun clearFinish() { finishEvent.o(null) }
    fun clearSave() { saveEvent.o(null) }

    fun getLoading(): B_2<Any?> = loading
    fun getSecondaryState(): B_2<Any?> = secondaryState
    fun getMessageEvents(): B_2<Any> = messageEvents
    open fun getPrimaryState(): B_2<Any> = primaryState
    fun getDismissEvent(): B_2<Any?> = dismissEvent
    fun getSaveEvent(): B_2<Any?> = saveEvent
    fun getFinishEventLive(): B_2<Any?> = finishEvent

    /**
     * Only subclasses get the writable holders; the public getters expose them as B_2.
     */
    protected fun getSecondaryStateMutable() = secondaryState
    protected fun getPrimaryStateMutable() = primaryState
    protected fun getDismissEventMutable() = dismissEvent

    /**
     * Returning null by default means sharePdfPressed hands null to saveEvent unless a subclass
     * overrides this.
     */
    protected open suspend fun performSave(type: ReportType?, period: ReportPeriod?): Any? = null
    protected open suspend fun loadDefaults(): Any? = null

    fun sharePdfPressed(type: ReportType? = null, period: ReportPeriod? = null) {
        // Runs in viewModelScope, so the save is cancelled with the view model and nothing reaches
        // saveEvent.
        viewModelScope.launch { saveEvent.m(performSave(type, period)) }
    }

    fun loadAndPost() {
        viewModelScope.launch { finishEvent.m(loadDefaults()) }
    }

    /**
     * Deliberately empty so subclasses only override when they use date pickers.
     */
    override fun onDateSelected(dateSelected: LocalDate, tag: String) {}

    protected fun showMessage(messageId: Int, showAsAlert: Boolean = false) =
        postMessage(DialogMessage(messageId = messageId, showAsAlert = showAsAlert))

    protected fun postMessage(msg: DialogMessage) { messageEvents.m(TitleEvent(msg)) }
}
