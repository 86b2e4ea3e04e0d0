/*
 * Drives the reports screen by joining company, property/unit, reporting-period and
 * database-change streams into one set of report parameters. It then loads cash-flow lines for
 * those parameters and builds PDF and CSV reports from them. Selections begin with the default
 * company, the all-properties item and the default period, and coroutines fill them in by posting
 * into LiveData. startDateTrigger and endDateTrigger turn change streams into refresh pulses, and
 * parametersSource publishes only once all five of its inputs are non-null; financialItems reloads
 * on every publication. UI callbacks change the selections or emit requests through LiveData,
 * which the screen clears through onNewEntry and onEditEntry.
 */
package lv.zalvevan.droid.landlordy.ui.reports

import app.analytics.AnalyticsEvent
import app.analytics.LogCategory
import app.analytics.CurrencyFormat.formatAmount
import app.analytics.DateUtils.formatDate
import app.analytics.AnalyticsTracker.trackAction
import app.analytics.AnalyticsTracker.trackEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ProFeature
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.ConfigurationItemDao as AppSettingsStore
import lv.zalvevan.droid.landlordy.database.CompanyDao
import lv.zalvevan.droid.landlordy.database.ExpenseRepository
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.PaymentRepository
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import lv.zalvevan.droid.landlordy.database.UnitDao
import lv.zalvevan.droid.landlordy.ui.finitems.FinItemListener
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.reports.ExportOptionsDialog.ExportOptionsListener
import app.model.CompanyOptions
import app.model.ExpenseStatus
import app.model.PropertyUnitItem
import app.model.PropertyUnitPairListWithSelection
import app.grouping.GroupPeriod
import app.report.ReportType as CashFlowExportType
import app.report.LLDCsvReportData as CsvReportData
import app.report.DateField
import app.report.PdfReportData
import app.report.PeriodType as ReportPeriodType
import app.report.ReportType
import app.report.buildCsvReportData
import app.report.FinancialReports.cashFlowDetailedReport
import app.report.FinancialReports.cashFlowItems
import app.report.FinancialReports.cashFlowSummaryReport
import timber.log.Timber
import lv.zalvevan.droid.landlordy.ui.reports.LLDReportingPeriodListWithSelection as ReportingPeriodListWithSelection
import java.time.LocalDate

class LLDReportsViewModel : ReportBaseViewModel(), DatePickerListener, FinItemListener,
    ExportOptionsListener {

    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val repository: CompanyDao = database.companyDao()
    private val financialItemRepository: PropertyDataSource = database.propertyDataSource()
    private val settingsRepository: UnitDao = database.unitDao()
    private val currencyRepository: ExpenseRepository = database.expenseRepository()
    private val reminderRepository: PaymentRepository = database.paymentRepository()
    private val preferencesRepository: AppSettingsStore = database.appSettingsStore()

    /**
     * Read once at construction; used as the fallback company whenever selectedCompany has no
     * company yet.
     */
    private val company = repository.getDefaultCompany()

    /**
     * Fallback property/unit pair, used when selectedPeriodItem has no selected pair.
     */
    private val defaultPeriod: PropertyUnitItem = financialItemRepository.getAllPropertiesItem()

    private val defaultReportPeriod: ReportPeriod = ReportPeriod.defaultPeriod
    /**
     * The backup value itself is ignored; each emission of getLastBackupLiveData only re-evaluates
     * the multiple-companies feature flag.
     */
    private val sharePermission: LiveData<Boolean> = preferencesRepository.getLastBackupLiveData().map {
        AppProductFeatures.isMultipleCompaniesEnabled()
    }

    // Periods
    private var currentParameters: LLDFinancialItemListParameters? = null
    /**
     * True only while the applied period has type CUSTOM_DATES; set by applyPeriodDates.
     */
    private val customDatesEnabled = MutableLiveData(false)
    /**
     * Start at the LocalDate extremes until applyPeriodDates or onDateSelected replaces them.
     */
    private val customStartDate = MutableLiveData(LocalDate.MIN)
    private val customEndDate = MutableLiveData(LocalDate.MAX)

    /**
     * Filled by loadFinancialSummary and replaced by selectPeriodItem; it is one of the five
     * inputs that must be non-null before parameters are built.
     */
    private val selectedPeriodItem = MutableLiveData<PropertyUnitPairListWithSelection?>()

    private val selectedCompany = MutableLiveData<CompanyOptions?>()
    private val selectedReportPeriod = MutableLiveData<ReportingPeriodListWithSelection?>()


    // Report parameters, rebuilt whenever one of their sources changes
    private val parametersSource = MediatorLiveData<LLDFinancialItemListParameters?>()

    /**
     * Change streams for expenses and payments; each emission reloads the current period and
     * pulses startDateTrigger.
     */
    private val primaryPeriods = currencyRepository.observeChanges()
    private val secondaryPeriods = reminderRepository.observeChanges()

    private val linkedPeriods = financialItemRepository.observeChanges()

    /**
     * The map has a side effect: each non-null company list re-queries selectedCompany for the
     * current company, or the default one. The options are therefore rebuilt from the latest list
     * while keeping the selection. This runs only while endDateTrigger observes it.
     */
    private val companyPeriods = repository.getAllCompaniesLD().map {
        if (it != null) refreshCompany(selectedCompany.value?.company ?: company)
        it
    }
    private val settingsLive = settingsRepository.observeAll()

    /**
     * These are refresh pulses, not values. Each is set to 1L on a qualifying emission, and
     * setValue notifies observers even for an equal value, so every pulse reaches
     * wireParameterSources. endDateTrigger stays null until the company, property and unit streams
     * have all emitted.
     */
    private val startDateTrigger = MediatorLiveData<Long?>()
    private val endDateTrigger = MediatorLiveData<Long?>()

    /**
     * Each new parameter set gets a fresh LiveData fed by a coroutine. switchMap detaches the
     * previous one, so a slower earlier load that posts late is not seen by observers.
     */
    private val financialItems: LiveData<List<FinancialItem>?> = parametersSource.switchMap {
        if (it == null) null
        else {
            MutableLiveData<List<FinancialItem>?>().apply {
                viewModelScope.launch {
                    postValue(cashFlowItems(it))
                }
            }
        }
    }

    /**
     * Precondition: parametersSource must already hold parameters because of the !! inside the
     * coroutine. The analytics label joins export type, period type and destination, e.g.
     * DETAILED_CASH_FLOW_WITHOUT_ATTACHMENTS:THIS_MONTH:share.
     */
    private fun exportCsv(includeAttachments: Boolean, saveToPhone: Boolean, decimalSeparator: Char) {
        viewModelScope.launch {
            val exportType =
                if (includeAttachments) CashFlowExportType.DETAILED_CASH_FLOW_WITH_ATTACHMENTS
                else CashFlowExportType.DETAILED_CASH_FLOW_WITHOUT_ATTACHMENTS
            val csvData = buildCsvReportData(
                parametersSource.value!!, exportType, saveToPhone, decimalSeparator)

            // A null result from buildCsvReportData is shown as an export error and nothing is
            // emitted.
            if (csvData == null) {
                showMessage(R.string.error_export, true)
            } else {
                trackAction(LogCategory.REPORTS, AnalyticsEvent.REPORTS_EXPORT_CSV,
                    "${exportType.name}:${selectedReportPeriod.value?.selectedItem?.type?.name ?: "unknown"}:${
                    if (saveToPhone) "saveToPhone" else "share"}")

                exportResult.postValue(TitleEvent(csvData))
            }
        }
    }

    private val exportResult = MutableLiveData<TitleEvent<CsvReportData>>()
    /**
     * Kotlin runs initializers and init in declaration order, so periodSummary, datePickerRequest
     * and itemEditRequest are still uninitialized here; init must not reach them.
     */
    init {
        Timber.d("LLDReportsViewModel.init")
        // This only registers sources. The MediatorLiveData callbacks run only while something
        // downstream is observed, which happens through financialItems.
        wirePeriodSources()
        wireParameterSources()

        // Seeds selectedCompany from the default company; companyPeriods refreshes it again
        // whenever the company list emits.
        refreshCompany(company)
    }

    /**
     * Builds options around the given company id and posts them, so the value arrives after this
     * returns.
     */
    private fun refreshCompany(company: LLDCompany) {
        viewModelScope.launch {
            selectedCompany.postValue(repository.getSortedCompanies(true, company.entityId))
        }
    }

    /**
     * Loads the property/unit list for the company with the given pair selected and posts it. This
     * post is what drives a parameter rebuild after a company change.
     */
    private fun loadFinancialSummary(company: LLDCompany, defaultUnit: PropertyUnitItem) {
        viewModelScope.launch {
            selectedPeriodItem.postValue(financialItemRepository.findItemPosition(company.entityId,
                    true, defaultUnit.propertyId, defaultUnit.unitId))
        }
    }

    /**
     * Re-selects the period by its label, so a refresh keeps the user's period type. The
     * custom-date fields are set directly inside the coroutine, while the posted list lands
     * afterwards.
     */
    private fun loadPeriod(withPeriod: ReportPeriod) {
        viewModelScope.launch {
            val periods = ReportingPeriodListWithSelection.selectByName(withPeriod.label)
            selectedReportPeriod.postValue(periods)
            applyPeriodDates(periods.selectedItem ?: defaultReportPeriod)
        }
    }

    /**
     * Besides the five sources being non-null, the selected company, pair and period item must be
     * set, or the !! calls throw. expenseTypeId -1L and status PAID are fixed for every parameter
     * set built here.
     */
    private fun buildParameters() = LLDFinancialItemListParameters(
        finItemType = FinancialItemType.REPORT_LINE,
        companyId = selectedCompany.value!!.company!!.entityId,
        propertyId = selectedPeriodItem.value!!.getSelectedPropertyUnitPair()!!.propertyId,
        unitId = selectedPeriodItem.value!!.getSelectedPropertyUnitPair()!!.unitId,
        expenseTypeId = -1L,
        expenseStatusCode = ExpenseStatus.PAID,
        dateFrom = selectedReportPeriod.value!!.selectedItem!!.startDate,
        dateTo = selectedReportPeriod.value!!.selectedItem!!.endDate)

    /**
     * Keeps the custom-date LiveData in step with a period; e.g. a THIS_MONTH period sets
     * customDatesEnabled to false and copies its start and end dates.
     */
    private fun applyPeriodDates(rp: ReportPeriod) {
        customDatesEnabled.value = rp.type == ReportPeriodType.CUSTOM_DATES
        customStartDate.value = rp.startDate
        customEndDate.value = rp.endDate
    }

    private fun wirePeriodSources() {
        // Currently selected report period, or the default one
        fun currentPeriodOrDefault(): ReportPeriod =
            selectedReportPeriod.value?.selectedItem ?: defaultReportPeriod

        // Expense or payment edits change report totals but not the selections, so they reload the
        // current period and pulse the trigger to force recomputation.
        listOf(primaryPeriods, secondaryPeriods).forEach { src ->
            startDateTrigger.addSource(src) {
                loadPeriod(currentPeriodOrDefault())
                startDateTrigger.value = 1L
            }
        }

        val parentLives = listOf(companyPeriods, linkedPeriods, settingsLive)
        parentLives.forEach { src ->
            endDateTrigger.addSource(src) {
                // Becomes 1L only once all three parent streams hold a value, and stays null until
                // then, so parametersSource keeps waiting. Each qualifying emission also reloads
                // the property/unit list for the current selection.
                endDateTrigger.value = if (parentLives.all { it.value != null }) {
                    val selected = selectedCompany.value?.company ?: company
                    val selectedUnit = selectedPeriodItem.value?.getSelectedPropertyUnitPair() ?: defaultPeriod
                    loadFinancialSummary(selected, selectedUnit)
                    1L
                } else {
                    null   // metadata still missing
                }
            }
        }
    }

    private fun wireParameterSources() {
        val parentLives = listOf(
            selectedPeriodItem, selectedCompany, selectedReportPeriod, startDateTrigger, endDateTrigger)
        parentLives.forEach { src ->
            parametersSource.addSource(src) {
                // Example: picking the same period again emits selectedReportPeriod but builds
                // equal parameters, so nothing is republished. An expense change pulses
                // startDateTrigger and republishes the equal parameters, so financialItems
                // reloads.
                if (parentLives.all { it.value != null }) {
                    val parameters = buildParameters()
                    if (currentParameters == null || currentParameters != parameters
                            || src === startDateTrigger || src === endDateTrigger) {
                        currentParameters = parameters
                        parametersSource.value = parameters
                    }
                }
            }
        }
    }

    /**
     * Returns null unless parameters and a selected period exist and the period is THIS_MONTH or
     * the SHARE_REPORTS feature is enabled.
     */
    override suspend fun performSave(report: ReportType?, reportPeriod: ReportPeriod?): PdfReportData? {
        if (parametersSource.value != null && selectedReportPeriod.value?.selectedItem != null) {
            if (selectedReportPeriod.value!!.selectedItem!!.type == ReportPeriodType.THIS_MONTH ||
                AppProductFeatures.isFeatureEnabled(ProFeature.SHARE_REPORTS)) {
                trackEvent(LogCategory.REPORTS, report?.name, selectedReportPeriod.value?.selectedItem?.type?.name)

                when (report) {
                    ReportType.SUMMARY_CASH_FLOW -> {
                        // The summary also needs financialItems to have produced a list, not only
                        // parameters.
                        return if (parametersSource.value != null && financialItems.value != null) {
                            cashFlowSummaryReport(
                                parametersSource.value!!)
                        } else null
                    }
                    ReportType.DETAILED_CASH_FLOW,
                    ReportType.DETAILED_CASH_FLOW_NOTES -> {
                        return if (parametersSource.value != null) {
                            // Detailed reports are grouped by month with empty months kept; the
                            // notes variant differs only in the flag passed.
                            cashFlowDetailedReport(
                                parametersSource.value!!.copy(
                                    groupPeriod = GroupPeriod.MONTH, forceEmptyPeriods = true),
                                (report == ReportType.DETAILED_CASH_FLOW_NOTES))

                        } else null
                    }
                    else -> {
                        return null
                    }
                }
            } else Timber.d("Period not allowed: ${selectedReportPeriod.value!!.selectedItem}")
        }
        return null
    }

    /**
     * pup is not used; the existing list is reused with a new position. selectedPeriodItem must
     * already be loaded.
     */
    fun selectPeriodItem(pup: PropertyUnitItem, positionInList: Int) {
        selectedPeriodItem.value = PropertyUnitPairListWithSelection(
            selectedPeriodItem.value!!.propertyUnitPairList, positionInList)
    }

    fun selectReportPeriod(rp: ReportPeriod, positionInList: Int) {
        trackAction(LogCategory.REPORTS,
            AnalyticsEvent.REPORTS_PERIOD_SELECTED, rp.label)
        // The custom-date fields are updated before the new selection is set, so they already
        // match when parametersSource reacts.
        applyPeriodDates(rp)
        selectedReportPeriod.value = ReportingPeriodListWithSelection(
            selectedReportPeriod.value!!.reportingPeriods, positionInList)
    }

    fun requestDatePicker(dateType: DateField) {
        // The picker tag is the enum name, which onDateSelected compares against "START_DATE".
        // With no selected period, the picker opens on today.
        val (initialSelection, useString) = when (dateType) {
            DateField.START_DATE -> Pair(
                selectedReportPeriod.value?.selectedItem?.startDate ?: LocalDate.now(),
                R.string.select_start_date
            )
            else -> Pair(
                selectedReportPeriod.value?.selectedItem?.endDate ?: LocalDate.now(), R.string.select_end_date)
        }
        datePickerRequest.value = DatePickerArgs(initialSelection, dateType.name, useString)
    }

    private val periodSummary = MutableLiveData<TitleEvent<String>>()
    /**
     * Uses the same gate as performSave; the emitted "from - to" range comes from the published
     * parameters, not from the raw selection.
     */
    fun updatePeriodSummary() {
        if (parametersSource.value != null && selectedReportPeriod.value?.selectedItem != null) {
            if (selectedReportPeriod.value!!.selectedItem!!.type == ReportPeriodType.THIS_MONTH ||
                AppProductFeatures.isFeatureEnabled(ProFeature.SHARE_REPORTS)) {

                periodSummary.value = TitleEvent("${formatDate(
                    parametersSource.value!!.dateFrom)} - ${formatDate(parametersSource.value!!.dateTo)}")
            } else Timber.d("Period not allowed: ${selectedReportPeriod.value!!.selectedItem}")
        }
    }

    override fun onCancel(dialog: DialogFragment) {
        // Do nothing so far
    }

    override fun onItemClicked(finItem: FinancialItem) {
        // Only items with details open a drill-down. The current parameters are copied with the
        // item id as the expense type for expenses or as the agreement for payments, grouped
        // monthly with empty months kept.
        if (finItem.hasDetails) {
            when (finItem.subTypeCode) {
                FinancialItemType.EXPENSE ->
                    itemEditRequest.value = parametersSource.value!!.copy(finItemType = FinancialItemType.EXPENSE,
                        expenseTypeId = finItem.finId, groupPeriod = GroupPeriod.MONTH, forceEmptyPeriods = true)
                FinancialItemType.PAYMENT ->
                    itemEditRequest.value = parametersSource.value!!.copy(finItemType = FinancialItemType.PAYMENT,
                        agreementId = finItem.finId, groupPeriod = GroupPeriod.MONTH, forceEmptyPeriods = true)
                else ->
                    Timber.e("Inappropriate subTypeCode = ${finItem.subTypeCode}")
            }
        }
    }

    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        // Any tag other than START_DATE is treated as the end date.
        if (tag == "START_DATE") {
            customStartDate.value = dateSelected
            // The selected period item is changed in place, and the same wrapper is set again only
            // to notify observers. buildParameters then reads the new date, the parameters differ,
            // and a new report load follows.
            selectedReportPeriod.value!!.selectedItem!!.startDate = dateSelected
            selectedReportPeriod.value = selectedReportPeriod.value
        } else {
            customEndDate.value = dateSelected
            selectedReportPeriod.value!!.selectedItem!!.endDate = dateSelected
            selectedReportPeriod.value = selectedReportPeriod.value
        }
        // Store the chosen custom date in the settings
        viewModelScope.launch {
            // The start and end dates are persisted under separate keys.
            val prefKey = if (tag == "START_DATE") "reportCustomStartDate"
            else "reportCustomEndDate"
            preferencesRepository.setDateValue(prefKey, dateSelected)
        }
    }

    override fun onActionSelected(finItem: FinancialItem, action: FinancialItem.FinancialItemAction) {
        Timber.e("No item should be long-clickable in Reports (item = ${finItem.title} " +
                "[${formatAmount(finItem.amount)}]; action = $action)")
    }

    override fun onExport(dialog: DialogFragment, includeAttachments: Boolean, saveToPhone: Boolean, decimalSeparator: Char) {
        exportCsv(includeAttachments, saveToPhone, decimalSeparator)
    }

    fun selectCompany(company: LLDCompany, positionInList: Int) {
        // The existing options object is changed in place and not set again. The change reaches
        // parametersSource through the selectedPeriodItem post from loadFinancialSummary.
        selectedCompany.value!!.setPosition(positionInList)
        loadFinancialSummary(company,
            selectedPeriodItem.value?.getSelectedPropertyUnitPair() ?: defaultPeriod)
    }

    private var datePickerRequest = MutableLiveData<DatePickerArgs?>()
    fun getDatePickerRequest(): LiveData<DatePickerArgs?> = datePickerRequest

    private val itemEditRequest = MutableLiveData<LLDFinancialItemListParameters?>()
    fun getItemEditRequest(): LiveData<LLDFinancialItemListParameters?> = itemEditRequest

    fun getSelectedPeriodItem() = selectedPeriodItem

    private val periodSummaryLive: LiveData<TitleEvent<String>> = periodSummary
    fun getDetailsTextLive(): LiveData<TitleEvent<String>> = periodSummaryLive

    fun onNewEntry() {
        // Clears the pending picker request so observers see null instead of the last arguments.
        datePickerRequest.value = null
    }

    fun onEditEntry() {
        // Clears the pending drill-down request so observers see null instead of the last
        // parameters.
        itemEditRequest.value = null
    }

    /**
     * Exposes customDatesEnabled, which is true only for CUSTOM_DATES periods.
     */
    fun getEditMode() = customDatesEnabled

    fun getSharePermission() = sharePermission

    fun getSelectedCompany() = selectedCompany
    fun getSelectedReportPeriod() = selectedReportPeriod
    fun getExportResultLive(): LiveData<TitleEvent<CsvReportData>> = exportResult
    fun getCustomStartDate() = customStartDate
    fun getCustomEndDate() = customEndDate
    fun getFinancialItems(): LiveData<List<FinancialItem>?> = financialItems
}
