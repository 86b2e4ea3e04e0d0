/*
 * Backs the expense edit screen. At construction it builds a new expense or loads the stored one,
 * its recurring template, its invoice statement line and its rent statement, then posts every
 * field into LiveData that the view binds to. User actions come in through the select, set and
 * update methods, which change that LiveData and the plain paid and date fields.
 * updateIncludeInInvoice decides whether the invoice toggle may change, based on the rent
 * statement, the paid state and the agreement. saveEntries writes the recurring template first,
 * then the expense and its attachments, then the statement line, so each step can use the id
 * produced by the step before.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LLDCurrencyFieldValues as CurrencyFieldValues
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.attr.DialogMessage
import app.attr.EditReportViewModel
import app.attr.TitleEvent
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ProFeature
import app.binding.adapters.AppProductFeatures
import app.expenses.nav.RecurringExpenseWorkScheduler
import app.model.AttachmentParentType
import app.model.RentPeriodType as ExpenseRecurrence
import app.model.ExpenseStatus
import app.model.ExpenseTypeListWithSelection
import app.model.PropertyUnitItem
import app.model.PropertyUnitPairListWithSelection
import java.time.LocalDate
import java.time.format.FormatStyle
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import timber.log.Timber

/**
 * Takes the edit mode, the id of the expense to load (also used to find its statement line and
 * rent statement), and the property and unit ids that prefill a new expense.
 */
class LLDExpenseEditViewModel(
    private val prmEditMode: LLDNEVFragmentEditMode,
    private val prmExpenseId: Long,
    private val prmPropertyId: Long,
    private val prmUnitId: Long
): EditReportViewModel(), DatePickerListener {

    /**
     * Every DAO comes from the single database instance taken once when the view model is built.
     */
    private val database = LLDDatabase.getInstance()
    private val expenseQueryDao = database.propertyDataSource()
    private val agreementDao = database.agreementRepository()
    private val rentStatementDao = database.rentStatementService()
    private val statementLineDao = database.statementLineDao()
    private val expenseDetailsDao = database.expenseTypeDao()
    private val expenseDao = database.expenseRepository()
    private val recurringExpenseDao = database.recurringExpenseRepository()
    private val attachmentDao = database.attachmentDao()

    /**
     * amount holds the parsed number and notes2 holds the text the user sees; onAmountFocusChanged
     * keeps the two in step.
     */
    private val amount = MutableLiveData<Double>(0.0)
    private val notes2 = MutableLiveData<String>("")
    /**
     * raw exposes the paid flag to the view, while the plain paid field is what the save and
     * validation logic reads.
     */
    private val raw = MutableLiveData<Boolean>(false)
    private var paid = false

    /**
     * LocalDate.MIN means a date is not set; showDateDialog, setPaid, buildRecurringExpense and
     * loadRecordCount all test for it.
     */
    private var dueDate: LocalDate = LocalDate.MIN
    private var paidDate: LocalDate = LocalDate.MIN
    /**
     * Shows paidDate while the expense is paid and dueDate otherwise; updatePaidState,
     * updateDueDate and updatePaidDate keep it in line with that rule.
     */
    private val displayedDate = MutableLiveData<LocalDate>(LocalDate.MIN)

    /**
     * A null value means no date picker is pending; showDateDialog sets it and clearDateDialog
     * clears it.
     */
    private val dateDialogEvent = MutableLiveData<DatePickerArgs?>()
    private val propertyUnit = MutableLiveData<PropertyUnitPairListWithSelection>()
    private val entitySelection = MutableLiveData<ExpenseTypeListWithSelection>()
    private val categoriesLive = MutableLiveData<List<String>>()

    private val taxDeductible = MutableLiveData<Boolean>()
    private val serviceProvider = MutableLiveData<String>()
    private val includeInInvoice = MutableLiveData<Boolean>()
    val includeInInvoiceLive: MutableLiveData<Boolean> get() = includeInInvoice
    private val pendingFlag = MutableLiveData<Boolean>()
    /**
     * The pro feature is read only once, when the view model is built.
     */
    private val recurringEnabled = AppProductFeatures.isFeatureEnabled(ProFeature.RECURRING_EVENTS, true)

    private val recurringExpenseLive = MutableLiveData<LLDRecurringExpense?>()
    /**
     * Shows the template's period label only when the recurring expenses setting is on, a template
     * exists and its period is not ONCE; in every other case it shows a fixed string resource.
     */
    private val periodLabel = recurringExpenseLive.map { recurring ->
        if (LLDSettingsFragment.isRecurringExpensesEnabled(LLDApplication.getAppContext()) && recurring != null && recurring.periodCode != ExpenseRecurrence.ONCE) {
            recurring.periodCode.getLabel()
        } else {
            AppUtils.getStringOrEmpty(2132017662)
        }
    }
    private val recurringSettingsEvent = MutableLiveData<TitleEvent<Unit>>()

    val serviceProviderLive: MutableLiveData<String> get() = serviceProvider

    /**
     * Filled in asynchronously by loadAgreement; while it is null, updateIncludeInInvoice refuses
     * to turn inclusion on.
     */
    var agreement: LLDAgreement? = null
    /**
     * A non-null rent statement keeps the expense included in the invoice, and
     * saveStatementLineWithType then leaves the existing line untouched.
     */
    var rentStatement: LLDRentStatement? = null
    var statementLine: LLDStatementLine? = null

    /**
     * Assigned inside the init coroutine, so any method that reads it before loading finishes
     * throws.
     */
    private lateinit var currentExpense: LLDExpense
    /**
     * The template as it was loaded. saveEntries and resolveMode compare it with
     * recurringExpenseLive to see what the user changed.
     */
    private var recurringExpense: LLDRecurringExpense? = null

    init {
        Timber.d("ExpenseEditViewModel: Initialized with parameters editMode: $prmEditMode; expenseId: $prmExpenseId; propertyId: $prmPropertyId; unitId: $prmUnitId")
        setEditMode(prmEditMode)
        showTitle(2132018211, 2132018194)
        // Loading runs in a coroutine, so every LiveData stays at its default until
        // updateStateFrom posts the loaded values.
        viewModelScope.launch {
            val exp = if (getEditMode() == LLDNEVFragmentEditMode.NEW) {
                // A new expense starts as paid today with no type selected, so the form opens with
                // the paid-on date already set.
                LLDExpense(
                    propertyId = prmPropertyId,
                    unitId = prmUnitId,
                    expenseTypeId = -1L,
                    recurringExpenseId = 0L,
                    amount = 0.0,
                    serviceProvider = "",
                    statusCode = ExpenseStatus.PAID,
                    paidOnDate = LocalDate.now()
                )
            } else {
                // In EDIT and VIEW modes the expense must exist; the non-null assertion throws if
                // it does not.
                expenseDao.getExpense(prmExpenseId)!!
            }
            currentExpense = exp
            recurringExpense = recurringExpenseDao.getExpense(currentExpense.recurringExpenseId)
            statementLine = statementLineDao.getStatementLineForExpense(prmExpenseId)
            rentStatement = rentStatementDao.getRentStatementForExpense(prmExpenseId)
            // The edit mode is never null here because setEditMode ran before this coroutine was
            // launched.
            updateStateFrom(getEditMode()!!, currentExpense, recurringExpense, statementLine)
        }
    }

    /**
     * Every value is posted with postValue, and only the last posted value reaches observers. The
     * due and paid dates are therefore set before updatePaidState, so its displayedDate post is
     * the one that wins. For example, with a paid expense the due date is posted first and is then
     * replaced by the paid date.
     */
    private fun updateStateFrom(
        editMode: LLDNEVFragmentEditMode,
        expense: LLDExpense,
        recExp: LLDRecurringExpense?,
        sl: LLDStatementLine?
    ) {
        loadRecord(expense.propertyId, expense.unitId)
        // In EDIT mode the stored tax flag is kept; otherwise null lets loadExpenseType fall back
        // to the default of the selected type.
        loadExpenseType(expense.expenseTypeId, if (editMode == LLDNEVFragmentEditMode.EDIT) expense.isTaxDeductible else null)
        loadCategories()
        amount.postValue(expense.amount)
        notes2.postValue(CurrencyFormat.formatAmount(expense.amount))
        serviceProvider.postValue(expense.serviceProvider)
        updateDueDate(expense.dueDate)
        updatePaidDate(expense.paidOnDate)
        updatePaidState(expense.statusCode == ExpenseStatus.PAID)
        notes.postValue(expense.note)
        recurringExpenseLive.postValue(recExp)
        // forced = true shows the stored state even for an unpaid expense or before the agreement
        // is known. The first call always gets past the same-value check because includeInInvoice
        // starts with no value.
        updateIncludeInInvoice(sl != null, true)
    }

    private fun loadRecord(propertyId: Long, unitId: Long) {
        viewModelScope.launch {
            // Returns the property and unit list with its selection set to the given pair;
            // loadAgreement then uses that selection.
            val list = expenseQueryDao.findItemPosition(0L, false, propertyId, unitId)
            loadAgreement(list.getSelectedPropertyUnitPair())
            propertyUnit.postValue(list)
            // A new expense opened without both a property and a unit (both -1) raises pendingFlag
            // for the view.
            if (prmEditMode == LLDNEVFragmentEditMode.NEW && propertyId == -1L && unitId == -1L) {
                pendingFlag.postValue(true)
            }
        }
    }

    private fun loadExpenseType(typeId: Long, taxDeductibleFlag: Boolean?) {
        viewModelScope.launch {
            val e = expenseDetailsDao.getExpenseTypeWithPosition(typeId)
            entitySelection.postValue(e)
            // Fallback order is the explicit flag, then the selected type's own flag, then false.
            // For example, a new expense with type -1 and no selected type ends up false.
            val newVal = taxDeductibleFlag ?: e.getSelectedExpenseType()?.isTaxDeductible ?: false
            taxDeductible.postValue(newVal)
        }
    }

    private fun loadCategories() {
        viewModelScope.launch {
            categoriesLive.postValue(expenseDao.getServiceProviders())
        }
    }

    private fun loadAgreement(m: PropertyUnitItem?) {
        viewModelScope.launch {
            agreement = if (m != null) {
                // getBalances is keyed by unit id. A unit with no entry gives null, and that unit
                // then cannot be included in an invoice.
                agreementDao.getBalances(listOf(m.unitId))[m.unitId]
            } else {
                null
            }
            // Missing agreement asks to turn inclusion off without forcing, so the rent statement
            // rule in updateIncludeInInvoice can still keep it on.
            if (agreement == null) {
                updateIncludeInInvoice(false)
            }
        }
    }

    /**
     * A null list leaves the stored attachments as they are; list elements that are not
     * LLDAttachment are dropped before saving.
     */
    private suspend fun saveAttachmentsFor(expenseId: Long, attachmentsToSave: List<*>?) {
        if (attachmentsToSave != null) {
            attachmentDao.saveAttachments(expenseId, AttachmentParentType.EXPENSE, attachmentsToSave.filterIsInstance<LLDAttachment>())
        }
    }

    /**
     * Throws when either the list or its selection is missing; saving needs a property and unit to
     * be chosen.
     */
    private fun requireUnitPropertyOf(item: PropertyUnitPairListWithSelection?): PropertyUnitItem =
        item!!.getSelectedPropertyUnitPair()!!

    private fun requireExpenseTypeOf(item: ExpenseTypeListWithSelection?): LLDExpenseType =
        item!!.getSelectedExpenseType()!!

    /**
     * Copies only the fields that the expense and its template share; period, dates, status and
     * tax flag are left to the caller.
     */
    private fun applyFormValuesTo(target: LLDRecurringExpense) {
        target.propertyId = requireUnitPropertyOf(propertyUnit.value).propertyId
        target.unitId = requireUnitPropertyOf(propertyUnit.value).unitId
        target.expenseTypeId = requireExpenseTypeOf(entitySelection.value).entityId
        target.amount = amount.value ?: 0.0
        target.serviceProvider = (serviceProvider.value ?: "").trim()
    }

    /**
     * Keeps the invoice statement line in step with the include flag. The line name is the type
     * name plus the trimmed service provider, for example "Water / Plumber", or just "Water" when
     * the provider is blank.
     */
    private suspend fun saveStatementLineWithType(
        exp: LLDExpense,
        expType: LLDExpenseType?,
        sl: LLDStatementLine?,
        rs: LLDRentStatement?,
        agr: LLDAgreement?,
        include: Boolean?
    ) {
        val description = (expType?.name ?: "") +
            ((" / " + exp.serviceProvider.trim()).takeIf { !exp.serviceProvider.isBlank() } ?: "")
        val details = AppUtils.getFormattedString(2132017568, DateUtils.formatDate(exp.paidOnDate, FormatStyle.LONG))
        // A new line is inserted only when there is an agreement to attach it to; otherwise
        // nothing is written.
        if (sl == null && include == true) {
            if (agr == null) {
                return
            }
            statementLineDao.insertLine(
                LLDStatementLine(
                    agreementId = agr.entityId,
                    expenseId = exp.entityId,
                    amount = exp.amount,
                    name = description,
                    details = details
                )
            )
            return
        }
        // Turning inclusion off deletes the existing line outright.
        if (sl != null && include == false) {
            statementLineDao.deleteLineById(sl.entityId)
            return
        }
        // An existing line is rewritten only when no rent statement has been issued; once one
        // exists, the line is left as it was.
        if (sl != null && include == true && rs == null) {
            if (agr == null) {
                return
            }
            sl.agreementId = agr.entityId
            sl.amount = exp.amount
            sl.name = description
            sl.details = details
            statementLineDao.updateLine(sl)
        }
    }

    fun getPropertyUnitLive(): MutableLiveData<PropertyUnitPairListWithSelection> = propertyUnit

    fun getEntitySelection(): MutableLiveData<ExpenseTypeListWithSelection> = entitySelection

    fun getCategoriesLive(): MutableLiveData<List<String>> = categoriesLive

    /**
     * The amount's text form, held in the field named notes2.
     */
    fun getAmountTextLive(): MutableLiveData<String> = notes2

    /**
     * Formats the date in the view; an unset date is passed to the formatter as LocalDate.MIN.
     */
    fun getDisplayedDateText(): LiveData<String> = displayedDate.map { DateUtils.formatDate(it) }

    fun getStatusLive(): MutableLiveData<Boolean> = raw

    fun getTaxStatusLive(): MutableLiveData<Boolean> = taxDeductible

    fun getPeriodLabelLive(): LiveData<String> = periodLabel

    fun getRecurringSettingsEvent(): LiveData<TitleEvent<Unit>> = recurringSettingsEvent

    /**
     * Marking the expense unpaid also asks to drop invoice inclusion, without forcing, so an
     * issued rent statement still keeps it on.
     */
    private fun updatePaidState(isPaid: Boolean) {
        paid = isPaid
        raw.postValue(isPaid)
        displayedDate.postValue(if (isPaid) paidDate else dueDate)
        if (!isPaid) updateIncludeInInvoice(false)
    }

    private fun updateDueDate(date: LocalDate) {
        dueDate = date
        if (!paid) {
            displayedDate.postValue(date)
        }
    }

    private fun updatePaidDate(date: LocalDate) {
        paidDate = date
        if (paid) {
            displayedDate.postValue(date)
        }
    }

    /**
     * An unchanged value returns at once. Unless forced, the rules run in order: a rent statement
     * keeps the value true, an unpaid expense keeps it false, and a missing agreement keeps it
     * false. A message appears only when the user's request is refused; for example, asking for
     * true on an unpaid expense leaves false and shows the unpaid message. The value is set
     * directly, so callers must be on the main thread.
     */
    fun updateIncludeInInvoice(includeInInvoice: Boolean, forced: Boolean = false) {
        if (includeInInvoice == this.includeInInvoice.value) {
            return
        }
        when {
            forced -> this.includeInInvoice.value = includeInInvoice
            rentStatement != null -> {
                this.includeInInvoice.value = true
                if (!includeInInvoice) {
                    showMessage(2132017588, true)
                }
            }
            !paid -> {
                this.includeInInvoice.value = false
                if (includeInInvoice) {
                    showMessage(2132017595, true)
                }
            }
            agreement == null -> {
                this.includeInInvoice.value = false
                if (includeInInvoice) {
                    showMessage(2132017589, true)
                }
            }
            else -> this.includeInInvoice.value = includeInInvoice
        }
    }

    fun isRecurringEnabled(): Boolean = recurringEnabled

    fun selectPropertyUnit(pup: PropertyUnitItem, positionInList: Int) {
        // Changes the selection inside the existing list without setting a new value, so observers
        // are not notified; only the agreement is reloaded.
        propertyUnit.value!!.selection = positionInList
        loadAgreement(pup)
    }

    /**
     * When the recurring expenses setting is off, shows a message instead of firing the settings
     * event.
     */
    fun requestRecurringSettings() {
        if (!LLDSettingsFragment.isRecurringExpensesEnabled(LLDApplication.getAppContext())) {
            showMessage(2132017561, true)
            return
        }
        recurringSettingsEvent.value = TitleEvent(Unit)
    }

    /**
     * Applies the form values to the live template and returns it; note that it changes that
     * object in place. A missing template, or one with period ONCE, gets defaults: start is the
     * shown date or today if unset, end is LocalDate.MAX, status follows the paid flag and the tax
     * flag comes from the form, which throws if it is not loaded yet.
     */
    fun buildRecurringExpense(): LLDRecurringExpense {
        val current = recurringExpenseLive.value
        val isNew = current?.periodCode == ExpenseRecurrence.ONCE || current == null
        val updated = current ?: LLDRecurringExpense()
        applyFormValuesTo(updated)
        if (isNew) {
            updated.periodCode = ExpenseRecurrence.ONCE
            val shownDate = displayedDate.value
            updated.startDate = (if (shownDate == null || shownDate == LocalDate.MIN) null else shownDate) ?: LocalDate.now()
            updated.endDate = LocalDate.MAX
            updated.statusCode = if (paid) ExpenseStatus.PAID else ExpenseStatus.UNPAID
            updated.isTaxDeductible = taxDeductible.value!!
        }
        return updated
    }

    /**
     * The dialog opens on the date for the current paid state, or today if that date is unset; its
     * id tag is what applyDatePickerChoice uses to route the result.
     */
    fun showDateDialog() {
        val initial = if (paid) {
            paidDate
        } else {
            dueDate
        }
        val date = if (initial == LocalDate.MIN) LocalDate.now() else initial
        dateDialogEvent.value = DatePickerArgs(
            date = date,
            id = if (paid) "PAID_ON_DATE" else "DUE_DATE",
            title = if (paid) 2132017584 else 2132017585)
    }

    fun onServiceProviderSelected(sp: String) {
    }

    /**
     * Any tag other than the paid-on tag updates the due date.
     */
    private fun applyDatePickerChoice(selection: LocalDate, tag: String) {
        if (tag == "PAID_ON_DATE") {
            updatePaidDate(selection)
        } else {
            updateDueDate(selection)
        }
    }

    /**
     * Opens the date picker straight away when the date that belongs to the new state has not been
     * set.
     */
    fun setPaid(isPaid: Boolean) {
        updatePaidState(isPaid)
        if (!isPaid && dueDate == LocalDate.MIN) {
            showDateDialog()
        }
        if (isPaid && paidDate == LocalDate.MIN) {
            showDateDialog()
        }
    }

    fun clearDateDialog() {
        dateDialogEvent.value = null
    }

    fun dismissEvent(): LiveData<DatePickerArgs?> {
        return dateDialogEvent
    }

    fun getPendingFlagLive(): LiveData<Boolean> {
        return pendingFlag
    }

    fun resetPendingFlag() {
        pendingFlag.value = false
    }

    fun updateRecurringExpense(re: LLDRecurringExpense?) {
        recurringExpenseLive.value = re
    }

    /**
     * For a new expense with a blank provider, fills in the last provider used with this type; the
     * lookup finishes later, off the caller's path.
     */
    fun selectExpenseType(et: LLDExpenseType, positionInList: Int) {
        entitySelection.value!!.selection = positionInList
        taxDeductible.value = et.isTaxDeductible
        val provider = serviceProvider.value
        if (provider.isNullOrBlank() && getEditMode() == LLDNEVFragmentEditMode.NEW) {
            viewModelScope.launch {
                serviceProvider.postValue(expenseDao.getLastServiceProvider(et.entityId) ?: "")
            }
        }
    }

    /**
     * format returns both the number and its text for the focus state; both must be non-null or
     * the assertions throw.
     */
    fun onAmountFocusChanged(hasFocus: Boolean) {
        val r = CurrencyFieldValues(
            doubleValue = amount.value,
            stringValue = notes2.value,
        ).format(hasFocus)
        amount.value = r.doubleValue!!
        notes2.value = r.stringValue!!
    }

    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        applyDatePickerChoice(dateSelected, tag)
    }

    /**
     * Analytics records the category name only for new expenses.
     */
    override suspend fun saveEntries(withAttachments: List<*>?) {
        AnalyticsTracker.trackScreen(
            LLDExpenseEditViewModel::class.simpleName ?: "",
            if (getEditMode() == LLDNEVFragmentEditMode.NEW) AnalyticsEvent.NEW else AnalyticsEvent.SAVED,
            if (getEditMode() != LLDNEVFragmentEditMode.NEW) null else entitySelection.value?.getSelectedExpenseType()?.name
        )

        val currentRecurring = recurringExpenseLive.value
        val snapshot = recurringExpense

        // No stored template and a live non-ONCE one means insert it and use the new id. With both
        // present, the live schedule is copied onto the stored row and the row is updated. A
        // stored template with a null live one is only logged. Every other case gives 0, meaning
        // no template; for example, a new expense whose live period is ONCE gets 0.
        val savedRecurringId =
            when {
                snapshot == null && currentRecurring != null && currentRecurring.periodCode != ExpenseRecurrence.ONCE -> {
                    applyFormValuesTo(currentRecurring)
                    recurringExpenseDao.insertExpense(currentRecurring)
                }

                snapshot != null && currentRecurring != null -> {
                    applyFormValuesTo(snapshot)
                    snapshot.periodCode = currentRecurring.periodCode
                    snapshot.startDate = currentRecurring.startDate
                    snapshot.endDate = currentRecurring.endDate
                    snapshot.statusCode = currentRecurring.statusCode
                    snapshot.isTaxDeductible = currentRecurring.isTaxDeductible
                    recurringExpenseDao.updateExpense(snapshot)
                    snapshot.entityId
                }

                snapshot != null && currentRecurring == null -> {
                    Timber.e("recurring expense, once created, cannot be nullified: ")
                    0L
                }

                else -> 0L
            }

        // The paid-on date is cleared to MIN for unpaid expenses, and sortByDate takes whichever
        // date the form is showing.
        val expense = currentExpense
        expense.propertyId = requireUnitPropertyOf(propertyUnit.value).propertyId
        expense.unitId = requireUnitPropertyOf(propertyUnit.value).unitId
        expense.expenseTypeId = requireExpenseTypeOf(entitySelection.value).entityId
        expense.recurringExpenseId = savedRecurringId
        expense.amount = amount.value ?: 0.0
        expense.serviceProvider = (serviceProvider.value ?: "").trim()
        expense.statusCode = if (paid) ExpenseStatus.PAID else ExpenseStatus.UNPAID
        expense.dueDate = dueDate
        expense.paidOnDate = if (paid) paidDate else LocalDate.MIN
        expense.sortByDate = if (paid) paidDate else dueDate
        expense.isTaxDeductible = taxDeductible.value!!
        expense.note = notes.value ?: ""

        when (getEditMode()) {
            LLDNEVFragmentEditMode.NEW -> {
                MainActivity.getActivity().triggerReview(true)
                // The expense is inserted before its attachments so they are saved under the new
                // id, which is then written back to currentExpense.
                val insertedId = expenseDao.insertExpense(currentExpense)
                saveAttachmentsFor(insertedId, withAttachments)
                currentExpense.entityId = insertedId
            }

            LLDNEVFragmentEditMode.EDIT -> {
                expenseDao.updateExpense(currentExpense)
                saveAttachmentsFor(currentExpense.entityId, withAttachments)
            }

            LLDNEVFragmentEditMode.VIEW -> Timber.e("SAVE should not be available in VIEW mode")

            null -> Timber.e("editMode should not be null")
        }

        // The recurring work is scheduled only when the expense is linked to a template.
        if (savedRecurringId != 0L) {
            RecurringExpenseWorkScheduler.enqueue(LLDApplication.getAppContext())
        }

        // Runs last so that, for a new expense, the statement line refers to the id assigned by
        // the insert.
        saveStatementLineWithType(currentExpense, entitySelection.value?.getSelectedExpenseType(), statementLine, rentStatement, agreement, includeInInvoice.value)
    }

    // Returns the "discard changes?" message when the form differs from the stored data, 0 otherwise.
    override fun resolveMode(attachmentsEdited: Boolean): Int {
        // For a new expense, a positive amount, edited attachments or a non-ONCE recurrence each
        // count as changes worth asking about.
        val current = recurringExpenseLive.value
        val saved = recurringExpense
        when (getEditMode()) {
            LLDNEVFragmentEditMode.NEW -> {
                if ((amount.value != null) and (amount.value!! > 0.0)) {
                    return 2132017804
                }
                if (attachmentsEdited) {
                    return 2132017804
                }
                if (current != null && current.periodCode != ExpenseRecurrence.ONCE) {
                    return 2132017804
                }
            }

            LLDNEVFragmentEditMode.EDIT -> {
                val expense = currentExpense
                // The first difference found wins; the reason text is only checked for being blank
                // and is never shown.
                val reason = when {
                    expense.propertyId != propertyUnit.value?.getSelectedPropertyUnitPair()?.propertyId ||
                        expense.unitId != propertyUnit.value?.getSelectedPropertyUnitPair()?.unitId -> "Property / Unit changed"
                    expense.amount != amount.value -> "Amount changed"
                    expense.expenseTypeId != entitySelection.value?.getSelectedExpenseType()?.entityId -> "Category changed"
                    expense.serviceProvider != serviceProvider.value -> "Service provider changed"
                    (expense.statusCode == ExpenseStatus.PAID && !paid) ||
                        (expense.statusCode == ExpenseStatus.UNPAID && paid) -> "Status changed"
                    expense.dueDate != dueDate || expense.paidOnDate != paidDate -> "Date changed"
                    expense.isTaxDeductible != taxDeductible.value -> "Tax status changed"
                    expense.note != notes.value -> "Notes changed"
                    attachmentsEdited -> "Attachments changed"
                    saved == null && current != null && current.periodCode != ExpenseRecurrence.ONCE ->
                        "New recurring expense defined"
                    saved != null && current != null && saved.periodCode != current.periodCode ->
                        "Recurring expense period code changed"
                    saved != null && current != null && saved.periodCode == current.periodCode &&
                        saved.periodCode != ExpenseRecurrence.ONCE &&
                        (saved.startDate != current.startDate || saved.endDate != current.endDate ||
                            saved.statusCode != current.statusCode || saved.isTaxDeductible != current.isTaxDeductible) ->
                        "A significant property of Recurring Expense changed"
                    statementLine == null && includeInInvoice.value == true ->
                        "Expense should be included in Invoice?"
                    statementLine != null && includeInInvoice.value == false ->
                        "Expense should be excluded from Invoice?"
                    else -> ""
                }
                if (!reason.isBlank()) {
                    return 2132017804
                }
            }

            null -> Timber.e("editMode should not be null")

            else -> {}
        }
        return 0
    }

    // Checks the dates and asks for confirmation when several recurring expenses would be created.
    override suspend fun loadRecordCount(): Int {
        // Returns a message id when the date for the current paid state is unset, 0 to go on, and
        // -1 while a confirmation dialog is pending.
        if (!paid and (dueDate == LocalDate.MIN)) {
            return 2132017590
        }
        if (paid and (paidDate == LocalDate.MIN)) {
            return 2132017591
        }
        val recurring = recurringExpenseLive.value
        if (recurring == null || recurring.periodCode == ExpenseRecurrence.ONCE) {
            return 0
        }
        // Collects the occurrences implied by the template starting from the shown date; the
        // occurrence on the shown date itself is removed because it is this expense.
        val occurrences = RecurringExpenseGenerator().collectExpensesToCreate(
            recurring, prmExpenseId, displayedDate.value ?: LocalDate.MIN
        )
        val created = occurrences.filter { it.date != displayedDate.value }
        // Only two or more extra occurrences need a confirmation. For example, three remaining
        // occurrences produce a dialog with the count 3 and the earliest and latest dates; a
        // single one is created without asking.
        if (created.size > 1) {
            val min = created.minOfOrNull { it.date }
            val max = created.maxOfOrNull { it.date }
            val body = AppUtils.getFormattedString(2132017592, recurring.periodCode.getLabel(), DateUtils.formatDate(recurring.startDate), created.size, DateUtils.formatDate(min), DateUtils.formatDate(max))
            confirmState.value = TitleEvent(DialogMessage(
                        titleId = 2132017593,
                        message = body,
                        positiveId = 2132017285,
                        negativeId = 2132017229))
            return -1
        }
        return 0
    }

    override fun getNoteText(): String {
        // fails early when the expense has not been loaded yet
        currentExpense
        val provider = serviceProviderLive.value
        // Uses the service provider when one is set, otherwise the selected type name, followed by
        // the shown date, the amount text and the selected property and unit.
        val serviceProvider = if (!provider.isNullOrBlank()) serviceProviderLive.value else entitySelection.value?.getSelectedExpenseType()?.name ?: ""
        return "$serviceProvider, ${DateUtils.formatDate(displayedDate.value ?: LocalDate.MIN)}, ${notes2.value} \n(${propertyUnit.value?.getSelectedPropertyUnitPair()})"
    }

    override fun getRecordType(): Int = 2132017244

    /**
     * The base class cleanup runs first, and then the expense row is deleted by its id.
     */
    override suspend fun deleteRecord() {
        super.deleteRecord()
        expenseDao.deleteExpense(currentExpense.entityId)
    }
}
