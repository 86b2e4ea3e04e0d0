package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDProperty
import app.analytics.CurrencyFormat.buildAmountSpannable
import app.analytics.AppUtils.buildWarningText
import app.analytics.NumberFormatting.formatMeasure
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.isMinDate
import app.analytics.AppUtils.isZero
import app.analytics.DateUtils.monthYearLabel
import app.attr.ReportBaseViewModel
import java.time.format.TextStyle
import timber.log.Timber

/**
 * View model of the property details screen.
 */
class LLDPropertyViewDetailsViewModel(prmPropertyId: Long) : ReportBaseViewModel() {

    /**
     * Current property identifier.
     */
    private val propertyId = prmPropertyId

    /**
     * [LLDDatabase] root database.
     */
    private val database = LLDDatabase.getInstance()

    /**
     * Property data base source for read selected property data.
     */
    private val propertyDao = database.propertyDataSource()

    /**
     * Data source of the second live data the details wait for.
     */
    private val lookupDao = database.appSettingsStore()

    /**
     * Property published once all source live data have a value.
     */
    private val sourceMediator: MediatorLiveData<LLDProperty> = MediatorLiveData()

    /**
     * Property live data listener to local persistent storage.
     *
     * @see LiveData
     */
    private val propertyLiveData = propertyDao.getPropertyLiveData(propertyId)

    /**
     * Only whether this has a value matters: the property is published once it is non-null, and
     * its content is never read here. An empty table maps to -1 so it still counts as a value.
     */
    private val lookupLiveData = lookupDao.getLastBackupLiveData().map { it ?: -1L }

    /**
     * True when none of the detail flags below is set.
     *
     * @see LiveData
     */
    val validityMediator = MediatorLiveData<Boolean>()

    /**
     * True when the property has a land area or a living area.
     *
     * @see LiveData
     */
    val hasMeasuresLiveData: LiveData<Boolean> =
        sourceMediator.map { property ->
            !property?.landArea.isZero() || !property?.livingArea.isZero()
        }

    /**
     * Property measure warning live data related to empty measures state.
     * Property can have a landArea record and not have a livingArea, and in this case,
     * we will show warning text for landArea and vice-versa.
     *
     * @see LiveData
     */
    val measureWarningLiveData =
        sourceMediator.map { property ->
            val emptyLand = property?.landArea.isZero()
            val emptyLiving = property?.livingArea.isZero()
            when {
                (emptyLand && emptyLiving) -> getFormattedString(R.string.base_warning_empty_object_2)
                (emptyLand && !emptyLiving) -> getFormattedString(R.string.base_warning_empty_land_size)
                (!emptyLand && emptyLiving) -> getFormattedString(R.string.base_warning_empty_living_size)
                else -> ""
            }
        }

    /**
     * Current property measures live data.
     * You can have both landArea and livingArea values or just one of them.
     * This method is a helper for composite formatted string.
     *
     * @see LiveData
     */
    val formattedMeasuresLiveData =
        sourceMediator.map { property ->
            val formattedLand = formatMeasure(property?.landArea, 0, true)
            // When exactly one side is blank, the else branch joins both strings, so the filled
            // side shows alone.
            val formattedLiving = formatMeasure(property?.livingArea, 1, true)
            when {
                (!formattedLand.isBlank() && !formattedLiving.isBlank()) -> "$formattedLiving / $formattedLand"
                (formattedLand.isBlank() && formattedLiving.isBlank()) -> buildWarningText()
                else -> "$formattedLiving$formattedLand"
            }
        }

    /**
     * True when the property has a month date set.
     *
     * @see LiveData
     */
    val recordType: LiveData<Boolean> =
        sourceMediator.map { property ->
            !isMinDate(property?.yearBuilt)
        }

    /**
     * Full month name of the property date, or a warning text when the date is not set.
     *
     * @see LiveData
     */
    val monthNameLiveData = sourceMediator.map { property ->
        when {
            (isMinDate(property?.yearBuilt)) -> buildWarningText()
            else -> monthYearLabel(property?.yearBuilt, TextStyle.FULL)
        }
    }

    /**
     * True when the property has a purchase value.
     *
     * @see LiveData
     */
    val launchSave: LiveData<Boolean> =
        sourceMediator.map { property ->
            !property?.purchaseValue.isZero()
        }

    /**
     * True when the property has a current value.
     *
     * @see LiveData
     */
    val noteText: LiveData<Boolean> =
        sourceMediator.map { property ->
            !property?.currentValue.isZero()
        }

    /**
     * Formatted purchase value.
     * Default is pre-formatted warning span-able text.
     *
     * @see LiveData
     */
    val formattedSecondaryLiveData =
        sourceMediator.map { property ->
            if (property?.purchaseValue.isZero()) buildWarningText() else property?.let {
                // If the property is null and this branch is reached, the mapped value is null.
                buildAmountSpannable(
                    it.purchaseValue, true
                )
            }
        }

    /**
     * Formatted current value.
     * Default is pre-formatted warning span-able text.
     *
     * @see LiveData
     */
    val formattedPrimaryLiveData =
        sourceMediator.map { property ->
            if (property?.currentValue.isZero()) buildWarningText() else property?.let {
                // If the property is null and this branch is reached, the mapped value is null.
                buildAmountSpannable(
                    it.currentValue, true
                )
            }
        }

    /**
     * True when the property name is not blank.
     *
     * @see LiveData
     */
    val hasNameLiveData = sourceMediator.map { property ->
        !property?.name.isNullOrBlank()
    }

    /**
     * Property name, or an empty string.
     */
    val hideLoadingState = sourceMediator.map { property ->
        property?.name ?: ""
    }

    /**
     * Runs after every property initializer above, so both source live data and all derived live
     * data already exist when the mediators register them.
     */
    init {
        /**
         * Debug message
         */
        Timber.d("PropertyViewDetailsViewModel: Initialized with parameter propertyId: $prmPropertyId")

        /**
         * Initialize base source data observation.
         */
        onDeleteConfirmed()

        /**
         * Initialize observation of the detail flags.
         */
        launchDelete()
    }

    /**
     * Initialize source data observation handler.
     */
    private fun onDeleteConfirmed() {
        /**
         * Implement live data observation source related on it update state.
         */
        val liveData = listOf(propertyLiveData, lookupLiveData)
        // Each source recomputes readiness from both values. Until both are non-null, the mediator
        // emits null, so every mapper above handles a null property. Sources are observed only
        // while the mediator has an active observer.
        liveData.forEach { ld ->
            sourceMediator.addSource(ld) {
                /**
                 * Is required to check that all required data source has been ready.
                 *
                 * @see LiveData
                 * @see LiveData.getValue
                 */
                val isReady = liveData.all { it.value != null }

                /**
                 * Publish the property only when every source has a value.
                 */
                sourceMediator.value = if (isReady) propertyLiveData.value else null
            }
        }
    }

    /**
     * Initialize observation of the detail flags.
     * [validityMediator] is set to true when every observed flag is false.
     *
     * @see MediatorLiveData
     */
    private fun launchDelete() {
        /**
         * Implement live data observation source related on it update state.
         */
        val liveData =
            listOf(hasMeasuresLiveData, recordType, launchSave, noteText, hasNameLiveData)
        // Each flag is a map of the source mediator, so it only gets values while this mediator is
        // observed, which also activates the chain back to the database.
        liveData.forEach { ld ->
            validityMediator.addSource(ld) {
                /**
                 * Check that every observed flag is false.
                 *
                 * @see LiveData
                 * @see LiveData.getValue
                 */
                val isReady = liveData.all { it.value == false }

                // A flag with no value yet counts as not false, so this stays false until all five
                // flags have emitted false.
                validityMediator.value = isReady
            }
        }
    }
}
