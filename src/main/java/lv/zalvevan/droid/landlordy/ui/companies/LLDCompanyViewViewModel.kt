package lv.zalvevan.droid.landlordy.ui.companies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.analytics.AppUtils
import app.attr.BaseEntityViewState
import app.attr.TitleEvent
import app.binding.adapters.ApplianceClickListener
import app.binding.adapters.ApplianceListItem

import text.StringUtils

import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.analytics.AppUtils.toColoredSpannable

import timber.log.Timber

/**
 * Shows one company and its related property units. Every field is mapped from the same company
 * LiveData, so they all update together when that row changes.
 */
class LLDCompanyViewViewModel(prmCmpId: Long) : BaseEntityViewState(), ApplianceClickListener {

    private val companyId = prmCmpId

    init {
        Timber.d("CompanyViewViewModel: Initialized with parameter companyId: $prmCmpId")
    }

    private val database = LLDDatabase.getInstance()
    private val companyDao = database.companyDao()
    private val relatedDao = database.propertyRepository()

    private val company = companyDao.getCompanyByIdLD(prmCmpId)

    /**
     * When no row matches the id, the company is null and every text field shows empty instead of
     * failing.
     */
    val name = company.map { it?.name ?: "" }
    val registrationNumber = company.map { it?.registrationNumber ?: "" }
    val vatNumber = company.map { it?.vatNumber ?: "" }
    // Blank notes are replaced by the placeholder text
    val note = company.map { comp ->
        val colored = comp?.note.toColoredSpannable()
        if (colored != null && !StringUtils.isBlank(colored)) colored else AppUtils.buildWarningText()
    }

    val phone = company.map { it?.phone ?: "" }
    val bankAccount = company.map { it?.bankAccount ?: "" }
    val address = company.map { it?.address ?: "" }

    /**
     * Uses the same id as the company query, so the list follows the company being shown.
     */
    val relatedLiveData = relatedDao.getPropertyUnitsLiveData(prmCmpId)

    private val _viewEvent = MutableLiveData<TitleEvent>()
    val viewEvent: LiveData<TitleEvent> get() = _viewEvent

    private val _editEvent = MutableLiveData<TitleEvent>()
    val editEvent: LiveData<TitleEvent> get() = _editEvent

    /**
     * True when no row matches companyId. This lets the screen tell a missing company apart from
     * empty fields.
     */
    private val companyMissing = company.map { it == null }
    override fun getCompanyMissing(): LiveData<Boolean> = companyMissing

    override fun onClick(item: ApplianceListItem) {
        _viewEvent.o(TitleEvent(item.id))
    }

    override fun loadData() {
        entityId().o(companyId)
    }

    fun emitEditEvent() {
        val comp = company.value
        // Returns without emitting when no company is loaded yet or its note is null or blank.
        val v = comp?.note?.takeIf { !StringUtils.isBlank(it) } ?: return
        _editEvent.o(TitleEvent(v))
    }

}
