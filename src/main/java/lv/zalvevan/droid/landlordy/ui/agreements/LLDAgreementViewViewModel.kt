/*
 * Exposes one rental agreement, observed by id from the database, as read-only display values for
 * a view screen. Every display field is a map over the same agreement LiveData, so each updates
 * whenever that row changes, and a null agreement falls back to empty text or a warning span. Two
 * edit buffers take a snapshot of the phone or email on request and are reset to null by their
 * clear methods. Navigation to the editor is a nullable id event that the screen clears after
 * handling it.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.AppUtils
import app.analytics.AppUtils.toColoredSpannable
import app.analytics.PhoneNumbers
import app.analytics.CurrencyFormat.buildAmountSpannable
import app.attr.BaseEntityViewState
import app.attr.TitleEvent
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import timber.log.Timber

class LLDAgreementViewViewModel(prmAgreementId: Long) : BaseEntityViewState(), LLDRecurrentChargeListAdapter.ClickListener {

    private val agreementId = prmAgreementId

    private val database = LLDDatabase.getInstance()
    private val agreementDao = database.agreementDao()
    private val recurrentChargeDao = database.recurrentChargeDao()

    /**
     * Source for every derived field below; it emits null when no agreement matches the id.
     */
    private val agreement = agreementDao.getAgreementsForUnitLive(prmAgreementId)

    val titleWithCount = agreement.map { agreement ->
        agreement?.let {
            if (agreement.tenant.isBlank()) {
                ""
            } else {
                // Only the extra tenants are counted, so tenant "Ann" with numberOfTenants 3 gives
                // "Ann (+2)", and 1 or fewer gives just "Ann".
                val tenantCount = if (agreement.numberOfTenants > 1) " (+" + (agreement.numberOfTenants - 1) + ")" else ""
                agreement.tenant + tenantCount
            }
        } ?: ""
    }

    val secondaryText = agreement.map { agreement -> agreement?.dateRangeText ?: "" }

    /**
     * Kept separately so that copyExtraToEdit can read the raw phone; as a mapped LiveData it only
     * updates while extraSpannable is being observed.
     */
    private val extraText = agreement.map { agreement -> agreement?.tenantPhone }
    val extraSpannable = extraText.map { extra ->
        extra?.let {
            // A null or blank phone shows the warning text instead of an empty field.
            if (extra.isBlank()) AppUtils.buildWarningText() else PhoneNumbers.formatPhoneNumber(extra).toColoredSpannable()
        }
            ?: AppUtils.buildWarningText()
    }

    /**
     * The blank check runs on the colored span, so a blank or missing email still ends in the
     * warning text.
     */
    val noteSpannable = agreement.map { agreement ->
        agreement?.tenantEmail?.let { email -> email.toColoredSpannable() }
            ?.takeIf { !it.isBlank() }
            ?: AppUtils.buildWarningText()
    }

    val descriptionText = agreement.map { agreement -> agreement?.note ?: "" }

    val recurringEnabled =
        agreement.map { agreement ->
            agreement?.let {
                // Both must hold: the agreement's own auto-invoicing flag and the app-wide
                // recurring invoices setting.
                agreement.isAutoInvoicingEnabled && LLDSettingsFragment.isRecurringInvoicesEnabled(LLDApplication.getAppContext())
            } ?: false
        }
    /**
     * Read once when the ViewModel is built, not observed, so a feature change shows only on a new
     * instance.
     */
    val isRecurringEvents = AppProductFeatures.isFeatureEnabled(ProFeature.RECURRING_EVENTS, true)

    val statusText = agreement.map { agreement ->
        agreement?.let {
            // With paymentDueDays 0 this shows "due today", with 1 "due tomorrow", and with 5 the
            // formatted string receives 5.
            when (agreement.paymentDueDays) {
                null -> ""
                0 -> AppUtils.getStringOrEmpty(R.string.lld_agreement_status_due_today)
                1 -> AppUtils.getStringOrEmpty(R.string.lld_agreement_status_due_tommorow)
                else -> AppUtils.getFormattedString(R.string.lld_agreement_status_due_in_days, agreement.paymentDueDays)
            }
        } ?: ""
    }

    val amountSpannable = agreement.map { agreement ->
        agreement?.let {
            // Values within 0.001 of zero count as unset, so 0.0004 shows the warning while 250.0
            // is formatted as an amount.
            if (Math.abs(agreement.depositPaid) < 0.001) {
                AppUtils.buildWarningText()
            } else {
                buildAmountSpannable(agreement.depositPaid, true)
            }
        } ?: AppUtils.buildWarningText()
    }

    val otherAmountSpannable = agreement.map { agreement ->
        agreement?.let {
            if (Math.abs(agreement.startingBalance) < 0.001) {
                AppUtils.buildWarningText()
            } else {
                buildAmountSpannable(agreement.startingBalance, true)
            }
        } ?: AppUtils.buildWarningText()
    }

    val recurrentCharges: LiveData<List<LLDRecurrentCharge>> = recurrentChargeDao.observeCharge(prmAgreementId)

    init {
        Timber.d("AgreementViewViewModel: Init with params: agrId = $prmAgreementId")
    }

    private val _editedExtra = MutableLiveData<String?>()
    val editedExtra: LiveData<String?>
        get() = _editedExtra

    fun copyExtraToEdit() {
        _editedExtra.value = extraText.value
    }

    private val _editedNote = MutableLiveData<String?>()
    val editedNote: LiveData<String?>
        get() = _editedNote

    fun copyNoteToEdit() {
        // Reads the agreement directly, so this copies null if the agreement has not loaded yet.
        _editedNote.value = agreement.value?.tenantEmail
    }

    /**
     * True once the agreement is missing, for example after it is deleted, which tells the screen
     * to close.
     */
    override val finishEvent = agreement.map { agreement -> agreement == null }
    override val primaryState = agreement.map { agreement -> TitleEvent(agreement?.tenant ?: "") }

    fun clearEditedNote() {
        _editedNote.value = null
    }

    fun clearEditedExtra() {
        _editedExtra.value = null
    }

    // The edit request: the screen opens the editor for the id emitted here.
    private val entityId = MutableLiveData<Long?>()
    val editNavigationEvent: LiveData<Long?> get() = entityId
    fun clearEditNavigation() { entityId.value = null }

    override
    /**
     * Emits this agreement's id on editNavigationEvent; the screen resets it with
     * clearEditNavigation.
     */
    fun deleteSelected() {
        entityId.value = agreementId
    }

    /**
     * The charge list on this screen is read-only, so any action is only logged as an error.
     */
    override fun onChargeAction(rc: LLDRecurrentCharge?, position: Int, action: LLDRecurrentCharge.RecurrentChargeAction) {
        // disabled in view mode
        Timber.e("Recurrent Charge should not be clickable in VIEW mode: $rc / $position / $action")
    }
}
