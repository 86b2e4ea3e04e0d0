package app.settings

import lv.zalvevan.droid.landlordy.database.LLDPaymentType

/**
 * Receives a tap on a row of the payment type list.
 */
interface PaymentTypeClickListener {
    fun onPaymentTypeClick(pt: LLDPaymentType)
}
