// Stand-in for the RevenueCat billing service (see Purchases.kt): its set-up.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val appUserID: String?) {

    class Builder(context: Context, apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(appUserID: String?): Builder {
            this.appUserID = appUserID
            return this
        }

        fun build() = PurchasesConfiguration(appUserID)
    }
}
