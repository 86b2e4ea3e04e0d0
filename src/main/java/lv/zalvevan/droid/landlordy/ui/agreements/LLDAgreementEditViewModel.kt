/*
 * Backs the screen that creates, edits or views one rental agreement of a unit. The init block
 * either builds a new agreement that starts after the unit's current one or loads an existing one.
 * It then posts every field into LiveData that the view binds to. Edits change those LiveData
 * values and an in-memory charge list. The EditReportViewModel hooks (loadRecordCount for
 * validation, resolveMode for change detection, saveEntries for persisting) read them back into
 * currentAgreement and store it with its charges and attachments. Dialogs work by request and
 * response: the view observes a request LiveData, then calls back through onDateSelected,
 * updateSelectedCharge, setFirstStatementDate or a clear method.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ProFeature
import app.report.DateField
import alredex.AlreDexService
import alredex.RentStatementScheduler
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AttachmentDao
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.database.AgreementRepository
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import app.model.AttachmentParentType
import app.model.RecurrentChargeRepository
import app.model.RentPeriodTypeSelection
import app.model.RentPeriodType as RentPeriodTypes
import timber.log.Timber
import app.analytics.LLDCurrencyFieldValues as AmountText
import app.analytics.EmailUtils.allEmailAddresses
import app.analytics.AppUtils.approxEqualsInt
import app.analytics.EmailUtils.firstNonEmailItem
import app.analytics.CurrencyFormat.formatAmount
import app.analytics.DateUtils.formatDate
import app.analytics.AppUtils.getFormattedString
import app.analytics.EmailUtils.normalizeSeparators
import app.analytics.AppUtils.getStringOrEmpty as resourceString
import app.attr.DialogMessage
import app.attr.EditReportViewModel
import lv.zalvevan.droid.landlordy.database.LLDAttachment

/**
 * Receives date-picker results as DatePickerListener and charge-row actions as the adapter's
 * ClickListener, so the view can pass this object straight to both.
 */
class LLDAgreementEditViewModel(prmEditMode: LLDNEVFragmentEditMode, prmUnitId: Long, agreementId: Long) : EditReportViewModel(), DatePickerListener, LLDRecurrentChargeListAdapter.ClickListener {

    /**
     * Assigned only inside the init coroutine, so any access before it finishes throws. Until
     * saveEntries copies the edits into it, it holds the loaded values that resolveMode compares
     * against.
     */
    private lateinit var currentAgreement: LLDAgreement
    // The base class holds the mode (its showTitle reads it); this reads and writes it there.
    private var editMode: LLDNEVFragmentEditMode?
        @JvmName("modeOfBase") get() = getEditMode()
        @JvmName("modeToBase") set(value) = setEditMode(value)
    /**
     * Assigned in init from the constructor argument, and used for the NEW-mode lookup of the
     * unit's current agreement.
     */
    private val unitId: Long
    /**
     * All three repositories come from the one database instance taken at construction.
     */
    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val agreementDao: AgreementRepository = database.agreementDao()
    private val recurrentChargeRepository: RecurrentChargeRepository = database.recurrentChargeRepository()
    private val attachmentRepository: AttachmentDao = database.attachmentDao()

    val tenantName = MutableLiveData<String>()
    val tenantPhone = MutableLiveData<String>()
    val tenantEmail = MutableLiveData<String>()
    private val startDate = MutableLiveData<LocalDate>()
    /**
     * The derived text follows startDate and emits only after startDate has a value.
     */
    val startDateText: LiveData<String> = startDate.map { formatDate(it) }
    private val endDate = MutableLiveData<LocalDate>()
    val endDateText: LiveData<String> = endDate.map { formatDate(it) }
    private val firstStatementDate = MutableLiveData<LocalDate>()
    val firstStatementDateText: LiveData<String> = firstStatementDate.map { formatDate(it) }
    /**
     * Holds a one-shot request to show a date dialog. The view should call clearDateRequest after
     * showing it, or a re-subscribing observer gets the same request again.
     */
    private val _dateDialogRequest = MutableLiveData<DatePickerArgs?>()
    val dateDialogRequest: LiveData<DatePickerArgs?> get() = _dateDialogRequest
    val rentPeriod = MutableLiveData<RentPeriodTypeSelection>()
    private val _autoRenew = MutableLiveData<Boolean>()
    val autoRenew: LiveData<Boolean> get() = _autoRenew
    val tenantCount = MutableLiveData<Int>()
    //recurrent charges: as loaded (for change detection) and as currently edited
    private var savedCharges : List<LLDRecurrentCharge> = emptyList()
    private var recurrentCharges = mutableListOf<LLDRecurrentCharge>()
    val recurrentChargesLive = MutableLiveData<List<LLDRecurrentCharge>>()

    /**
     * Read once at construction, so a change in the feature state shows up only in a new view
     * model.
     */
    val recurrentEventsEnabled = AppProductFeatures.isFeatureEnabled(ProFeature.RECURRING_EVENTS, true)
    /**
     * autoInvoicing is the value that gets saved. autoInvoicingAllowed drives the switch.
     * setAutoInvoicing can force the switch off without touching the saved value.
     */
    private val autoInvoicing = MutableLiveData<Boolean>()
    val autoInvoicingAllowed = MutableLiveData<Boolean>()

    /**
     * Holds suggested first-statement dates when the suggestion returns more than one. It is
     * cleared with clearOverlappingAgreements once the choice is made.
     */
    private val _overlappingAgreements = MutableLiveData<List<LocalDate>?>()
    val overlappingAgreements: LiveData<List<LocalDate>?> get() = _overlappingAgreements
    private val dueDays = MutableLiveData<Int>()
    /**
     * Turns the due-day count into text, for example 0 gives "same day", 1 gives "next day" and 5
     * gives "in 5 days". A null value gives empty text.
     */
    val dueDaysText: LiveData<String> = dueDays.map {
        when {
            it == null -> ""
            it == 0 -> "same day"
            it == 1 -> "next day"
            else -> "in $it days"
        }
    }
    /**
     * The numeric value and its text form are kept as a pair, and updateDeposit reconciles them
     * whenever focus changes.
     */
    private val deposit = MutableLiveData(0.0)
    val depositText = MutableLiveData("")
    private val startingBalance = MutableLiveData(0.0)
    val startingBalanceText = MutableLiveData("")

    init {
        unitId = prmUnitId
        Timber.d("AgreementEditViewModel: Initialized with parameters: editMode=$prmEditMode, unitId=$prmUnitId, agrId=$agreementId")
        editMode = prmEditMode
        // Called after editMode is written, because showTitle reads the mode from the base class
        // to pick the edit or add title.
        showTitle(R.string.dialog_title_agreement_edit, R.string.dialog_title_agreement_add)
        // The DAO lookups run in this coroutine. Every screen field is filled only after it
        // finishes, through bindAgreement.
        viewModelScope.launch{
            when(editMode){
                LLDNEVFragmentEditMode.NEW -> {
                    //get last date from current agreement to set previous "end date" + 1 day as start date for new agreement
                    val agr = agreementDao.getCurrentAgreementForUnit(unitId)?.endDate?.let {
                        if (it == LocalDate.MAX || it == LocalDate.MIN) LocalDate.now() else it.plusDays(1)
                    } ?: LocalDate.now()
                    // New agreements default to open-ended (end MAX), one tenant, payment due 5
                    // days after the statement, and monthly rent. saveEntries uses the same
                    // fallbacks.
                    currentAgreement = LLDAgreement(unitId = unitId, startDate = agr, endDate = LocalDate.MAX, numberOfTenants = 1, paymentDueDays = 5, periodCode = RentPeriodTypes.MONTHLY)
                }
                else -> {
                    // Throws if the id matches no agreement, since the screen cannot work without
                    // a record.
                    currentAgreement = agreementDao.getAgreementById(agreementId)!!
                }
            }

            bindAgreement(currentAgreement)
        }
    }

    /**
     * These are declared after the init block, so they are initialized only after init returns.
     * Code reached synchronously from init's coroutine must not depend on them.
     */
    private val _selectedRecurrentCharge = MutableLiveData<LLDRecurrentCharge?>()
    val selectedRecurrentCharge: LiveData<LLDRecurrentCharge?> get() = _selectedRecurrentCharge
    /**
     * Set by the EDIT action and read by updateSelectedCharge. The value -1 means no charge is
     * selected.
     */
    private var selectedChargeIndex = -1

    /**
     * Loads the charges in their own coroutine, so the charge list can arrive after the other
     * fields.
     */
    private fun loadRecurrentCharges(agreementId: Long) {
        viewModelScope.launch {
            // An agreement with no stored charges starts with one default charge named "Rent".
            // This also means the DELETE rule always has at least one charge to keep.
            recurrentCharges = recurrentChargeRepository.getChargesForAgreement(agreementId).let { charges ->
                if(charges.isEmpty()) {
                    //create default
                    mutableListOf(LLDRecurrentCharge(agreementId = agreementId, name = "Rent"))
                }
                else {
                    // The repository's list object itself becomes the editable list.
                    charges as MutableList<LLDRecurrentCharge>
                }
            }

            // The list is published before the snapshot is taken. A change check between these two
            // steps would compare against an empty snapshot.
            publishRecurrentCharges()

            //store key values for later checks
            savedCharges = recurrentCharges.map { it.duplicate() }
        }
    }

    /**
     * postValue delivers values on a later main-thread pass, so reading any of these fields right
     * after this call still returns the old value.
     */
    private fun bindAgreement(agr: LLDAgreement){
        tenantName.postValue(agr.tenant)
        tenantPhone.postValue(agr.tenantPhone)
        tenantEmail.postValue(agr.tenantEmail)
        startDate.postValue(agr.startDate)
        endDate.postValue(agr.endDate)
        firstStatementDate.postValue(agr.firstStatementDate)
        // The rent period selection is built by the DAO from the period's length in days.
        rentPeriod.postValue(agreementDao.getPaymentPeriod(agr.periodCode.days))
        _autoRenew.postValue(agr.isAutoRenewed)
        tenantCount.postValue(agr.numberOfTenants)
        notes.postValue(agr.note)
        loadRecurrentCharges(agr.entityId)
        autoInvoicing.postValue(agr.isAutoInvoicingEnabled)
        // The switch starts enabled only when the agreement has auto-invoicing on and the
        // recurring-invoices setting is also on.
        autoInvoicingAllowed.postValue(agr.isAutoInvoicingEnabled && LLDSettingsFragment.isRecurringInvoicesEnabled(LLDApplication.getAppContext()))
        dueDays.postValue(agr.paymentDueDays)
        deposit.postValue(agr.depositPaid)
        depositText.postValue(formatAmount(agr.depositPaid))
        startingBalance.postValue(agr.startingBalance)
        startingBalanceText.postValue(formatAmount(agr.startingBalance))
    }

    private fun publishRecurrentCharges() {
        //push the current list to observers
        recurrentChargesLive.value = recurrentCharges
    }

    fun setAutoRenew(isAutoRenewed: Boolean){
        _autoRenew.value = isAutoRenewed
    }

    /**
     * The order of steps is: skip if the switch already shows the requested state, block if the
     * setting is off, block turning it on when all charges total zero, then store the value and,
     * if the first statement date is unset, suggest one.
     */
    fun setAutoInvoicing(isChecked: Boolean){
        //prevent multiple messages and empty processing for the same result.
        if(isChecked == autoInvoicingAllowed.value){
            return
        }

        if(!LLDSettingsFragment.isRecurringInvoicesEnabled(LLDApplication.getAppContext())) {
            //if not allowed - show message and always off
            autoInvoicingAllowed.value = false
            showMessage(R.string.message_pro_auto_invoicing, true)
            return
        }

        // The zero-total check is skipped while the charge list has not been published yet.
        if (isChecked && recurrentChargesLive.value != null) {
            //WARNING - Could happen before initialization
            val chargeCount = recurrentChargesLive.value!!.fold(0.0) { sum, charge ->
                sum + abs(charge.amount)  // absolute
            }

            //prevent auto invoicing for price 0
            if (approxEqualsInt(chargeCount, 0)) {
                autoInvoicingAllowed.value = false
                showMessage(R.string.message_auto_invoicing_not_allowed, true)
                return
            }
        }

        autoInvoicing.value = isChecked
        autoInvoicingAllowed.value = isChecked

        // LocalDate.MIN marks an unset first statement date. Only in that case is a date
        // suggested.
        if (isChecked && firstStatementDate.value == LocalDate.MIN) {
            viewModelScope.launch {
                val invoiceService = AlreDexService()
                // The suggestion works on a copy of the agreement carrying the unsaved screen
                // values, so currentAgreement stays unchanged until saveEntries. startDate must
                // already have a value.
                val agreement = currentAgreement.duplicate().apply {
                    //use current set values
                    startDate = this@LLDAgreementEditViewModel.startDate.value!!
                    endDate = this@LLDAgreementEditViewModel.endDate.value ?: LocalDate.MAX
                    isAutoRenewed = _autoRenew.value ?: false
                    periodCode = rentPeriod.value?.selectedRentPeriodType ?: RentPeriodTypes.MONTHLY
                }
                val dates = invoiceService.suggestedFirstStatementDates(agreement)

                // No suggestion falls back to the start date and one suggestion is applied
                // directly. Several suggestions are published to overlappingAgreements for the
                // user to choose from.
                when (dates.size) {
                    0 -> firstStatementDate.postValue(startDate.value) //fallback
                    1 -> firstStatementDate.postValue(dates[0]) //only one option for this agreement
                    else -> _overlappingAgreements.postValue(dates) //several options - offer them for selection
                }
            }
        }
    }

    fun setRentPeriod(rpType: RentPeriodTypes, positionInList: Int){
        // Keeps the existing list of period types and replaces only the selected position.
        // rentPeriod must already hold a selection.
        rentPeriod.value = RentPeriodTypeSelection(rentPeriod.value!!.rentPeriodTypes, positionInList)
    }

    /**
     * The base save runs first. In VIEW mode nothing else happens. Otherwise the screen values are
     * copied into currentAgreement with the same fallbacks as a new agreement, then the agreement,
     * attachments and charges are stored under one id.
     */
    override suspend fun saveEntries(withAttachments: List<*>?) {
        super.saveEntries(withAttachments)

        //Do not save (update) record if viewing only
        if (editMode == LLDNEVFragmentEditMode.VIEW) {
            return
        }

        with(currentAgreement) {
            tenant = (tenantName.value ?: "").trim()
            tenantPhone = (this@LLDAgreementEditViewModel.tenantPhone.value ?: "").trim()
            tenantEmail = (this@LLDAgreementEditViewModel.tenantEmail.value ?: "").trim()
            startDate = this@LLDAgreementEditViewModel.startDate.value!!
            // A cleared end date is saved as LocalDate.MAX, an open-ended agreement. A cleared
            // first statement date is saved as LocalDate.MIN, meaning unset.
            endDate = this@LLDAgreementEditViewModel.endDate.value ?: LocalDate.MAX
            firstStatementDate = this@LLDAgreementEditViewModel.firstStatementDate.value ?: LocalDate.MIN
            periodCode = rentPeriod.value?.selectedRentPeriodType ?: RentPeriodTypes.MONTHLY
            isAutoInvoicingEnabled = this@LLDAgreementEditViewModel.autoInvoicing.value ?: false
            numberOfTenants = this@LLDAgreementEditViewModel.tenantCount.value ?: 1
            note = (this@LLDAgreementEditViewModel.notes.value ?: "").trim()
            paymentDueDays = this@LLDAgreementEditViewModel.dueDays.value ?: 5
            depositPaid = this@LLDAgreementEditViewModel.deposit.value ?: 0.0
            startingBalance = this@LLDAgreementEditViewModel.startingBalance.value ?: 0.0
            isAutoRenewed = this@LLDAgreementEditViewModel._autoRenew.value ?: false
        }

        // A new agreement gets its id from saveAgreement. An existing one keeps its entityId after
        // recalculateAgreement.
        val agreementId = when (editMode) {
            LLDNEVFragmentEditMode.NEW -> {
                MainActivity.getActivity().triggerReview(true)
                agreementDao.saveAgreement(currentAgreement)
            }

            else -> {
                agreementDao.recalculateAgreement(currentAgreement)
                currentAgreement.entityId
            }
        }

        //store attachments, if any were passed
        withAttachments?.let { files ->
            attachmentRepository.saveAttachments(agreementId, AttachmentParentType.AGREEMENT, files.filterIsInstance<LLDAttachment>())
        }

        // Charges are stored after the agreement so that a new agreement's id is known.
        recurrentChargeRepository.rebuildCharges(agreementId, recurrentCharges)

        if(currentAgreement.isAutoInvoicingEnabled){
            // The statement worker is scheduled only when the saved agreement has auto-invoicing
            // enabled.
            RentStatementScheduler.scheduleRecurringWorker(LLDApplication.getAppContext())
        }
    }

    /**
     * Opens a dialog starting at the field's current date. The sentinels MIN and MAX, or no value,
     * start at today instead.
     */
    fun openDateDialog(dateType: DateField) {
        val initialDate = when (dateType) {
            DateField.START_DATE -> startDate.value
            DateField.END_DATE -> endDate.value
            DateField.FIRST_STATEMENT_DATE -> firstStatementDate.value
            else -> null
        }

        val validInitialDate = when(initialDate){
            null, LocalDate.MIN, LocalDate.MAX -> LocalDate.now()
            else -> initialDate
        }

        val title = when(dateType){
            DateField.START_DATE -> R.string.dialog_title_choose_start_date
            DateField.END_DATE -> R.string.dialog_title_choose_end_date
            DateField.FIRST_STATEMENT_DATE -> R.string.dialog_title_choose_first_statement_date
            else -> 0
        }

        // The tag is the enum name, which onDateSelected matches against literal strings. Renaming
        // a DateField entry breaks that link.
        _dateDialogRequest.value = DatePickerArgs(validInitialDate, dateType.name, title)
    }

    /**
     * At zero, a step of -1 leaves the value unchanged. For example, 5 with +1 gives 6, and 1 with
     * -1 gives 0. A null value stays null.
     */
    fun changeDueDays(diff: Int) {
        if (dueDays.value == 0 && diff == -1) {
            //no update
            return
        }
        //increase / decrease by given number of days
        dueDays.value = dueDays.value?.plus(diff)
    }

    /**
     * The count will not go below one with a step of -1. For example, 2 with -1 gives 1, and 1
     * with -1 gives 1.
     */
    fun changeTenantCount(diff: Int) {
        if (tenantCount.value == 1 && diff == -1) {
            //no update
            return
        }
        tenantCount.value = tenantCount.value?.plus(diff)
    }

    fun clearDateRequest() { _dateDialogRequest.value = null }
    fun clearSelectedCharge(){ _selectedRecurrentCharge.value = null }
    fun clearOverlappingAgreements(){ _overlappingAgreements.value = null }

    /**
     * if date is null - use first provided dates. If none - use start date
     */
    fun setFirstStatementDate(selectedDate: LocalDate?, fromDates: List<LocalDate>){
        // For example, selecting nothing from the dates A and B gives A. Selecting nothing from an
        // empty list falls back to the start date.
        firstStatementDate.value = selectedDate ?: fromDates.getOrNull(0) ?: startDate.value
    }

    fun updateSelectedCharge(newRC: LLDRecurrentCharge?) {
        // The index comes from the last EDIT action. Outside the list's range the update is
        // ignored.
        if (selectedChargeIndex < 0 || selectedChargeIndex >= recurrentCharges.size) { return }

        with(recurrentCharges[selectedChargeIndex]) {
            amount = newRC?.amount ?: 0.0
            // A blank name becomes "Line-" plus the list size plus one, so with three charges it
            // becomes "Line-4". A null charge resets the amount to 0.0.
            name = newRC?.name?.takeIf { it.isNotBlank() } ?: ("Line-" + (recurrentCharges.size + 1))
        }

        // Sorting by amount moves the charges, so selectedChargeIndex may now point at another
        // charge. A new EDIT must come before the next update.
        recurrentCharges.sortByDescending { it.amount }

        publishRecurrentCharges()
    }

    /**
     * The flag picks the pair to reconcile: true means deposit, false means starting balance. Both
     * results of the format call must be non-null.
     */
    fun updateDeposit(formatDeposit: Boolean, hasFocus: Boolean) {
        val formatted = AmountText(
            (if (formatDeposit) deposit else startingBalance).value,
            (if (formatDeposit) depositText else startingBalanceText).value
        ).format(hasFocus)

        if (formatDeposit) {
            deposit.value = formatted.doubleValue!!
            depositText.value = formatted.stringValue!!
        } else {
            startingBalance.value = formatted.doubleValue!!
            startingBalanceText.value = formatted.stringValue!!
        }
    }

    fun updateTenantEmail(hasFocus: Boolean) {
        //normalize address separators
        tenantEmail.value = normalizeSeparators(tenantEmail.value, !hasFocus)

        //find the first invalid address, if any
        val invalidEmail = firstNonEmailItem(tenantEmail.value)

        if (invalidEmail != null)  {
            // Only the first invalid address is reported, inside the message text.
            postMessage(DialogMessage(message = getFormattedString(R.string.message_invalid_tenant_email, invalidEmail)))
        }
    }

    /**
     * The fields are checked in a fixed order and the first difference names a reason. The reason
     * text is tested only for being non-blank, and NO_SAVE means nothing changed.
     */
    override fun resolveMode(attachmentsEdited : Boolean): Int {
        val reason = when {
            currentAgreement.tenant.trim() != (tenantName.value ?: "").trim() -> "Tenant name changed"
            currentAgreement.tenantEmail.trim() != (tenantEmail.value ?: "").trim() -> "Tenant e-mail changed"
            currentAgreement.tenantPhone.trim() != (tenantPhone.value ?: "").trim() -> "Tenant phone changed"
            currentAgreement.startDate != startDate.value -> "Start date changed"
            currentAgreement.endDate != endDate.value -> "End date changed"
            currentAgreement.firstStatementDate != firstStatementDate.value -> "First Statement Date changed"
            currentAgreement.periodCode != rentPeriod.value?.selectedRentPeriodType -> "Rent Period Type changed"
            currentAgreement.isAutoRenewed != _autoRenew.value -> "Auto Renew Type changed"
            currentAgreement.numberOfTenants != tenantCount.value -> "Number of tenants changed"
            currentAgreement.isAutoInvoicingEnabled != autoInvoicing.value -> "Auto Invoicing Value changed"
            currentAgreement.paymentDueDays != dueDays.value -> "Due days changed"
            // Amounts count as changed only when they differ by more than 0.001. For example,
            // 100.0 against 100.0005 is unchanged.
            abs(currentAgreement.depositPaid - (deposit.value ?: 0.0)) > 0.001 -> "Deposit changed"
            abs(currentAgreement.startingBalance - (startingBalance.value ?: 0.0)) > 0.001 -> "Starting balance changed"
            currentAgreement.note.trim() != (notes.value ?: "").trim() -> "Notes changed"
            savedCharges != recurrentCharges -> "Recurrent charge list changed"
            attachmentsEdited -> "Attachments changed"
            else -> ""
        }

        //any reason found means there are changes
        return if (!reason.isBlank()) 2132017804 else NO_SAVE
    }

    /**
     * Returns the string id of the first failed rule, or NO_SAVE when everything is valid. The
     * null check on startDate comes before the end-date comparison, which unwraps startDate.
     */
    override suspend fun loadRecordCount() : Int = when{
        tenantName.value.isNullOrBlank() -> R.string.unit_alert_no_tenant_name     //prevent empty tenant name
        tenantEmail.value.isNullOrBlank().not() && allEmailAddresses(tenantEmail.value).not() -> R.string.unit_alert_invalid_tenant_email
        startDate.value == null -> R.string.agreement_alert_no_start_date// Begin date must be set
        endDate.value != null && startDate.value!! > endDate.value -> R.string.agreement_alert_end_date_before_start_date // End date must not be before begin date
        recurrentCharges.isEmpty() -> R.string.message_define_recurrent_charges //No charges list is defined
        else -> {
            //valid data, but check if overlaps with existed agreements.
            agreementDao.findConflictingAgreement(currentAgreement.unitId, currentAgreement.entityId, startDate.value!!, endDate.value, _autoRenew.value == true)?.let { it.conflictType.messageResId } ?: NO_SAVE
        }
    }

    override suspend fun checkExisting(): Int {
        // Returns the same value as NO_SAVE.
        return 0
    }

    override fun getNoteText(): String {
        // The note header is the tenant name followed by the agreement's date range text in
        // parentheses.
        val agrName = "${currentAgreement.tenant} (${currentAgreement.dateRangeText})"
            return "${agrName}\n\n${resourceString(R.string.message_edit_note_agreement_reason)}"
    }

    override fun getRecordType(): Int { return R.string.toast_agreement_removed }

    /**
     * The base delete runs first. The agreement and its children are then removed by id.
     */
    override suspend fun deleteRecord() {
        super.deleteRecord()
        agreementDao.deleteAgreementWithChildrenAndTimestampWithId(currentAgreement.entityId)
    }

    override fun onChargeAction(rc: LLDRecurrentCharge?, position: Int, action: LLDRecurrentCharge.RecurrentChargeAction) {
        when (action) {
            LLDRecurrentCharge.RecurrentChargeAction.ADD_RC -> {
                //add default one and launch edit action on it
                LLDRecurrentCharge(agreementId = currentAgreement.entityId, name = "").also { defaultCharge ->
                    recurrentCharges.add(defaultCharge)
                    publishRecurrentCharges()

                    //automatically open for edit
                    onChargeAction(defaultCharge, -1, LLDRecurrentCharge.RecurrentChargeAction.EDIT)
                }
            }

            LLDRecurrentCharge.RecurrentChargeAction.EDIT -> {
                rc?.run {
                    // indexOf relies on equals, so when two charges are equal the first one is
                    // selected.
                    val listPos = recurrentCharges.indexOf(this)

                    if (listPos != -1) {
                        selectedChargeIndex = listPos //index in list, not position in adapter
                        _selectedRecurrentCharge.value = this
                    }
                }
            }

            LLDRecurrentCharge.RecurrentChargeAction.DELETE -> {
                // At least one charge always remains, which matches the validation rule that
                // refuses an empty charge list.
                if (recurrentCharges.size <= 1) {
                    //warn if last and return
                    showMessage(R.string.message_delete_last_rc_restricted, true)
                } else {
                    val listPos = recurrentCharges.indexOf(rc)

                    if (listPos != -1) {
                        recurrentCharges.removeAt(listPos)
                        publishRecurrentCharges()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The tags are the DateField names sent by openDateDialog. Any other tag is ignored.
     */
    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        when(tag){
            "START_DATE" -> { startDate.value = dateSelected }
            "END_DATE" -> { endDate.value = dateSelected }
            "FIRST_STATEMENT_DATE" -> { firstStatementDate.value = dateSelected }
        }
    }

    companion object {
        /**
         * The value 0 returned by the validation and change hooks to mean "no message" or "nothing
         * to save".
         */
        const val NO_SAVE = 0   //nothing to report
    }
}
