/*
 * Supplies the DAO's expense type list, requested with includeHideElements = true. It also turns
 * row clicks into a selectedId that the list fragment observes, navigates on and then clears
 * through clearSelection.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attr.ReportBaseViewModel
import app.settings.ExpenseTypeClickListener
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import timber.log.Timber

class LLDExpenseTypeListViewModel : ReportBaseViewModel(), ExpenseTypeClickListener {

    private val database = LLDDatabase.getInstance()
    private val expenseTypeDao = database.expenseTypeDao()
    private val expenseTypes = expenseTypeDao.getAllExpenseTypesLD(includeHideElements = true)

    val selectedId = MutableLiveData<Long?>()

    init {
        Timber.d("LLDExpenseTypeListViewModel.init")
    }

    fun clearSelection() = run { selectedId.value = null }

    fun hideLoadingState(): LiveData<List<LLDExpenseType>> {
        return expenseTypes
    }

    /**
     * Setting the value on the main thread delivers it to the fragment's observer, which navigates
     * to EDIT with this id.
     */
    override fun onExpenseTypeClick(et: LLDExpenseType) {
        selectedId.value = et.entityId
    }
}
