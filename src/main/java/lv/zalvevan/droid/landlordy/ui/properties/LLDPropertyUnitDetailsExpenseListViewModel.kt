/*
 * Builds the expense list shown for one property unit and turns taps on its rows into navigation
 * events. Unpaid expenses for the unit, across all dates, go through a switchMap that loads
 * expense types, properties and companies and converts the expenses into financial items. Paid
 * expenses for the current calendar month become a single summary report line. A MediatorLiveData
 * joins the two streams into one list, with the report line last. Long-press actions on expense
 * rows run repository calls in viewModelScope.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEvent
import app.analytics.LogCategory
import app.analytics.AppUtils.getStringOrEmpty
import app.analytics.AnalyticsTracker.trackAction
import app.analytics.DateUtils.monthYearLabel
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import app.grouping.GroupPeriod
import app.model.ExpenseStatus

import kotlinx.coroutines.launch

import java.time.LocalDate

import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.CompanyDao
import lv.zalvevan.droid.landlordy.database.ExpenseRepository
import lv.zalvevan.droid.landlordy.database.ExpenseTypeDao
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import lv.zalvevan.droid.landlordy.ui.finitems.FinItemListener
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters

import timber.log.Timber

class LLDPropertyUnitDetailsExpenseListViewModel internal constructor(
    prmPropertyId: Long, prmUnitId: Long
) : ReportBaseViewModel(),
    FinItemListener {

    // region Variable Declarations
    val propertyId: Long = prmPropertyId
    val unitId: Long = prmUnitId
    private val mDatabase = LLDDatabase.getInstance()
    private val companyDao: CompanyDao = mDatabase.companyDao()
    private val propertyDataSource: PropertyDataSource = mDatabase.propertyDataSource()
    private val expenseTypeDao: ExpenseTypeDao = mDatabase.expenseTypeDao()
    private val mExpenseRepository: ExpenseRepository = mDatabase.expenseRepository()

    /**
     * The liveData builder runs only once it has an active observer, and emitSource forwards the
     * repository's LiveData. The MIN to MAX range leaves unpaid expenses unlimited by date.
     */
    private val unpaidExpensesSource = androidx.lifecycle.liveData {
        val parameters = LLDFinancialItemListParameters(
            finItemType = FinancialItemType.EXPENSE,
            expenseTypeId = 0L,
            propertyId = propertyId,
            unitId = unitId,
            companyId = 0L,
            expenseStatusCode = ExpenseStatus.UNPAID,
            dateFrom = LocalDate.MIN,
            dateTo = LocalDate.MAX
        )


        emitSource(mExpenseRepository.getExpensesLiveData(parameters))
    }

    /**
     * Each new expense list gets a fresh MutableLiveData, so the view only sees the latest
     * conversion. The lookup lists are reloaded on every emission, so names reflect the current
     * types, companies and properties. postValue delivers the result from inside the coroutine.
     */
    private val unpaidExpenses: LiveData<List<FinancialItem>> = unpaidExpensesSource.switchMap { expenses ->
        val result = MutableLiveData<List<FinancialItem>>()
        viewModelScope.launch {
            val expenseTypes = expenseTypeDao.getAllExpenseTypes(includeHideElements = true, includeNonRemovableElements = true)
            val propertyList = propertyDataSource.loadItems(0L, false)
            val companyList = companyDao.getCompanyList()
            val finItems = mExpenseRepository.expenseToFinItemList(expenses, expenseTypes, companyList, propertyList, GroupPeriod.NONE, false)
            result.postValue(finItems)
        }
        result
    }

    /**
     * The range is the current calendar month, computed when the block runs. The first day of the
     * month plus one month minus one day gives the last day: in a leap-year February, the 1st of
     * March minus one day is the 29th.
     */
    private val paidExpensesSource = androidx.lifecycle.liveData {
        val parameters = LLDFinancialItemListParameters(
            finItemType = FinancialItemType.EXPENSE,
            expenseTypeId = 0L,
            propertyId = propertyId,
            unitId = unitId,
            companyId = 0L,
            expenseStatusCode = ExpenseStatus.PAID,
            dateFrom = LocalDate.now().withDayOfMonth(1),
            dateTo = LocalDate.now().withDayOfMonth(1).plusMonths(1).minusDays(1)
        )


        emitSource(mExpenseRepository.getExpensesLiveData(parameters))
    }

    /**
     * Collapses the paid list into one synthetic REPORT_LINE item with a fixed finId. An empty
     * list sums to zero, so the line still appears with a zero amount.
     */
    private val paidReportLine : LiveData<FinancialItem> = paidExpensesSource.map { paidExpenseList ->
        FinancialItem(
            typeCode = FinancialItemType.REPORT_LINE,
            finId = -12,
            amount = paidExpenseList.sumOf { paidExpenseItem -> paidExpenseItem.amount },
            note = "",
            expStatusCode = ExpenseStatus.PAID,
            rawTitle = getStringOrEmpty(R.string.paid_expenses),
            rawSubTitle = monthYearLabel(LocalDate.now()),
            hasDetails = true
        )
    }

    /**
     * Stays null until both the unpaid items and the report line have produced a value.
     */
    val expenseListMediator = MediatorLiveData<List<FinancialItem>>()

    /**
     * The mutable events stay private and are exposed through read-only LiveData getters.
     */
    private val _reportEvent = MutableLiveData<TitleEvent<LLDFinancialItemListParameters>>()
    val reportEvent: LiveData<TitleEvent<LLDFinancialItemListParameters>>
        get() = _reportEvent
    private val _expenseEvent = MutableLiveData<TitleEvent<Long>>()
    val expenseEvent: LiveData<TitleEvent<Long>>
        get() = _expenseEvent

    // endregion
    init {
        Timber.d("PropertyUnitDetailsExpenseListViewModel: Initialized with parameter propertyId: $prmPropertyId; unitId: $prmUnitId" )
        // This must run in init, after the property initializers above, because Kotlin initializes
        // members in declaration order. Before that point the sources would still be null.
        combineExpenseSources()
    }

    // Publishes the unpaid items with the paid report line appended once both sources have a value, null otherwise
    private fun combineExpenseSources() {
        val sources = listOf(unpaidExpenses, paidReportLine)
        for (source in sources) {
            expenseListMediator.addSource(source) {
                expenseListMediator.value = if (sources.all { item -> item.value != null }) {
                    // Example: three unpaid items plus the report line give a four-item list. The
                    // all check guards both !! reads.
                    unpaidExpenses.value!! + paidReportLine.value!!
                } else {
                    null
                }
            }
        }
    }

    /**
     * A tap on the report line requests the full paid-expense history for the unit, grouped by
     * month with empty months forced in. A tap on an expense emits its id. Any other type is
     * ignored. Setting .value requires the main thread.
     */
    override fun onItemClicked(finItem: FinancialItem) {
        when (finItem.typeCode) {
            FinancialItemType.REPORT_LINE -> {
                val parameters = LLDFinancialItemListParameters(
                    finItemType = FinancialItemType.EXPENSE,
                    expenseTypeId = 0L,
                    propertyId = propertyId,
                    unitId = unitId,
                    companyId = 0L,
                    expenseStatusCode = ExpenseStatus.PAID,
                    dateFrom = LocalDate.MIN,
                    dateTo = LocalDate.MAX,
                    groupPeriod = GroupPeriod.MONTH,
                    forceEmptyPeriods = true
                )
                _reportEvent.value = TitleEvent(parameters)
            }
            FinancialItemType.EXPENSE -> _expenseEvent.value = TitleEvent(finItem.finId)
            else -> {}
        }
    }

    /**
     * Only EXPENSE rows accept actions. The action is tracked before it runs. Any other item type
     * is only logged as an error.
     */
    override fun onActionSelected(finItem: FinancialItem, action: FinancialItem.FinancialItemAction) {
        when (finItem.typeCode) {
            FinancialItemType.EXPENSE -> {
                viewModelScope.launch {
                    trackAction(LogCategory.EXPENSES, AnalyticsEvent.LONG_CLICKED, action.name)
                    when (action) {
                        FinancialItem.FinancialItemAction.MARK_PAID -> mExpenseRepository.markExpenseAsPaid(finItem.finId)
                        FinancialItem.FinancialItemAction.DELETE -> mExpenseRepository.deleteExpenseWithChildrenAndTimestampWithId(finItem.finId)
                        FinancialItem.FinancialItemAction.COPY -> {
                            // When the MAX_EXPENSE_RECORDS limit check fails, COPY does nothing
                            // and gives no feedback.
                            if (AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)) mExpenseRepository.duplicateExpense(finItem.finId)
                        }
                        else -> Timber.e("Invalid action for EXPENSE: $action")
                    }
                }
            }
            else -> Timber.e("Other item types are not LONG-Clickable: $finItem  / $action")
        }
    }
}
