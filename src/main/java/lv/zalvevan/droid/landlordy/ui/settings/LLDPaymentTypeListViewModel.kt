/*
 * Holds the payment type list for the list screen and passes a tapped item on to the fragment as a
 * selected id. paymentTypes is DAO LiveData that also includes hidden types. onPaymentTypeClick
 * sets selectedId to the tapped entity's id, and clearSelection sets it back to null once the
 * fragment has navigated.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attr.ReportBaseViewModel
import app.settings.PaymentTypeClickListener
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.database.PaymentTypeDao
import timber.log.Timber

class LLDPaymentTypeListViewModel : ReportBaseViewModel(), PaymentTypeClickListener {

    private val database: LLDDatabase = LLDDatabase.getInstance()

    private val paymentTypeDao: PaymentTypeDao = database.paymentTypeDao()
    private val paymentTypes: LiveData<List<LLDPaymentType>> = paymentTypeDao.getAllPaymentTypesLiveData(includeHidden = true)
    private val _selectedId = MutableLiveData<Long?>()
    val selectedId: MutableLiveData<Long?>
        get() = _selectedId

    init {
        Timber.d("LLDPaymentTypeListViewModel.init")
    }

    fun hideLoadingState(): LiveData<List<LLDPaymentType>> {
        return paymentTypes
    }

    fun clearSelection() {
        // LiveData.setValue must run on the main thread, as it does here from the fragment's
        // observer.
        _selectedId.value = null
    }

    override fun onPaymentTypeClick(pt: LLDPaymentType) {
        // Assigning the id notifies the fragment's observer, which then navigates to the edit
        // screen for this entity.
        _selectedId.value = pt.entityId
    }
}
