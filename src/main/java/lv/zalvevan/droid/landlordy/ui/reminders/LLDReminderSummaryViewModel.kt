/*
 * Holds the pager's selected page and, when the base class saves a report, builds the reminder
 * report for that page.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics.LogCategory
import app.attr.ReportBaseViewModel
import app.reminders.loadReminderReport
import app.report.ReportType
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod

class LLDReminderSummaryViewModel : ReportBaseViewModel() {
    private var pageIndex: MutableLiveData<Int?> = MutableLiveData<Int?>()
    private var reportPeriod: MutableLiveData<ReportPeriod?> = MutableLiveData<ReportPeriod?>()

    val selectedPage: LiveData<Int?>
        get() = pageIndex

    fun setPageIndex(pageNo: Int) {
        pageIndex.value = pageNo
    }

    /**
     * Only REMINDER_REPORT is handled; any other report type returns null. If no page has been
     * selected yet, the index defaults to 0, the first page.
     */
    override suspend fun performSave(report: ReportType?,reportPeriod: ReportPeriod?): Any? {
        if (report == ReportType.REMINDER_REPORT) {
            val page: ReminderPage  = ReminderPage.fromValue(pageIndex.value ?: 0)
            AnalyticsTracker.trackEvent(LogCategory.REPORTS,report.name, page.name)
            return loadReminderReport(page)
        }
        return null
    }
}
