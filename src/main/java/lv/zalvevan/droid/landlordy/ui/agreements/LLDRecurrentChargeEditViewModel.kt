/*
 * Holds the editable state of one recurrent charge: its name, its amount as a number and as
 * formatted text, and a flag for a zero-amount warning. The constructor seeds these from the given
 * charge, handleBack reconciles the number and the text, and toRecurrentCharge builds the result.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attr.ReportBaseViewModel
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import timber.log.Timber
import app.analytics.LLDCurrencyFieldValues as CurrencyFieldValues
import app.analytics.AppUtils.approxEqualsInt
import app.analytics.CurrencyFormat.formatAmount as getFormatedAmount

class LLDRecurrentChargeEditViewModel (prmRC: LLDRecurrentCharge) : ReportBaseViewModel() {

    private val recurrentCharge: LLDRecurrentCharge = prmRC

    val name = MutableLiveData<String?>()
    private val amount = MutableLiveData(0.0)
    val amountText = MutableLiveData("")
    private val zeroAmountWarning = MutableLiveData<Boolean?>()

    init {
        Timber.d("RecurrentChargeEditViewModel: Init with params: prmRC = $prmRC")

        //Show the charge's current values
        name.value = prmRC.name
        amount.value = prmRC.amount
        amountText.value = getFormatedAmount(prmRC.amount)

        //Warn about a zero amount
        if (approxEqualsInt(prmRC.amount, 0))
            // postValue delivers the flag later on the main thread, unlike the direct assignments
            // above.
            zeroAmountWarning.postValue(true)
    }


    fun handleBack(hasFocus: Boolean) {
        val b = CurrencyFieldValues(
            amount.value,
            amountText.value
        ).format(hasFocus)
        // The formatted pair replaces both fields together, so number and text stay in step; both
        // values are asserted non-null.
        amount.value = b.doubleValue!!
        amountText.value = b.stringValue!!
    }

    /**
     * Returns the zero-amount warning flag as read-only LiveData; dismissZeroWarning sets it to
     * false.
     */
    fun hideLoadingState() : LiveData<Boolean?>
    {
        return zeroAmountWarning
    }

    fun dismissZeroWarning()
    {
        zeroAmountWarning.value = false
    }

    fun toRecurrentCharge() : LLDRecurrentCharge{
        // A null amount becomes 0.0 and a null name an empty string; the name is trimmed, so "
        // Rent " becomes "Rent".
        return LLDRecurrentCharge(
            amount = amount.value ?: 0.0,
            name = (name.value ?: "").trim()
        )
    }

}
