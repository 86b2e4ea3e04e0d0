/*
 * Backs the edit screen for one statement line. The constructor copies the line's name, details
 * and amount into LiveData, and the screen edits those values. onAmountFocusChanged keeps the
 * numeric amount and its text in step, and toStatementLine builds a new line from whatever the
 * fields hold at that moment.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import androidx.lifecycle.MutableLiveData
import app.analytics.LLDCurrencyFieldValues as CurrencyFieldValues
import app.analytics.CurrencyFormat
import app.attr.ReportBaseViewModel
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import timber.log.Timber

class LLDStatementLineEditViewModel(prmSL:LLDStatementLine) : ReportBaseViewModel() {

    private val statementLine:LLDStatementLine = prmSL

    var nameLiveData:MutableLiveData<String> = MutableLiveData()
        private set
    var notesLiveData:MutableLiveData<String> = MutableLiveData()
        private set
    /**
     * Holds the parsed amount next to its display text in amountTextLiveData; the two are only
     * brought back together in onAmountFocusChanged.
     */
    private val amountLiveData:MutableLiveData<Double> = MutableLiveData(0.0)
    val amountTextLiveData:MutableLiveData<String> = MutableLiveData("")

    init {
        Timber.d("StatementLineEditViewModel: Init with params: prmSL.rentStatementId = ${prmSL.rentStatementId}")
        nameLiveData.value = prmSL.name
        notesLiveData.value = prmSL.details
        amountLiveData.value = prmSL.amount
        amountTextLiveData.value = CurrencyFormat.formatAmount(prmSL.amount)
    }

    fun onAmountFocusChanged(hasFocus:Boolean) {
        // Hands the current number, the current text and the focus state to CurrencyFieldValues
        // and writes both results back; the !! makes a null result throw.
        val amountAndText = CurrencyFieldValues(amountLiveData.value,amountTextLiveData.value).format(hasFocus)

        amountLiveData.value = amountAndText.doubleValue!!
        amountTextLiveData.value = amountAndText.stringValue!!
    }

    /**
     * Null fields fall back to 0.0 or an empty string, and name and details are trimmed, so "
     * Rent " is saved as "Rent".
     */
    fun toStatementLine(): LLDStatementLine {
        return LLDStatementLine(
            amount = amountLiveData.value ?: 0.0,
            name = (nameLiveData.value ?: "").trim(),
            details = (notesLiveData.value ?: "").trim()
        )
    }

}
