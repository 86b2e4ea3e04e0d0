/*
 * Presents the maintenance history of one appliance, whose id comes in through the constructor.
 * The appliance and its maintenance records are watched as database LiveData and mapped into a
 * title, a list of row items and a property/unit label. The label takes an extra step: each
 * appliance emission launches a coroutine that looks up the property/unit pair. Clicks and the add
 * action reach the screen as one-shot TitleEvent values. On creation a single query checks whether
 * any records exist, and if there are none the add event fires right away.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import app.binding.adapters.ApplianceClickListener
import app.binding.adapters.ApplianceListItem
import app.binding.adapters.LabelItemData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.model.ApplianceWithType
import app.model.PropertyUnitItem
import app.model.MaintenanceDates.latestMaintenanceRes
import timber.log.Timber
import app.analytics.DateUtils.formatDate
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.getStringOrEmpty
import app.analytics.AppUtils.isMinDate

class LLDMaintenanceListViewModel(prmApplId: Long) : ReportBaseViewModel(), ApplianceClickListener {

    private val applId: Long = prmApplId
    private val database = LLDDatabase.getInstance()
    private val repository = database.propertyDataSource()
    private val applianceDao = database.applianceRepository()
    private val maintenanceDao = database.maintenanceRepository()
    private val applianceLiveData: LiveData<ApplianceWithType?> =
            applianceDao.observeAppliancesByType(applId)
    private val maintenancesLiveData: LiveData<List<LLDApplianceMaintenance>> =
            maintenanceDao.observeMaintenancesForAppliance(applId).map { it.orEmpty().filterNotNull() }

    val applianceTitle: LiveData<String> = applianceLiveData.map { applianceWithType ->
        val sType = applianceWithType?.applianceType?.name ?: ""
        val sName = applianceWithType?.appliance?.name ?: ""
        "$sType, $sName"
    }
    val maintenanceItems: LiveData<List<LabelItemData>> = maintenancesLiveData.map { mntList ->
        val mntDate = mntList.maxOfOrNull { it.nextMaintenanceDate }
        val titleNextMaintenance = getFormattedString(R.string.tv_maintenance_next_maintenance, formatDate(mntDate))
        val titleNoMaintenance = getStringOrEmpty(R.string.tv_none_scheduled)
        val maintenanceMaxRes = latestMaintenanceRes(mntList)

        mntList.map { mnt ->
            LabelItemData(
                    id = mnt.entityId,
                    title = formatDate(mnt.maintenanceDate) + (", ${mnt.reason}".takeUnless { mnt.reason.isBlank() } ?: ""),
                    subTitle = when {
                        // Any row whose next date ties the latest one gets the "next maintenance"
                        // text, unless that date is the minimum date. For example, with next dates
                        // in March and June, the June row shows it and the March row falls back to
                        // its note or "none scheduled".
                        mnt.nextMaintenanceDate == mntDate && !isMinDate(mntDate) -> titleNextMaintenance
                        mnt.note.isNotEmpty() -> mnt.note
                        else -> titleNoMaintenance
                    },
                    subTitleIconRef = when (mnt.nextMaintenanceDate) {
                        // The icon matches on the latest date alone, without the minimum-date
                        // check; every other row gets 0.
                        mntDate -> maintenanceMaxRes
                        else -> 0
                    },
                    valueText = "",
                    bottomLineVisible = true,
                    bottomLinePadded = true)
        }
    }

    // Resolves the property/unit pair of the selected appliance in the background.
    private val applianceAndMaintenances: LiveData<PropertyUnitItem?> =
            applianceLiveData.switchMap { applianceWithType ->
                val result = MutableLiveData<PropertyUnitItem?>()
                // A new coroutine runs for each appliance emission. switchMap stops listening to
                // the previous result, so only the newest lookup reaches the label.
                viewModelScope.launch {
                    if (applianceWithType == null) {
                        result.postValue(null)
                        return@launch
                    }
                    result.postValue(repository.getPropertyUnitPairFromRecord(applianceWithType.appliance.propertyId, applianceWithType.appliance.unitId))
                }
                return@switchMap result
            }
    /**
     * When no pair resolves, the label is an empty string.
     */
    val labels: LiveData<String> = applianceAndMaintenances.map { it?.toString() ?: "" }

    private val _addMaintenanceEvent = MutableLiveData<TitleEvent<Long>>()
    val addMaintenanceEvent: LiveData<TitleEvent<Long>>
        get() = _addMaintenanceEvent
    private val _maintenanceClickEvent = MutableLiveData<TitleEvent<Long>>()
    val maintenanceClickEvent: LiveData<TitleEvent<Long>>
        get() = _maintenanceClickEvent

    init {
        Timber.d("MaintenanceListViewModel: Initialized with parameter prmApplId: $prmApplId")
        // Without any maintenance records, go straight to adding the first one.
        viewModelScope.launch {
            // This is a one-time load rather than an observation, so records added or removed
            // later never trigger it again.
            val maintenances = maintenanceDao.loadMaintenancesForAppliance(applId)
            if (maintenances.isEmpty()) {
                openAddMaintenance()
            }
        }
    }

    override fun onItemClick(item: ApplianceListItem) {
        // setValue requires the main thread; the clicked row's id is passed on unchanged.
        _maintenanceClickEvent.value = TitleEvent(item.id)
    }

    fun openAddMaintenance() {
        // postValue lets this be called from the init coroutine as well as from the UI; it carries
        // the appliance id, not a maintenance id.
        _addMaintenanceEvent.postValue(TitleEvent(applId))
    }
}
