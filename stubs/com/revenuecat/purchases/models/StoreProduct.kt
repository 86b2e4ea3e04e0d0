// Stand-in for the RevenueCat billing service (see ../Purchases.kt): a product of the store.
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val description: String, val price: Price)

class Price(val formatted: String)

/** A finished purchase; the stand-in never makes one. */
class StoreTransaction
