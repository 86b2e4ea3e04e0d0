package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.analytics.MediaFiles
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ShareTarget
import app.binding.adapters.SharingInfo
import app.model.AttachmentParentType
import app.model.CompanyOptions
import app.model.PropertyUnitItem
import app.ui.properties.PupCellClickListener
import app.ui.properties.PropertyListCellData
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementRepository
import lv.zalvevan.droid.landlordy.database.AgreementText
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.PaymentRepository
import lv.zalvevan.droid.landlordy.database.RentStatementService
import timber.log.Timber

class LLDPropertyListViewModel(inData: Intent) : ReportBaseViewModel(),
    PupCellClickListener {

    private val database = LLDDatabase.getInstance()

    private val companyDao = database.companyDao()
    private val entityDao = database.propertyDataSource()
    private val agreementDao = database.agreementRepository()

    private val rentStatementDao = database.rentStatementService()
    private val paymentDao = database.paymentRepository()

    private val attachmentDao = database.attachmentDao()
    private val prefsRepository = database.configurationItemDao()

    private val defaultCompany = companyDao.getDefaultCompany()

    private val selection = MutableLiveData<CompanyOptions?>()

    private val allProperties = entityDao.getAllPropertiesLiveData()

    // true while there are no properties at all
    val emptyState = allProperties.map { it.isEmpty() }

    private val needsChangelog: LiveData<Boolean> =
        prefsRepository.getLastBackupLiveData().map {
            // This runs each time the last-backup value emits while it is observed. It refreshes
            // the title, and the emitted value is ignored.
            updateTitle(selection.value?.selected)
            AppProductFeatures.isMultipleCompaniesEnabled()
        }


    private var busy = false


    // company stuff
    private val companyLiveData: LiveData<Long?> =
        companyDao.getActiveCompaniesLD().map {
            // reload the company entities, but only if the db value is not null
            it?.let {
                // A change in active companies keeps the current selection and falls back to the
                // default company only when nothing is selected.
                loadCompanyEntities(selection.value?.selected ?: defaultCompany)
            }
            // return the db value
            it
        }

    private val defaultName = entityDao.getAllPropertiesItem()


    /*****************************************************************************
     *
     * P R O P E R T Y   U N I T   S T U F F
     *
     ****************************************************************************/


    // the property units of the selected company
    private val pupDetails: LiveData<List<PropertyUnitItem>> =
        selection.switchMap {
            if (it == null) {
                // A null selection emits an empty list rather than null, so the combined list can
                // still be built.
                liveData { emit(emptyList()) }
            } else {
                entityDao.getUnitsLiveData(it.selected!!.entityId, false)
            }
        }

    // further sources of the list
    private val agreementIds = agreementDao.getCurrentAgreementsLiveData().map { it ?: 0L }
    /**
     * LocalDate.MAX takes every rent statement whatever its date, while rentsUpToToday below stops
     * at the current date. The two lists give the actual balance and the due balance.
     */
    private val rentsUpToMax = rentStatementDao.observeRentStatementsForMonth(LocalDate.MAX)
    private val rentsUpToToday = rentStatementDao.observeRentStatementsForYear(LocalDate.now())
    private val paymentsUpToMax = paymentDao.getPaymentsLiveForDate(LocalDate.MAX)
    /**
     * A null latest id becomes 0L, so this source still counts as having a value in the
     * all-non-null check.
     */
    private val unitIds = attachmentDao.getAttachmentsLD().map { it ?: 0L }

    val combinedLists = MediatorLiveData<List<PropertyListCellData>?>()

    // shared intent waiting to be handled by the view
    private val pendingIntent = MutableLiveData<Intent?>()



    init {

        Timber.d("PropertyListViewModel.init")


        // handle a file shared from another app; this needs at least one property
        handleSharedIntent(inData)

        // The default company is selected first, before any company data arrives.
        loadCompanyEntities(defaultCompany)

        observeListSources()

        // offer the changelog when the preferences ask for it
        viewModelScope.launch {
            val needsUpdateMessage = prefsRepository.getAppVersionCode()
            if (needsUpdateMessage) {
                dismissEventMutable.value = Pair(
                    "https://app.example/android/changelog.html#latest",
                    AppUtils.getFormattedString(R.string.message_update_changelog, "1.6.6")
                )
            }
        }
    }


    /*****************************************************************************
     *
     * C O M P A N Y   S T U F F
     *
     ****************************************************************************/


    private fun loadCompanyEntities(company: LLDCompany) {
        viewModelScope.launch {
            // The returned options have the given company as the selected item.
            val options = companyDao.getSortedCompanies(true, company.entityId)
            selection.value = options
            updateTitle(options.selected)
        }
    }


    /*****************************************************************************
     *
     * F O R   L I S T   M A N A G E M E N T
     *
     ****************************************************************************/


    // build the list cells from the property units and the agreement totals
    private suspend fun loadPupRows(
        pupList: List<PropertyUnitItem?>,
        agreementRentStatements: List<RentStatementService.AgreementRentStatements>,
        agreementDueRentStatements: List<RentStatementService.AgreementRentStatements>,
        agreementPayments: List<PaymentRepository.AgreementPayments?>
    ): List<PropertyListCellData> {

        // assign a background colour to each property
        val pupColors =
            pupList.filter { it!!.propertyOnly }.mapIndexed { idx, pup ->
                Pair(pup!!.propertyId, colorResIds[idx % colorResIds.size])
            }.toMap()

        // load the agreements of the units
        val balanceAgreements = pupList.filter { !it!!.propertyOnly }
        // Balances are keyed by unitId, and only unit rows are asked for them.
        val balanceMap = agreementDao.getBalances(balanceAgreements.map { it!!.unitId })

        // one cell per property or unit with its balances
        return mutableListOf<PropertyListCellData>().apply {
            pupList.forEach { pup ->
                val agreement = if (pup!!.propertyOnly) null else balanceMap[pup.unitId]

                // An agreement with no matching total counts as 0.0. A property row has no
                // agreement, so all three totals are 0.0 for it.
                val payments = agreement?.let { a -> agreementPayments.find { it!!.agreementId == a.entityId }?.totalAmount } ?: 0.0
                val rents = agreement?.let { a -> agreementRentStatements.find { it.agreementId == a.entityId }?.totalAmount} ?: 0.0
                val dues = agreement?.let { a -> agreementDueRentStatements.find { it.agreementId == a.entityId }?.totalAmount } ?: 0.0

                val attachment =
                    if (pup.propertyOnly)
                        // When a row has no attachment of its own, the default attachment for its
                        // parent type is used.
                        attachmentDao.findLatestAttachment(pup.propertyId, AttachmentParentType.PROPERTY)
                            ?: attachmentDao.getDefaultAttachment(AttachmentParentType.PROPERTY, false)
                    else
                        attachmentDao.findLatestAttachment(pup.unitId, AttachmentParentType.UNIT)
                            ?: attachmentDao.getDefaultAttachment(AttachmentParentType.UNIT, false)

                val startingBalance = agreement?.startingBalance ?: 0.0
                // Example: startingBalance 100.0, rents 500.0, payments 300.0 gives an actual
                // balance of -100.0. dueBalance has the same form but counts only rent statements
                // due by today.
                val actualBalance = startingBalance - rents + payments
                val dueBalance = startingBalance - dues + payments
                // Units take their property's colour; a row whose property matches none of them
                // gets the light background.
                val color = pupColors[pup.propertyId] ?: R.color.theme_color_background_light

                add(PropertyListCellData(pup, agreement, actualBalance, dueBalance, attachment, color))
            }
        }
    }


    /*****************************************************************************
     *
     * S H A R E   M A N A G E M E N T
     *
     ****************************************************************************/


    private fun handleSharedIntent(intent: Intent?) {
        // Only ACTION_SEND intents are handled; any other intent is ignored.
        if (intent != null && intent.action == Intent.ACTION_SEND) {
            // An unsupported type stops here, before any database access.
            if (!MediaFiles.isSupportedShare(intent)) {
                Timber.w("Bad incoming file type: " + intent.type)
                showMessage(R.string.message_bad_shared_file, true)
                return
            }
            viewModelScope.launch {
                // The shared file is only passed on when this returns at least one property;
                // otherwise the user is told to add one.
                if (entityDao.markPropertyForDeletion().isEmpty()) {
                    showMessage(R.string.message_no_property_yet)
                } else {
                    // This stays set until getEditMode clears it.
                    pendingIntent.value = intent
                }
            }
        }
    }


    /*****************************************************************************
     *
     * S T A T E
     *
     ****************************************************************************/


    // the title is the company name, or the default name for the default company
    private fun updateTitle(selectedCompany: LLDCompany?) {
        // A null selection counts as the default company, and the default company shows
        // defaultName's propertyName instead of its own name.
        val companyName = (selectedCompany ?: defaultCompany)
            .takeUnless { it.entityId == defaultCompany.entityId }
            ?.name ?: defaultName.propertyName
        val suffix = if (LLDApplication.isDebugBuild()) " (${AppUtils.getStringOrEmpty(R.string.menu_item_debug)})" else ""
        primaryStateMutable.value = TitleEvent(companyName+suffix)
    }


    /*****************************************************************************
     *
     * O B S E R V E R
     *
     * rebuilds the combined list whenever one of its sources changes;
     * the list is null until every source has a value
     *
     ****************************************************************************/


    private fun observeListSources() {

        var rebuildJob: Job? = null
        val liveDatas =
            listOf(pupDetails, agreementIds, rentsUpToMax, rentsUpToToday, paymentsUpToMax, unitIds)

        liveDatas.forEach { ld1 ->
            combinedLists.addSource(ld1) {
                // Every emission from any source rebuilds the whole list, but the list is only
                // built once all six sources hold a value; until then it is set to null.
                // agreementIds and unitIds only act as triggers, since their values are never
                // passed to loadPupRows.
                val start = liveDatas.all { it.value != null }
                rebuildJob?.cancel()
                rebuildJob = viewModelScope.launch {

                    combinedLists.value =
                        when (start) {
                            false -> null
                            else -> {
                                loadPupRows(
                                    pupDetails.value!!,
                                    rentsUpToMax.value!!,
                                    rentsUpToToday.value!!,
                                    paymentsUpToMax.value!!
                                )
                            }
                        }
                }
            }
        }
    }


    /*****************************************************************************
     *
     * B E H A V I O R S
     *
     ****************************************************************************/


    private val colorResIds = listOf(
        R.color.theme_color_background_amber,
        R.color.theme_color_background_bluegray,
        R.color.theme_color_background_indigo,
        R.color.theme_color_background_orange,
        R.color.theme_color_background_pink,
        R.color.theme_color_background_purple,
        R.color.theme_color_background_yellow
    )


    // activity callbacks
    val propertyClicks = MutableLiveData<Long?>()
    val unitClicks = MutableLiveData<Long?>()


    // events for the list item actions
    private val addExpenseEvents = MutableLiveData<TitleEvent<PropertyUnitItem>>()
    private val pendingEvents = MutableLiveData<TitleEvent<AgreementRepository.AgreementWithBalance>>()
    val noticeEvents = MutableLiveData<TitleEvent<Pair<SharingInfo,ShareTarget>>>()
    private val emailTenantEvents = MutableLiveData<TitleEvent<String>>()
    private val callTenantEvents = MutableLiveData<TitleEvent<String?>>()
    private val textTenantEvents = MutableLiveData<TitleEvent<String?>>()
    val whatsappTenantEvents = MutableLiveData<TitleEvent<String?>>()

    // implemented accessors
    val snackbarState get() = addExpenseEvents
    val confirmStateLive get() = pendingEvents
    val deleteStateLive get() = callTenantEvents

    val detailsTextLive get() = companyLiveData
    val notes get() = selection
    val confirmState get() = needsChangelog
    val onNewEntry get() = emailTenantEvents
    val onEditEntry get() = pendingIntent

    val rentPaymentEvents get() = textTenantEvents
    val isBusy get() = busy


    /*****************************************************************************
     *
     * P R O P E R T Y   U N I T   A C T I O N S
     *
     ****************************************************************************/


    fun setBusy(value: Boolean) {
        // This is a plain field, not LiveData, so changes are not pushed to observers.
        busy = value
    }


    /**
     * This needs selection to already hold a value; positionInList indexes its items.
     */
    fun selectEntityAt(positionInList: Int) {

        // an empty company is only accepted when it is the default one
        val options = CompanyOptions(selection.value!!.companies, positionInList)
        viewModelScope.launch {
            val units = options.selected.let {
                // A null selection looks up id -1.
                entityDao.getPropertiesForCompany(it?.entityId ?: -1L)
            }

            // A company with no units is refused unless it is the default company. The selection
            // and title then stay as they were.
            when(units.size <= 0 && options.selected?.entityId != defaultCompany.entityId) {
                true -> {
                    showMessage(R.string.message_no_properties_tagged)
                }

                false -> {
                    selection.value = options
                    updateTitle(options.selected)
                }
            }
        }
    }


    // a click on a list item: properties and units report different ids
    override fun onPupClick(pup: PropertyUnitItem) {
        // A property reports its propertyId and a unit its unitId, each on its own LiveData.
        when (pup.propertyOnly) {
            true -> propertyClicks.value = pup.propertyId
            false -> unitClicks.value = pup.unitId
        }
    }


    // single method fires for *any* item in the property or unit
    // this includes top level property and sub-level unit (both)
    override fun onPupAction(
        pup: PropertyUnitItem,
        agree: LLDAgreement?,
        action: LLDUnit.Action,
    ) {
        // Every action is logged before dispatch, including actions that end up doing nothing.
        AnalyticsTracker.trackAction(
            LogCategory.PROPERTIES,
            AnalyticsEvent.LONG_CLICKED,
            action.name
        )
        when(action) {
            LLDUnit.Action.ADD_EXPENSE -> {
                this.addExpenseEvents.value = TitleEvent(pup)
            }

            LLDUnit.Action.ADD_RENT_PAYMENT -> {
                viewModelScope.launch {
                    // Without an agreement, or when computeDeposit returns null, no event is sent.
                    agree?.let { ld ->
                        AgreementText.computeDeposit(ld)?.apply {
                            // amountDue is clamped at zero, so -25.0 becomes 0.0.
                            pendingEvents.value = TitleEvent(
                                copy(
                                    amountDue =
                                    if (amountDue > 0.0) amountDue else 0.0
                                )
                            )
                        }
                    }
                }
            }

            LLDUnit.Action.SEND_LATE_RENT_NOTICE_AS_EMAIL,
            LLDUnit.Action.SEND_LATE_RENT_NOTICE_AS_MESSAGE,
            LLDUnit.Action.SEND_LATE_RENT_NOTICE_AS_WHATSAPP,
            LLDUnit.Action.SEND_LATE_RENT_NOTICE_OTHER -> {
                agree?.apply {
                    viewModelScope.launch {
                        // load the data objects we want to use for sharing
                        val sharingInfo = agreementDao.getSharingInfoForLateRentNotice(entityId)
                        // The outer branch admits only the four notice actions, so the else arm
                        // keeps this exhaustive and is not reached.
                        val shareTarget = when (action) {
                            LLDUnit.Action.SEND_LATE_RENT_NOTICE_AS_EMAIL -> ShareTarget.EMAIL
                            LLDUnit.Action.SEND_LATE_RENT_NOTICE_AS_MESSAGE -> ShareTarget.SMS
                            LLDUnit.Action.SEND_LATE_RENT_NOTICE_AS_WHATSAPP -> ShareTarget.WHATSAPP
                            LLDUnit.Action.SEND_LATE_RENT_NOTICE_OTHER -> ShareTarget.UNIVERSAL
                            else -> null
                        }
                        // No notice event is sent when the agreement has no sharing info.
                        if (sharingInfo != null && shareTarget != null) {
                            noticeEvents.value = TitleEvent(Pair(sharingInfo, shareTarget))
                        }
                    }
                }
            }

            LLDUnit.Action.EMAIL_TENANT -> {
                // An event is sent only when both the agreement and the tenant's email exist.
                agree?.apply {
                    tenantEmail?.let { email ->
                        emailTenantEvents.value = TitleEvent(email)
                    }
                }
            }
            LLDUnit.Action.CALL_TENANT -> {
                // An event is sent only when both the agreement and the tenant's phone exist.
                agree?.apply {
                    tenantPhone?.let { phone ->
                        callTenantEvents.value = TitleEvent(phone)
                    }
                }
            }

            LLDUnit.Action.TEXT_TENANT -> {
                agree?.apply {
                    tenantPhone?.let { phone ->
                        textTenantEvents.value = TitleEvent(phone)
                    }
                }
            }

            LLDUnit.Action.WHATSAPP_TENANT -> {
                agree?.apply {
                    tenantPhone?.let { phone ->
                        whatsappTenantEvents.value = TitleEvent(phone)
                    }
                }
            }

            else -> {}
        }
    }


    /*****************************************************************************
     *
     * E V E N T   R E S E T S
     *
     ****************************************************************************/


    fun getEditMode() {
        // This clears the pending shared intent after the view has handled it, so it is not
        // delivered again.
        pendingIntent.value = null
    }

    fun clearDetails() {
        // This resets the property click so a new observer does not replay it.
        propertyClicks.value = null
    }

    fun showDetails() {
        // This resets the unit click so a new observer does not replay it.
        unitClicks.value = null
    }
}
