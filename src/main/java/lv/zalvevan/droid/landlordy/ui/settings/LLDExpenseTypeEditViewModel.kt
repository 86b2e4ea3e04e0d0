/*
 * Backs the screen for creating, editing or viewing one expense type. The init coroutine builds or
 * loads the record into currentET and posts its name, tax flag and inverted flagged state into the
 * LiveData fields. The base class then calls resolveMode to detect changes, checkExisting and
 * loadRecordCount as checks, and saveEntries or deleteRecord to write through the DAO. Every
 * member that reads currentET needs that coroutine to have finished first, or the lateinit access
 * throws.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AppUtils
import app.attr.EditReportViewModel
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import timber.log.Timber

class LLDExpenseTypeEditViewModel(prmEditMode: LLDNEVFragmentEditMode, etId: Long) :
    EditReportViewModel() {

    private val editMode = prmEditMode
    private val database = LLDDatabase.getInstance()
    private val expenseTypeDao = database.expenseTypeDao()

    val title = MutableLiveData<String>()
    val taxStatus = MutableLiveData<Boolean>()
    val active = MutableLiveData<Boolean>()
    private lateinit var currentET: LLDExpenseType

    /**
     * Built from getExpenseTypeByIdLD(etId), and read by both subtitle and checkExisting.
     */
    private val usageCount = expenseTypeDao.getExpenseTypeByIdLD(etId)

    /**
     * NEW mode shows an empty subtitle, and the other modes format the emitted value into ET_Used.
     */
    val subtitle = usageCount.map { count ->
        if (editMode == LLDNEVFragmentEditMode.NEW) "" else
            AppUtils.getFormattedString(R.string.ET_Used, count)
    }

    private val finishEvent = MutableLiveData<Boolean>()
    val hideLoadingState: LiveData<Boolean>
        get() = finishEvent

    init {
        Timber.d("ExpenseTypeEditViewModel: Initialized with parameters: editMode=$prmEditMode, etId=$etId")
        setEditMode(editMode)
        showTitle(R.string.DT_ExpenseType, R.string.ST_ExpenseType)
        viewModelScope.launch {
            // A new record gets a fresh UUID code and starts unflagged, so it shows as active, and
            // pinned. Other modes need the row to exist, because the !! throws on a null lookup.
            currentET = if (editMode == LLDNEVFragmentEditMode.NEW) LLDExpenseType(false).apply {
                code = AppUtils.generateUuid()
                isFlagged = false
                isPinned = true
            } else expenseTypeDao.getExpenseTypeById(etId)!!

            populateFields(currentET)
            // Only NEW raises finishEvent here, once the defaults are in place.
            if (editMode == LLDNEVFragmentEditMode.NEW) finishEvent.value = true
        }
    }

    /**
     * postValue delivers asynchronously, so the fields can still hold their old values right after
     * this returns.
     */
    private fun populateFields(et: LLDExpenseType) {
        title.postValue(et.name)
        taxStatus.postValue(et.isTaxDeductible)
        active.postValue(!et.isFlagged)
    }

    fun resetFinishEvent() {
        finishEvent.value = false
    }

    /**
     * VIEW mode writes nothing. Null fields fall back to active and not tax deductible; for
     * example, a null active gives isFlagged = false.
     */
    override suspend fun saveEntries(withAttachments: List<*>?) {
        super.saveEntries(withAttachments)
        if (editMode == LLDNEVFragmentEditMode.VIEW) return
        currentET.apply {
            name = title.value.orEmpty().trim()
            isFlagged = !(active.value ?: true)
            isTaxDeductible = taxStatus.value ?: false
        }
        if (editMode == LLDNEVFragmentEditMode.NEW) expenseTypeDao.insertExpenseType(
            currentET
        )
        else  expenseTypeDao.updateExpenseType(
            currentET
        )
    }

    /**
     * A title change counts in every mode, but active and tax changes count only in EDIT. Any
     * reason yields SR_Data and none yields 0.
     */
    override fun resolveMode(attachmentsEdited: Boolean): Int {
        val saveReason = when {
            currentET.name != (title.value.orEmpty().trim()) -> "Title changed"
            // "active" is the inverse of "flagged", so equal values mean the user changed it
            currentET.isFlagged == active.value && editMode == LLDNEVFragmentEditMode.EDIT -> "Active changed"
            currentET.isTaxDeductible != taxStatus.value && editMode == LLDNEVFragmentEditMode.EDIT -> "Tax status changed"
            else -> ""
        }
        return if (saveReason.isNotBlank()) R.string.SR_Data else 0
    }

    /**
     * Only an exact 0 passes, so a value that has not loaded yet (null) also gives the warning.
     */
    override suspend fun checkExisting(): Int {
        return if (usageCount.value == 0) 0 else R.string.NLD_ET_ExistsWarning
    }

    override suspend fun loadRecordCount(): Int {
        return if (!title.value.isNullOrBlank()) 0 else R.string.NLD_ET_Empty
    }

    override fun getNoteText(): String {
        return currentET.name
    }

    override fun getRecordType(): Int {
        return R.string.EN_ExpenseType
    }

    /**
     * Deletes by the entityId of the loaded record, after the base class step has run.
     */
    override suspend fun deleteRecord() {
        super.deleteRecord()
        expenseTypeDao.deleteExpenseTypeWithChildrenAndTimestampWithId(currentET.entityId)
    }
}
