/*
 * Backs the screen that creates, views or edits one appliance type. It exposes the name and active
 * flag as two-way LiveData, plus a title built from how many appliances use the type. The init
 * block loads or creates the record into currentAT asynchronously, and validation, save and delete
 * all assume that load has finished. Validation blocks removing a type that is in use, and blocks
 * removing or deactivating the only remaining type while it is active. Saving stores the inverse
 * of active as isFlagged, then inserts or updates the record through the DAO.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AppUtils.generateUuid
import app.analytics.AppUtils.getFormattedString
import app.attr.EditReportViewModel
import app.attr.TitleEvent
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementDao
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

class ApplianceTypeEditViewModel(
    private val prmEditMode: LLDNEVFragmentEditMode,
    applianceTypeId: Long,
) : EditReportViewModel()
{
    //Variables
    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val applianceTypeDao: AgreementDao = database.applianceTypeDao()

    //LiveData
    private val nameData : MutableLiveData<String> = MutableLiveData<String>()
    private val activeData : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val applianceCountData: LiveData<Int> = applianceTypeDao.countAppliancesLive(applianceTypeId)
    /**
     * In NEW mode the title is empty whatever the count. Otherwise each change in the count
     * formats the message again with the new number.
     */
    private val titleData : LiveData<String> = applianceCountData.map { count ->
        if (prmEditMode == LLDNEVFragmentEditMode.NEW) return@map ""

        getFormattedString(R.string.mdl_msg_appliances_title, count)
    }
    private val eventData: MutableLiveData<TitleEvent<Unit>> = MutableLiveData<TitleEvent<Unit>>()

    //Lateinit
    private lateinit var currentAT: LLDApplianceType

    //Init
    init {
        Timber.d("ApplianceTypeEditViewModel: Initialized with parameters: editMode=$prmEditMode, atId=$applianceTypeId")

        setEditMode(prmEditMode)

        showTitle(R.string.gen_new_appliance, R.string.mdl_msg_add_appliance_to_select)

        viewModelScope.launch {
            //If type mode is new - then load new applianceType

            //Else - load applianceType by id

            val loadedApplianceType = if (getEditMode() == LLDNEVFragmentEditMode.NEW) {
                LLDApplianceType().apply {
                    code = generateUuid()
                    isFlagged = false
                    isPinned = true
                }
            } else {
                // The !! throws if no row has this id, so EDIT and VIEW need an existing
                // applianceTypeId rather than the -1 default.
                applianceTypeDao.getApplianceTypeById(applianceTypeId)!!
            }

            // Until this assignment runs, anything that reads currentAT throws
            // UninitializedPropertyAccessException.
            currentAT = loadedApplianceType

            // postValue applies the values on a later main-thread pass, so the event below is set
            // before name and active reach observers.
            updateLiveData(currentAT)

            if (prmEditMode == LLDNEVFragmentEditMode.NEW) {
                eventData.value = TitleEvent(Unit)
            }
        }
    }

    //Events
    val events : LiveData<TitleEvent<Unit>> = eventData
    val title : LiveData<String> = titleData

    //Data
    val name : MutableLiveData<String> = nameData
    val active : MutableLiveData<Boolean> = activeData

    //Validation
    override suspend fun checkExisting(): Int {
        //If appliances refer to this type (or their count is unknown) - then it cannot be removed
        if (applianceCountData.value != 0) return R.string.mdl_msg_appliances_related

        //Else - check whether this is the last appliance type
        val allApplianceTypes = applianceTypeDao.getAllApplianceTypes(measuring = true, special = false)

        // Example: with a count of 0 and this the only measuring, non-special type, an active type
        // (isFlagged false) is kept, while a flagged one may be removed.
        if (allApplianceTypes.size == 1) {
            if (!currentAT.isFlagged) return R.string.mdl_msg_last_appliance_type_active

            return 0
        } else {
            //If there are other appliance types - then validation is Ok
            return 0
        }
    }

    override suspend fun loadRecordCount(): Int {
        val currentName = nameData.value

        if (currentName.isNullOrBlank()) return R.string.mdl_msg_no_appliance_type_title

        if (getEditMode() != LLDNEVFragmentEditMode.EDIT) return 0

        // Only turning off a currently active type goes on to the lookup below. A type that is
        // already flagged, or one still marked active, passes.
        if (currentAT.isFlagged || activeData.value == true) return 0

        val allApplianceTypes = applianceTypeDao.getAllApplianceTypes(measuring = true, special = false)
        return if (allApplianceTypes.size == 1) R.string.mdl_msg_last_appliance_type_active else 0
    }

    //Override methods
    override fun getNoteText(): String = currentAT.name

    override fun resolveMode(flag: Boolean): Int {
        val mode = when {
            currentAT.name != (nameData.value ?: "").trim() -> "Title changed"
            // active holds the inverse of isFlagged, so equal values mean the switch was toggled.
            // For example, isFlagged false with active false counts as a change.
            currentAT.isFlagged == activeData.value && prmEditMode == LLDNEVFragmentEditMode.EDIT -> "Active changed"
            else -> ""
        }

        // Any detected change returns the saved message id, and no change returns 0.
        return if(mode.isBlank()) 0 else R.string.mdl_app_data_entry_saved
    }

    override fun getRecordType(): Int = R.string.gen_appliance_type

    override suspend fun deleteRecord() {
        super.deleteRecord()

        applianceTypeDao.deleteApplianceTypeWithChildrenAndTimestampWithId(currentAT.entityId) //Deletes Appliance type
    }

    override suspend fun saveEntries(list: List<*>?) {
        super.saveEntries(list)

        // VIEW mode still runs the base save but writes nothing for the type.
        if (getEditMode() == LLDNEVFragmentEditMode.VIEW) return

        currentAT.apply {
            name = (nameData.value ?: "").trim()
            // A null active value is treated as active, so the record is saved unflagged.
            isFlagged = !(activeData.value ?: true)
        }

        // NEW inserts the record built in init, and EDIT updates the loaded record with a
        // timestamp.
        if (getEditMode() == LLDNEVFragmentEditMode.NEW) {
            applianceTypeDao.insertApplianceType(currentAT)
        } else {
            applianceTypeDao.updateApplianceTypeWithTimestamp(currentAT)
        }
    }

    //Others
    private fun updateLiveData(applianceType: LLDApplianceType) {
        nameData.postValue(applianceType.name)
        activeData.postValue(!applianceType.isFlagged)
    }
}
