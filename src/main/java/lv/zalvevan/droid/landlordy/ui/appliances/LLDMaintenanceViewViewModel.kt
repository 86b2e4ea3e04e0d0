/*
 * Exposes one maintenance record and the appliance it belongs to as LiveData streams for a detail
 * screen. Everything starts from one observed record: map calls turn it into the title, subtitle,
 * notes, details and a missing flag, while switchMap follows it to its appliance and on to a
 * summary of the appliance name and its property unit. These derived streams compute only while
 * observed. savedIdEvent carries a one-shot id that clearSavedId resets to null.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AppUtils
import app.analytics.DateUtils
import app.attr.BaseEntityViewState
import app.model.ApplianceWithType
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.database.ApplianceRepository
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.MaintenanceRepository
import lv.zalvevan.droid.landlordy.database.PropertyDataSource as PropertyRepository
import timber.log.Timber

/**
 * [BaseEntityViewState] implementation which exposes a single maintenance record and its appliance for display.
 */
class LLDMaintenanceViewViewModel(private val maintenanceId: Long) : BaseEntityViewState() {

    init {
        Timber.d("MaintenanceViewViewModel: Initialized with parameter maintenanceId: $maintenanceId")
    }

    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val unitDao: PropertyRepository = database.propertyRepository()
    private val applianceDao: ApplianceRepository = database.applianceRepository()
    private val maintenanceDao: MaintenanceRepository = database.maintenanceRepository()
    /**
     * This is the root source of every stream below. It emits null when no record has this id, and
     * the mappers turn that into empty text, warning text or a true missing flag.
     */
    private val maintenanceLiveData: LiveData<LLDApplianceMaintenance?> =
            maintenanceDao.observeMaintenanceById(maintenanceId)
    
    private object ApplianceNameMapper {
        fun mapApplianceName(applianceWithType: ApplianceWithType?): String =
            applianceWithType?.applianceType?.name ?: ""
        
    }
    private val applianceLiveData: LiveData<ApplianceWithType?> =
            maintenanceLiveData.switchMap { maintenance -> maintenance?.let { applianceDao.observeAppliancesByType(it.applianceId) } }
    private val applianceNameLiveData: LiveData<String> =
            applianceLiveData.map(ApplianceNameMapper::mapApplianceName)
    
    /**
     * Each appliance emission creates a new MutableLiveData, which a coroutine in viewModelScope
     * fills once the unit lookup returns. With a null appliance the text is ", ", and with an
     * appliance named Boiler but no unit it is "Boiler, ".
     */
    private val unitSummaryLiveData: LiveData<String> = applianceLiveData.switchMap { applianceWithType ->
        MutableLiveData<String>().apply {
            viewModelScope.launch {
                val appliance = applianceWithType?.appliance
                val unit = appliance?.let {
                    unitDao.getPropertyUnitPairFromRecord(it.propertyId, it.unitId)
                }

                val unitText = unit?.toString() ?: ""
                val name = appliance?.name ?: ""
                value = "$name, $unitText"
            }
        }
    }
    private val subtitleLiveData: LiveData<CharSequence> = maintenanceLiveData.map(SubtitleMapper::mapSubtitle)
    private val notesLiveData: LiveData<CharSequence> = maintenanceLiveData.map(NotesMapper::mapNotes)
    private val detailsLiveData: LiveData<CharSequence> = maintenanceLiveData.map(DetailsMapper::mapDetails)
    private val titleLiveData: LiveData<String> = maintenanceLiveData.map(TitleMapper::mapTitle)
    private val isMissingLiveData: LiveData<Boolean> = maintenanceLiveData.map(IsMissingMapper::isMissing)
    
    private object IsMissingMapper {
        fun isMissing(maintenance: LLDApplianceMaintenance?): Boolean = maintenance == null
    }
    
    private object TitleMapper {
        /**
         * The title is the record's note, or empty text when either the record or its note is
         * null.
         */
        fun mapTitle(maintenance: LLDApplianceMaintenance?): String = maintenance?.note ?: ""
    }
    
    private object NotesMapper {
        /**
         * Formats the maintenance date, not the note; when the formatted text is blank, the
         * warning text is shown instead.
         */
        fun mapNotes(maintenance: LLDApplianceMaintenance?) = DateUtils.formatDate(maintenance?.maintenanceDate).takeIf { !it.isBlank() }
                ?: AppUtils.buildWarningText()
        
    }
    
    private object SubtitleMapper {
        fun mapSubtitle(maintenance: LLDApplianceMaintenance?) = maintenance?.reason?.takeIf { !it.isBlank() }
                ?: AppUtils.buildWarningText()
        
    }
    
    private object DetailsMapper {
        fun mapDetails(maintenance: LLDApplianceMaintenance?) =
                DateUtils.formatDate(maintenance?.nextMaintenanceDate).takeIf { !it.isBlank() }
                        ?: AppUtils.buildWarningText()
        
    }
    
    /**
     * The id of the maintenance to open in the editor; null when no edit is pending.
     */
    val savedIdEvent = MutableLiveData<Long?>()

    override fun deleteSelected() {
        // Posts this screen's id into savedIdEvent for an observer to act on; nothing is removed
        // from the repositories in this method.
        savedIdEvent.value = maintenanceId
    }

    fun clearSavedId() {
        savedIdEvent.value = null
    }
    
    /**
     * Finish is signalled by a true from the missing flag, that is, whenever the observed record
     * is null.
     */
    override val finishEvent: LiveData<Boolean> get() = isMissingLiveData
    
    fun getTitle(): LiveData<String> = titleLiveData
    
    fun getNotes(): LiveData<CharSequence> = notesLiveData
    
    fun getSubtitle(): LiveData<CharSequence> = subtitleLiveData
    
    fun getUnitSummary(): LiveData<String> = unitSummaryLiveData
    
    fun getApplianceName(): LiveData<String> = applianceNameLiveData
    
    fun getDetails(): LiveData<CharSequence> = detailsLiveData
    
}
