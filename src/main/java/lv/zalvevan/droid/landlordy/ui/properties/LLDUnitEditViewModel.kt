/*
 * Backs the screen for creating, viewing or editing one rental unit of a property, keeping each
 * field as LiveData that the screen reads and writes. The init block loads a blank unit for NEW or
 * the stored unit otherwise into currentUnit, then copies it into the fields through
 * populateFields. saveEntries writes the fields back into that same object and stores it.
 * resolveMode compares the fields with currentUnit to detect edits. currentUnit is set only once
 * that first coroutine finishes, so every member that reads it depends on the load having
 * completed.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode.EDIT
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode.NEW
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode.VIEW
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import app.model.AttachmentParentType
import timber.log.Timber
import app.analytics.AppUtils.approxEqualsWithin
import app.analytics.NumberFormatting.normalize as checkedDouble
import app.analytics.NumberFormatting.withDecimals as formatDecimal
import app.analytics.AppUtils.isZero
import app.analytics.NumberFormatting.areaUnit as newSessionTag
import app.analytics.NumberFormatting.toPlain as normalize
import app.analytics.NumberFormatting.parse as parseDecimal
import app.attr.EditReportViewModel

class LLDUnitEditViewModel(
    prmEditMode: LLDNEVFragmentEditMode ,
    val propertyId: Long ,
    val unitId: Long
) : EditReportViewModel () {

    /**
     * Each DAO below comes from this one shared database instance.
     */
    private val database = LLDDatabase.getInstance ()
    private val unitWithPropertyDao = database.propertyDataSource ()
    private val unitDao = database.unitDao ()
    private val attachmentDao = database.attachmentDao ()

    /**
     * Only the reference is private to set. The MutableLiveData itself stays writable from
     * outside, so the screen can push typed text into it.
     */
    var nameInput = MutableLiveData <String> ()
        private set
    var addressInput = MutableLiveData <String> ()
        private set
    var livingAreaInput = MutableLiveData <String> ()
        private set
    var lotAreaInput = MutableLiveData <String> ()
        private set

    /**
     * The counts start at 0.0 until populateFields posts the stored values. The matching *Text
     * LiveData re-formats on every change.
     */
    private val bedroomsValue = MutableLiveData <Double?> (0.0)
    val bedroomsText: LiveData <String> = bedroomsValue.map (BedroomsFormatter::format)

    private val bathroomsValue = MutableLiveData <Double?> (0.0)
    val bathroomsText: LiveData <String> = bathroomsValue.map (BathroomsFormatter::format)

    private val parkingValue = MutableLiveData <Double?> (0.0)
    val parkingText: LiveData <String> = parkingValue.map (ParkingFormatter::format)

    val sessionTag = newSessionTag ()
    /**
     * Set inside the init coroutine. Reading it before that coroutine finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUnit: LLDUnit

    init {
        Timber.d ("UnitEditViewModel: Initialized with parameters editMode: $prmEditMode ; propertyId: $propertyId ; unitId: $unitId")
        // The mode must be set before the coroutine below reads it through getEditMode.
        setEditMode (prmEditMode)
        showTitle (R.string.heading_property_edit_unit, R.string.heading_property_add_unit)
        viewModelScope.launch {
            currentUnit = when (getEditMode ()) {
                // A missing property (or, for other modes, a missing unit) makes the !! throw
                // inside the coroutine.
                NEW -> unitWithPropertyDao.getPropertyRecord (propertyId)!!.run {
                    // The default name counts only units not marked deleted. With two live units
                    // and one deleted unit, it becomes "<label>-3".
                    LLDUnit (
                        propertyId = propertyId ,
                        name = "${unitDao.label}-${units.filterNot { it.markedDeleted }.run { size + 1 }}" ,
                        address = property.address
                    )
                }
                else -> unitDao.getUnitById (unitId)!!
            }
            // Runs only after currentUnit is assigned, so the fields always mirror the loaded
            // record.
            populateFields (currentUnit)
        }
    }

    /**
     * postValue is used because this is called from the coroutine. The values appear in .value
     * only once the posted task runs on the main thread.
     */
    private fun populateFields (unit: LLDUnit) {
        nameInput.postValue (unit.name)
        addressInput.postValue (unit.address)
        notes.postValue (unit.note)
        // Living area is shown with 1 decimal and lot area with 0 decimals.
        livingAreaInput.postValue (normalize (unit.floorArea).let {
            formatDecimal (it, 1)
        })
        lotAreaInput.postValue (normalize (unit.landArea).let {
            formatDecimal (it, 0)
        })
        bedroomsValue.postValue (unit.numberOfBedrooms)
        bathroomsValue.postValue (unit.numberOfBathrooms)
        parkingValue.postValue (unit.numberOfParkingLots)
    }

    override suspend fun saveEntries (withAttachments: List <*>?) {
        // The base class work runs before the unit is written.
        super.saveEntries (withAttachments)
        // apply mutates currentUnit in place, so later resolveMode calls compare against the
        // just-saved values.
        val unit = currentUnit.apply {
            name = nameInput.value.orEmpty ().trim ()
            address = addressInput.value.orEmpty ().trim ()
            note = notes.value.orEmpty ().trim ()
            // Empty or unparseable area text falls back to 0.0 whenever checkedDouble yields null.
            floorArea = checkedDouble (parseDecimal (livingAreaInput.value)) ?: 0.0
            landArea = checkedDouble (parseDecimal (lotAreaInput.value)) ?: 0.0
            numberOfBedrooms = bedroomsValue.value ?: 0.0
            numberOfBathrooms = bathroomsValue.value ?: 0.0
            numberOfParkingLots = parkingValue.value ?: 0.0
        }

        // A new unit gets its id from the insert; an edited one keeps its own
        val savedUnitId = when (getEditMode ()) {
            // In NEW mode, the value returned by the DAO call becomes the id under which
            // attachments are saved.
            NEW -> unitDao.updateUnit (unit)
            EDIT -> {
                unitDao.updateUnitWithTimestamp (unit)
                currentUnit.entityId
            }
            // Returning here leaves the unit unsaved and skips attachments.
            VIEW -> return Timber.e ("SAVE should not be available in VIEW mode")
            null -> return Timber.e ("editMode should not be null")
        }
        // With a null list the unit is saved but attachments are left untouched.
        withAttachments ?: return
        attachmentDao.saveAttachments (savedUnitId , AttachmentParentType.UNIT , withAttachments.filterIsInstance <LLDAttachment> ())
    }

    /**
     * A negative step larger than 0.1 is ignored when the count is already zero. From 1.0, a diff
     * of 0.5 gives 1.5.
     */
    fun changeBathrooms (diff: Double) {
        if (bathroomsValue.value.isZero() && diff < -0.1) return
        bathroomsValue.value = (bathroomsValue.value ?: 0.0) + diff
    }

    fun changeBedrooms (diff: Double) {
        if (bedroomsValue.value.isZero() && diff < -0.1) return
        bedroomsValue.value = (bedroomsValue.value ?: 0.0) + diff
    }

    fun changeParking (diff: Double) {
        if (parkingValue.value.isZero() && diff < -0.1) return
        parkingValue.value = (parkingValue.value ?: 0.0) + diff
    }

    /**
     * Returns 0 when nothing changed or in VIEW mode, and a fixed nonzero value when any field
     * differs.
     */
    override fun resolveMode (attachmentsEdited: Boolean): Int {
        // The when is an expression. For NEW and EDIT it yields "" so the let block runs, while
        // VIEW and null return early.
        when (getEditMode ()) {
            NEW , EDIT -> ""
            VIEW -> return 0
            null -> return Timber.e ("editMode should not be null").let { 0 }
        }.let {
            with (currentUnit) {
                // Branches are checked in order and only the first difference's message is
                // produced. Only whether it is non-blank decides the result. Text fields are
                // compared after trimming, so "Unit-1" against " Unit-1 " counts as unchanged.
                return when {
                    name.trim () != nameInput.value.orEmpty ().trim () -> "Property name changed"
                    address.trim () != addressInput.value.orEmpty ().trim () -> "Property address changed"
                    note.trim () != notes.value.orEmpty ().trim () -> "Notes changed"
                    // Areas use their own tolerances through approxEqualsWithin: 0.09 for floor
                    // area and 0.90 for lot area. Counts use 0.49.
                    !approxEqualsWithin (floorArea , checkedDouble (parseDecimal (livingAreaInput.value)) , 0.09) ->
                        "Floor (Living) area changed (from $floorArea to ${parseDecimal (livingAreaInput.value)})"
                    !approxEqualsWithin (landArea , checkedDouble (parseDecimal (lotAreaInput.value)) , 0.90) ->
                        "Lot (Land) area changed (from $landArea to ${parseDecimal (lotAreaInput.value)})"
                    !approxEqualsWithin (numberOfBedrooms , bedroomsValue.value ?: 0.0 , 0.49) ->
                        "Number of bedrooms changed"
                    !approxEqualsWithin (numberOfBathrooms , bathroomsValue.value ?: 0.0 , 0.49) ->
                        "Number of bathrooms changed"
                    !approxEqualsWithin (numberOfParkingLots , parkingValue.value ?: 0.0 , 0.49) ->
                        "Number of parking spots changed"
                    attachmentsEdited -> "Attachments changed"
                    else -> ""
                }.isNotBlank ().let { isModified ->
                    return if (isModified) 2132017804 else 0
                }
            }
        }
    }

    /**
     * Yields the last-unit message when the property has at most one child unit, otherwise 0.
     */
    override suspend fun checkExisting () = unitDao.getChildUnits (currentUnit.propertyId).size.let { unitCount ->
        if (unitCount <= 1) R.string.message_unit_last  else 0
    }

    /**
     * Yields the unnamed-unit delete message when the name field is null or blank, otherwise 0.
     */
    override suspend fun loadRecordCount () = nameInput.value.let {
        if (it.isNullOrBlank ()) R.string.message_confirm_delete_unit_unnamed else 0
    }

    /**
     * Builds the unit name, followed by its address in parentheses only when the address is
     * non-blank.
     */
    override fun getNoteText (): String {
        return currentUnit.name.plus (if (currentUnit.address.isBlank ()) "" else " (${currentUnit.address})")
    }

    override fun getRecordType () = R.string.description_unit

    override suspend fun deleteRecord () {
        // Base deletion runs first, then the unit and its children are removed by id.
        super.deleteRecord ()
        unitDao.deleteUnitWithChildrenAndTimestampWithId (currentUnit.entityId)
    }

    private object BedroomsFormatter {
        /**
         * A null count shows as "0", and a stored 2.0 shows as "2.0".
         */
        fun format (number: Double?): String = (number ?: 0).toString ()
    }

    private object BathroomsFormatter {
        fun format (number: Double?): String = (number ?: 0).toString ()
    }

    private object ParkingFormatter {
        fun format (number: Double?): String = (number ?: 0).toString ()
    }
}
