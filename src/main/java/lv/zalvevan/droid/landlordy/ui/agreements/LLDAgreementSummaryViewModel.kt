/*
 * Backs an agreement summary screen. The agreement's live data becomes a title holding the tenant
 * name, a page number is kept for the screen, and a separate live value carries report output.
 * performSave builds a balance statement only when both the report type and a period are given.
 * loadReportPeriod fills the report value with the loaded periods.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.LogCategory
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.report.FinancialReports
import app.report.ReportType
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod
import timber.log.Timber

class LLDAgreementSummaryViewModel(
        prmAgreementId: Long,
        prmInitialPageNo: Int
) : ReportBaseViewModel() {

    private val agreementId: Long = prmAgreementId
    private val database = LLDDatabase.getInstance()
    private val agreementDao = database.agreementDao()

    /**
     * Agreement live data state.
     */
    private val agreementLiveData = agreementDao.getAgreementsForUnitLive(prmAgreementId)

    /**
     * Each time the source emits, this emits a TitleEvent with the tenant name, or an empty string
     * when the agreement is null.
     */
    private val summaryLiveData = agreementLiveData.map(AgreementTextMapper::toSummary)

    private val pageNoLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Logs the init parameters and selects the initial page.
     */
    init {
        Timber.d("AgreementSummaryViewModel: Init with params: agrId = $prmAgreementId; prmInitialPageNo = $prmInitialPageNo")
        // This runs during construction, so pageNoLiveData must be declared above this init block;
        // if it were moved below, it would still be null here.
        setPageNo(prmInitialPageNo)
    }

    override val primaryState: LiveData<TitleEvent<String>> get() {
        return summaryLiveData
    }

    override suspend fun performSave(
        reportType: ReportType?,
        reportPeriod: ReportPeriod?): Any? {
        // Only BALANCE_STATEMENT_REPORT with a non-null period produces a report; a null or any
        // other type returns null. The event is tracked before the statement is built, so it is
        // logged even if building fails.
        return when(reportType) {
            ReportType.BALANCE_STATEMENT_REPORT ->
                if (reportPeriod != null) {
                    AnalyticsTracker.trackEvent(
                            category = LogCategory.REPORTS,
                            action = reportType.name,
                            label = reportPeriod.label)
                    FinancialReports.rentBalanceStatement(agreementId, reportPeriod)
                } else {
                    null
                }
            else ->
                null
        }
    }

    private object AgreementTextMapper {

        fun toSummary(entity: LLDAgreement?): TitleEvent<String> {
            return TitleEvent(entity?.tenant ?: "")
        }

    }

    private val reportLiveData = MutableLiveData<Any?>()

    fun clearReport()  {
        MainActivity.getActivity().triggerReview(false)
        reportLiveData.value = null
    }

    fun hideLoadingState(): LiveData<Any?> {
        return reportLiveData
    }

    fun getPageNoLiveData(): LiveData<Int> {
        return pageNoLiveData
    }

    fun setPageNo(pageNo: Int) {
        pageNoLiveData.value = pageNo
    }



    fun loadReportPeriod() {
        // viewModelScope runs on the main dispatcher, so the value can be set directly, and the
        // load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            reportLiveData.value = ReportPeriod.loadPeriods()
        }
    }

}
