/*
 * Publishes one unit's detail fields as display-ready LiveData for a details screen. The unit
 * stream from UnitDao and a stream from the settings store both feed unitIdLiveData, which holds
 * the unit only once both have emitted. Every text and flag property maps from that one mediator,
 * and validityLiveData then combines the four has-flags. Property initializers run in declaration
 * order before init, so all the mediators and mapped properties exist by the time init wires their
 * sources.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.analytics.AppUtils.buildWarningText
import app.analytics.NumberFormatting.formatDecimal
import app.analytics.NumberFormatting.formatMeasure as formatNumber
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.isZero
import app.attr.ReportBaseViewModel
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.ConfigurationItemDao as AppSettingsStore
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.UnitDao
import timber.log.Timber

/**
 * unitId picks the row that observeUnitById watches and stays fixed for the ViewModel's life.
 */
class LLDUnitViewDetailsViewModel(private val unitId: Long) : ReportBaseViewModel() {

    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val unitDao: UnitDao = database.unitDao()
    private val listDao: AppSettingsStore = database.appSettingsStore()
    /**
     * Single upstream for every derived property below; a null value reaches each map as a null
     * unit.
     */
    private val unitIdLiveData = MediatorLiveData<LLDUnit?>()
    private val unitLiveData: LiveData<LLDUnit?> = unitDao.observeUnitById(unitId)
    /**
     * Only a gate for publishing the unit; its own value is never read. An empty table maps to -1.
     */
    private val listLiveData: LiveData<*> = listDao.getLastBackupLiveData().map { it ?: -1L }
    val validityLiveData = MediatorLiveData<Boolean>()

    /**
     * Floor text "80" with blank land text gives "80", since one blank side makes the
     * concatenation equal to the other side; both present give "80 / 500", floor first.
     */
    val sizeText: LiveData<CharSequence> = unitIdLiveData.map { unit ->
        val land = formatNumber(unit?.landArea, 0, true)
        val building = formatNumber(unit?.floorArea, 1, true)

        when {
            !land.isBlank() && !building.isBlank() -> "$building / $land"
            land.isBlank() && building.isBlank() -> buildWarningText()
            else -> "$building$land"
        }
    }

    val hasPrice: LiveData<Boolean> = unitIdLiveData.map { unit ->
        !unit?.numberOfParkingLots.isZero()
    }

    /**
     * Yields the formatted numberOfParkingLots, or an empty string whenever isZero reports zero,
     * so it is empty exactly when hasPrice is false.
     */
    val priceText: LiveData<String> = unitIdLiveData.map { unit ->
        val priceBedrooms = unit?.numberOfParkingLots.formatDecimal(1)
        var priceUndef: String? = null
        if (!unit?.numberOfParkingLots.isZero()) priceUndef = priceBedrooms
        priceUndef ?: ""
    }

    val hasName: LiveData<Boolean> = unitIdLiveData.map { unit ->
        !unit?.name.isNullOrBlank()
    }

    val name: LiveData<String> = unitIdLiveData.map { unit ->
        unit?.name ?: ""
    }

    val hasPriceRange: LiveData<Boolean> = unitIdLiveData.map { unit ->
        (!unit?.numberOfBedrooms.isZero() || !unit?.numberOfBathrooms.isZero())
    }

    /**
     * Equal zero flags, meaning both counts zero or both non-zero, choose appLabel_andBthrKtchn;
     * zero bedrooms with non-zero bathrooms choose appLabel_and, and the reverse chooses
     * appLabel_BthrKtchn.
     */
    val priceStatus: LiveData<String> = unitIdLiveData.map { unit ->
        val bedroomsZero = unit?.numberOfBedrooms.isZero()
        val bathroomsZero = unit?.numberOfBathrooms.isZero()
        when {
            (bedroomsZero == bathroomsZero) == true -> getFormattedString(R.string.appLabel_andBthrKtchn)
            (bedroomsZero == true && !bathroomsZero) ->
                getFormattedString(R.string.appLabel_and)
            (!bedroomsZero && bathroomsZero == true) ->
                getFormattedString(R.string.appLabel_BthrKtchn)
            else -> ""
        }
    }

    /**
     * Each count is shown only when non-zero. Two bedrooms and zero bathrooms leave only the
     * bedroom text, both counts present give "bedrooms / bathrooms", and neither gives the warning
     * text.
     */
    val priceRangeText: LiveData<CharSequence> = unitIdLiveData.map { unit ->
        val priceBedrooms = unit?.numberOfBedrooms.formatDecimal(1)
        val priceBathrooms = unit?.numberOfBathrooms.formatDecimal(1)
        var priceBedroomsUndef: String? = null
        var priceBathroomsUndef: String? = null
        if (!unit?.numberOfBedrooms.isZero()) priceBedroomsUndef = priceBedrooms
        if (!unit?.numberOfBathrooms.isZero()) priceBathroomsUndef = priceBathrooms
        val bedrooms = priceBedroomsUndef ?: ""
        val bathrooms = priceBathroomsUndef ?: ""

        when {
            !bedrooms.isBlank() && !bathrooms.isBlank() ->
                "$bedrooms / $bathrooms"
            bedrooms.isBlank() && bathrooms.isBlank() -> buildWarningText()
            else -> "$bedrooms$bathrooms"
        }
    }

    val hasSizeFlag: LiveData<Boolean> = unitIdLiveData.map { unit ->
        !unit?.landArea.isZero() || !unit?.floorArea.isZero()
    }

    /**
     * Same selection as priceStatus over landArea and floorArea: both zero or both non-zero choose
     * appLabel_andLandFloor, only floor non-zero uses the numeric resource id, and only land
     * non-zero uses appLabel_floor.
     */
    val sizeStatus: LiveData<String> = unitIdLiveData.map { unit ->
        val landZero = unit?.landArea.isZero()
        val floorZero = unit?.floorArea.isZero()
        when {
            (landZero == floorZero) == true -> getFormattedString(R.string.appLabel_andLandFloor)
            (landZero == true && !floorZero) ->
                getFormattedString(2132017871)
            (!landZero && floorZero == true) ->
                getFormattedString(R.string.appLabel_floor)
            else -> ""
        }
    }

    /**
     * Both calls only register sources; a MediatorLiveData observes its sources only while it has
     * an active observer of its own.
     */
    init {
        Timber.d("UnitViewDetailsViewModel: Initialized with parameter unitId: $unitId")

        launchSave()
        onDeleteConfirmed()
    }

    /**
     * Re-evaluates on each emission from either source, so a unit arriving while the settings
     * stream is still empty publishes null, and the unit appears on the first later emission that
     * finds both values set.
     */
    private fun launchSave() {
        val sources = listOf(unitLiveData, listLiveData)
        for (source in sources) {
            unitIdLiveData.addSource(source)
            {
                // The unit is published only once every source has a value
                unitIdLiveData.value = if (sources.all { it.value != null }) {
                    unitLiveData.value
                } else {
                    null
                }
            }
        }
    }

    /**
     * A flag that has not emitted yet holds null, which is not false, so validity stays false
     * until all four flags have values.
     */
    private fun onDeleteConfirmed() {
        val sources = listOf(hasPriceRange, hasSizeFlag, hasPrice, hasName)
        for (source in sources) {
            validityLiveData.addSource(source)
            {
                // True only while none of the detail groups has anything to show
                validityLiveData.value = sources.all { it.value == false }
            }
        }
    }
}
