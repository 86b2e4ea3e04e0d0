/*
 * Backs the company edit form. On creation it loads either a blank company (NEW mode) or the
 * stored one by id in a coroutine, then posts each field into LiveData that the layout binds to.
 * saveEntries copies the trimmed LiveData values back into that same company object, inserts or
 * updates it, and then stores attachments under the resulting id. resolveMode compares the form
 * against the loaded company to detect changes, checkExisting gives reasons to refuse deletion,
 * and loadRecordCount checks that a name is present. Every one of these reads currentCompany,
 * which only exists once the loading coroutine has finished.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AttachmentDao
import lv.zalvevan.droid.landlordy.database.CompanyDao
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import app.model.AttachmentParentType
import timber.log.Timber
import app.attr.EditReportViewModel

class LLDCompanyEditViewModel(prmEditMode: LLDNEVFragmentEditMode, prmCompanyId: Long) : EditReportViewModel() {

    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val companyDao: CompanyDao = database.companyDao()
    private val propertyDataSource: PropertyDataSource = database.propertyDataSource()
    private val attachmentDao: AttachmentDao = database.attachmentDao()

    /**
     * checkExisting also uses this id to find properties that reference the company.
     */
    val companyId = prmCompanyId

    /**
     * The record as loaded. The form edits only the LiveData copies, so resolveMode can compare
     * them against this record until saveEntries writes the values back.
     */
    private  lateinit var currentCompany: LLDCompany

    val nameLiveData = MutableLiveData<String>()
    val registrationLiveData = MutableLiveData<String>()
    val emailLiveData = MutableLiveData<String>()
    val contactLiveData = MutableLiveData<String>()
    val addressLiveData = MutableLiveData<String>()
    val bankLiveData = MutableLiveData<String>()

    init {
        Timber.d("CompanyEditViewModel: Initialized with parameters: editMode=${prmEditMode}, companyId=${prmCompanyId}")
        setEditMode(prmEditMode)
        showTitle(R.string.company_edit_title, R.string.edit_subtitle)
        // Load the company (a blank one for a new entry) and fill the fields from it
        viewModelScope.launch {
            currentCompany = if(
                    getEditMode() == LLDNEVFragmentEditMode.NEW){
                        LLDCompany()
                    }
                    else{
                        // In any mode other than NEW, a company row with companyId must already
                        // exist.
                        companyDao.getCompanyById(companyId)!!
                    }

                populateFields(currentCompany)

        }
    }

    /**
     * postValue is used because this runs inside the coroutine. Bound views receive the values
     * later, on the main thread.
     */
    private fun populateFields(cmp: LLDCompany){
        nameLiveData.postValue(cmp.name)
        registrationLiveData.postValue(cmp.registrationNo)
        emailLiveData.postValue(cmp.email)
        contactLiveData.postValue(cmp.contactDetails)
        addressLiveData.postValue(cmp.address)
        bankLiveData.postValue(cmp.accountNo)
        notes.postValue(cmp.note)
    }

    /**
     * The base implementation always runs first. In VIEW mode nothing further is written.
     */
    override suspend fun saveEntries(withAttachments: List<*>?){
        super.saveEntries(withAttachments)

        if(getEditMode() == LLDNEVFragmentEditMode.VIEW) return

        with(currentCompany){
            // A null field becomes an empty string and every value is trimmed, so "  Acme " is
            // stored as "Acme".
            name = (nameLiveData.value ?: "").trim()
            registrationNo = (registrationLiveData.value ?: "").trim()
            email = (emailLiveData.value ?: "").trim()
            contactDetails = (contactLiveData.value ?: "").trim()
            address = (addressLiveData.value ?: "").trim()
            accountNo = (bankLiveData.value ?: "").trim()
            // The this@ qualifier picks the view model's notes, so inside the with block it is not
            // resolved against the company.
            note = (this@LLDCompanyEditViewModel.notes.value ?: "").trim()
        }

        // In NEW mode the row is inserted and the id returned by insertCompany is used. In any
        // other mode the row is updated and its existing entityId is kept.
        val saveId = (
                if(getEditMode() == LLDNEVFragmentEditMode.NEW) {
                    companyDao.insertCompany(currentCompany)
                } else { // an existing company keeps its id
                    companyDao.updateCompany(currentCompany)
                    currentCompany.entityId
                })

        // A null list leaves attachments untouched. Elements that are not LLDAttachment are
        // dropped by the filter.
        withAttachments?.let {
            attachmentDao.saveAttachments(saveId, AttachmentParentType.COMPANY, withAttachments.filterIsInstance<LLDAttachment>())
        }


    }

    /**
     * Both sides are trimmed before comparing, so an edit that only adds spaces counts as no
     * change. Only whether some difference exists affects the result: any difference returns the
     * fixed nonzero code, and none returns 0.
     */
    override fun resolveMode(attachmentsEdited: Boolean) : Int{
        var hasChanges = ""

        hasChanges =    when{
                            currentCompany.name.trim() !=
                                    (nameLiveData.value ?: "").trim() -> "Company name changed"
                            currentCompany.registrationNo.trim() !=
                                    (registrationLiveData.value ?: "").trim()-> "Company registration number changed"
                            currentCompany.email.trim() !=
                                    (emailLiveData.value ?: "").trim()-> "Company e-mail changed"
                            currentCompany.contactDetails.trim() !=
                                    (contactLiveData.value ?: "").trim()-> "Company contact changed"
                            currentCompany.address.trim() !=
                                    (addressLiveData.value ?: "").trim()-> "Company address changed"
                            currentCompany.accountNo.trim() !=
                                    (bankLiveData.value ?: "").trim()-> "Company bank details changed"
                            currentCompany.note.trim() !=
                                    (notes.value ?: "").trim()-> "Notes changed"
                            attachmentsEdited-> "Attachments changed"
                            else -> ""
        }

        return if(hasChanges.isNotBlank()) 2132017804 else 0
    }

    /**
     * Returns a string resource explaining why deletion is refused, with 0 meaning no objection.
     * Properties that depend on the company are checked before whether it is the default company.
     */
    override suspend fun checkExisting():Int{
        if(propertyDataSource.getPropertiesForCompany(companyId).isNotEmpty()){
            return R.string.text_db_delete_dependents_exist
        }else if(currentCompany.uniqueId == LLDCompany.defaultUniqueId()){
            return R.string.text_db_delete_default_exists
        }
        return 0
    }

    /**
     * A name that is null, empty or only whitespace yields company_name_missing. Otherwise the
     * result is 0.
     */
    override suspend fun loadRecordCount():Int{

        if(nameLiveData.value.isNullOrBlank()){
            return R.string.company_name_missing
        }

        return 0
    }

    /**
     * The base deletion runs first. Then the company and its children are removed by entityId.
     */
    override suspend fun deleteRecord(){
        super.deleteRecord()

        companyDao.deleteCompanyWithChildrenAndTimestampWithId(currentCompany.entityId)
    }

    override fun getRecordType() = R.string.text_company

    /**
     * Returns the name of the loaded company, not the text currently in the name field.
     */
    override fun getNoteText():String {
            return currentCompany.name
        }
}
