/*
 * Merges two live lists from the appliance repository for one property and unit into a single
 * observable list, where each appliance is paired with its type and its maintenances. Both sources
 * are registered on a mediator, so a change in either one rebuilds the whole merged list. Clicking
 * an item emits a one-off event carrying that item's id.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import app.binding.adapters.ApplianceClickListener
import app.binding.adapters.ApplianceListItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import lv.zalvevan.droid.landlordy.database.ApplianceRepository
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.model.ApplianceWithMaintenances
import app.model.ApplianceWithType
import app.model.ApplianceWithTypeAndMaintenances
import timber.log.Timber

class LLDPropertyUnitDetailsApplianceListViewModel(prmPropertyId: Long, prmUnitId: Long) : ReportBaseViewModel(), ApplianceClickListener {
    private val propertyId: Long = prmPropertyId
    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val applianceDao: ApplianceRepository = database.getApplianceRepository()

    private val appliancesWithTypes: LiveData<List<ApplianceWithType>> =
        applianceDao.observeApplianceTypeByRange(prmPropertyId, prmUnitId)
    private val applianceDetails: LiveData<List<ApplianceWithMaintenances>> =
        applianceDao.observeApplianceByRange(prmPropertyId, prmUnitId)
    val applianceItems = MediatorLiveData<List<ApplianceWithTypeAndMaintenances>>()

    init {
        Timber.d("PropertyUnitDetailsApplianceListViewModel: Initialized with parameter propertyId: $prmPropertyId; unitId: $prmUnitId")
        // This init block must stay below the two source fields: property initializers run in
        // declaration order, so moving it higher would register sources that are still null.
        observeSources()
    }

    private val _openApplianceEvent = MutableLiveData<TitleEvent<Long>>()
    val openApplianceEvent: LiveData<TitleEvent<Long>>
        get() = _openApplianceEvent

    override fun onItemClick(item: ApplianceListItem) {
        // Each click sets a new event object, so repeated clicks on the same id still notify
        // observers.
        _openApplianceEvent.value = TitleEvent(item.id)
    }

    private fun buildItems(
        aWTList: List<ApplianceWithType>?,
        aWMList: List<ApplianceWithMaintenances>?
    ): List<ApplianceWithTypeAndMaintenances>? {
        // One output entry per type entry, in the same order; a null type list yields null.
        return aWTList?.map { awt ->
            val appliance = awt.appliance
            val type = awt.applianceType
            // Appliances are matched by equality, and the first match wins; for types [A, B] with
            // maintenances only for A, B gets an empty list.
            val maintenances = aWMList?.firstOrNull { it.appliance == awt.appliance }?.maintenances ?: emptyList()
            ApplianceWithTypeAndMaintenances(
                appliance = appliance,
                applianceType = type,
                maintenances = maintenances
            )
        }
    }

    // Publishes the combined list only once every source has delivered a value.
    private fun observeSources() {
        val sources = listOf(appliancesWithTypes, applianceDetails)
        for (source in sources) {
            // Either source firing rebuilds from the current values of both.
            applianceItems.addSource(source) {
                applianceItems.value = if (sources.all { it.value != null }) {
                    buildItems(appliancesWithTypes.value, applianceDetails.value)
                } else null
            }
        }
    }
}
