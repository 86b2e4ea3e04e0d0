package app.model

import lv.zalvevan.droid.landlordy.database.LLDPaymentType

data class PaymentTypeListWithSelection(val paymentTypeList: List<LLDPaymentType>, val selection: Int) {

    /**
     * Null when selection is negative, e.g. -1, or not below the list size.
     */
    val selectedPaymentType: LLDPaymentType?
        get() {
            if (selection >= 0 && selection < paymentTypeList.size) {
                return paymentTypeList[selection]
            }
            return null
        }
}
