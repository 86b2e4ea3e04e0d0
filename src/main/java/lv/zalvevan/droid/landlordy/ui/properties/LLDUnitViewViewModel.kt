/*
 * Exposes one unit's stored data to a unit detail screen and turns user actions into one-shot
 * navigation events. The unit row is observed by id, and the name, label and a missing-row flag
 * are all derived from that observation. The name is served as primaryState and the missing-row
 * flag as finishEvent. The action methods write into MutableLiveData fields that the fragment
 * observes. The edit-navigation value stays set until clearNavigationEvent resets it to null.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attr.BaseEntityViewState
import app.attr.TitleEvent
import app.expenses.nav.ExpenseFragmentParameters
import app.maintenance.args.ApplianceFragmentParameters
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import lv.zalvevan.droid.landlordy.database.UnitDao
import timber.log.Timber

class LLDUnitViewViewModel internal constructor(private val unitId: Long) : BaseEntityViewState() {
    private val database = LLDDatabase.getInstance()
    private val unitRepository: PropertyDataSource = database.propertyDataSource()
    private val unitDao: UnitDao = database.unitDao()

    private val pageNoData = MutableLiveData<Int>()
    private val unitLiveData: LiveData<LLDUnit?> = unitDao.observeUnitById(unitId)
    /**
     * A second observation of the same row; it emits true whenever no row matches unitId.
     */
    private val unitMissing: LiveData<Boolean> = unitDao.observeUnitById(unitId).map { it == null }
    /**
     * switchMap swaps in a fresh MutableLiveData for each unit emission, and a coroutine fills it
     * later. Because the coroutine runs in viewModelScope, it is cancelled along with the view
     * model.
     */
    val unitLabel: LiveData<String> = unitLiveData.switchMap { unit ->
        MutableLiveData<String>().apply {
            viewModelScope.launch {
                // The unit's address if set, otherwise a label looked up from its property and unit ids
                postValue(
                    when {
                        unit == null -> ""
                        unit.address.isNotBlank() -> unit.address
                        else -> unitRepository.getPropertyUnitPairFromRecord(unit.propertyId, unit.entityId)?.toString().orEmpty()
                    }
                )
            }
        }
    }
    /**
     * A null unit gives an empty title rather than null.
     */
    private val unitName: LiveData<TitleEvent<String>> = unitLiveData.map { TitleEvent(it?.name ?: "") }

    private val goBackEventData = MutableLiveData<TitleEvent<Unit>>()

    // Events
    private val newExpenseEventData = MutableLiveData<TitleEvent<ExpenseFragmentParameters>>()
    private val newAgreementEventData = MutableLiveData<TitleEvent<ApplianceFragmentParameters>>()

    val newAgreementEvent: LiveData<TitleEvent<ApplianceFragmentParameters>>
        get() = newAgreementEventData

    val newExpenseEvent: LiveData<TitleEvent<ExpenseFragmentParameters>>
        get() = newExpenseEventData

    val goBackEvent: LiveData<TitleEvent<Unit>>
        get() = goBackEventData

    val pageNo: LiveData<Int>
        get() = pageNoData

    // The unit id while its editor is to be opened, null once the fragment has navigated
    private val unitIdLiveData = MutableLiveData<Long?>()
    val navigateToEditEvent: LiveData<Long?>
        get() = unitIdLiveData

    fun clearNavigationEvent() {
        unitIdLiveData.value = null
    }

    init {
        Timber.d("UnitViewViewModel: Initialized with parameter unitId: $unitId")
        // Starting at page 1 means pageNo already holds a value when the first observer attaches.
        setPageNo(1)
    }

    override val primaryState: LiveData<TitleEvent<String>> get() = unitName

    override val finishEvent: LiveData<Boolean> get() = unitMissing

    override fun deleteSelected() {
        // Puts the unit id on navigateToEditEvent. LiveData redelivers its last value to new
        // observers, so the observer must call clearNavigationEvent after navigating.
        unitIdLiveData.value = unitId
    }

    fun setPageNo(pageNo: Int) {
        pageNoData.value = pageNo
    }

    fun openNewAgreement() {
        // Falls back to -1 while the unit has not loaded yet. The -1 passed as the second argument
        // below is the id of the agreement still to be created.
        val propertyId = unitLiveData.value?.propertyId ?: -1L
        newAgreementEventData.value = TitleEvent(
            ApplianceFragmentParameters(LLDNEVFragmentEditMode.NEW, -1, propertyId, unitId)
        )
    }

    fun openNewExpense() {
        // Uses the same fallback as openNewAgreement, so the expense form receives -1 if the unit
        // has not been read yet.
        val propertyId = unitLiveData.value?.propertyId ?: -1L
        newExpenseEventData.value = TitleEvent(
            ExpenseFragmentParameters(LLDNEVFragmentEditMode.NEW, -1, propertyId, unitId)
        )
    }

    fun requestGoBack() {
        // The payload carries no data, and each call emits a new event object.
        goBackEventData.value = TitleEvent(Unit)
    }
}
