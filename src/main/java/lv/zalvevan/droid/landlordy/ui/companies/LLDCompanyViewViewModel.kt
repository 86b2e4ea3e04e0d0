/*
 * Serves one company and its property units to a view screen as LiveData. Every display field maps
 * the single company LiveData from the DAO, so they all update together and show empty text while
 * the company is null. Item clicks, edit requests and deleteSelected push values into separate
 * LiveData that the fragment observes. editorEvent keeps its id until clearEditRequest sets it
 * back to null. finishEvent becomes true whenever the company query yields null.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.analytics.AppUtils
import app.attr.BaseEntityViewState
import app.attr.TitleEvent
import app.binding.adapters.ApplianceClickListener
import app.binding.adapters.ApplianceListItem

import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.analytics.AppUtils.toColoredSpannable

import timber.log.Timber

class LLDCompanyViewViewModel(prmCmpId: Long) : BaseEntityViewState(), ApplianceClickListener {

    /**
     * Only deleteSelected reads this copy; the init log and the DAO queries use prmCmpId directly.
     */
    private val companyId = prmCmpId

    init {
        Timber.d("CompanyViewViewModel: Initialized with parameter companyId: $prmCmpId")
    }

    private val database = LLDDatabase.getInstance()
    private val companyDao = database.companyDao()
    private val relatedDao = database.propertyRepository()

    /**
     * The company may be null, both before it is found and when no row matches, hence the
     * null-safe access in each map.
     */
    private val company = companyDao.getCompanyByIdLD(prmCmpId)

    val name = company.map { it?.name ?: "" }
    val firstLabelValue = company.map { it?.registrationNo ?: "" }
    val secondLabelValue = company.map { it?.contactDetails ?: "" }
    // A blank email is replaced by the placeholder text
    val thirdLabelValue = company.map { comp ->
        val colored = comp?.email.toColoredSpannable()
        // toColoredSpannable is called on a possibly null email. A null result falls through to
        // the warning text, just as a blank one does.
        if (colored != null && !colored.isBlank()) colored else AppUtils.buildWarningText()
    }

    val fourthLabelValue = company.map { it?.accountNo ?: "" }
    val note = company.map { it?.note ?: "" }
    val subtitle = company.map { it?.address ?: "" }

    /**
     * The property units are queried with the same id, so this list follows the company shown
     * above.
     */
    val relatedLiveData = relatedDao.getPropertyUnitsLiveData(prmCmpId)

    private val _viewEvent = MutableLiveData<TitleEvent<Long>>()
    val viewEvent: LiveData<TitleEvent<Long>> get() = _viewEvent

    private val _editEvent = MutableLiveData<TitleEvent<String>>()
    val editEvent: LiveData<TitleEvent<String>> get() = _editEvent

    // The company id while the editor is to be opened, null once the fragment has navigated
    private val editorEvent = MutableLiveData<Long?>()
    fun getEditorEvent(): LiveData<Long?> = editorEvent
    fun clearEditRequest() { editorEvent.value = null }

    /**
     * The result is true when the company is null, and finishEvent passes it to the screen.
     */
    private val companyMissing = company.map { it == null }
    override val finishEvent: LiveData<Boolean> get() = companyMissing

    override fun onItemClick(item: ApplianceListItem) {
        // Only the clicked item's id is forwarded, wrapped in a TitleEvent.
        _viewEvent.value = TitleEvent(item.id)
    }

    override fun deleteSelected() {
        // deleteSelected stores the company id, which getEditorEvent observers see until
        // clearEditRequest resets it.
        editorEvent.value = companyId
    }

    fun emitEditEvent() {
        val comp = company.value
        // Returns without emitting when no company is loaded yet or its email is null or blank.
        val v = comp?.email?.takeIf { !it.isBlank() } ?: return
        // The email that passed the check is emitted, so observers never receive a blank value.
        _editEvent.value = TitleEvent(v)
    }

}
