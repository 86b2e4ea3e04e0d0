/*
 * Supplies the company list screen with a database-backed LiveData of all companies and two
 * one-shot events, one for adding and one for opening a company. The add request checks the
 * company limit inside viewModelScope and emits only when that check passes. A click emits at once
 * with the clicked item's id.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ApplianceClickListener
import app.binding.adapters.ApplianceListItem
import app.binding.adapters.ProFeature
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

class LLDCompanyListViewModel : ReportBaseViewModel(), ApplianceClickListener {
    private val database = LLDDatabase.getInstance()
    private val companyDao = database.companyDao()

    /**
     * Fetched once when the view model is built, so every observer, including each recreated
     * fragment view, shares this one stream.
     */
    private val companies: LiveData<List<LLDCompany>> =
        companyDao.getAllCompaniesLD()

    init {
        Timber.d("LLDCompanyListViewModel.init")
    }

    fun requestAddCompany() {
        viewModelScope.launch {
            if (AppProductFeatures.isWithinLimit(ProFeature.MAX_COMPANIES)) {
                addCompanyEvent.postValue(TitleEvent(Unit))
            }
        }
    }

    fun hideLoadingState(): LiveData<List<LLDCompany>> {
        return companies
    }

    override fun onItemClick(item: ApplianceListItem) {
        // setValue requires the main thread, where click callbacks are delivered.
        openCompanyEvent.value = TitleEvent(item.id)
    }

    private val addCompanyEvent = MutableLiveData<TitleEvent<Unit>>()
    fun getAddCompanyEvent(): LiveData<TitleEvent<Unit>> {
        return addCompanyEvent
    }

    private val openCompanyEvent = MutableLiveData<TitleEvent<Long>>()
    fun getOpenCompanyEvent(): LiveData<TitleEvent<Long>> {
        return openCompanyEvent
    }

}
