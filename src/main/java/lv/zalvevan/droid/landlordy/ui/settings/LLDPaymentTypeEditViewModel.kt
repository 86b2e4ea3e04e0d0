/*
 * Loads an existing payment type, or creates one in NEW mode, and exposes its name, taxable flag
 * and active state (the inverse of isFlagged) as LiveData. saveEntries writes these values back to
 * the database. The init coroutine assigns the lateinit currentPT, so every method that reads it
 * needs that load to have finished. A count of payments that use this type drives the title hint
 * and the checks. The overrides of EditReportViewModel return a string resource id for an alert,
 * or 0 when nothing blocks the action.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AppUtils
import app.attr.EditReportViewModel
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import timber.log.Timber

class LLDPaymentTypeEditViewModel(prmEditMode: LLDNEVFragmentEditMode, paymentTypeId: Long) : EditReportViewModel()
{
    private val editMode = prmEditMode
    private val database = LLDDatabase.getInstance()
    private val paymentTypeDao = database.paymentTypeDao()

    private lateinit var currentPT: LLDPaymentType

    var titleLiveData = MutableLiveData<String>()
        private set
    var taxStatusLiveData = MutableLiveData<Boolean>()
        private set
    var activeLiveData = MutableLiveData<Boolean>()
        private set

    /**
     * The liveData block runs only once the LiveData becomes active, so value stays null until the
     * payment count has been emitted.
     */
    private val entityLiveData = liveData { emit(database.paymentDao().getPaymentsByPaymentTypeId(paymentTypeId).size) }

    /**
     * In EDIT or VIEW mode the count is put into the hint string, for example 3 payments of this
     * type; NEW mode shows no hint.
     */
    val titleHintLiveData = entityLiveData.map {
        if (this.editMode == LLDNEVFragmentEditMode.NEW) ""
        else AppUtils.getFormattedString(R.string.hint_type_title, it)
    }

    private val _focusTitleRequest = MutableLiveData<Boolean>()
    val focusTitleRequest: LiveData<Boolean>
        get() = _focusTitleRequest

    init
    {
        Timber.d("PaymentTypeEditViewModel: Initialized with parameters: editMode=$prmEditMode, ptId=$paymentTypeId")

        setEditMode(prmEditMode)
        showTitle(R.string.title_new_payment_type, R.string.payment_type_edit_view_screen_sub_title)

        // currentPT is assigned only inside this coroutine; reading it before the load finishes
        // throws UninitializedPropertyAccessException.
        viewModelScope.launch {
            currentPT = if (getEditMode() == LLDNEVFragmentEditMode.NEW)
            {
                LLDPaymentType(true).apply {
                    code = AppUtils.generateUuid()
                    isFlagged = false
                    isPinned = true
                }
            } else paymentTypeDao.getPaymentTypeById(paymentTypeId)!!

            populateFields(currentPT)

            if (this@LLDPaymentTypeEditViewModel.editMode == LLDNEVFragmentEditMode.NEW) _focusTitleRequest.value = true
        }
    }

    private fun populateFields(pt: LLDPaymentType)
    {
        // postValue hands the values to the main thread asynchronously, so observers see them
        // after this coroutine step.
        titleLiveData.postValue(pt.name)
        taxStatusLiveData.postValue(pt.isTaxable)
        activeLiveData.postValue(!pt.isFlagged)
    }

    fun resetFocusRequest() { _focusTitleRequest.value = false }

    override suspend fun saveEntries(withAttachments: List<*>?)
    {
        super.saveEntries(withAttachments)

        if (getEditMode() == LLDNEVFragmentEditMode.VIEW) return

        currentPT.apply {
            name = (titleLiveData.value ?: "").trim()
            // A null active value leaves isFlagged false, and active true becomes isFlagged false.
            isFlagged = activeLiveData.value?.let { !it } ?: false
            isTaxable = taxStatusLiveData.value ?: false
        }

        // NEW mode inserts a row, and the other editable mode updates the existing one.
        if (getEditMode() == LLDNEVFragmentEditMode.NEW) paymentTypeDao.insertPaymentType(currentPT)
        else paymentTypeDao.savePaymentType(currentPT)
    }

    override fun resolveMode(attachmentsEdited: Boolean): Int
    {
        // "active" is shown as the inverse of "flagged", so equal values mean the switch was changed
        val isModified = when {
            // The title is trimmed before comparing, so added spaces alone do not count as a
            // change.
            currentPT.name != (titleLiveData.value ?: "").trim() -> "Title changed"
            currentPT.isFlagged == activeLiveData.value && editMode == LLDNEVFragmentEditMode.EDIT -> "Active changed"
            // Active and tax changes are detected only in EDIT mode, while title changes are
            // detected in any mode.
            currentPT.isTaxable != taxStatusLiveData.value && editMode == LLDNEVFragmentEditMode.EDIT -> "Tax status changed"
            else -> ""
        }

        return if (isModified.isNotBlank()) R.string.generic_alert_message_unsaved_changes else 0
    }

    /**
     * Conditions are checked in order. Any count other than 0, including a null count that has not
     * yet been emitted, returns the first message. Otherwise, when exactly one payment type exists
     * and it is unflagged, the last-type message is returned.
     */
    override suspend fun checkExisting(): Int = when {
        entityLiveData.value != 0 -> R.string.alert_message_no_payment_type_found
        paymentTypeDao.getAllPaymentTypes().size == 1 ->
            if (!currentPT.isFlagged) R.string.alert_message_last_payment_type else 0

        else -> 0
    }

    override suspend fun loadRecordCount(): Int = when {
        // The second case matches when editing the only payment type while it is unflagged and the
        // active switch is not on.
        titleLiveData.value.isNullOrBlank() -> R.string.alert_message_payment_type_empty
        getEditMode() == LLDNEVFragmentEditMode.EDIT && !currentPT.isFlagged && activeLiveData.value != true &&
        paymentTypeDao.getAllPaymentTypes().size == 1 -> R.string.alert_message_last_payment_type

        else -> 0
    }

    override fun getNoteText(): String = currentPT.name
    override fun getRecordType(): Int = R.string.record_type_payment_type

    override suspend fun deleteRecord()
    {
        super.deleteRecord()
        // The base deletion runs first; then the payment type and its children are removed by
        // entityId.
        paymentTypeDao.deletePaymentTypeWithChildrenAndTimestampWithId(currentPT.entityId)
    }
}
