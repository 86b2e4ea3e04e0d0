/*
 * Backs a list screen that shows one kind of financial entry: expenses, payments, rent statements
 * or balance, as chosen by params.finItemType. Each onResumed call reloads the title and the items
 * from the database repositories on viewModelScope and publishes them through LiveData. Taps and
 * long-press actions become navigation or event values that the screen observes and then clears
 * through the onXNavigated and onRecordSaved calls. Actions that change data reload the list
 * afterwards. PDF sharing builds its report from the items that were last loaded.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.expenses.nav.ExpenseFragmentParameters
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import kotlin.math.abs
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementRepository
import lv.zalvevan.droid.landlordy.database.ExpenseRepository
import lv.zalvevan.droid.landlordy.database.ExpenseTypeDao
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.PaymentRepository
import lv.zalvevan.droid.landlordy.database.RentStatementService
import lv.zalvevan.droid.landlordy.database.UnitDao
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem.FinancialItemAction
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod
import app.ui.nav.PaymentFragmentParameters
import app.report.FinancialReports
import app.report.PdfReportData
import app.report.ReportType
import timber.log.Timber
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.CurrencyFormat
import app.analytics.LogCategory
import app.analytics.AppUtils.getStringOrEmpty

class LLDFinancialItemListViewModel(
    finParms: LLDFinancialItemListParameters,
) : ReportBaseViewModel(),
    FinItemListener {

    /**
     * Fixed for the lifetime of the ViewModel. applyFilter reads its own argument and never
     * replaces this value.
     */
    private val params: LLDFinancialItemListParameters = finParms

    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val unitDao: UnitDao = database.getUnitDao()
    private val agreementRepository: AgreementRepository = database.agreementRepository()
    private val expenseRepository: ExpenseRepository = database.expenseRepository()
    private val rentStatementService: RentStatementService = database.rentStatementService()
    private val paymentRepository: PaymentRepository = database.paymentRepository()
    private val expenseTypeDao: ExpenseTypeDao = database.expenseTypeDao()

    /**
     * Null means no title has been loaded yet, so updateTitle keeps querying the database until
     * setTitle stores a value.
     */
    private var title: String? = null

    /**
     * performSave reads this value, so a shared report reflects the last completed load. It holds
     * null before the first load finishes.
     */
    private var itemsMutable = MutableLiveData<List<FinancialItem>>()
    val items: LiveData<List<FinancialItem>> get() = itemsMutable

    /**
     * Exposed as recordResult. applyFilter sets it, and onRecordSaved clears it back to null.
     */
    private val reloadParamsMutable = MutableLiveData<ExpenseFragmentParameters?>()
    val recordResult: MutableLiveData<ExpenseFragmentParameters?> get() = reloadParamsMutable

    /**
     * Holds the id of the expense that was tapped. It is exposed as itemClicked and cleared by
     * onItemNavigated.
     */
    private val expenseNavMutable = MutableLiveData<Long?>()
    val itemClicked: MutableLiveData<Long?> get() = expenseNavMutable

    /**
     * Holds the id of a tapped payment item. It is exposed as newEntryClicked and cleared by
     * onNewNavigated.
     */
    private val paymentNavMutable = MutableLiveData<Long?>()
    val newEntryClicked: MutableLiveData<Long?> get() = paymentNavMutable

    /**
     * Holds the id of a tapped rent statement, not an agreement id. It is exposed as
     * agreementClicked and cleared by onAgreementNavigated.
     */
    private val rentStatementNavMutable = MutableLiveData<Long?>()
    val agreementClicked: MutableLiveData<Long?> get() = rentStatementNavMutable

    /**
     * Set only by the ADD_PAYMENT long-press action, wrapped in a TitleEvent.
     */
    private val addPaymentEventMutable = MutableLiveData<TitleEvent<PaymentFragmentParameters>>()
    val paymentPickEvent: LiveData<TitleEvent<PaymentFragmentParameters>> get() = addPaymentEventMutable

    /**
     * A cached title is republished synchronously with value, which needs the main thread.
     * Otherwise the title is fetched asynchronously.
     */
    private fun updateTitle() {
        if (title == null) {
            loadTitle()
        } else {
            // The elvis operator is needed because title is a mutable property and cannot be
            // smart-cast after the null check.
            primaryStateMutable.value = TitleEvent(title ?: "")
        }
    }

    /**
     * Uses postValue so it can be called from coroutines. A null value is cached but not
     * published.
     */
    private fun setTitle(value: String?) {
        this.title = value
        value?.let { primaryStateMutable.postValue(TitleEvent(it)) }
    }

    /**
     * Expense lists are titled by expense type name, and the other lists by agreement tenant. A
     * string resource is the fallback when the record is not found. For any other type no title is
     * set, so every resume calls this again.
     */
    private fun loadTitle() {
        when (params.finItemType) {
            FinancialItemType.EXPENSE -> viewModelScope.launch {
                val expenseType = expenseTypeDao.getExpenseTypeById(params.expenseTypeId)
                setTitle(expenseType?.name ?: getStringOrEmpty(R.string.expenses))
            }

            FinancialItemType.PAYMENT -> viewModelScope.launch {
                val agreement = agreementRepository.getAgreementById(params.agreementId)
                setTitle(agreement?.tenant ?: getStringOrEmpty(R.string.payments))
            }

            FinancialItemType.RENT_STATEMENT -> viewModelScope.launch {
                val agreement = agreementRepository.getAgreementById(params.agreementId)
                setTitle(agreement?.tenant ?: getStringOrEmpty(R.string.rentstatements))
            }

            FinancialItemType.BALANCE -> viewModelScope.launch {
                val agreement = agreementRepository.getAgreementById(params.agreementId)
                setTitle(agreement?.tenant ?: getStringOrEmpty(R.string.balance))
            }
            else -> {}
        }
    }

    /**
     * Runs on every resume, so edits made on other screens show up when the user returns. Each
     * branch posts the whole list that its repository returns.
     */
    private fun loadItems() {
        when (params.finItemType) {
            FinancialItemType.EXPENSE -> viewModelScope.launch {
                itemsMutable.postValue(expenseRepository.getExpensesAsFinItemsWith(params))
            }

            FinancialItemType.PAYMENT -> viewModelScope.launch {
                itemsMutable.postValue(paymentRepository.getPaymentsAsFinItemsWith(params))
            }

            FinancialItemType.RENT_STATEMENT -> viewModelScope.launch {
                itemsMutable.postValue(
                    rentStatementService.getRentStatementItems(params, 1.0)
                )
            }

            FinancialItemType.BALANCE -> viewModelScope.launch {
                itemsMutable.postValue(agreementRepository.getBalanceAsFinItemsWith(params))
            }
            else -> {}
        }
    }

    /**
     * Runs once per ViewModel instance, so a list view is tracked once and not on every resume.
     */
    init {
        Timber.d("FinancialItemListViewModel: finParms.finItemType.name = ${finParms.finItemType.name}")
        AnalyticsTracker.trackListView(
            category = when (finParms.finItemType) {
                FinancialItemType.EXPENSE -> LogCategory.EXPENSES
                FinancialItemType.PAYMENT -> LogCategory.PAYMENTS
                FinancialItemType.RENT_STATEMENT -> LogCategory.RENT_STATEMENTS
                FinancialItemType.BALANCE -> LogCategory.BALANCE
                else -> LogCategory.OTHER
            },
            action = AnalyticsEvent.VIEW_LIST,
            label = "FinancialItemList: ${finParms.finItemType.name}"
        )
    }

    /**
     * The title and the items load in separate coroutines, so either may arrive first.
     */
    fun onResumed() {
        updateTitle()
        loadItems()
    }

    /**
     * Share List as a report
     */
    fun onMenuAction() {
        // Only expense and payment lists can be shared as a PDF. Any other type only logs an
        // error.
        when (params.finItemType) {
            FinancialItemType.EXPENSE -> sharePdfPressed(ReportType.EXPENSE_REPORT)
            FinancialItemType.PAYMENT -> sharePdfPressed(ReportType.PAYMENT_REPORT)
            else -> Timber.e("${params.finItemType.name} List should not be shared from here")
        }
    }

    /**
     * Called with the report type chosen in onMenuAction. It returns null when no items have been
     * loaded yet or when the report type is not one of the two handled here.
     */
    override suspend fun performSave(report: ReportType?, reportPeriod: ReportPeriod?): PdfReportData? {
        if (report != null) {
            AnalyticsTracker.trackEvent(
                LogCategory.REPORTS,
                report.name,
            )
        }
        return when (report) {
            ReportType.EXPENSE_REPORT ->
                itemsMutable.value?.let { FinancialReports.expenseReport(params, it) }

            ReportType.PAYMENT_REPORT ->
                itemsMutable.value?.let { FinancialReports.rentPaymentsReport(params, it) }

            else ->
                null
        }
    }

    override fun onItemClicked(finItem: FinancialItem) {
        // Items without details are ignored, so summary rows never trigger navigation.
        if (!finItem.hasDetails) return
        when (finItem.typeCode) {
            // Each item type posts its finId to its own navigation LiveData. The screen must clear
            // that value afterwards, or the navigation fires again.
            FinancialItemType.EXPENSE -> expenseNavMutable.value = finItem.finId
            FinancialItemType.PAYMENT -> paymentNavMutable.value = finItem.finId
            FinancialItemType.RENT_STATEMENT -> rentStatementNavMutable.value = finItem.finId
            else -> Timber.e("Currently should not navigate on other item types = $finItem")
        }
    }

    /**
     * Works out the property and unit that a new expense should default to, from the filter
     * values. Example: propertyId 5 with unitId -1 gives (5, 0). Example: propertyId 0 with unitId
     * 7, where unit 7 belongs to property 3, gives (3, 7).
     */
    fun applyFilter(finParams: LLDFinancialItemListParameters) {
        viewModelScope.launch {
            //Gather custom data for Add Expense later, if necessary
            var propertyId: Long = 0
            var unitId: Long = 0
            when {
                finParams.propertyId > 0 && finParams.unitId > 0 -> {
                    propertyId = finParams.propertyId
                    unitId = finParams.unitId
                }

                finParams.propertyId > 0 && finParams.unitId <= 0 -> {
                    propertyId = finParams.propertyId
                    unitId = 0
                }

                finParams.propertyId > 0 -> {
                    propertyId = 0
                    unitId = 0
                }

                else -> {
                    // No property is selected here, so the property comes from the unit's own
                    // record. Both values fall back to 0 when the unit is not found.
                    val unit = unitDao.getUnitById(finParams.unitId)
                    propertyId = unit?.propertyId ?: 0
                    unitId = unit?.entityId ?: 0
                }
            }
            // Both values being zero means there is no context, so null is posted instead of
            // preset expense parameters.
            if (propertyId == 0L && unitId == 0L) {
                reloadParamsMutable.postValue(null)
            } else {
                reloadParamsMutable.postValue(
                    ExpenseFragmentParameters(
                        editMode = LLDNEVFragmentEditMode.NEW,
                        expenseId = -1,
                        propertyId = propertyId,
                        unitId = unitId,
                    )
                )
            }
        }
    }

    fun onItemNavigated() {
        expenseNavMutable.value = null
    }

    fun onRecordSaved() {
        reloadParamsMutable.value = null
    }

    fun onNewNavigated() {
        paymentNavMutable.value = null
    }

    fun onAgreementNavigated() {
        rentStatementNavMutable.value = null
    }

    /**
     * Long-press actions are tracked under the item's category. Each item type then runs its
     * action in a coroutine and reloads the list.
     */
    override fun onActionSelected(finItem: FinancialItem, action: FinancialItemAction) {
        AnalyticsTracker.trackAction(
            category = when (finItem.typeCode) {
                FinancialItemType.EXPENSE -> LogCategory.EXPENSES
                FinancialItemType.PAYMENT -> LogCategory.PAYMENTS
                FinancialItemType.RENT_STATEMENT -> LogCategory.RENT_STATEMENTS
                else -> LogCategory.OTHER
            },
            action = AnalyticsEvent.LONG_CLICKED,
            label = action.name
        )
        when (finItem.typeCode) {
            FinancialItemType.EXPENSE -> viewModelScope.launch {
                when (action) {
                    FinancialItemAction.MARK_PAID -> expenseRepository.markExpenseAsPaid(finItem.finId)
                    FinancialItemAction.DELETE -> expenseRepository.deleteExpenseWithChildrenAndTimestampWithId(finItem.finId)
                    FinancialItemAction.COPY -> {
                        // When the expense record limit is reached, nothing is copied and no
                        // message is shown. The list is still reloaded.
                        if (AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)) {
                            expenseRepository.duplicateExpense(finItem.finId)
                        }
                    }

                    else -> {
                        Timber.e("Invalid action for EXPENSE: $action")
                    }
                }
                // Runs after the suspend call returns within the same coroutine, so the reloaded
                // list includes the change.
                loadItems()
            }

            FinancialItemType.PAYMENT -> viewModelScope.launch {
                when (action) {
                    FinancialItemAction.DELETE -> paymentRepository.deletePaymentWithChildrenAndTimestampWithId(
                        finItem.finId
                    )

                    FinancialItemAction.COPY -> {
                        // Payment copies are gated by their own record limit in the same way.
                        if (AppProductFeatures.isWithinLimit(ProFeature.MAX_PAYMENT_RECORDS)) {
                            paymentRepository.copyPaymentWithId(finItem.finId)
                        }
                    }

                    else -> {
                        Timber.e("Invalid action for PAYMENT: $action")
                    }
                }
                loadItems()
            }

            FinancialItemType.RENT_STATEMENT -> viewModelScope.launch {
                when (action) {
                    FinancialItemAction.DELETE -> rentStatementService.deleteRentStatementWithChildrenAndTimestampWithId(
                        finItem.finId
                    )

                    // Unlike expense and payment copies, rent statement copies are not checked
                    // against a feature limit.
                    FinancialItemAction.COPY -> rentStatementService.copyRentStatementWithId(finItem.finId)

                    FinancialItemAction.ADD_PAYMENT -> {
                        // Setting value directly works because viewModelScope runs on the main
                        // dispatcher. The suggested amount uses the absolute amount, so an item
                        // amount of -250.0 suggests 250.
                        addPaymentEventMutable.value = TitleEvent(
                            PaymentFragmentParameters(
                                fragmentEditMode = LLDNEVFragmentEditMode.NEW,
                                entityId = finItem.agreementId,
                                paymentId = -1,
                                suggestedAmount = CurrencyFormat.formatPlain(
                                    abs(finItem.amount)
                                ),
                            )
                        )
                    }

                    else -> Timber.e("Invalid action for RENT Statement: $action")
                }
                // Runs after every rent statement action, including ADD_PAYMENT.
                loadItems()
            }

            else -> Timber.e("Other item types are not LONG-Clickable: $finItem")
        }
    }
}
