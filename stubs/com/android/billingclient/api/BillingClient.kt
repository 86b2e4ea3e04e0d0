// Stand-in for Google Play Billing, which can't be reached here: the connection succeeds and the
// store holds no purchases. Only what the app calls.
package com.android.billingclient.api

import android.content.Context

class BillingClient private constructor() {

    /**
     * Reports OK synchronously without connecting; Play Billing binds to the Play service and
     * answers later.
     */
    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), mutableListOf())

    class Builder internal constructor() {
        fun enablePendingPurchases() = this

        // Ignores the listener, which Play Billing calls on purchase updates.
        fun setListener(listener: PurchasesUpdatedListener) = this

        fun build() = BillingClient()
    }

    object BillingResponseCode {
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    companion object {
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
