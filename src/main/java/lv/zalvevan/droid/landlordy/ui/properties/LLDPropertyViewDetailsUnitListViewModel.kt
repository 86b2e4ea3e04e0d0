/*
 * Builds the unit list for one property, pairing each unit with its current agreement or, failing
 * that, its first future one. Two observed sources, the property's units and the current
 * agreements, feed a counter in sources. Each new counter value makes unitItems re-query the DAOs
 * in a coroutine. Item clicks become openUnitEvent values carrying the clicked id.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import app.binding.adapters.ApplianceClickListener
import app.binding.adapters.ApplianceListItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDUnit
import timber.log.Timber

class LLDPropertyViewDetailsUnitListViewModel(prmPropertyId: Long) : ReportBaseViewModel(), ApplianceClickListener {

    val propertyId = prmPropertyId

    private val database = LLDDatabase.getInstance()
    private val unitDao = database.unitDao()
    private val agreementDao = database.agreementDao()

    private val units = unitDao.observeChildUnits(prmPropertyId)
    /**
     * A null emission becomes -1L, so it still counts as present in the readiness check in init.
     */
    private val agreementIds = agreementDao.getCurrentAgreementsLiveData().map {
        it ?: -1L
    }

    // Bumped whenever all sources hold a value, null while any of them is still empty
    private val sources = MediatorLiveData<Int?>()

    /**
     * Each counter change creates a new LiveData and coroutine. The units are read again from the
     * DAO, so the observed units serve only as a change trigger. A null counter posts null.
     */
    val unitItems = sources.switchMap {
        MutableLiveData<List<Pair<LLDUnit, LLDAgreement?>>?>().also { result ->
            viewModelScope.launch {
                if (it == null) {
                    result.postValue(null)
                } else {
                    val resultList = ArrayList<Pair<LLDUnit, LLDAgreement?>>()
                    unitDao.getChildUnits(propertyId).forEach {unit ->
                        val agreement = agreementDao.getCurrentAgreementForUnit(unit.entityId)
                            ?: agreementDao.getFirstFutureAgreementForUnit(unit.entityId)

                        resultList.add(Pair(unit, agreement))
                    }
                    result.postValue(resultList)
                }
            }
        }
    }

    private val _openUnitEvent = MutableLiveData<TitleEvent<Long>>()
    val openUnitEvent: LiveData<TitleEvent<Long>>
        get() = _openUnitEvent

    override fun onItemClick(item: ApplianceListItem) {
        // Setting value directly works only on the main thread, where LiveData allows synchronous
        // updates.
        _openUnitEvent.value = TitleEvent(item.id)
    }


    init {
        Timber.d("PropertyViewDetailsUnitListViewModel: Initialized with parameter propertyId: $prmPropertyId")

        val sourceList = listOf(units,
                                agreementIds)
        sourceList.forEach { liveData ->
            sources.addSource(liveData) {
                sources.value =
                    if (sourceList.all { liveDataToCheck -> liveDataToCheck.value != null })
                        (sources.value ?: 0) + 1
                    else
                        null
            }
        }
    }
}
