/*
 * Holds payment types plus a chosen index; selectedPaymentType is null for indexes outside the
 * list, such as -1.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDPaymentType

data class PaymentTypeSelection(val paymentTypes: List<LLDPaymentType>, val selection: Int) {

    val selectedPaymentType: LLDPaymentType?
        get() {
            if (selection >= 0 && selection < paymentTypes.size) {
                return paymentTypes[selection]
            }
            return null
        }
}
