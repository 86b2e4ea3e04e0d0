// Stand-in for Google Play Billing (see BillingClient.kt): one purchase in the store.
package com.android.billingclient.api

class Purchase(val purchaseState: Int) {
    object PurchaseState {
        const val PENDING = 2
    }
}

class QueryPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun setProductType(productType: String) = this

        fun build() = QueryPurchasesParams()
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
