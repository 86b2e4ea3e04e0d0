// Stand-in for the RevenueCat billing service (see Purchases.kt): what it knows of one user.
package com.revenuecat.purchases

class CustomerInfo(
    val allPurchasedProductIds: Set<String>,
    val originalAppUserId: String
)
