package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

class ApplianceTypeListViewModel : ReportBaseViewModel(), ApplianceTypeClickListener {

    private val database = LLDDatabase.getInstance()
    private val applianceTypeDao = database.applianceTypeDao()

    /**
     * Sorted by name at query time, so the view shows rows in the order the query returns them.
     * ApplianceTypeDaoImpl reads the flags as (include flagged, include deleted): inactive types
     * are listed, deleted ones are not.
     */
    val applianceTypes: LiveData<List<LLDApplianceType>> =
        applianceTypeDao.getAllApplianceTypesLD(measuring = true, special = false).map { list -> list.sortedBy { it.name } }

    init {
        Timber.d("LLDApplianceTypeListViewModel.init")
    }

    private val _clickEvent = MutableLiveData<TitleEvent<Long>>()
    val clickEvent: LiveData<TitleEvent<Long>>
        get() = _clickEvent

    /**
     * Uses setValue, so it must be called on the main thread; every click posts a new TitleEvent,
     * even for the same type.
     */
    override fun onApplianceTypeClick(at: LLDApplianceType) {
        _clickEvent.value = TitleEvent(at.entityId)
    }
}
