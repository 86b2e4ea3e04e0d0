/*
 * Shows one property by id: a Room-style query on the property's id feeds the address, the title
 * (exposed as primaryState) and, through a second query on the same id, the finish signal that
 * fires once no row matches. The constructor's init sets the page number to 3. The emit methods
 * and deleteSelected push values into private MutableLiveData fields that the fragment observes
 * through read-only getters. Every setter here uses setValue, so callers must be on the main
 * thread.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.attr.BaseEntityViewState
import app.attr.TitleEvent
import app.expenses.nav.ExpenseFragmentParameters
import app.maintenance.args.ApplianceFragmentParameters
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import timber.log.Timber

class LLDPropertyViewViewModel(
    private val propertyId: Long
) : BaseEntityViewState() {

    private val database = LLDDatabase.getInstance()
    private val propertyDao: PropertyDataSource = database.propertyDataSource()
    /**
     * Private and mutable, so only setPageNumber can change it; pageNumber exposes it read-only.
     */
    private var pageNumberMutable = MutableLiveData<Int>()
    val pageNumber: LiveData<Int>
        get() = pageNumberMutable

    // --Private scope variables--------
    private val propertyLiveData = propertyDao.getPropertyLiveData(propertyId)

    /**
     * A second query for the same id; it emits true once the row is gone, for example after
     * deletion, and is the base class's finish event.
     */
    private val propertyMissing : LiveData<Boolean> = propertyDao.getPropertyLiveData(propertyId).map {
        // The query yields null when no row has this id, so true means the property is absent.
        it == null
    }

    // --State output data--------
    val propertyAddress: LiveData<String> = propertyLiveData.map {
        // Falls back to an empty string, so observers never receive null from this mapping.
        it?.address ?: ""
    }
     /**
      * Wrapped in TitleEvent with an empty name as fallback; the base class reads it as
      * primaryState.
      */
     private val propertyName: LiveData<TitleEvent<String>> = propertyLiveData.map {
        TitleEvent(it?.name ?: "")
    }

    /**
     * This init must stay below pageNumberMutable, because Kotlin runs initializers in source
     * order and setPageNumber would otherwise touch an unassigned field.
     */
    init {
        Timber.d("PropertyViewViewModel: Initialized with parameter propertyId: " + propertyId)
        setPageNumber(3)
    }


    // --Main events for the navigation and side effects--------
    private val addUnitEventMutable = MutableLiveData<TitleEvent<Unit>>()
    /**
     * The payload carries the property id built in emitAddTenant.
     */
    private val addTenantEventMutable = MutableLiveData<TitleEvent<ExpenseFragmentParameters>>()
    /**
     * The payload carries the property id built in emitAddPayment.
     */
    private val addPaymentEventMutable = MutableLiveData<TitleEvent<ApplianceFragmentParameters>>()

    val addUnitEvent: LiveData<TitleEvent<Unit>>
        get() = addUnitEventMutable

    val addTenantEvent: LiveData<TitleEvent<ExpenseFragmentParameters>>
        get() = addTenantEventMutable

    val addPaymentEvent: LiveData<TitleEvent<ApplianceFragmentParameters>>
        get() = addPaymentEventMutable

    // The property id while its editor is to be opened, null once the fragment has navigated
    private val loadTrigger = MutableLiveData<Long?>()
    val openEditorEvent: LiveData<Long?>
        get() = loadTrigger

    /**
     * Clearing to null leaves a later deleteSelected call free to emit the id again as a fresh
     * value.
     */
    fun refresh() {
        loadTrigger.value = null
    }


    // --Base class overrides--------
    override val primaryState: LiveData<TitleEvent<String>> get() = propertyName

    override val finishEvent: LiveData<Boolean> get() = propertyMissing

    override fun deleteSelected() {
        // This makes openEditorEvent emit the id, for example 7L for a property with id 7, until
        // refresh clears it.
        loadTrigger.setValue(propertyId)
    }

    // --Output methods--------
    fun setPageNumber(pageNumber: Int) {
        // setValue notifies active observers at once, so this must run on the main thread.
        this.pageNumberMutable.value = pageNumber
    }

    // --Main events emitting methods--------
    fun emitFinish() {
        // This emits on addUnitEvent, not on finishEvent; finishEvent comes only from
        // propertyMissing.
        addUnitEventMutable.setValue(TitleEvent(
            Unit
        ))
    }

    fun emitAddTenant() {
        // Mode NEW, with -1L and 0L passed as they stand around the property id.
        addTenantEventMutable.setValue(TitleEvent(
            ExpenseFragmentParameters(
                LLDNEVFragmentEditMode.NEW,
                -1L,
                propertyId,
                0L
            )
        ))
    }

    fun emitAddPayment() {
        // Same argument layout as emitAddTenant, but it targets ApplianceFragmentParameters and
        // addPaymentEvent.
        addPaymentEventMutable.setValue(TitleEvent(
            ApplianceFragmentParameters(
                LLDNEVFragmentEditMode.NEW,
                -1L,
                propertyId,
                0L
            )
        ))
    }
}
