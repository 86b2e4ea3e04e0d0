package app.ui.nav

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

/**
 * What the payment editor is opened with from a list: the mode, the agreement (entityId), the
 * payment (-1 for a new one) and the amount to suggest, as text.
 */
data class PaymentFragmentParameters(
    val fragmentEditMode: LLDNEVFragmentEditMode,
    val entityId: Long,
    val paymentId: Long,
    val suggestedAmount: String
)
