/*
 * Backs the add/edit form for one property and its rental units. On creation it loads the stored
 * property, or builds a new one tied to the last listed company, and loads the property's units,
 * then posts each field into LiveData the form binds to. User input comes back through those
 * LiveData fields, unit context actions, the section-header action and date-picker callbacks.
 * Units live in a local list that is republished whole after every change, while a flag records
 * whether the list was altered. saveEntries copies the LiveData values onto the loaded property
 * and writes it, its attachments and units according to the edit mode, and resolveMode compares
 * the same values to detect unsaved changes.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AppUtils
import app.analytics.AppUtils.approxEquals
import app.analytics.LLDCurrencyFieldValues as CurrencyFieldValues
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.analytics.NumberFormatting
import app.attr.EditReportViewModel
import app.attr.TitleEvent
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.OnChipClickListener
import app.binding.adapters.ProFeature
import app.model.AttachmentParentType
import app.model.CompanyOptions
import app.report.DateField
import app.ui.properties.UnitClickListener
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AttachmentDao
import lv.zalvevan.droid.landlordy.database.CompanyDao
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import lv.zalvevan.droid.landlordy.database.UnitDao
import java.time.LocalDate
import java.time.format.TextStyle
import timber.log.Timber

class LLDPropertyEditViewModel(prmEditMode: LLDNEVFragmentEditMode, prmPropertyId: Long) : EditReportViewModel(), UnitClickListener, OnChipClickListener {

    /**
     * Assigned by the coroutine launched in init, so any member reading it before that load
     * finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var currentProperty: LLDProperty
    /**
     * Set once the user changes the unit list after the last load; EDIT-mode saves rewrite units
     * only when it is true, and resolveMode reports it as a change.
     */
    private var unitsEdited: Boolean = false
    val propertyId: Long
    // Database references
    private val database: LLDDatabase
    private val companyDao : CompanyDao
    private val propertyDao : PropertyDataSource
    private val unitDao: UnitDao
    private val attachmentRepository : AttachmentDao

    // Observable data fields
    // STRING fields
    val name : MutableLiveData<String?> = MutableLiveData()
    val address: MutableLiveData<String?> = MutableLiveData()
    val currencySymbol : String = NumberFormatting.currencySymbol()
    val floorArea : MutableLiveData<String?> = MutableLiveData()
    val lotArea : MutableLiveData<String?> = MutableLiveData()
    // DOUBLE fields
    private val purchaseValue = MutableLiveData(0.0)
    val purchaseValueText = MutableLiveData("")
    private val currentValue = MutableLiveData(0.0)
    val currentValueText = MutableLiveData("")
    // DATE
    private val buildDate = MutableLiveData<LocalDate?>()
    /**
     * Recomputed from buildDate whenever it changes, while this LiveData is observed.
     */
    val buildDateText: LiveData<String> = buildDate.map { date ->
        DateUtils.monthYearLabel(date, TextStyle.FULL)
    }
    // DatePicker events
    private val _datePickerRequest = MutableLiveData<TitleEvent<DatePickerArgs>>()
    val datePickerRequest: LiveData<TitleEvent<DatePickerArgs>>
        get() = _datePickerRequest
    // UNITS
    private var units = mutableListOf<LLDUnit>()
    val unitsLiveData: MutableLiveData<List<LLDUnit>> = MutableLiveData()
    // FEATURE subscription (multiple companies)
    val settingsFlow = liveData {
        emit(AppProductFeatures.isMultipleCompaniesEnabled())
    }
    // Companies
    val selectedCompany : MutableLiveData<CompanyOptions>
    // RENAME UNIT @position
    private val _unitRenameEvent: MutableLiveData<Pair<String, Int>?>
    val unitRenameEvent: LiveData<Pair<String, Int>?>
        get() = _unitRenameEvent


    /**
     * The DAO fields are assigned before either coroutine is launched, because both coroutines use
     * them.
     */
    init {
        Timber.d("PropertyEditViewModel: Initialized with parameters editMode: $prmEditMode ; propertyId: $prmPropertyId")
        propertyId = prmPropertyId
        database = LLDDatabase.getInstance()
        companyDao = database.companyDao()
        propertyDao = database.propertyDataSource()
        unitDao = database.unitDao()
        attachmentRepository = database.attachmentDao()

        selectedCompany = MutableLiveData()
        _unitRenameEvent = MutableLiveData()
        setEditMode(prmEditMode)
        showTitle(R.string.fragment_property_small_title_edit, R.string.fragment_property_new_title)

        viewModelScope.launch {
            // For NEW, the blank property takes the entityId of the last company returned, or 1
            // when the list is empty; otherwise a missing id makes the !! throw inside the
            // coroutine.
            currentProperty = if (getEditMode() !== LLDNEVFragmentEditMode.NEW)
                propertyDao.loadPropertyById(propertyId)!!
            else {
                val lastCompany = companyDao.getCompanyList().lastOrNull()
                LLDProperty(lastCompany?.entityId ?: 1)
            }
            bindProperty(currentProperty)
        }
        // Runs as a separate coroutine, with no ordering relative to the property load above.
        loadUnits(prmPropertyId)
    }

    private fun loadCompanies(m : Long) {
        viewModelScope.launch {
            selectedCompany.postValue(companyDao.getSortedCompanies(false, m))
        }
    }

    /**
     * postValue queues each update to the main thread. Floor area is shown with one decimal and
     * lot area with none, and resolveMode compares them with tolerances of 0.09 and 0.9.
     */
    private fun bindProperty(p: LLDProperty) {
        loadCompanies(p.companyId)
        name.postValue(p.name)
        address.postValue(p.address)
        notes.postValue(p.note)

        purchaseValue.postValue(p.purchaseValue)
        currentValue.postValue(p.currentValue)
        purchaseValueText.postValue(CurrencyFormat.formatAmount(p.purchaseValue))
        currentValueText.postValue(CurrencyFormat.formatAmount(p.currentValue))

        buildDate.postValue(p.yearBuilt)
        floorArea.postValue(NumberFormatting.withDecimals(NumberFormatting.toPlain(p.livingArea), 1))
        lotArea.postValue(NumberFormatting.withDecimals(NumberFormatting.toPlain(p.landArea), 0))
    }

    /**
     * Loads units' list from DB.
     * After that if there are no units in the list yet, a new default unit is added,
     * for the inserted property.
     */
    private fun loadUnits(l: Long) {
        viewModelScope.launch {
            val childUnits = unitDao.getChildUnits(l)
            // With no stored units, for example on a new property, the list gets one default unit
            // named with unitDao.label.
            units = if (childUnits.isEmpty()) {
                val prefix = unitDao.label
                mutableListOf(LLDUnit(name = prefix))
            } else childUnits.toMutableList()
            // Reset so the freshly loaded or default unit is not counted as a user edit.
            unitsEdited = false
            publishUnits(false)         // units loaded
        }
    }

    /**
     * The flag can only go from false to true here. The same list instance is published each time,
     * and setting value directly requires the main thread.
     */
    private fun publishUnits(listChanged: Boolean) {
        unitsEdited = unitsEdited || listChanged
        unitsLiveData.value = units
    }

    /**
     * Projects the total unit count after saving. Example: 10 units in the database, 3 stored for
     * this property, 4 in the working list, adding 1 gives 10 - 3 + 4 + 1 = 12, which must not
     * exceed the MAX_RENTAL_UNITS limit. In NEW mode, no stored units are subtracted.
     */
    private suspend fun exceedsUnitLimit(additionalUnits: Int): Boolean {
        val allUnits = unitDao.loadAllUnits()
        val editOrNewUnits = units.size
        val oldEditUnits = if (getEditMode() == LLDNEVFragmentEditMode.NEW) 0 else unitDao.getChildUnits(currentProperty.entityId).size     // subtract currently used units' count
        return allUnits - oldEditUnits + editOrNewUnits + additionalUnits > AppProductFeatures.getFeatureLimit(ProFeature.MAX_RENTAL_UNITS)
    }

    override suspend fun saveEntries(withAttachments: List<*>?) {
        super.saveEntries(withAttachments)

        // Inside run, the this@ qualifier picks the view model's fields over the property's own
        // fields of the same name. An empty build date is stored as LocalDate.MIN and unparsable
        // areas as 0.0. The !! requires the company options to have been loaded.
        currentProperty.run {
            companyId       = selectedCompany.value!!.company!!.entityId
            name            = this@LLDPropertyEditViewModel.name.value.orEmpty().trim()
            address         = this@LLDPropertyEditViewModel.address.value.orEmpty().trim()
            note            = notes.value.orEmpty().trim()
            purchaseValue   = this@LLDPropertyEditViewModel.purchaseValue.value ?: 0.0
            currentValue    = this@LLDPropertyEditViewModel.currentValue.value ?: 0.0
            yearBuilt       = buildDate.value ?: LocalDate.MIN
            livingArea      = NumberFormatting.normalize(NumberFormatting.parse(this@LLDPropertyEditViewModel.floorArea.value)) ?: 0.0
            landArea        = NumberFormatting.normalize(NumberFormatting.parse(this@LLDPropertyEditViewModel.lotArea.value)) ?: 0.0
        }

        when (getEditMode()) {
            LLDNEVFragmentEditMode.NEW -> {
                // The id returned by the insert links the attachments and units to the new row;
                // this local shadows the class-level propertyId.
                val propertyId = propertyDao.saveProperty(currentProperty)
                withAttachments?.let { attachmentRepository.saveAttachments(propertyId, AttachmentParentType.PROPERTY, it.filterIsInstance<LLDAttachment>())}
                unitDao.updateUnits(propertyId, units)
            }
            LLDNEVFragmentEditMode.EDIT -> {
                propertyDao.updateProperty(currentProperty)
                withAttachments?.let {
                    attachmentRepository.saveAttachments(currentProperty.entityId, AttachmentParentType.PROPERTY, it.filterIsInstance<LLDAttachment>())
                }
                // Units are rewritten only when the list was changed, which leaves stored units
                // untouched otherwise.
                if (unitsEdited) {
                    unitDao.updateUnits(currentProperty.entityId, units)
                }
            }
            LLDNEVFragmentEditMode.VIEW -> Timber.e( "SAVE should not be available in VIEW mode")
            null -> Timber.e("editMode should not be null")
        }
    }

    // Returns the unsaved-changes message when any field differs from the stored property
    override fun resolveMode(attachmentsEdited: Boolean): Int {
        // Fields are checked in order and the first difference wins; the reason strings are only
        // tested for blankness.
        val changeReason = when {
            currentProperty.name.trim() != name.value.orEmpty().trim() -> "Property name changed"
            currentProperty.address.trim() != address.value.orEmpty().trim() -> "Property address changed"
            currentProperty.note.trim() != notes.value.orEmpty().trim() -> "Notes changed"
            currentProperty.companyId != selectedCompany.value!!.company!!.entityId -> "Company changed"
            !currentProperty.purchaseValue.approxEquals(purchaseValue.value ?: 0.0) -> "Purchase value changed"
            !currentProperty.currentValue.approxEquals(currentValue.value ?: 0.0) -> "Current value changed"
            currentProperty.yearBuilt != (buildDate.value ?: LocalDate.MIN) -> "Year built changed"
            // Floor area counts as changed only when it differs by more than 0.09, and lot area by
            // more than 0.9 on the next check.
            !AppUtils.approxEqualsWithin(currentProperty.livingArea, NumberFormatting.normalize(NumberFormatting.parse(floorArea.value)), 0.09) ->
                "Floor (Living) area changed (from ${currentProperty.livingArea} to ${NumberFormatting.parse(floorArea.value)})"
            !AppUtils.approxEqualsWithin(currentProperty.landArea, NumberFormatting.normalize(NumberFormatting.parse(lotArea.value)), 0.9) ->
                "Lot (Land) area changed (from ${currentProperty.landArea} to ${NumberFormatting.parse(lotArea.value)})"
            attachmentsEdited -> "EDIT: Attachments changed"
            unitsEdited -> "EDIT: Units edited"
            else -> ""
        }
        // Any non-blank reason yields this fixed resource value, and no reason yields 0.
        return if (changeReason.isNotBlank()) 2132017804 else 0
    }

    // COMPANIES

    fun selectCompany(company: LLDCompany, positionInList: Int) {
        // Records only the list position on the options already held; saveEntries and resolveMode
        // read the company through selectedCompany.value.company.
        selectedCompany.value!!.setPosition(positionInList)                               // Set current selected
    }

    // VALUES

    fun clearUnitRename() {
        // LiveData redelivers its last value to new observers, so clearing it stops a stale rename
        // request from being handled again.
        _unitRenameEvent.value = null
    }

    fun formatValueOnFocus(formatPurchaseValue: Boolean, hasFocus: Boolean) {
        // The current number and text for the chosen field are formatted together for the focus
        // state, and both results are written back; the !! assume format fills both values.
        val valueField = CurrencyFieldValues(
                if (formatPurchaseValue) purchaseValue.value else currentValue.value,
                if (formatPurchaseValue) purchaseValueText.value else currentValueText.value).format(hasFocus)
        if (formatPurchaseValue) {
            purchaseValue.value = valueField.doubleValue!!
            purchaseValueText.value = valueField.stringValue!!
        } else {
            currentValue.value = valueField.doubleValue!!
            currentValueText.value = valueField.stringValue!!
        }
    }

    /**
     * Contextual menu click on unit
     * @param unit unit for action to take place
     * @param position position in list of the unit
     * @param action action to take
     */
    override fun onUnitClick(unit: LLDUnit, position: Int, action: LLDUnit.Action) {
        when (action) {
            LLDUnit.Action.RENAME -> {
                // Only RENAME is handled here; it emits the unit's name and list position for the
                // rename prompt.
                _unitRenameEvent.value = Pair(unit?.let { it.name }.orEmpty(), position)
            }
            else -> Timber.e( "Wrong action in UNIT EDIT mode: unit $unit (with action $action)")
        }
    }

    override fun onContextAction(unit: LLDUnit, position: Int, action: LLDUnit.Action) {
        when (action) {
            LLDUnit.Action.RENAME -> _unitRenameEvent.value = Pair(unit.name, position)
            LLDUnit.Action.DELETE -> {
                // A property must keep at least one unit, so a list of one refuses deletion with a
                // message.
                if (units.size <= 1) {
                    showMessage(R.string.fragment_property_unit_delete_error_message_only_one_unit, true)
                } else {
                    // The database check for dependent records runs asynchronously, and the later
                    // removal uses the position captured at tap time.
                    viewModelScope.launch {
                        if (unitDao.hasChildren(unit.entityId)) {
                            showMessage(R.string.fragment_property_unit_delete_error_message_unit_has_children, true)
                        } else {
                            units.removeAt(position)
                            publishUnits(true)
                        }
                    }
                }
            }
            else -> Timber.e( "Not a valid action for CONTEXT CLICK: $action (unit = $unit, @position=$position)")
        }
    }

    override fun sectionHeaderActionClicked(actionId: Int) {
        // Action 1 adds a new unit
        if (actionId != 1) Timber.e("Nonexistent action for SectionHeaderView: $actionId")
        else viewModelScope.launch {
            if (exceedsUnitLimit(1)) {
                showMessage(R.string.fragment_property_unit_edit_error_additional_units_not_available, true)
            } else {
                // The new unit's name is the label plus the next count; with 3 units it ends in
                // "-4".
                units.add(LLDUnit(name = "${unitDao.label}-${units.size + 1}"))
                // Sorting by lowercase name can move units, so positions held by the list UI
                // change after each add or rename.
                with (units) { if (this.size > 1) this.sortBy { it.name.lowercase() } }
                publishUnits(true)
            }
        }
    }

    override suspend fun checkExisting(): Int {
        // Yields the only-one-property error when at most one property is returned, and 0
        // otherwise.
        val allProperties = propertyDao.markPropertyForDeletion()
        return if (allProperties.size <= 1) R.string.fragment_property_unit_delete_error_message_only_one_property else 0
    }

    override suspend fun loadRecordCount(): Int {
        // Validation order: a non-blank name, then at least one unit, then the unit limit with no
        // extra units. The first failure returns its message resource, and 0 means the record may
        // be saved.
        return when {
            name.value.isNullOrBlank() -> R.string.error_title_empty
            units.isEmpty() -> R.string.fragment_property_unit_save_error_message_units_empty
            exceedsUnitLimit(0) -> R.string.fragment_property_unit_edit_error_additional_units_not_available
            else -> 0
        }
    }

    override fun getNoteText(): String {
        // Name alone, or name plus address in parentheses; name "A" with address "B" gives "A
        // (B)".
        return currentProperty.name + (if (currentProperty.address.isBlank()) "" else " (${currentProperty.address})")
    }

    override fun getRecordType(): Int {
        return R.string.title_property
    }

    override suspend fun deleteRecord() {
        super.deleteRecord()
        // The superclass step runs first, then the property row is deleted through propertyDao.
        propertyDao.deletePropertyWithChildrenAndTimestampWithId(currentProperty.entityId)
    }

    // DATES

    override fun onDateSelected(dateSelected: LocalDate, tag: String) {
        // Only the tag sent by openDatePicker for the build date is handled; other tags are
        // ignored.
        if (tag == "BUILD_DATE") {
            buildDate.value = dateSelected
        }
    }

    // UNITS

    fun renameUnit(newName: String?, position: Int) {
        // Blank names and out-of-range positions are ignored silently.
        if (!newName.isNullOrBlank()) {
            // The name is set on the object cloneUnit returns, and that object replaces the entry
            // at the position.
            val renamedUnit = units.getOrNull(position)?.cloneUnit()
            if (renamedUnit != null) {
                renamedUnit.name = newName
                units[position] = renamedUnit
                with (units) { if (this.size > 1) this.sortBy { it.name.lowercase() } }
                publishUnits(true)
            }
        }
    }

    fun openDatePicker(dateType: DateField) {

        // LocalDate.MIN and MAX are treated as unset, like null, so the picker opens on today.
        val date: LocalDate = buildDate.value.let { it2->
            if ((it2 == null) || (it2 == LocalDate.MIN) || (it2 == LocalDate.MAX)) LocalDate.now()
            else it2
        }
        val title: Int = R.string.fragment_property_undefined_by_legal
        // The DateField name becomes the picker tag that onDateSelected later matches.
        _datePickerRequest.value = TitleEvent(DatePickerArgs(date, dateType.name, title))
    }
}
