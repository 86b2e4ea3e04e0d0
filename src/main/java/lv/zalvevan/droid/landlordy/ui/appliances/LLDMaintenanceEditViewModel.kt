package lv.zalvevan.droid.landlordy.ui.appliances

import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ValidationState

import app.analytics.DateUtils.formatDate
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.isMinDate

import androidx.lifecycle.B_2
import androidx.lifecycle.G_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.g_2

import app.attr.EditReportViewModel
import app.attr.TitleEvent

import java.time.LocalDate

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDDatabase

import app.model.AttachmentParentType
import model.PropertyUnit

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

    private val propertyRepo = database.propertyRepository()
    private val applianceRepo = database.applianceRepository()
    private val maintenanceRepo = database.maintenanceRepository()
    private val attachmentRepo = database.attachmentDao()
    
    private val maintenanceDate = G_2<LocalDate>()
    val maintenanceDateLabel: B_2<String> = Y_2.a(maintenanceDate) { date: LocalDate? -> formatDate(date) }
    
    private val nextMaintenanceDate = G_2<LocalDate>()
    val nextMaintenanceDateLabel: B_2<String> = Y_2.a(nextMaintenanceDate) { date: LocalDate? -> formatDate(date) }

    // ==========================================
    // DatePicker Event Handling
    // ==========================================

    private val datePickerEvent = G_2<TitleEvent>()
    fun getDatePickerEvent(): B_2<TitleEvent> = datePickerEvent

    // Appliance info
    private val applianceWithTypeLive = g_2.c {
        // A value of -1 means no appliance id was passed, so the id is taken from the stored
        // record. A missing record also yields -1.
        val applianceTypeId: Long = if (prmApplianceId != -1L) {
            prmApplianceId
        } else {
            val maintenance = maintenanceRepo.getMaintenanceById(prmMaintenanceId)

            maintenance?.applianceId ?: -1L
        }

        b(applianceRepo.observeAppliancesByType(applianceTypeId))
    }

    private val propertyUnitLive = Y_2.b(applianceWithTypeLive) { r ->
        val p = G_2<PropertyUnit?>()
                i5.g_2.b(a0_2.a(this@LLDMaintenanceEditViewModel)) {
                    // A null appliance clears the property unit instead of querying.
                    if (r == null) p.m(null) else p.m(propertyRepo.getPropertyUnit(r.appliance.propertyId, r.appliance.unitId))

                }
                p
    }

    val propertyUnitLabel = Y_2.a(propertyUnitLive) { item ->
        item?.toString() ?: ""
    }

    /**
     * Missing parts become empty strings, so a type without a name gives "Boiler, ".
     */
    val applianceLabel = Y_2.a(applianceWithTypeLive) { r ->
        val applianceType = r?.applianceType?.name ?: ""
        val applianceName = r?.appliance?.name ?: ""

        "$applianceType, $applianceName"
    }

    var reason = G_2<String>()
        private set

    private val validationStateInternal = G_2<ValidationState>()
    fun getValidationState(): B_2<ValidationState> = validationStateInternal

    init {
        Timber.d("MaintenanceEditViewModel: Initialized with parameters: editMode=${prmEditMode}, prmApplianceId=${prmApplianceId}, prmMaintenanceId=${prmMaintenanceId}")

        // Set edit mode and show title
        this.setEditMode(prmEditMode)
        showTitle(R.string.maintenance_edit, 2132018198)

        // Initialize data asynchronously
        i5.g_2.b(a0_2.a(this)) {
            // Load or create maintenance data
            currentMaintenance = if (editMode == LLDNEVFragmentEditMode.NEW) {
                LLDApplianceMaintenance(
                    applianceId = prmApplianceId,
                    maintenanceDate = LocalDate.now()
                )
            } else {
                // The edit and view modes require an existing record; a missing one throws here.
                maintenanceRepo.getMaintenanceById(prmMaintenanceId)!!
            }

            // This runs inside the coroutine after the record is assigned, so the fields never
            // read an uninitialized record.
            populateFields(editMode!!, currentMaintenance)

            // Initialize validation state for NEW mode
            updateValidationState()
        }
    }

    /**
     * Populates UI fields from the maintenance record.
     */
    private fun populateFields(em: LLDNEVFragmentEditMode, mnt: LLDApplianceMaintenance) {
        reason.m(mnt.reason)
        maintenanceDate.m(mnt.maintenanceDate)
        nextMaintenanceDate.m(mnt.nextMaintenanceDate)
        notes.m(mnt.note)
    }

    /**
     * Requests validation when a new record is created.
     */
    private fun updateValidationState() {
        // Only new records request validation. markValidationDone moves the state to DID so the
        // request is not repeated.
        if (prmEditMode == LLDNEVFragmentEditMode.NEW) {
            validationStateInternal.m(ValidationState.SHOULD)
        }
    }

    /**
     * Marks validation as done to prevent repeated validation attempts.
     */
    fun markValidationDone() {
        validationStateInternal.m(ValidationState.DID)
    }

    fun onDatePickerDismissed() {}

    /**
     * Posts an event to open a date picker for the given date field.
     */
    fun openDatePicker(dateType: DateField) {
        val initial = when (dateType) {
            // An unset or MIN date opens the picker at today. The next date opens one month after
            // today.
            DateField.MAINTENANCE_DATE -> maintenanceDate.e()
                .takeUnless { isMinDate(it) }
                ?: LocalDate.now()
            DateField.NEXT_MAINTENANCE_DATE -> nextMaintenanceDate.e()
                .takeUnless { isMinDate(it) }
                ?: LocalDate.now().plusMonths(1)
            else -> LocalDate.now()
        }

        val title = when (dateType) {
            DateField.MAINTENANCE_DATE -> R.string.maintenance_date
            DateField.NEXT_MAINTENANCE_DATE -> R.string.next_maintenance_date
            else -> 0
        }

        // Create DatePickerArgs and post the event
        val dateType = dateType.name
        // The enum name travels as the picker tag and comes back in onDateSelected, which tells
        // the two date fields apart by it.
        val args = DatePickerArgs(initial, dateType, title)

        datePickerEvent.o(TitleEvent(args))
    }

    override suspend fun saveEntries(withAttachments: List<*>?) {
        super.saveEntries(withAttachments)

        // Early return for View mode
        if (editMode == LLDNEVFragmentEditMode.VIEW) return

        val updatedEntity = currentMaintenance
        updatedEntity.reason = (reason.e() ?: "").trim()
        // An empty date field is stored as LocalDate.MIN, the same marker for "unset" that the
        // rest of this class tests with isMinDate.
        updatedEntity.maintenanceDate = maintenanceDate.e() ?: LocalDate.MIN
        updatedEntity.nextMaintenanceDate = nextMaintenanceDate.e() ?: LocalDate.MIN
        updatedEntity.note = (notes.e() ?: "").trim()

        // Insert/update via repository
        val updatedId = if (editMode == LLDNEVFragmentEditMode.NEW) {
            // Insert new entity and return its auto-generated ID
            maintenanceRepo.insertApplianceMaintenance(updatedEntity)
        } else {
            // Update existing entity and return its ID
            maintenanceRepo.updateApplianceMaintenance(updatedEntity)
            updatedEntity.entityId
        }

        // A null list leaves attachments untouched.
        if (withAttachments == null) return

        // Save attachments for the maintenance record
        attachmentRepo.saveAttachments(updatedId, AttachmentParentType.MAINTENANCE, withAttachments)
    }

    /**
     * Clears the next maintenance date.
     */
    fun resetNextMaintenanceDate() {
        // LocalDate.MIN marks a cleared date rather than null. isMinDate treats it as unset when
        // opening the picker and when validating.
        nextMaintenanceDate.o(LocalDate.MIN)
    }

    /**
     * Returns a message id when the record has unsaved changes, 0 otherwise.
     */
    override fun getUnsavedChangesMessage(attachmentsEdited: Boolean): Int {
        // Until the async load in init finishes there is no record to compare against, so nothing
        // counts as unsaved.
        if (!::currentMaintenance.isInitialized) return 0

        val maintenance = currentMaintenance
        val change = when {
            // Both sides are trimmed, and a null field counts as empty, because saveEntries stores
            // trimmed text. Whitespace-only edits therefore do not prompt.
            maintenance.reason.trim() != (reason.e() ?: "").trim() -> "Reason changed"
            maintenance.maintenanceDate != maintenanceDate.e() -> "Maintenance date changed"
            maintenance.nextMaintenanceDate != nextMaintenanceDate.e() -> "Next maintenance date changed"
            maintenance.note.trim() != (notes.e() ?: "").trim() -> "Notes changed"
            attachmentsEdited -> "Attachments changed"
            else -> ""
        }

        // Only whether some field differs matters. The label text is never returned, and 0 means
        // no prompt.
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
        // The maintenance date is required, so a null value returns the error string immediately.
        // A zero result means the dates are valid.
        val date = maintenanceDate.e() ?: return R.string.missing_maintenance_date
        val nextDate = nextMaintenanceDate.e()

        val isDateValid = when {
            // The ordering check applies only when a next date is set. The two dates may be equal,
            // since only a strictly later maintenance date is rejected.
            !isMinDate(nextDate) && date > nextDate -> R.string.next_maintenance_date_less_maintenance_date
            else -> 0
        }

        return isDateValid
    }

    /**
     * Builds a summary of the reason and the dates.
     */
    override fun getNoteText(): String {
        var maintenance = "${getFormattedString(R.string.maintenance_reason)}: ${reason.e() ?: ""}"

        // A date line is added only when its label is not blank.
        maintenance += if (maintenanceDateLabel.e().isNullOrBlank()) ""
        else "\n${getFormattedString(2132017731)}: ${maintenanceDateLabel.e() ?: ""}"

        maintenance += if (nextMaintenanceDateLabel.e().isNullOrBlank()) ""
        else "\n${getFormattedString(2132017735)}: ${nextMaintenanceDateLabel.e() ?: ""}"

        return  maintenance
    }

    override fun getRecordType(): Int {
        return R.string.maintenance
    }

    override suspend fun deleteRecord() {
        super.deleteRecord()

        val entity = currentMaintenance
        val p = entity.entityId
        maintenanceRepo.deleteApplianceMaintenanceWithChildren(p)
    }

    // ==========================================
    // DatePickerListener Implementation
    // ==========================================

    /**
     * Handles a date selected in a date picker, identified by its tag.
     */
    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        // The tag is the DateField name that openDatePicker passes, so these literals must match
        // the enum entry names. An unmatched tag is ignored.
        if (tag == "MAINTENANCE_DATE") {
            maintenanceDate.o(dateSelected)
        } else if (tag == "NEXT_MAINTENANCE_DATE") {
            // A rejected next date is not stored. The previous value stays and the user sees a
            // message.
            if (dateSelected < maintenanceDate.e())
                showMessage(R.string.next_maintenance_date_less_maintenance_date, true)
            else nextMaintenanceDate.o(dateSelected)
        }
    }
}
