/*
 * Shows one rent statement read-only by observing it by id and deriving each display value
 * (subtitle, type label, amount span, note and formatted dates) from that single LiveData, while
 * its lines are observed separately by the same id. The subtitle needs an agreement → unit →
 * property/unit chain of lookups, so it runs them in a coroutine through switchMap. When the
 * observed statement turns null, finishEvent emits true. Deleting only publishes the loaded
 * statement through pendingResult, which an observer is expected to reset with clearPendingResult.
 * Sharing and PDF info come straight from the rent statement DAO.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.analytics.LogCategory
import app.analytics.AnalyticsTracker.trackAction as logFirebaseEvent
import app.attr.BaseEntityViewState
import app.report.ReportType
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod
import timber.log.Timber

class LLDRentStatementViewViewModel(private val rentStatementId: Long) :
        BaseEntityViewState(),
        StatementLineAdapter.StatementLineClickListener {

    private val database = LLDDatabase.getInstance()
    private val rentDao = database.propertyDataSource()
    private val unitDao = database.unitDao()
    private val agreementDao = database.agreementRepository()


    private val rentStatementDao = database.rentStatementService()
    private val statementLineDao = database.statementLineDao()


    private val rentStatement: LiveData<LLDRentStatement?>
        = rentStatementDao.observeAgreementStatements(rentStatementId)

    /**
     * switchMap builds a fresh LiveData and coroutine for each statement emission and drops the
     * previous one, so a slow lookup for an older value is not shown. A null at any step gives an
     * empty part: tenant "A" with no unit posts "A, ", and a null statement posts ", ".
     */
    val subtitle: LiveData<String> = rentStatement.switchMap { statement ->
        val liveData = MutableLiveData<String>()
        viewModelScope.launch {
            // Resolves tenant name and property/unit description for the statement's agreement
            val agreement = if (statement == null) null else agreementDao.getAgreementById(statement.agreementId)
            val unit = if (agreement == null) null else unitDao.getUnitById(agreement.unitId)
            val unitItem = if (unit == null) null else rentDao.getPropertyUnitPairFromRecord(unit.propertyId, unit.entityId)
            val name = agreement?.tenant ?: ""
            val location = unitItem?.toString() ?: ""
            liveData.postValue("$name, $location")
        }
        liveData
    }
    /**
     * Zero counts as a charge: 0.0 goes to the charge label, and -5.0 goes to the payment label.
     */
    val typeLabel: LiveData<String> = rentStatement.map { statement ->
        if (statement == null) {
            ""
        } else if (statement.amount >= 0.0) {
            AppUtils.getStringOrEmpty(R.string.rent_statement_type_charge)
        } else {
            AppUtils.getStringOrEmpty(R.string.rent_statement_type_payment)
        }
    }
    val amountSpan: LiveData<Spannable> = rentStatement.map { statement ->
        if (statement == null) {
            SpannableStringBuilder("")
        } else {
            CurrencyFormat.buildAmountSpannable(statement.amount, highlightSymbol = true)
        }
    }
    val statementLines: LiveData<List<LLDStatementLine>> = statementLineDao.observeLinesForRent(rentStatementId)
    val statementText: LiveData<String> = rentStatement.map { statement -> statement?.note ?: "" }
    val endDateText: LiveData<String> = rentStatement.map { statement -> statement?.issueDate?.let { DateUtils.formatDate(it) } ?: "" }
    val startDateText: LiveData<String> = rentStatement.map { statement -> statement?.dueDate?.let { DateUtils.formatDate(it) } ?: "" }

    init {
        Timber.d("RentStatementViewViewModel: Init with params: prmRSId = $rentStatementId")
    }

    private val pendingResult: MutableLiveData<LLDRentStatement?> = MutableLiveData()

    fun getPendingResultLiveData(): LiveData<LLDRentStatement?>
            = pendingResult

    /**
     * This emits true whenever the observed row is null, for example when no statement has this
     * id.
     */
    override val finishEvent: LiveData<Boolean> =
        rentStatement.map { statement -> statement == null }

    override suspend fun loadDefaults(): Any? =
            rentStatementDao.getSharingInfoForRS(rentStatementId)

    /**
     * The report type and period are ignored. This only logs the preview event and returns the PDF
     * sharing info for this statement.
     */
    override suspend fun performSave(reportType: ReportType?, reportPeriod: ReportPeriod?): Any? {
        logFirebaseEvent(LogCategory.RENT_STATEMENTS, AnalyticsEvent.PDF_PREVIEW)
        return rentStatementDao.getPdfSharingInfoForInvoice(rentStatementId)
    }

    /**
     * Nothing is deleted here. The statement is loaded and set on pendingResult for an observer to
     * act on. Setting value directly works because viewModelScope runs on the main dispatcher.
     */
    override fun deleteSelected() {
        viewModelScope.launch {
            pendingResult.value = rentStatementDao.getRentStatementById(rentStatementId)
        }
    }

    /**
     * Resetting to null keeps a re-attached observer from acting on the same statement twice.
     */
    fun clearPendingResult() {
        pendingResult.value = null
    }

    /**
     * Lines are display-only in this screen, so clicks are only logged.
     */
    override fun onActionClick(item: LLDStatementLine?, position: Int, action: LLDStatementLine.StatementLineAction) {
        Timber.e("Statement Line clicking not implemented for VIEW mode")
    }
}
