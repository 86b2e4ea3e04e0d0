/*
 * Backs a screen that creates, edits or shows one appliance maintenance record, holding its
 * reason, notes and two dates in LiveData that the UI binds to and that are copied back into the
 * stored entity on save. The init coroutine builds a fresh record in NEW mode or loads one by id,
 * then posts its values into those fields. The appliance and its property unit are observed
 * separately to build display labels. Date pickers are opened through a one-shot event and
 * answered through onDateSelected, keyed by the DateField name. The overridden save, sharing and
 * delete hooks read currentMaintenance, so they depend on that coroutine having finished.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ValidationState

import app.analytics.DateUtils.formatDate
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.isMinDate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.attr.EditReportViewModel
import app.attr.TitleEvent

import java.time.LocalDate

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDDatabase

import app.model.AttachmentParentType
import app.model.PropertyUnitItem as PropertyUnit

import app.report.DateField

import timber.log.Timber

/**
 * ViewModel for creating, editing and viewing an appliance maintenance record.
 */
class LLDMaintenanceEditViewModel(
    private val prmEditMode: LLDNEVFragmentEditMode,
    private val prmMaintenanceId: Long,
    private val prmApplianceId: Long,
) : EditReportViewModel(), DatePickerListener {
    
    // Core data storage
    private lateinit var currentMaintenance: LLDApplianceMaintenance
    
    // Repository instances
    private val database: LLDDatabase = LLDDatabase.getInstance()

    /**
     * Each concern has its own repository from the single database instance: property lookups,
     * appliance lookups, maintenance writes and attachment saves.
     */
    private val propertyRepo = database.propertyRepository()
    private val applianceRepo = database.applianceRepository()
    private val maintenanceRepo = database.maintenanceRepository()
    private val attachmentRepo = database.attachmentDao()
    
    /**
     * Raw dates back the formatted labels below; LocalDate.MIN marks a date as cleared, as set by
     * resetNextMaintenanceDate and by saveEntries when a value is missing.
     */
    private val maintenanceDate = MutableLiveData<LocalDate>()
    val maintenanceDateLabel: LiveData<String> = maintenanceDate.map { date: LocalDate? -> formatDate(date) }
    
    private val nextMaintenanceDate = MutableLiveData<LocalDate>()
    val nextMaintenanceDateLabel: LiveData<String> = nextMaintenanceDate.map { date: LocalDate? -> formatDate(date) }

    // ==========================================
    // DatePicker Event Handling
    // ==========================================

    private val datePickerEvent = MutableLiveData<TitleEvent<DatePickerArgs>>()
    /**
     * Only openDatePicker sets this event; observers get it read-only, wrapped in a TitleEvent.
     */
    fun getDatePickerEvent(): LiveData<TitleEvent<DatePickerArgs>> = datePickerEvent

    // Appliance info
    private val applianceWithTypeLive = liveData {
        // The constructor's appliance id wins unless it is -1, in which case the id is read from
        // the stored maintenance record; if that record is missing, -1 is passed on.
        val applianceTypeId: Long = if (prmApplianceId != -1L) {
            prmApplianceId
        } else {
            val maintenance = maintenanceRepo.getMaintenanceById(prmMaintenanceId)

            maintenance?.applianceId ?: -1L
        }

        // emitSource keeps forwarding the repository's LiveData, so the labels follow later
        // database changes and not just the first value.
        emitSource(applianceRepo.observeAppliancesByType(applianceTypeId))
    }

    /**
     * Each new appliance value swaps in a fresh inner LiveData, whose property-unit pair is
     * fetched in viewModelScope and posted, or posted as null when there is no appliance.
     */
    private val propertyUnitLive = applianceWithTypeLive.switchMap { r ->
        val p = MutableLiveData<PropertyUnit?>()
                viewModelScope.launch {
                    if (r == null) p.postValue(null) else p.postValue(propertyRepo.getPropertyUnitPairFromRecord(r.appliance.propertyId, r.appliance.unitId))

                }
                p
    }

    val propertyUnitLabel = propertyUnitLive.map { item ->
        item?.toString() ?: ""
    }

    /**
     * For example, type "Boiler" and name "Kitchen" give "Boiler, Kitchen"; with no appliance both
     * parts are empty and the label is ", ".
     */
    val applianceLabel = applianceWithTypeLive.map { r ->
        val applianceType = r?.applianceType?.name ?: ""
        val applianceName = r?.appliance?.name ?: ""

        "$applianceType, $applianceName"
    }

    /**
     * The view can write into this LiveData through two-way binding, but the private setter keeps
     * the reference itself from being replaced.
     */
    var reason = MutableLiveData<String>()
        private set

    /**
     * Set to SHOULD only for new records at start and to DID by markValidationDone; edit and view
     * modes otherwise leave it empty.
     */
    private val validationStateInternal = MutableLiveData<ValidationState>()
    fun getValidationState(): LiveData<ValidationState> = validationStateInternal

    init {
        Timber.d("MaintenanceEditViewModel: Initialized with parameters: editMode=${prmEditMode}, prmApplianceId=${prmApplianceId}, prmMaintenanceId=${prmMaintenanceId}")

        // Set edit mode and show title
        this.setEditMode(prmEditMode)
        showTitle(R.string.maintenance_edit, 2132018198)

        // Initialize data asynchronously
        viewModelScope.launch {
            // Load or create maintenance data
            currentMaintenance = if (getEditMode() == LLDNEVFragmentEditMode.NEW) {
                // A new record starts with today's date and the given appliance id; every other
                // field keeps the entity's defaults.
                LLDApplianceMaintenance(
                    applianceId = prmApplianceId,
                    maintenanceDate = LocalDate.now()
                )
            } else {
                // In edit and view modes the id must match a stored record; a missing one makes
                // this line throw.
                maintenanceRepo.getMaintenanceById(prmMaintenanceId)!!
            }

            // Fields are filled with postValue from the coroutine, so observers see them on a
            // later main-thread pass.
            populateFields(getEditMode()!!, currentMaintenance)

            // Initialize validation state for NEW mode
            updateValidationState()
        }
    }

    /**
     * Populates UI fields from the maintenance record.
     */
    private fun populateFields(em: LLDNEVFragmentEditMode, mnt: LLDApplianceMaintenance) {
        // notes is not declared here and comes from the base class; it is filled and saved the
        // same way as the other fields.
        reason.postValue(mnt.reason)
        maintenanceDate.postValue(mnt.maintenanceDate)
        nextMaintenanceDate.postValue(mnt.nextMaintenanceDate)
        notes.postValue(mnt.note)
    }

    /**
     * Requests validation when a new record is created.
     */
    private fun updateValidationState() {
        if (prmEditMode == LLDNEVFragmentEditMode.NEW) {
            validationStateInternal.postValue(ValidationState.SHOULD)
        }
    }

    /**
     * Marks validation as done to prevent repeated validation attempts.
     */
    fun markValidationDone() {
        validationStateInternal.postValue(ValidationState.DID)
    }

    fun onDatePickerDismissed() {}

    /**
     * Posts an event to open a date picker for the given date field.
     */
    fun openDatePicker(dateType: DateField) {
        // The picker opens on the stored date unless it is absent or the MIN marker. In that case
        // the maintenance date falls back to today and a cleared next date falls back to today
        // plus one month.
        val initial = when (dateType) {
            DateField.MAINTENANCE_DATE -> maintenanceDate.value
                .takeUnless { isMinDate(it) }
                ?: LocalDate.now()
            DateField.NEXT_MAINTENANCE_DATE -> nextMaintenanceDate.value
                .takeUnless { isMinDate(it) }
                ?: LocalDate.now().plusMonths(1)
            else -> LocalDate.now()
        }

        // Date fields other than these two get a title of 0.
        val title = when (dateType) {
            DateField.MAINTENANCE_DATE -> R.string.maintenance_date
            DateField.NEXT_MAINTENANCE_DATE -> R.string.next_maintenance_date
            else -> 0
        }

        // Create DatePickerArgs and post the event
        val dateType = dateType.name
        // The enum name becomes the picker tag, which onDateSelected matches against literal
        // strings.
        val args = DatePickerArgs(initial, dateType, title)

        // Assigned with value rather than postValue, so this must be called on the main thread.
        datePickerEvent.value = TitleEvent(args)
    }

    /**
     * The base class save runs first; view mode then returns without writing anything.
     */
    override suspend fun saveEntries(withAttachments: List<*>?) {
        super.saveEntries(withAttachments)

        // Early return for View mode
        if (getEditMode() == LLDNEVFragmentEditMode.VIEW) return

        val updatedEntity = currentMaintenance
        // Text is trimmed before storing, and missing dates are stored as LocalDate.MIN.
        updatedEntity.reason = (reason.value ?: "").trim()
        updatedEntity.maintenanceDate = maintenanceDate.value ?: LocalDate.MIN
        updatedEntity.nextMaintenanceDate = nextMaintenanceDate.value ?: LocalDate.MIN
        updatedEntity.note = (notes.value ?: "").trim()

        // Insert/update via repository
        val updatedId = if (getEditMode() == LLDNEVFragmentEditMode.NEW) {
            // Insert new entity and return its auto-generated ID
            maintenanceRepo.insertApplianceMaintenance(updatedEntity)
        } else {
            // Update existing entity and return its ID
            maintenanceRepo.updateApplianceMaintenance(updatedEntity)
            // An update keeps the record's existing id, so attachments are linked to that same
            // record.
            updatedEntity.entityId
        }

        // A null list leaves attachments untouched; items that are not LLDAttachment are dropped
        // by filterIsInstance.
        if (withAttachments == null) return

        // Save attachments for the maintenance record
        attachmentRepo.saveAttachments(updatedId, AttachmentParentType.MAINTENANCE, withAttachments.filterIsInstance<LLDAttachment>())
    }

    /**
     * Shares the record's appliance with its maintenance history: loadDefaults posts the sharing
     * info to finishEventLive.
     */
    fun shouldShareMaintenance() = loadAndPost()

    /**
     * This reads currentMaintenance, so sharing only works after the init coroutine has set it.
     */
    override suspend fun loadDefaults(): Any? =
        applianceRepo.getSharingInfoForAppliance(currentMaintenance.applianceId)

    /**
     * Clears the next maintenance date.
     */
    fun resetNextMaintenanceDate() {
        // MIN stands for "no date": openDatePicker and loadRecordCount both treat it as unset.
        nextMaintenanceDate.value = LocalDate.MIN
    }

    /**
     * Returns a message id when the record has unsaved changes, 0 otherwise.
     */
    override fun resolveMode(attachmentsEdited: Boolean): Int {
        // Until the record is loaded, nothing counts as changed.
        if (!::currentMaintenance.isInitialized) return 0

        val maintenance = currentMaintenance
        // The first difference found wins, and its text only decides blank or not blank. Reason
        // and notes are trimmed on both sides, so whitespace-only edits are not changes.
        val change = when {
            maintenance.reason.trim() != (reason.value ?: "").trim() -> "Reason changed"
            maintenance.maintenanceDate != maintenanceDate.value -> "Maintenance date changed"
            maintenance.nextMaintenanceDate != nextMaintenanceDate.value -> "Next maintenance date changed"
            maintenance.note.trim() != (notes.value ?: "").trim() -> "Notes changed"
            attachmentsEdited -> "Attachments changed"
            else -> ""
        }

        // Any detected change yields the one message id; no change yields 0.
        return if (change.isNotBlank()) 2132017804 else 0
    }

    /**
     * Maintenance records are not checked for existing duplicates.
     */
    override suspend fun checkExisting(): Int {
        return 0
    }

    /**
     * Validates the maintenance date and the next maintenance date.
     */
    override suspend fun loadRecordCount(): Int {
        // A missing maintenance date returns its own error. The next date is only compared when it
        // is set and not MIN, so a maintenance date after the next date gives an error, while a
        // cleared next date gives 0.
        val date = maintenanceDate.value ?: return R.string.missing_maintenance_date
        val nextDate = nextMaintenanceDate.value

        val isDateValid = when {
            !isMinDate(nextDate) && date > nextDate -> R.string.next_maintenance_date_less_maintenance_date
            else -> 0
        }

        return isDateValid
    }

    /**
     * Builds a summary of the reason and the dates.
     */
    override fun getNoteText(): String {
        // The reason line is always present; each date line is added only when its formatted label
        // is not blank.
        var maintenance = "${getFormattedString(R.string.maintenance_reason)}: ${reason.value ?: ""}"

        maintenance += if (maintenanceDateLabel.value.isNullOrBlank()) ""
        else "\n${getFormattedString(2132017731)}: ${maintenanceDateLabel.value ?: ""}"

        maintenance += if (nextMaintenanceDateLabel.value.isNullOrBlank()) ""
        else "\n${getFormattedString(2132017735)}: ${nextMaintenanceDateLabel.value ?: ""}"

        return  maintenance
    }

    override fun getRecordType(): Int {
        return R.string.maintenance
    }

    override suspend fun deleteRecord() {
        super.deleteRecord()

        val entity = currentMaintenance
        // The base deletion runs first, then the record is removed by its id through the
        // repository.
        val p = entity.entityId
        maintenanceRepo.deleteApplianceMaintenanceWithChildrenAndTimestampWithId(p)
    }

    // ==========================================
    // DatePickerListener Implementation
    // ==========================================

    /**
     * Handles a date selected in a date picker, identified by its tag.
     */
    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        // Tags are the DateField names produced by openDatePicker; unknown tags are ignored.
        if (tag == "MAINTENANCE_DATE") {
            maintenanceDate.value = dateSelected
        } else if (tag == "NEXT_MAINTENANCE_DATE") {
            // A next date earlier than the maintenance date is rejected with a message and not
            // stored, while an equal date is accepted. This comparison needs the maintenance date
            // to be set.
            if (dateSelected < maintenanceDate.value!!)
                showMessage(R.string.next_maintenance_date_less_maintenance_date, true)
            else nextMaintenanceDate.value = dateSelected
        }
    }
}
