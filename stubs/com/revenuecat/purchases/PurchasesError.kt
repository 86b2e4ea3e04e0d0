// Stand-in for the RevenueCat billing service (see Purchases.kt): why a call failed.
package com.revenuecat.purchases

class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null
) {
    val message: String
        get() = code.name

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage)"
}

enum class PurchasesErrorCode {
    NetworkError,
    PaymentPendingError,
    ProductAlreadyPurchasedError,
    ProductNotAvailableForPurchaseError,
    PurchaseCancelledError,
    PurchaseNotAllowedError,
    StoreProblemError
}

enum class LogLevel {
    ERROR
}
