/*
 * Builds the display state for one appliance screen from the appliance id it is given. The
 * observed appliance record feeds a chain of map and switchMap transforms, and the switchMap steps
 * start coroutines in viewModelScope to look up the linked property/unit pair and the type name.
 * Maintenance text and icons come from a separate observed list for the same id. User actions
 * write the id or text into event holders (edit, title, open maintenance). The edit request stays
 * set until clearDetails is called.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attr.BaseEntityViewState
import app.attr.TitleEvent
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementDao
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.MaintenanceRepository
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import app.model.MaintenanceDates
import app.model.PropertyUnitItem
import timber.log.Timber
import app.analytics.AppUtils
import app.analytics.MediaFiles
import app.analytics.DateUtils.formatDate
import app.analytics.AppUtils.toColoredSpannable

/**
 * The same applId keys the appliance query, the maintenance query and every emitted event, so all
 * of them always refer to one record.
 */
class LLDApplianceViewViewModel(private val applId: Long) : BaseEntityViewState() {
    init {
        Timber.d("ApplianceViewViewModel: Initialized with parameter applianceId: $applId")
    }

    private val database: LLDDatabase = LLDDatabase.getInstance()

    private val maintenanceRangeDao: PropertyDataSource = database.propertyDataSource()
    private val typeDao: AgreementDao = database.applianceTypeDao()
    private val applianceDao = database.applianceRepository()
    private val maintenanceDao: MaintenanceRepository = database.maintenanceRepository()
    private val appliance: LiveData<LLDAppliance?> = applianceDao.observeApplianceById(applId)
    /**
     * Each new appliance value gets a fresh holder, and switchMap drops the previous one. The
     * holder has no value until the coroutine finishes. A deleted appliance (null) yields a null
     * item.
     */
    private val loadedRecord = appliance.switchMap { a ->
        MutableLiveData<PropertyUnitItem?>().also { result ->
            viewModelScope.launch {
                result.value = if (a == null) null else
                    maintenanceRangeDao.getPropertyUnitPairFromRecord(a.propertyId, a.unitId)
            }
        }
    }
    private val recordText: LiveData<String> = loadedRecord.map { it?.toString().orEmpty() }
    /**
     * A null item maps to 0 for no icon. A property-only item gets the building icon, and any
     * other item gets the home-city icon.
     */
    private val recordIconRes: LiveData<Int?> = loadedRecord.map { item ->
        when {
            item == null -> 0
            item.propertyOnly -> R.drawable.ic_building_24dp
            else -> R.drawable.ic_home_city_24dp
        }
    }

    /**
     * The warning text replaces a name whose spannable is null or blank, so "  " shows the
     * warning.
     */
    private val nameSpan: LiveData<CharSequence> = appliance.map { a ->
        a?.name.toColoredSpannable()?.takeIf { !it.isBlank() } ?: AppUtils.buildWarningText()
    }

    private val typeName: LiveData<String> = appliance.switchMap { a ->
        MutableLiveData<String>().also { result ->
            viewModelScope.launch {
                // If the type lookup finds nothing, the name becomes an empty string, so the value
                // is never null.
                result.value = if (a == null) "" else typeDao.getApplianceTypeById(a.applianceTypeId)?.name.orEmpty()
            }
        }
    }
    private val modelSpan: LiveData<CharSequence> = appliance.map { a ->
        a?.details.toColoredSpannable()?.takeIf { !it.isBlank() } ?: AppUtils.buildWarningText()
    }
    /**
     * Despite the name, this holds the formatted install date, with the warning text when
     * formatting gives a blank string.
     */
    private val noteText: LiveData<CharSequence> = appliance.map { a ->
        formatDate(a?.installDate).takeIf { !it.isBlank() } ?: AppUtils.buildWarningText()
    }
    /**
     * Despite the name, this holds the formatted warranty end date, with the same warning
     * fallback.
     */
    private val locationText: LiveData<CharSequence> = appliance.map { a ->
        formatDate(a?.warrantyUntilDate).takeIf { !it.isBlank() } ?: AppUtils.buildWarningText()
    }
    /**
     * A null list becomes empty and null entries are removed, so every later transform works on a
     * non-null list.
     */
    private val maintenanceList = maintenanceDao.observeMaintenancesForAppliance(applId).map { it.orEmpty().filterNotNull() }
    private val maintenanceStatusText = maintenanceList.map { list ->
        if (list.isEmpty()) AppUtils.getStringOrEmpty(R.string.attr_maintenance_empty) else AppUtils.getStringOrEmpty(R.string.attr_maintenance_history_label)
    }
    private val lastMaintenanceText = maintenanceList.map { list ->
        if (list.isEmpty()) {
            AppUtils.getStringOrEmpty(R.string.home_no_scheduled_maintenance)
        } else {
            // maxOf needs a non-empty list, which the isEmpty branch above ensures.
            val maxDate = list.maxOf { it.maintenanceDate }
            // A newest date that AppUtils treats as the minimum date means no real date was
            // recorded.
            if (AppUtils.isMinDate(maxDate)) AppUtils.getStringOrEmpty(R.string.maintenance_record_no_date)
            else AppUtils.getFormattedString(R.string.maintenance_last_record, formatDate(maxDate))
        }
    }
    private val maintenanceIcon = maintenanceList.map { mntList ->
        MediaFiles.getDrawableOrNull(MaintenanceDates.latestMaintenanceRes(mntList))
    }
    /**
     * A non-empty list shows its size, so three records give "3".
     */
    private val maintenanceCountText = maintenanceList.map { list ->
        if (list.isEmpty()) AppUtils.getStringOrEmpty(R.string.settings_security_none) else list.size.toString()
    }
    private val descriptionText: LiveData<String> = appliance.map { it?.note.orEmpty() }
    private val editEvent = MutableLiveData<Long?>()
    private val titleEvent = MutableLiveData<TitleEvent<String>>()
    /**
     * This also serves as finishEvent, so the screen is told to finish once the record no longer
     * exists.
     */
    private val isMissing: LiveData<Boolean> = appliance.map { it == null }

    fun getMaintenanceIcon() = maintenanceIcon
    fun getRecordIconRes() = recordIconRes

    fun getRecordText() = recordText

    fun getLocationText() = locationText

    fun emitEditEvent() {
        editEvent.value = applId
    }


    fun emitName() {
        val name = appliance.value?.name
        // Null or blank names emit nothing, which keeps any earlier title event.
        if (name.isNullOrBlank()) return
        titleEvent.value = TitleEvent(name)
    }

    override fun onCleared() {
        super.onCleared()
        // After the base cleanup, the activity is asked to trigger a review with false.
        MainActivity.getActivity().triggerReview(false)
    }

    /**
     * The loaded defaults are the appliance's sharing info for this id.
     */
    override suspend fun loadDefaults(): Any? = applianceDao.getSharingInfoForAppliance(applId)
    override val finishEvent: LiveData<Boolean> get() = isMissing
    override fun deleteSelected() {
        editEvent.value = applId
    }

    /** Clears the edit request once the edit screen has been opened. */
    fun clearDetails() {
        editEvent.value = null
    }

    private val openMaintenance = MutableLiveData<TitleEvent<Long>>()
    val openMaintenanceEvent: LiveData<TitleEvent<Long>> get() = openMaintenance

    /** Opens the maintenance list of this appliance. */
    fun openMaintenanceList() {
        openMaintenance.value = TitleEvent(applId)
    }

    fun emitModel() {
        // Like emitName, but it uses the details text and skips it when null or blank.
        val value = appliance.value?.details
        if (value.isNullOrBlank()) {
            return
        }
        titleEvent.value = TitleEvent(value)
    }

    fun getEditEvent() = editEvent
    fun getTitleEvent() = titleEvent
    fun getDescriptionText() = descriptionText
    fun getModelSpan() = modelSpan
    fun getNameSpan() = nameSpan
    fun getTypeName() = typeName
    fun getNoteText() = noteText
    fun getMaintenanceCountText() = maintenanceCountText
    fun getMaintenanceStatusText() = maintenanceStatusText
    fun getLastMaintenanceText() = lastMaintenanceText
}
