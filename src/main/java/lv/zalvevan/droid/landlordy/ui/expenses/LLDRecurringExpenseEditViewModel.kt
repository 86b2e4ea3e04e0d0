/*
 * Holds the editable state of one recurring expense for its edit screen and writes that state back
 * into the same object when asked. The init block copies the constructor argument into LiveData
 * fields. The setters, the recurrence selector and the date-picker callback then change only those
 * fields, and clearDetails copies them onto the expense and returns it. Read-only labels for the
 * expense type and the provider or count text are loaded through liveData builders against the
 * database. Date-picker requests and a validation hint leave the model as TitleEvent values,
 * posted to the base class's secondaryStateMutable and to navigationEvent.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ValidationState
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.model.ExpenseStatus
import app.model.RentPeriodType
import app.model.RentPeriodTypeSelection
import app.report.DateField
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import timber.log.Timber

class LLDRecurringExpenseEditViewModel internal constructor(
    prmRE: LLDRecurringExpense
) : ReportBaseViewModel(), DatePickerListener {

    private val recurringExpense = prmRE
    private val database = LLDDatabase.getInstance()
    private val expenseTypeDao = database.expenseTypeDao()
    private val expenseDao = database.propertyDataSource()
    private val recurrenceTypes = database.agreementRepository()

    /**
     * The builder block runs once this LiveData gets an active observer; an expense type that is
     * not found gives an empty string.
     */
    val expenseTypeNameState: LiveData<String> = liveData {
        val expenseType = expenseTypeDao.getExpenseTypeById(recurringExpense.expenseTypeId)
        emit(expenseType?.name ?: "")
    }

    /**
     * A non-blank service provider is shown as it is; otherwise the property/unit lookup result is
     * shown through toString, or as empty when the lookup returns null.
     */
    val expenseCountState: LiveData<String> = liveData {
        if (!recurringExpense.serviceProvider.isBlank()) {
            emit(recurringExpense.serviceProvider)
        } else {
            val count = expenseDao.getPropertyUnitPairFromRecord(recurringExpense.propertyId, recurringExpense.unitId)
            emit(count?.toString().orEmpty())
        }
    }

    /**
     * This is built once at construction and is not LiveData, so it never refreshes.
     */
    val descriptionText: Spannable? = CurrencyFormat.buildAmountSpannable(recurringExpense.amount, true)

    private val startDate = MutableLiveData<LocalDate?>()
    val startDateText = startDate.map { date -> DateUtils.formatDate(date) }
    private val endDate = MutableLiveData<LocalDate?>()
    val endDateText = endDate.map { date -> DateUtils.formatDate(date) }

    // UI State
    var recurringEnabled = MutableLiveData<Boolean>()
        private set
    private val navigationEventMutable = MutableLiveData<TitleEvent<ValidationState>>()
    val navigationEvent: LiveData<TitleEvent<ValidationState>>
        get() = navigationEventMutable

    val recurrenceSelection = MutableLiveData<RentPeriodTypeSelection?>()
    private val paidStateMutable = MutableLiveData<Boolean?>()
    val paidState: LiveData<Boolean?>
        get() = paidStateMutable
    var autoGenerate = MutableLiveData<Boolean?>()
        private set

    init {
        Timber.d("RecurringExpenseEditViewModel: Initialized with parameters prmRE = $prmRE (uniqueId = ${recurringExpense.uniqueId} / id = ${recurringExpense.entityId})")
        // Any period other than ONCE starts with the recurring switch on.
        recurringEnabled.value = recurringExpense.periodCode!=RentPeriodType.ONCE
        // The selection is looked up from the stored period's days value. Later code reads
        // recurrenceSelection.value with !!, so this lookup must produce a non-null selection.
        setRecurrenceType(recurringExpense.periodCode.days)
        startDate.value = recurringExpense.startDate
        endDate.value = recurringExpense.endDate
        // Any status other than PAID counts as unpaid.
        paidStateMutable.value = recurringExpense.statusCode == ExpenseStatus.PAID
        autoGenerate.value = recurringExpense.isTaxDeductible
    }

    /**
     * Points the current selection at ONCE in its own list, or at index 0 when ONCE is absent. It
     * then clears the start date with the LocalDate.MIN sentinel that setRecurring restores from.
     * The selection object is changed in place rather than replaced, so this step does not notify
     * observers of recurrenceSelection.
     */
    private fun resetRecurrenceToOnce() {
        recurrenceSelection.value!!.selection =
            if (recurrenceSelection.value!!.rentPeriodTypes.indexOf(RentPeriodType.ONCE)==-1) 0 else recurrenceSelection.value!!.rentPeriodTypes.indexOf(RentPeriodType.ONCE)
        startDate.value = LocalDate.MIN
        showLoading()
    }

    private fun setRecurrenceType(selectedRPTCode: Int) {
        recurrenceSelection.value = recurrenceTypes.getPaymentPeriod(selectedRPTCode)
    }

    fun setPaid(isPaid: Boolean) {
        paidStateMutable.value = isPaid
    }

    fun setAutoGenerate(isChecked: Boolean) {
        // The early return skips setting a value that is already current; a null current value
        // never matches, so the first call always sets it.
        if (isChecked == autoGenerate.value) return
        autoGenerate.value = isChecked
    }

    fun setRecurring(isChecked: Boolean) {
        if (isChecked == recurringEnabled.value) return
        recurringEnabled.value = isChecked
        if (isChecked) {
            // A cleared start date is restored from the stored expense
            if (startDate.value == LocalDate.MIN) startDate.value = recurringExpense.startDate
            // Turning recurrence on always resets the period to monthly, whatever was chosen
            // before, and posts a SHOULD validation event.
            setRecurrenceType(RentPeriodType.MONTHLY.days)
            navigationEventMutable.value = TitleEvent(ValidationState.SHOULD)
        } else {
            resetRecurrenceToOnce()
        }
    }

    /**
     * Tags other than START_DATE and END_DATE are ignored. These two tags match the DateField
     * names that showDatePicker passes as the picker tag.
     */
    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        when(tag) {
            "START_DATE" -> startDate.value = dateSelected
            "END_DATE" -> endDate.value = dateSelected
        }
    }

    /**
     * Choosing ONCE goes through the reset path. Any other type builds a new selection over the
     * same list at the given position, which replaces the LiveData value and so notifies
     * observers. positionInList is not checked against the list.
     */
    fun selectRecurrenceType(rpType: RentPeriodType, positionInList: Int) {
        if (rpType==RentPeriodType.ONCE) {
            resetRecurrenceToOnce()
        } else {
            val list = recurrenceSelection.value!!.rentPeriodTypes
            recurrenceSelection.value = RentPeriodTypeSelection(list, positionInList)
        }
    }

    /**
     * Writes the edited state back into the constructor's expense object and returns that same
     * instance. A missing start date becomes LocalDate.MIN and a missing end date becomes
     * LocalDate.MAX. It throws if there is no selection, if no period type is selected, or if
     * autoGenerate is null.
     */
    fun clearDetails() : LLDRecurringExpense {
        recurringExpense.periodCode = recurrenceSelection.value!!.selectedRentPeriodType!!
        recurringExpense.statusCode = if (paidStateMutable.value==true) ExpenseStatus.PAID else ExpenseStatus.UNPAID
        recurringExpense.startDate = startDate.value ?: LocalDate.MIN
        recurringExpense.endDate = endDate.value ?: LocalDate.MAX
        recurringExpense.isTaxDeductible = autoGenerate.value!!
        return recurringExpense
    }

    fun showDatePicker(dateType: DateField) {
        var date: LocalDate? = null
        when (dateType) {
            DateField.START_DATE -> date = startDate.value
            DateField.END_DATE -> date = endDate.value
            else -> {}
        }
        // Null and sentinel dates open the picker on today; for example, a start date cleared to
        // MIN shows the current date.
        if (date==null || date== LocalDate.MIN || date== LocalDate.MAX) date = LocalDate.now()

        // Other DateField values get 0 as the title resource, and today as the date, because the
        // first when leaves date null.
        val stringVal = when (dateType) {
            DateField.START_DATE -> R.string.recurring_start_date
            DateField.END_DATE -> R.string.recurring_end_date
            else -> 0
        }

        // The enum name becomes the tag that onDateSelected later matches.
        val args = DatePickerArgs(date, dateType.name, stringVal)
        secondaryStateMutable.value = TitleEvent(args)
    }

}
