// Stand-in for the RevenueCat billing service, which can't be reached here: it always answers
// unpaid (nothing bought, a purchase is refused, a restore finds nothing). Only what the app calls.
package com.revenuecat.purchases

/**
 * The purchases client. The app reaches it through [sharedInstance] once [configure] has run.
 */
open class Purchases protected constructor(private val appUserID: String?) {

    /** Product ids bought by this user: none, as nothing can be bought through the stand-in. */
    protected open val purchasedProductIds: Set<String>
        get() = emptySet()

    internal fun customerInfo() = CustomerInfo(purchasedProductIds, appUserID ?: "anonymous")

    companion object {
        var logLevel: LogLevel = LogLevel.ERROR

        lateinit var sharedInstance: Purchases

        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases(configuration.appUserID)
            return sharedInstance
        }
    }
}

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit,
    onSuccess: (CustomerInfo) -> Unit
) = onSuccess(customerInfo())

/** The store offers no products through the stand-in. */
fun Purchases.getProductsWith(
    productIds: List<String>,
    onError: (PurchasesError) -> Unit,
    onGetStoreProducts: (List<com.revenuecat.purchases.models.StoreProduct>) -> Unit
) = onGetStoreProducts(emptyList())

/** Every purchase is refused. */
fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (com.revenuecat.purchases.models.StoreTransaction?, CustomerInfo) -> Unit
) = onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Purchases are not available in this build"), false)

/** A restore finds what the user owns: nothing. */
fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit,
    onSuccess: (CustomerInfo) -> Unit
) = onSuccess(customerInfo())
