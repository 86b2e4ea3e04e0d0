/*
 * Creates an LLDAgreementSummaryViewModel from the stored agreement id and starting page, for use
 * through ViewModelProvider.
 */
package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementSummaryViewModel

@Suppress("UNCHECKED_CAST")
class AgreementSummaryViewModelFactory(
    private val agreementId: Long,
    private val initialPageNo: Int,
) : ViewModelProvider.Factory {

    /**
     * Any class that is not assignable from the summary view model throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDAgreementSummaryViewModel::class.java)) {
            return LLDAgreementSummaryViewModel(agreementId, initialPageNo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
