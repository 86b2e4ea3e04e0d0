/*
 * Drives a screen that creates, edits or views one rent payment. The init block builds a new
 * payment or loads a stored one into currentPayment, and showPayment copies it into LiveData
 * fields that the UI reads and changes through the select, focus and date callbacks. resolveMode
 * compares those fields against currentPayment to report unsaved changes. loadRecordCount works
 * out how late a new payment is and may post a confirm dialog. It stores daysLate and overdueText,
 * which saveEntries reads when statementPending is set, so that check has to run before the save
 * for the late-payment statement to carry real figures.
 */
package lv.zalvevan.droid.landlordy.ui.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AppUtils
import app.analytics.LLDCurrencyFieldValues as CurrencyFieldValues
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.attr.DialogMessage
import app.attr.EditReportViewModel
import app.attr.TitleEvent
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ValidationState
import app.model.AgreementPUPListWithSelection
import app.model.AgreementSummary
import app.model.AttachmentParentType
import app.model.PaymentTypeSelection
import app.model.RentStatementWithLines
import app.report.DateField
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementRepository
import lv.zalvevan.droid.landlordy.database.AttachmentDao
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.PaymentRepository
import lv.zalvevan.droid.landlordy.database.PaymentTypeDao
import lv.zalvevan.droid.landlordy.database.RentStatementService
import lv.zalvevan.droid.landlordy.database.StatementLineDao
import timber.log.Timber
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs

/**
 * Takes its edit mode, agreement, payment id and initial amount from the constructor. The shared
 * edit, report, confirm and notes behaviour comes from EditReportViewModel, and the class takes
 * date picks back through DatePickerListener.
 */
class LLDPaymentEditViewModel (
    prmEditMode: LLDNEVFragmentEditMode,
    prmAgreementId: Long,
    prmPmtId: Long,
    prmAmount: Double
) : EditReportViewModel(), DatePickerListener
{
    // Set only inside the init coroutine. resolveMode checks isInitialized before using it, but
    // the other methods read it directly.
    private lateinit var currentPayment: LLDPayment
    // Cleared by onNewEntry and set by onEditEntry. When it is set, saveEntries emits a
    // late-payment statement.
    private var statementPending = false
    // Written only by loadRecordCount. It is the day count between the latest statement's due date
    // and the received date.
    private var daysLate = 0
    // Fixed at construction. showPayment tests this value, while the other methods read the live
    // mode through currentEditMode().
    private val editMode: LLDNEVFragmentEditMode = prmEditMode
    private fun currentEditMode() = getEditMode()
    private val agreementId: Long = prmAgreementId
    private val paymentId: Long = prmPmtId
    private val amount: Double = prmAmount
    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val agreementDao: AgreementRepository = database.agreementRepository()
    private val paymentDao: PaymentRepository = database.paymentRepository()
    private val rentStatementDao: RentStatementService = database.rentStatementService()
    private val statementLineDao: StatementLineDao = database.statementLineDao()
    private val paymentTypeDao: PaymentTypeDao = database.paymentTypeDao()
    private val attachmentDao: AttachmentDao = database.attachmentDao()
    // Numeric amount. notesData holds the same amount as formatted text, and onAmountFocusChanged
    // keeps the two in step.
    private val amountData = MutableLiveData(0.0)
    val notesData = MutableLiveData("")
    private val agreementSelection = MutableLiveData<AgreementPUPListWithSelection>()
    private val paymentTypeSelection = MutableLiveData<PaymentTypeSelection>()
    private val receivedDate = MutableLiveData<LocalDate>()
    val receivedDateText: LiveData<String> = receivedDate.map { date: LocalDate ->
        DateUtils.formatDate(date)
    }
    private val dateEvent = MutableLiveData<DatePickerArgs?>()
    var receivedFrom = MutableLiveData<String>()
        private set
    var taxable = MutableLiveData<Boolean>()
        private set
    private val attachmentsState = MutableLiveData<ValidationState>()
    private val agreementPrompt = MutableLiveData<ValidationState>()

    init {
        Timber.d(
            "PaymentEditViewModel: Initialized with parameters: editMode=$prmEditMode, agrId=$prmAgreementId, pmtId=$prmPmtId, amount=$prmAmount"
        )
        // The mode must be set before showTitle and before the coroutine, because both choose
        // their behaviour by it.
        setEditMode(prmEditMode)
        showTitle(R.string.title_new_payment, R.string.edit_payment)
        viewModelScope.launch {
            // A NEW payment starts dated today with the constructor amount. Other modes load the
            // stored row, and !! throws if paymentId matches no payment.
            currentPayment = if (currentEditMode() == LLDNEVFragmentEditMode.NEW)
                LLDPayment(agreementId, amount = amount, dateReceived = LocalDate.now())
            else paymentDao.getPaymentById(paymentId)!!
            showPayment(currentEditMode()!!, currentPayment)
        }
    }

    // Text describing the overdue statement, filled by loadRecordCount and reused in the statement
    // notes built by saveEntries.
    private var overdueText: String = ""
    private val statementEvent = MutableLiveData<TitleEvent<RentStatementWithLines>>()

    val selectedAgreement: MutableLiveData<AgreementPUPListWithSelection>
        get() = agreementSelection

    val selectedPaymentType: MutableLiveData<PaymentTypeSelection>
        get() = paymentTypeSelection

    val agreementPromptLiveData: LiveData<ValidationState>
        get() = agreementPrompt

    val dateEventLiveData: LiveData<DatePickerArgs?>
        get() = dateEvent

    val statementEventLiveData: LiveData<TitleEvent<RentStatementWithLines>>
        get() = statementEvent

    val attachmentsStateLiveData: LiveData<ValidationState>
        get() = attachmentsState

    private fun formatDaysLate(daysLate: Int): String {
        return AppUtils.getPluralString(
            R.plurals.daysLate,
            daysLate,
            daysLate
        )
    }

    // The amount, date, sender, taxable flag and note are set directly. The payment type and
    // agreement need database reads, so the launched block sets them later and the lines after it
    // do not wait for it.
    private fun showPayment(em: LLDNEVFragmentEditMode, pmt: LLDPayment) {
        amountData.value = pmt.amount
        notesData.value = CurrencyFormat.formatAmount(pmt.amount)
        viewModelScope.launch {
            val paymentTypeId =
                if (em == LLDNEVFragmentEditMode.NEW)
                    // A new payment takes the type of the agreement's latest payment. If the
                    // agreement has no payment yet, -1 is passed as the type id.
                    paymentDao.getLatestPaymentForAgreement(pmt.agreementId)?.paymentTypeId ?: -1L
                else pmt.paymentTypeId
            selectedPaymentType.value = paymentTypeDao.getPaymentTypeWithIndex(paymentTypeId)
            val agr = agreementDao.getAgreementById(agreementId)
            // A missing agreement counts as active, so the list lookup still runs.
            val isActive = agr == null || agr.isActiveOn()
            val agreementSnapshot = agreementDao.getAgreementListWithIndex(agreementId, isActive)
            selectedAgreement.value = agreementSnapshot
            if (editMode == LLDNEVFragmentEditMode.NEW) {
                // With no agreement or payment given and more than one agreement to pick from,
                // both attachments and the agreement get prompts. The agreement prompt starts as
                // WOULD until an agreement is picked.
                if (agreementId == -1L && paymentId == -1L && agreementSnapshot.agreementPUPList.size > 1) {
                    attachmentsState.value = ValidationState.SHOULD
                    agreementPrompt.value = ValidationState.WOULD
                } else if (abs(amount) <= 0.001) agreementPrompt.value = ValidationState.SHOULD
            }
        }
        receivedDate.value = pmt.dateReceived
        receivedFrom.value = pmt.receivedFrom
        taxable.value = pmt.isTaxable
        notes.value = pmt.note
    }

    override fun onNewEntry() { statementPending = false }

    override fun onEditEntry() { statementPending = true }

    // In VIEW mode it stops after the base class work and writes nothing.
    override suspend fun saveEntries(withAttachments: List<*>?) {
        super.saveEntries(withAttachments)
        if (currentEditMode() == LLDNEVFragmentEditMode.VIEW) return
        currentPayment.apply {
            amount = amountData.value ?: 0.0
            // The !! calls throw if no agreement or payment type is selected.
            agreementId = agreementSelection.value!!.getSelectedAgreementPUP()!!.agreementId
            paymentTypeId = paymentTypeSelection.value!!.selectedPaymentType!!.entityId
            dateReceived = receivedDate.value!!
            receivedFrom =
                (this@LLDPaymentEditViewModel.receivedFrom.value ?: "").trim()
            // A null taxable value saves as taxable.
            isTaxable = this@LLDPaymentEditViewModel.taxable.value ?: true
            note = (this@LLDPaymentEditViewModel.notes.value ?: "").trim()
        }
        // NEW rows are inserted and the id comes back from the insert. Edited rows keep their
        // entityId, and attachments are stored under whichever id results.
        val paymentId: Long = if (currentEditMode() == LLDNEVFragmentEditMode.NEW) {
            MainActivity.getActivity().triggerReview(true)
            paymentDao.insertPayment(currentPayment)
        } else {
            paymentDao.savePayment(currentPayment)
            currentPayment.entityId
        }
        // A null list skips attachment saving. Entries that are not LLDAttachment are dropped.
        withAttachments?.let {attachmentDao.saveAttachments(paymentId, AttachmentParentType.PAYMENT, it.filterIsInstance<LLDAttachment>())}

        // The statement and its single line both carry amount 0. They are only handed to the UI
        // through statementEvent, not written here.
        if (statementPending) {
            val title = AppUtils.getFormattedString(
                R.string.payment_for_dt_received,
                DateUtils.formatDate(currentPayment.dateReceived), formatDaysLate(daysLate)
            )
            // overdueText may span lines, and here it is flattened to one line for the notes.
            val stName = overdueText.replace("\n", " ")
            val amtFormatted = CurrencyFormat.formatAmount(currentPayment.amount)
            val stNotes = AppUtils.getFormattedString(
                R.string.hined_payment,
                stName, amtFormatted, DateUtils.formatDate(currentPayment.dateReceived), formatDaysLate(daysLate)
            )
            val statement = LLDRentStatement(currentPayment.agreementId, amount = 0.0, issueDate = LocalDate.now())
            statement.note = stNotes
            val lineDesc = AppUtils.getStringOrEmpty(R.string.late_payment)
            val line = LLDStatementLine(
                agreementId = currentPayment.agreementId, amount = 0.0, name = lineDesc, details = title
            )
            statementEvent.value = TitleEvent(RentStatementWithLines(statement, listOf(line)))
        }
    }

    // Changes the selection index inside the existing object, so no new value is emitted to
    // observers. A WOULD prompt moves on to SHOULD once a choice is made.
    fun selectAgreement(agr: AgreementSummary, positionInList: Int) {
        agreementSelection.value!!.selection = positionInList
        if (agreementPrompt.value == ValidationState.WOULD) agreementPrompt.postValue(ValidationState.SHOULD)
    }

    fun markAgreementDone() { agreementPrompt.postValue(ValidationState.DID) }

    fun clearDateEvent() { dateEvent.postValue(null) }

    fun markAttachmentsDone() { attachmentsState.postValue(ValidationState.DID) }

    // Reformats the amount in both its numeric and text forms according to focus. The !! calls
    // throw if the formatter returns null for either form.
    fun onAmountFocusChanged(hasFocus: Boolean) {
        val res = CurrencyFieldValues(amountData.value, notesData.value).format(hasFocus)
        amountData.postValue(res.doubleValue!!)
        notesData.postValue(res.stringValue!!)
    }

    // Returns 0 until the payment has loaded. Fields are checked in order and the first difference
    // wins; only whether a difference exists affects the result. Payment type and agreement are
    // compared only in EDIT mode.
    override fun resolveMode(attachmentsEdited: Boolean): Int {
        if (!this::currentPayment.isInitialized) return 0
        val pmtType = paymentTypeSelection.value?.selectedPaymentType
        val agreement = agreementSelection.value?.getSelectedAgreementPUP()
        val changeString = when {
            // A null amount value counts as a change.
            currentPayment.amount != amountData.value -> "Amount changed"
            currentPayment.dateReceived != receivedDate.value -> "Date received changed"
            currentPayment.receivedFrom.trim() != (
                receivedFrom.value ?: ""
            ).trim() -> "Received from changed"

            currentEditMode() == LLDNEVFragmentEditMode.EDIT && (pmtType == null || currentPayment.paymentTypeId != pmtType.entityId) ->
                "Payment type changed"

            currentEditMode() == LLDNEVFragmentEditMode.EDIT && (agreement == null || currentPayment.agreementId != agreement.agreementId) ->
                "Agreement changed"

            currentPayment.note.trim() != (
                notes.value ?: ""
            ).trim() -> "Notes changed"

            currentPayment.isTaxable != taxable.value -> "Is Taxable changed"
            attachmentsEdited -> "Attachments changed"
            else -> ""
        }
        return if (changeString.isNotBlank()) R.string.mode_modified else 0
    }

    override suspend fun checkExisting() = 0

    // Returns empty_model when no date is set, 0 when nothing needs confirming, and -1 after
    // posting the late-payment dialog.
    override suspend fun loadRecordCount(): Int {
        val dateReceived = receivedDate.value ?: return R.string.empty_model
        if (currentEditMode() != LLDNEVFragmentEditMode.NEW) return 0
        val selectedAgreementId =
            agreementSelection.value?.getSelectedAgreementPUP()?.agreementId ?: agreementId
        val latestPayment = paymentDao.getLatestPaymentForAgreement(selectedAgreementId)
        val dt: LocalDate = latestPayment?.dateReceived ?: LocalDate.MIN
        // If an existing payment is dated after the new one, the lateness check is skipped. With
        // no earlier payment, LocalDate.MIN lets the check go ahead.
        return if (dt > dateReceived) 0
        else {
            val statements = rentStatementDao.getAllRentStatementsForAgreement(
                selectedAgreementId, dateTo = dateReceived)
            // Only statements issued up to the received date are considered, and the latest by
            // issue date is used.
            val lastStatement = statements.maxByOrNull { it.issueDate }
            val dueDate = lastStatement?.dueDate
            // Days between the due date of the latest statement and the payment date
            daysLate = dueDate?.until(dateReceived, ChronoUnit.DAYS)?.toInt() ?: 0
            // For example, a due date 7 days before the received date gives daysLate 7 and shows
            // the dialog. A due date on or after the received date, or no statement at all, gives
            // 0 or less and returns 0.
            if (daysLate > 0) {
                overdueText = AppUtils.getFormattedString(
                    R.string.statement_due_amount_for_rent,
                    CurrencyFormat.formatAmount(lastStatement?.amount),
                    DateUtils.formatDate(lastStatement?.issueDate),
                    DateUtils.formatDate(lastStatement?.dueDate)
                )
                val msg = AppUtils.getFormattedString(
                    R.string.hint_late_payment,
                    formatDaysLate(daysLate), overdueText)
                confirmState.postValue(TitleEvent(
                    DialogMessage(
                        titleId = R.string.hint_statement_may_be_not_ready,
                        message = msg,
                        positiveId = R.string.create_statement,
                        negativeId = R.string.new_payment,
                        neutralId = R.string.cancel
                    )))
                -1
            } else 0
        }
    }

    override suspend fun deleteRecord() {
        super.deleteRecord()
        // Deletes by the loaded payment's id, so currentPayment must be initialized.
        paymentDao.deletePaymentWithChildrenAndTimestampWithId(currentPayment.entityId)
    }

    override fun getRecordType(): Int =
        R.string.payment

    // Replaces the selection with a new object that keeps the same list. It also resets taxable to
    // the type's default, overwriting any manual choice.
    fun selectPaymentType(pt: LLDPaymentType, positionInList: Int) {
        paymentTypeSelection.postValue(
            PaymentTypeSelection(paymentTypeSelection.value!!.paymentTypes, positionInList)
        )
        taxable.postValue(pt.isTaxable)
    }

    fun onDateTypeClicked(dateType: DateField) {
        var date = when (dateType) {
            DateField.RECEIVED_DATE -> receivedDate.value
            else -> null
        }
        // Empty, MIN or MAX dates open the picker on today.
        if (date == null || date == LocalDate.MIN || date == LocalDate.MAX) date = LocalDate.now()
        val titleId = when (dateType) {
            DateField.RECEIVED_DATE -> R.string.received_date
            else -> 0
        }
        // The tag is the enum name, and onDateSelected matches it by the literal "RECEIVED_DATE",
        // so the two must stay in step.
        dateEvent.postValue(DatePickerArgs(date, dateType.name, titleId))
    }

    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        if (tag == "RECEIVED_DATE") receivedDate.postValue(dateSelected)
    }

    // Builds the text from the stored payment's date, amount and sender, but takes the type name
    // from the current selection. The result is a date line, a "type: amount" line, and a "from"
    // line only when a sender is recorded.
    override fun getNoteText(): String
        {
            val dateLabel = AppUtils.getStringOrEmpty(R.string.payment_date)
            val dt = DateUtils.formatDate(currentPayment.dateReceived)
            val ptName = paymentTypeSelection.value?.selectedPaymentType?.name ?: ""
            val amt = CurrencyFormat.formatAmount(currentPayment.amount)
            val fromLabel = AppUtils.getStringOrEmpty(R.string.from)
            val from = if (currentPayment.receivedFrom.isBlank()) "" else "\n$fromLabel: ${currentPayment.receivedFrom}"
            return "$dateLabel: $dt\n$ptName: $amt$from"
        }

}
