/*
 * Builds the details list for one unit as a single UnitDetailsState: the unit's agreements, a
 * report header and a last-payment line. A chain of switchMaps runs from the current agreements id
 * to the unit's agreement, which is loaded in a coroutine. From that agreement it runs to the
 * latest rent statement, which drives the header, and to its payments, which drive the payment
 * line. observeSources merges the three parts into combinedItems, which stays null until each part
 * has a value. Clicks on agreements and on report lines become navigationEvent pairs of an
 * agreement id and a code from 1 to 3.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.ui.properties.UnitDetailsState
import app.analytics.DateUtils.formatDate as formatDateDefault
import app.analytics.AppUtils.getFormattedString
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementRepository
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.RentStatementService
import lv.zalvevan.droid.landlordy.ui.finitems.FinItemListener
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import timber.log.Timber

class LLDUnitDetailsTenantListViewModel(
    unitId: Long
) : ReportBaseViewModel(),
    LLDUnitViewDetailsAdapter.AgreementClickListener,
    FinItemListener {

    // Data sources
    private val database = LLDDatabase.getInstance()
    private val agreementRepository: AgreementRepository = database.agreementRepository()
    private val unitDao: RentStatementService = database.rentStatementService()
    private val paymentDao = database.paymentRepository()

    /**
     * MediatorLiveData observes its sources only while it has an active observer, so none of the
     * chain below runs until the fragment observes this.
     */
    val combinedItems = MediatorLiveData<UnitDetailsState?>()

    private val agreements: LiveData<List<LLDAgreement>> =
        agreementRepository.getAgreementLive(unitId)
    private val activeAgreements: LiveData<Long?> =
        agreementRepository.getCurrentAgreementsLiveData()

    // Loads the unit's agreement in the background whenever the active agreements change
    private val selectedAgreement: LiveData<LLDAgreement?> =
        activeAgreements.switchMap { id ->
            val result = MutableLiveData<LLDAgreement?>()
            // viewModelScope cancels the work when the ViewModel is cleared; postValue hands the
            // result to the main thread whatever thread the coroutine is on.
            viewModelScope.launch {
                // The id is used only as a null check; when it is non-null, getBalances is asked
                // for this one unit, and a missing key also gives null.
                val agreement = id?.let {
                    agreementRepository.getBalances(listOf(unitId))[unitId]
                }
                result.postValue(agreement)
            }
            // switchMap drops the previous result LiveData on each new id, so a late post from an
            // earlier launch reaches no observer.
            result
        }

    private val selectedUnit =
        selectedAgreement.switchMap {
            // With no agreement, -1L is queried instead of skipping the query, so this stage still
            // emits.
            unitDao.observeLatestRentStatementForAgreement(it?.entityId ?: -1L)
        }


    // Transform live list of properties to ReportItem(s)
    private val reportsItem: LiveData<FinancialItem> =
        selectedUnit.map {
            // The header ignores the statement's content; its fixed finId -10L and strings only
            // appear once selectedUnit has emitted.
            FinancialItem(
                typeCode = FinancialItemType.REPORT_HEADER,
                finId = -10L,
                rawTitle = getFormattedString(R.string.units_report),
                rawSubTitle = getFormattedString(R.string.units_report_desc)
            )
        }

    private val paymentItemLiveData = selectedAgreement.switchMap {
        // As in selectedUnit, a missing agreement queries -1L.
        paymentDao.getPaymentsLiveForAgreement(it?.entityId ?: -1L)
    }
    private val paymentFinItem: LiveData<FinancialItem?> =
        paymentItemLiveData.map {
            // With no payment the amount is 0.0 and hidden, and the subtitle falls back to the
            // arrears string; finId -60L is matched in onItemClicked.
            FinancialItem(
                typeCode = FinancialItemType.REPORT_LINE,
                finId = -60L,
                amount = it?.amount ?: 0.0,
                amountVisible = it != null,
                hasDetails = true,
                rawTitle = getFormattedString(R.string.payment_report_last_payment),
                rawSubTitle = it?.dateReceived?.let { it1 -> formatDateDefault(it1) }
                    ?: getFormattedString(R.string.payment_report_last_arrears)
            )
        }

    init {
        Timber.d("UnitDetailsTenantListViewModel: Initialized with parameter unitId: " + unitId)
        // init sits after all the sources so they are already assigned when observeSources
        // registers them.
        observeSources()
    }

    // --Output data--------
    private val navigationEventMutable = MutableLiveData<TitleEvent<Pair<Long, Int>>>()
    val navigationEvent: LiveData<TitleEvent<Pair<Long, Int>>>
        get() = navigationEventMutable

    override fun sectionHeaderActionClicked(actionId: Int) {
        // Only logs; header actions have no effect here.
        Timber.e("sectionHeaderActionClicked: $actionId")
    }

    private fun observeSources(){
        val components = listOf(agreements, reportsItem, paymentFinItem)
        // Each source's callback rebuilds the whole state from the current values of all three.
        components.forEach { combinedItems.addSource(it) {
            // True if any part is still null; for example, if agreements and the header have
            // arrived but the payment line has not, combinedItems becomes null.
            val allNotObserved = components.any { it.value == null }
            combinedItems.value = if (allNotObserved) {
                null
            } else {
                // The !! reads cannot fail here, because the any check above found no null values
                // on this same main-thread pass.
                UnitDetailsState(
                    agreements.value!!,
                    reportsItem.value!!,
                    paymentFinItem.value!!
                )
            }
        }
        }
    }

    /**
     * Code 1 marks an agreement click; the fragment reads the pair as id to code.
     */
    override fun onAgreementClick(agreement: LLDAgreement) {
        navigationEventMutable.setValue(
            TitleEvent(
                agreement.entityId to 1
            )
        )
    }

    override fun onItemClicked(finItem: FinancialItem) {
        // Only REPORT_LINE items navigate; other types are ignored.
        when (finItem.typeCode) {
            FinancialItemType.REPORT_LINE  -> {
                when {
                    // finId -50L maps to code 2 and -60L to code 3; if no agreement is selected,
                    // nothing is emitted.
                    finItem.finId == -50L ->
                        selectedAgreement.value?.let {
                            navigationEventMutable.setValue(
                                TitleEvent(it.entityId to 2)
                            )
                        }
                    finItem.finId == -60L ->
                        selectedAgreement.value?.let {
                            navigationEventMutable.setValue(
                                TitleEvent(it.entityId to 3)
                            )
                        }

                    else -> Timber.e("Unknown REPORT_LINE: $finItem")
                }
            }
            else -> Unit
        }
    }

    override fun onActionSelected(finItem: FinancialItem, action: FinancialItem.FinancialItemAction) {
        // Only logs the action.
        Timber.e("financialItemLongClickedWithAction: $finItem / $action")
    }

    companion object
}
