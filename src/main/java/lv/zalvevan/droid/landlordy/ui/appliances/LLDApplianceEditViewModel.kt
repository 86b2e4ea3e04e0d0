/*
 * Backs a form for creating, viewing or editing an appliance, with its property, unit, type, dates
 * and notes. Construction starts a coroutine that either builds a new LLDAppliance from the given
 * property and unit ids or loads the stored one. It keeps it in currentAppliance and copies its
 * fields into LiveData that the UI reads and writes. Selection, date-picker and validation methods
 * update that LiveData while the user edits. saveEntries copies the values back onto
 * currentAppliance and inserts or updates it, and resolveMode compares the same values against it
 * to detect edits. currentAppliance is only set once the init coroutine has run, so saving or
 * deleting before then fails.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AppUtils
import app.analytics.DateUtils
import app.attr.EditReportViewModel
import app.attr.TitleEvent
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import app.binding.adapters.ValidationState
import app.model.ApplianceTypeListWithSelection
import app.model.AttachmentParentType
import app.model.PropertyUnitItem
import app.model.PropertyUnitPairListWithSelection
import app.report.DateField
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance as LLDMaintenance
import timber.log.Timber
import java.time.LocalDate

/**
 * ApplianceEditViewModel
 *
 * Manages the state and data for editing an appliance, including its associated property and unit.
 * Handles data loading, updates, and provides live data for the UI.
 *
 * @param prmEditMode The mode in which the appliance is being edited
 * @param prmApplianceId The unique ID of the appliance
 * @param prmPropertyId The property ID the appliance belongs to
 * @param prmUnitId The unit ID the appliance is associated with
 */
class LLDApplianceEditViewModel(
    prmEditMode: LLDNEVFragmentEditMode,
    prmApplianceId: Long,
    prmPropertyId: Long,
    prmUnitId: Long,
) : EditReportViewModel(), DatePickerListener {

    /**
     * Set by the init coroutine and used both as the record that saveEntries mutates and writes
     * and as the baseline changeReason compares against; reading it before it is set throws, and
     * only resolveMode checks for that.
     */
    private lateinit var currentAppliance: LLDAppliance
    /**
     * Fixed at construction and read only by initDefaultStates; the other methods use
     * getEditMode() instead.
     */
    private val editMode = prmEditMode
    private val applianceId: Long = prmApplianceId
    private val propertyId: Long = prmPropertyId
    private val unitId: Long = prmUnitId

    // database instance
    private val database = LLDDatabase.getInstance()
    private val lookupDao = database.propertyDataSource()
    private val propertyDao = database.applianceTypeDao()
    private val applianceDao = database.applianceRepository()
    private val unitDao = database.maintenanceRepository()
    private val attachmentDao = database.attachmentDao()

    /**
     * Holds the property/unit list together with the selected index; selectUnit changes that index
     * on the held object, so observers are not notified of it.
     */
    val selectedProperty = MutableLiveData<PropertyUnitPairListWithSelection>()

    val selectedApplianceType = MutableLiveData<ApplianceTypeListWithSelection>()
    /**
     * Stays unset until a stored or picked date arrives; installDateText is derived from it
     * through DateUtils.formatDate.
     */
    private val installDate: MutableLiveData<LocalDate> = MutableLiveData<LocalDate>()
    val installDateText: LiveData<String> =
        installDate.map { date -> DateUtils.formatDate(date = date) }
    private val warrantyDate: MutableLiveData<LocalDate> = MutableLiveData<LocalDate>()
    val warrantyDateText: LiveData<String> =
        warrantyDate.map { date -> DateUtils.formatDate(date = date) }
    /**
     * Each openDatePicker call wraps its arguments in a new TitleEvent so the UI can open one
     * dialog per request.
     */
    private val dateDialogEvent = MutableLiveData<TitleEvent<DatePickerArgs>>()
    val openDateDialogEvent: LiveData<TitleEvent<DatePickerArgs>>
        get() = dateDialogEvent

    var name: MutableLiveData<String> = MutableLiveData<String>()
    var details: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Form field hints move from WOULD to SHOULD (promote methods) and then to DID (mark…Done
     * methods).
     */
    private val nameState = MutableLiveData<ValidationState>()
    private val propertyState = MutableLiveData<ValidationState>()
    private val applianceTypeState = MutableLiveData<ValidationState>()

    val nameValidation: LiveData<ValidationState>
        get() = nameState
    val propertyValidation: LiveData<ValidationState>
        get() = propertyState
    val applianceTypeValidation: LiveData<ValidationState>
        get() = applianceTypeState

    /**
     * Loaded once when the view model is created; until it arrives, the value is null and
     * getNoteText leaves out the attachments line.
     */
    private val maintenances: LiveData<List<LLDMaintenance>> = MutableLiveData<List<LLDMaintenance>>().also { data ->
        viewModelScope.launch {
            val maintenances = unitDao.loadMaintenancesForAppliance(applianceId)
            data.postValue(maintenances)
        }
    }


    init {
        Timber.d("ApplianceEditViewModel: Initialized with parameters: editMode=$prmEditMode, applId=$prmApplianceId, propId=$prmPropertyId, unitId=$prmUnitId")
        setEditMode(prmEditMode)
        showTitle(R.string.appliance_edit_title, R.string.appliance_edit_subtitle)
        viewModelScope.launch {
            // A new appliance starts with applianceTypeId -1 and the given property and unit; any
            // other mode loads the stored row, and the !! throws if no appliance has that id.
            val m: LLDAppliance = when (getEditMode()) {
                LLDNEVFragmentEditMode.NEW -> LLDAppliance(
                    propertyId = prmPropertyId,
                    unitId = prmUnitId,
                    applianceTypeId = -1L,
                )

                else -> applianceDao.getApplianceById(prmApplianceId)!!
            }

            currentAppliance = m

            // getEditMode() was just set by setEditMode above, so the !! assertion holds here.
            loadFields(getEditMode()!!, m)
            initDefaultStates()
        }
    }

    /**
     * The type and property/unit lists load in a child coroutine, so the plain fields below are
     * posted first and the lists arrive later.
     */
    private fun loadFields(em: LLDNEVFragmentEditMode, m: LLDAppliance) {
        viewModelScope.launch {
            selectedApplianceType.postValue(
                propertyDao.getApplianceTypesWithSelection(
                    selectedId = m.applianceTypeId
                )
            )
            selectedProperty.postValue(
                lookupDao.findItemPosition(0L, false, propertyId = m.propertyId, unitId = m.unitId)
            )
        }
        name.postValue(m.name)
        details.postValue(m.details)
        installDate.postValue(m.installDate)
        warrantyDate.postValue(m.warrantyUntilDate)
        notes.postValue(m.note)
    }

    /**
     * Set the default state of the fields based on the edit mode.
     */
    private fun initDefaultStates() {
        // Only NEW seeds validation states; in VIEW or EDIT they stay null until a mark or promote
        // call sets them.
        if (editMode == LLDNEVFragmentEditMode.NEW) {
            nameState.postValue(ValidationState.SHOULD)
            propertyState.postValue(ValidationState.WOULD)
            applianceTypeState.postValue(ValidationState.WOULD)
        }
    }

    /**
     * Promote the state of the appliance type field if needed.
     */
    private fun promoteApplianceTypeState() {
        // Reads the current value, so a WOULD posted but not yet applied is not seen and is left
        // unpromoted.
        if (applianceTypeState.value == ValidationState.WOULD) {
            applianceTypeState.postValue(ValidationState.SHOULD)
        }
    }

    /**
     * Save the entries to the database, updating or inserting the appliance and its attachments.
     *
     * @param withAttachments List of attachments to be saved with the appliance
     */
    override suspend fun saveEntries(withAttachments: List<*>?) {
        super.saveEntries(withAttachments)

        // VIEW mode skips all writes, including attachments, after the base class has run its
        // part.
        if (getEditMode() == LLDNEVFragmentEditMode.VIEW) return

        val appliance = currentAppliance
        appliance.name = name.value.orEmpty().trim()
        // An unset date is stored as LocalDate.MIN, which openDatePicker later treats as unset and
        // replaces with today.
        appliance.installDate = installDate.value ?: LocalDate.MIN
        appliance.warrantyUntilDate = warrantyDate.value ?: LocalDate.MIN
        appliance.details = details.value.orEmpty().trim()
        // Requires both a loaded list and a selection; with either missing the !! throws and
        // nothing is saved.
        appliance.propertyId = selectedProperty.value!!.getSelectedPropertyUnitPair()!!
            .propertyId
        appliance.unitId = selectedProperty.value!!.getSelectedPropertyUnitPair()!!.unitId
        appliance.applianceTypeId = selectedApplianceType.value!!.getSelectedApplianceType()!!
            .entityId
        appliance.note = notes.value.orEmpty().trim()

        // The id used as the attachment parent is the newly inserted row id for NEW and the
        // existing entityId otherwise.
        val id = when (getEditMode()) {
            LLDNEVFragmentEditMode.NEW -> applianceDao.insertAppliance(currentAppliance)
            else -> {
                applianceDao.updateAppliance(currentAppliance)
                currentAppliance.entityId
            }
        }

        // A null list leaves stored attachments as they are; elements that are not LLDAttachment
        // are dropped by the filter below.
        if (withAttachments == null) return

        attachmentDao.saveAttachments(id, AttachmentParentType.APPLIANCE, withAttachments.filterIsInstance<LLDAttachment>())

    }

    /**
     * Select an appliance type from the list.
     *
     * @param at The appliance type to be selected
     * @param positionInList The position of the appliance type in the list
     */
    fun selectApplianceType(at: LLDApplianceType, positionInList: Int) {
        val list = selectedApplianceType.value!!.applianceTypeList
        // Posts a new ApplianceTypeListWithSelection, reusing the same list, so observers see the
        // changed selection; the at argument is not used.
        selectedApplianceType.value =
            ApplianceTypeListWithSelection(
                list,
                positionInList
            )
        promoteApplianceTypeState()
    }

    /**
     * Mark the appliance type field as done.
     */
    fun markApplianceTypeDone() {
        applianceTypeState.postValue(ValidationState.DID)
    }

    fun onApplianceTypeNothingSelected() {}

    /**
     * Select a property unit from the list.
     *
     * @param pup The selected property unit
     * @param positionInList The position of the property unit in the list
     */
    fun selectUnit(pup: PropertyUnitItem, positionInList: Int) {
        // Changes the selection on the existing object in place without setting a new value.
        selectedProperty.value!!.selection = positionInList
    }

    /**
     * Promote the state of the property field if needed.
     */
    fun promotePropertyState() {
        if (propertyState.value == ValidationState.WOULD) {
            propertyState.postValue(ValidationState.SHOULD)
        }
    }

    /**
     * Finds whether any of the modifiable form fields have changed.
     * Returns Android String Resource ID, or 0 when nothing changed.
     */
    override fun resolveMode(attachmentsEdited: Boolean): Int {
        // Before the init coroutine has set currentAppliance, the form reports no change.
        if (!::currentAppliance.isInitialized) return 0
        return if (changeReason(currentAppliance, attachmentsEdited).isNotBlank()) {
            R.string.mode_edit
        } else {
            0
        }
    }

    /**
     * Returns the first difference found, in fixed order, or an empty string. Text fields are
     * compared after trimming, so a stored "Fridge " against a typed "Fridge" counts as unchanged.
     * Type, property and unit are only compared in EDIT mode.
     */
    private fun changeReason(m: LLDAppliance, attachmentsEdited: Boolean): String {
        if (m.name.trim() != name.value.orEmpty().trim()) return "Name changed"
        if (m.details.trim() != details.value.orEmpty().trim()) return "Details changed"
        if (m.installDate != installDate.value) return "Install date changed"
        if (m.warrantyUntilDate != warrantyDate.value) return "Warranty date changed"
        if (getEditMode() == LLDNEVFragmentEditMode.EDIT && m.applianceTypeId != selectedApplianceType.value?.getSelectedApplianceType()?.entityId) return "Application type changed"
        if (getEditMode() == LLDNEVFragmentEditMode.EDIT && m.propertyId != selectedProperty.value?.getSelectedPropertyUnitPair()?.propertyId) return "Property changed"
        if (getEditMode() == LLDNEVFragmentEditMode.EDIT && m.unitId != selectedProperty.value?.getSelectedPropertyUnitPair()?.unitId) return "Unit changed"
        if (m.note.trim() != notes.value.orEmpty().trim()) return "Notes changed"
        if (attachmentsEdited) return "Attachments changed"
        return ""
    }

    fun markPropertyDone() {
        propertyState.postValue(ValidationState.DID)
    }

    override suspend fun checkExisting(): Int = 0

    override fun getRecordType(): Int = R.string.record_type_appliance

    /**
     * Builds a multi-line summary; the details, install date and count lines are left out when
     * empty. For example, name "Boiler" with nothing else yields a single "Name: Boiler" line,
     * assuming the resource reads "Name".
     */
    override fun getNoteText(): String {
        val nameText =
            "${AppUtils.getStringOrEmpty(R.string.name)}: ${name.value.orEmpty()}"
        val detailsText = if (details.value.orEmpty().isNotBlank()) {
            "\n${AppUtils.getStringOrEmpty(R.string.details)}: ${details.value.orEmpty()}"
        } else {
            ""
        }
        val installDateText = if (this.installDateText.value.orEmpty().isNotBlank()) {
            "\n${AppUtils.getStringOrEmpty(R.string.install_date)}: ${this.installDateText.value.orEmpty()}"
        } else {
            ""
        }
        // The count comes from the size of maintenances; a null or empty list omits the line.
        val attachmentsCount = if ((maintenances.value?.size ?: 0) != 0) {
            "\n${AppUtils.getStringOrEmpty(R.string.attachments)}: ${maintenances.value?.size ?: 0}"
        } else {
            ""
        }
        return nameText + detailsText + installDateText + attachmentsCount
    }

    /**
     * Returns the string resource id when the name is null or blank and 0 otherwise.
     */
    override suspend fun loadRecordCount(): Int {
        return if (name.value.isNullOrBlank()) {
            R.string.records_appliance_param
        } else {
            0
        }
    }

    /**
     * The base class step runs first, then the appliance row is deleted by its entityId, which
     * requires currentAppliance to be set.
     */
    override suspend fun deleteRecord() {
        super.deleteRecord()
        applianceDao.deleteApplianceWithChildrenAndTimestampWithId(currentAppliance.entityId)
    }

    fun markNameDone() {
        nameState.postValue(ValidationState.DID)
    }

    /**
     * These tags equal the DateField names that openDatePicker passes as the picker id; any other
     * tag is ignored. The values are set directly, so this runs on the main thread.
     */
    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        when (tag) {
            "INSTALL_DATE" -> installDate.value = dateSelected
            "WARRANTY_DATE" -> warrantyDate.value = dateSelected
        }
    }

    fun openDatePicker(dateType: DateField) {
        val d: LocalDate? = when (dateType) {
            DateField.INSTALL_DATE -> installDate.value
            DateField.WARRANTY_DATE -> warrantyDate.value
            else -> null
        }
        // A null, MIN or MAX date opens the picker on today; fields other than the two dates get
        // no stored date and title 0.
        val arg = DatePickerArgs(
            date = if (d == null || d == LocalDate.MIN || d == LocalDate.MAX) LocalDate.now() else d,
            id = dateType.name,
            title = when (dateType) {
                DateField.INSTALL_DATE -> R.string.install_date_picker_title
                DateField.WARRANTY_DATE -> R.string.warranty_until_date
                else -> 0
            }
        )
        dateDialogEvent.value = TitleEvent(arg)
    }
}
