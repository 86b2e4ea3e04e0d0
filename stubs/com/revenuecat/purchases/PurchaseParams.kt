// Stand-in for the RevenueCat billing service (see Purchases.kt): what a purchase asks for.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct

class PurchaseParams private constructor(val storeProduct: StoreProduct) {

    class Builder(activity: Activity, private val storeProduct: StoreProduct) {
        fun build() = PurchaseParams(storeProduct)
    }
}
