/*
 * Exposes one expense and the data linked to it as LiveData for a detail screen. Two database
 * streams keyed by the expense id, one carrying the expense type and one carrying its recurring
 * expense, are mapped into display strings, amount spans and flags. A third stream, of the
 * statement line, drives a suspend lookup of that line's agreement. The title and icon mediators
 * combine that agreement with the agreement rent statement and recompute when either one changes.
 * An edit request is signalled through editRequests, and the observer must clear it once it has
 * been handled.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attr.BaseEntityViewState
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.LabelItemData
import app.binding.adapters.ProFeature
import app.model.PropertyUnitItem
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import app.model.RentPeriodType as ExpenseRecurrence
import timber.log.Timber
import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.analytics.MediaFiles as DrawableUtils

/**
 * ViewModel for viewing detailed expense information.
 */
class LLDExpenseViewViewModel(
    prmExpenseId: Long
) : BaseEntityViewState() {

    /** Id of expense being viewed. */
    private val expenseId = prmExpenseId

    /** Database instance used for expense and agreement lookup. */
    private val database = LLDDatabase.getInstance()

    /**
     * Data access object used to load the property and unit of the expense.
     */
    private val expenseDao = database.propertyDataSource()

    /**
     * Data access object for expense records.
     */
    private val recurringExpenseDao = database.expenseRepository()

    /**
     * Data access object for agreement records.
     */
    private val agreementDao = database.agreementRepository()

    /**
     * Feeds agreementStatementLiveData through observeAgreementRentStatement, keyed by the expense
     * id.
     */
    private val statementLineDao = database.rentStatementService()

    /**
     * Feeds statementLineLiveData through getLinesLiveData, keyed by the expense id.
     */
    private val recurringStatementDao = database.statementLineDao()

    /**
     * Live data loading expense with type relation.
     */
    private val expenseLiveData = recurringExpenseDao.getExpenseWithTypeLiveData(prmExpenseId)
    /**
     * A separate query whose result includes the recurring expense; it drives the recurring flag,
     * the eligibility check and the recurrence label.
     */
    private val recurringLiveData = recurringExpenseDao.getExpenseWithRecurringLiveData(prmExpenseId)

    /**
     * Live data indicating whether the expense is missing.
     */
    override val finishEvent: LiveData<Boolean> = recurringExpenseDao.getExpenseLiveData(prmExpenseId).map { expense ->
        expense == null
    }

    /**
     * Each expense emission makes a new MutableLiveData and starts a coroutine in viewModelScope,
     * so the suspend DAO call runs off the mapping callback. postValue delivers the property/unit
     * pair, or null when the expense is missing.
     */
    private val statementsLiveData = expenseLiveData.switchMap { expense ->
        MutableLiveData<PropertyUnitItem?>().apply {
            viewModelScope.launch {
                postValue(
                    if (expense == null) {
                        null
                    } else {
                        expenseDao.getPropertyUnitPairFromRecord(
                            expense.expense.propertyId,
                            expense.expense.unitId
                        )
                    }
                )
            }
        }
    }
    // MapTo LabelItemData:
    private val expenseFormLiveData = expenseLiveData.map { expense ->
        LabelItemData(
            title = expense?.expense?.statusName ?: "",
            subTitle = "",
            valueText = (DateUtils.formatDate(expense?.expense?.sortByDate)),
            bottomLineVisible = true,
            bottomLinePadded = true
        )
    }


    private val displayNameLiveData = expenseLiveData.map { expense ->
        val theExpenseProvider = expense?.expense?.serviceProvider ?: ""
        // Example: with a blank provider the display name falls back to the type name. With a
        // non-blank provider P it shows P, and payeeName then shows the type name.
        return@map if (theExpenseProvider.isBlank()) {
            expense?.expenseType?.name ?: ""
        } else {
            theExpenseProvider
        }

    }

    private val payeeNameLiveData = expenseLiveData.map { expense ->
        val theExpenseProvider = expense?.expense?.serviceProvider ?: ""
        // This mirrors displayNameLiveData: the type name appears here only when a provider name
        // has taken the display slot.
        return@map if (theExpenseProvider.isBlank()) {
            ""
        } else {
            expense?.expenseType?.name ?: ""
        }

    }

    /**
     * An empty builder stands in for a missing expense, so observers always get a non-null
     * Spannable.
     */
    private val expenseNoteLiveData = expenseLiveData.map { expense ->
        if (expense == null) {
            SpannableStringBuilder("")
        } else {
            CurrencyFormat.buildAmountSpannable(
                amount = expense.expense.amount,
                highlightSymbol = true
            )
        }

    }

    /**
     * Whether the expense repeats: its recurring expense is kept and not ONCE; null while none is
     * linked.
     */
    private var recurringFlagLiveData = recurringLiveData.map {
        it?.recurringExpense?.let { r -> !r.markedDeleted && r.periodCode != ExpenseRecurrence.ONCE }
    }

    /**
     * The title is the expense note, and empty while the expense is missing.
     */
    private val expenseTitleLiveData =
        expenseLiveData.map { expenseLiveData -> expenseLiveData?.expense?.note ?: "" }

    /**
     * All four conditions must hold. If recurringExpenseId is 0 or missing, the result is false
     * whatever the feature and setting say. A recurring expense that is deleted or has period ONCE
     * also gives false.
     */
    private val recurringEligibleLiveData = recurringLiveData.map { expenseLiveData ->
        AppProductFeatures.isFeatureEnabled(ProFeature.RECURRING_EVENTS, true) &&
                LLDSettingsFragment.isRecurringExpensesEnabled(LLDApplication.getAppContext()) &&
                (expenseLiveData?.expense?.recurringExpenseId ?: 0L) > 0L &&
                (expenseLiveData?.recurringExpense?.let {
                    !it.markedDeleted &&
                            it.periodCode != ExpenseRecurrence.ONCE
                } == true)
    }

    /**
     * The label comes from getLabel of the period code, and is empty when no recurring expense is
     * linked.
     */
    private val recurrenceTextLiveData = recurringLiveData.map { expenseLiveData ->
        expenseLiveData?.recurringExpense?.periodCode?.getLabel() ?: ""
    }

    /**
     * This emits null when no statement line exists, which clears lineSelected, lineName and
     * lineNotes.
     */
    private val statementLineLiveData = recurringStatementDao.getLinesLiveData(prmExpenseId)

    private val agreementStatementLiveData = statementLineDao.observeAgreementRentStatement(prmExpenseId)

    /**
     * The same per-emission pattern as statementsLiveData, here loading the agreement by the
     * line's agreementId so its tenant can go into the title.
     */
    private val statementLineDetailsLiveData = statementLineLiveData.switchMap { expense ->
        MutableLiveData<LLDAgreement?>().apply {
            viewModelScope.launch {
                postValue(
                    if (expense == null) {
                        null
                    } else {
                        agreementDao.getAgreementById(expense.agreementId)
                    }
                )
            }
        }
    }


    /**
     * This is true exactly when a statement line exists for the expense.
     */
    private val lineSelectedLiveData = statementLineLiveData.map { statement ->
        return@map statement != null
    }
    private val lineNameLiveData = statementLineLiveData.map { statement ->
        return@map statement?.name ?: ""
    }

    /** Mediator sources for formatted statement title label. */
    private val titleLiveData = MediatorLiveData<String>()
    private val iconMediatorLiveData = MediatorLiveData<Drawable?>()

    /**
     * It formats the statement line's own amount, not the expense amount.
     */
    private val lineNotesLiveData = statementLineLiveData.map { expense ->
        if (expense == null) {
            SpannableStringBuilder("")
        } else {
            CurrencyFormat.buildAmountSpannable(
                amount = expense.amount,
                highlightSymbol = true
            )
        }

    }

    /**
     * The mediators are wired here, after every source property above has been initialised, since
     * addSource needs them to be non-null.
     */
    init
    {
        Timber.d("ExpenseViewViewModel: Initialized with parameter expenseId: $prmExpenseId")


        // Either source changing recomputes both outputs, because each output reads the current
        // values of both sources.
        val theMediatorSources = listOf(
            agreementStatementLiveData,
            statementLineDetailsLiveData
        )

        // Title and icon depend on both sources, so both are refreshed whenever either changes.
        theMediatorSources.forEach { entrySource ->
            titleLiveData.addSource(entrySource) { statusData ->
                titleLiveData.value = if (agreementStatementLiveData.value == null) {
                    // With no agreement statement, the title uses only the tenant, or an empty
                    // string while the agreement is still loading.
                    AppUtils.getFormattedString(R.string.statement_line, statementLineDetailsLiveData.value?.tenant ?: "")
                } else {
                    // The issue date comes from the agreement statement and the tenant from the
                    // line's agreement.
                    AppUtils.getFormattedString(
                        R.string.statement_line_date,
                        DateUtils.formatDate(agreementStatementLiveData.value!!.issueDate),
                        statementLineDetailsLiveData.value?.tenant ?: ""
                    )
                }

            }

            // The icon depends only on whether an agreement rent statement exists: a receipt icon
            // without one, a houseboat icon with one.
            iconMediatorLiveData.addSource(entrySource) { statusData ->
                iconMediatorLiveData.value = if (agreementStatementLiveData.value == null) {
                    DrawableUtils.getDrawableOrNull(R.drawable.baseline_receipt_24)
                } else {
                    DrawableUtils.getDrawableOrNull(R.drawable.baseline_houseboat_24)
                }
            }
        }
    }


    val statements: LiveData<PropertyUnitItem?>
        get() = statementsLiveData

    val expenseForm: LiveData<LabelItemData>
        get() = expenseFormLiveData

    val expenseTitle: LiveData<String>
        get() = expenseTitleLiveData

    val payeeName: LiveData<String>
        get() = payeeNameLiveData

    val displayName: LiveData<String>
        get() = displayNameLiveData

    val expenseNote: LiveData<Spannable>
        get() = expenseNoteLiveData

    val isRecurringEligible: LiveData<Boolean>
        get() = recurringEligibleLiveData

    val isLineSelected: LiveData<Boolean>
        get() = lineSelectedLiveData

    val recurrenceLabel: LiveData<String>
        get() = recurrenceTextLiveData

    val lineNotes: LiveData<Spannable>
        get() = lineNotesLiveData

    /**
     * This is exposed as MediatorLiveData, not LiveData, so callers can see the mediator type
     * directly.
     */
    val titleText: MediatorLiveData<String>
        get() = titleLiveData

    val iconLiveData: MediatorLiveData<Drawable?>
        get() = iconMediatorLiveData

    val lineName: LiveData<String>
        get() = lineNameLiveData

    val recurringFlag: LiveData<Boolean?>
        get() = recurringFlagLiveData

    override fun onCleared() {
        super.onCleared()
        // A review is counted, without launching it, after the base class has handled the close.
        MainActivity.getActivity().triggerReview(false)
    }

    /**
     * When the expense has not been emitted yet, -1 is passed as the entity id.
     * expenseLiveData.value is filled only while something observes it.
     */
    override suspend fun loadDefaults(): Any? {
        val entityId = expenseLiveData.value?.expense?.entityId ?: -1L
        return recurringExpenseDao
            .getSharingInfoForExpense(entityId)
    }

    /**
     * The id of the expense to open in the editor; null when no edit is pending.
     */
    val editRequests = MutableLiveData<Long?>()

    /**
     * Rather than deleting anything, this posts the expense id to editRequests so the observer can
     * open the editor.
     */
    override fun deleteSelected() {
        editRequests.value = expenseId
    }

    /**
     * Clearing the value to null stops an observer that re-subscribes from acting on the same
     * request again.
     */
    fun onEditRequestHandled() {
        editRequests.value = null
    }


}
