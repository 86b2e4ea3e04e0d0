/*
 * Backs a read-only payment screen where one LiveData row, looked up by the constructor id, feeds
 * the displayed fields. Plain mappers turn that row into strings, a spannable amount and flags at
 * once. agreementSummary and typeName instead switchMap into coroutines that run further DAO
 * lookups and post their results later. A separate refreshTrigger holds a payment only after
 * deleteSelected loads it, and reset clears it. finishEvent, performSave and loadDefaults fill the
 * base view-state contract, and the last two return sharing info for the same id.
 */
package lv.zalvevan.droid.landlordy.ui.payments

import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.analytics.LogCategory
import app.attr.BaseEntityViewState
import app.report.ReportType

import kotlinx.coroutines.launch

import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod

import timber.log.Timber

class LLDPaymentViewViewModel(prmPmtId: Long) : BaseEntityViewState() {

    private val paymentId = prmPmtId

    init {
        Timber.d("PaymentViewViewModel: Initialized with parameter paymentId: $paymentId")
    }

    private val database = LLDDatabase.getInstance()
    private val invoiceDao = database.propertyDataSource()
    private val unitDao = database.unitDao()
    private val agreementDao = database.agreementRepository()
    private val paymentTypeDao = database.paymentTypeDao()
    private val paymentDao = database.paymentRepository()

    /**
     * Each field built with map or switchMap below derives from this stream, so they all refresh
     * together when the stored row changes or disappears.
     */
    private val payment: LiveData<LLDPayment?> =
        paymentDao.getPaymentLive(paymentId)

    val amountLabel: LiveData<String> =
        payment.map(PaymentAmountLabelMapper::mapPayment)

    /**
     * Chains three lookups: the agreement by the payment's agreementId, the unit by the
     * agreement's unitId, then the property/unit pair text, stopping at the first null. Each
     * missing part becomes an empty string, so tenant T with pair P gives "T, P" and a null
     * payment gives ", ".
     */
    val agreementSummary: LiveData<String> = payment.switchMap { currentPayment ->
        val resultLiveData = MutableLiveData<String>()
        viewModelScope.launch {
            val agreement = currentPayment?.let { agreementDao.getAgreementById(it.agreementId) }
            val unit = agreement?.unitId?.let { unitDao.getUnitById(it) }
            val unitPairText = unit?.let {
                invoiceDao.getPropertyUnitPairFromRecord(it.propertyId, it.entityId)
            }
            resultLiveData.postValue(((agreement?.tenant ?: "") + ", " + (unitPairText ?: "")).toString())
        }
        resultLiveData
    }

    val labelText: LiveData<String> =
        payment.map(PaymentLabelFormatter::mapPayment)

    /**
     * Looks up the payment type by paymentTypeId in a coroutine; a null payment or unknown type
     * posts an empty string.
     */
    val typeName: LiveData<String> = payment.switchMap { currentPayment ->
        val resultLiveData = MutableLiveData<String>()
        viewModelScope.launch {
            val type = currentPayment?.let { paymentTypeDao.getPaymentTypeById(it.paymentTypeId) }
            resultLiveData.postValue(type?.name ?: "")
        }
        resultLiveData
    }

    val descriptionText: LiveData<Spannable> =
        payment.map(PaymentDescriptionSpannable::mapPayment)

    val formattedNote: LiveData<String> =
        payment.map(PaymentNoteFormatter::mapPayment)

    val receivedFlag: LiveData<Boolean?> =
        payment.map(PaymentReceivedFlag::mapPayment)

    val nameText: LiveData<String> =
        payment.map(PaymentNameMapper::mapPayment)

    /**
     * Stays empty until deleteSelected loads the payment, and reset sets it back to null;
     * observers of loadedPayment see only these writes.
     */
    private val refreshTrigger = MutableLiveData<LLDPayment?>()

    val loadedPayment: LiveData<LLDPayment?>
        get() = refreshTrigger

    /**
     * Emits true whenever the observed row is null, for example once no payment with this id
     * exists.
     */
    override val finishEvent: LiveData<Boolean> = payment.map(PaymentIsNullPredicate::mapPayment)

    override fun onCleared() {
        super.onCleared()
        // Calls triggerReview(false) on the activity returned by MainActivity.getActivity() as the
        // view model is torn down.
        MainActivity.getActivity().triggerReview(false)
    }

    override suspend fun performSave(
        reportType: ReportType?, reportPeriod: ReportPeriod?
    ): Any? {
        // Logs a PDF preview action under the payments category before fetching PDF sharing info;
        // reportType and reportPeriod are not used.
        AnalyticsTracker.trackAction(LogCategory.PAYMENTS, AnalyticsEvent.PDF_PREVIEW)
        return paymentDao.getPdfSharingInfoForPayment(paymentId)
    }

    override suspend fun loadDefaults(): Any? =
        paymentDao.getSharingInfoForPayment(paymentId)

    fun reset() {
        refreshTrigger.value = null
    }

    override fun deleteSelected() {
        viewModelScope.launch {
            // Fetches the payment once by id and publishes it through refreshTrigger; setting
            // value directly works because viewModelScope launches on the main dispatcher.
            refreshTrigger.value = paymentDao.getPaymentById(paymentId)
        }
    }

    private object PaymentAmountLabelMapper {
        fun mapPayment(payment: LLDPayment?): String {
            return when {
                payment == null -> ""

                // Zero counts as incoming: amount 0.0 gives payment_amount_in, while -25.0 falls
                // to payment_amount_out.
                payment.amount >= 0.0 ->
                    AppUtils.getFormattedString(R.string.payment_amount_in)

                else ->
                    AppUtils.getFormattedString(R.string.payment_amount_out)
            }
        }
    }

    private object PaymentLabelFormatter {
        fun mapPayment(payment: LLDPayment?): String {
            // A receivedFrom made only of whitespace counts as absent; otherwise the result is the
            // localized prefix, a colon and the name, e.g. "<prefix>: X".
            if (payment == null || payment.receivedFrom.isBlank()) {
                return ""
            }

            val prefix = AppUtils.getFormattedString(R.string.payment_received_from)
            return "$prefix: ${payment.receivedFrom}"
        }
    }

    private object PaymentReceivedFlag {
        /**
         * Emits the payment's isTaxable value, or null when there is no payment.
         */
        fun mapPayment(payment: LLDPayment?): Boolean? =
            payment?.isTaxable
    }

    private object PaymentNoteFormatter {
        /**
         * Hands a null date to DateUtils.formatDate when the payment is missing.
         */
        fun mapPayment(payment: LLDPayment?): String =
            DateUtils.formatDate(payment?.dateReceived)
    }

    private object PaymentDescriptionSpannable {
        fun mapPayment(payment: LLDPayment?): Spannable {
            if (payment == null) {
                return SpannableStringBuilder("")
            }

            // Formats the amount through CurrencyFormat with its flag set to true; a missing
            // payment yields an empty spannable instead.
            return CurrencyFormat.buildAmountSpannable(payment.amount, true)
        }
    }

    private object PaymentNameMapper {
        /**
         * Shows the payment's note, empty when either the note or the payment is null.
         */
        fun mapPayment(payment: LLDPayment?): String =
            payment?.note.orEmpty()
    }

    private object PaymentIsNullPredicate {
        fun mapPayment(payment: LLDPayment?): Boolean =
            payment == null
    }
}
