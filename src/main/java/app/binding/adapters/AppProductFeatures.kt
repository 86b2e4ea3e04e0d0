package app.binding.adapters

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.attr.DialogMessage
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.MessageHelper
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

object AppProductFeatures : PurchasesUpdatedListener
{
    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val expenseRecordDao = database.expenseRepository()
    private val paymentDao = database.paymentRepository()
    private val rentalUnitDao = database.unitDao()
    private val tenantDao = database.agreementRepository()
    private val companyDao = database.companyDao()
    private val syncDao = database.appSettingsStore()

    private val sharedPreferences  = PreferenceManager.getDefaultSharedPreferences(LLDApplication.getAppContext())

    private lateinit var billingClient: BillingClient

    private var purchasedProducts: List<String>? = null
    private var appLevel: AppLevel? = null

    private fun showUpgradePrompt(info: CustomerInfo?, currentLevel: AppLevel?, feature: ProFeature?, src: String?)
    {
        // With null info, the cached level stays in use for the checks below.
        if (info != null) updateAppLevel(info)

        // Checks run in this order: an already-PRO user gets a message, then a pending purchase
        // blocks a new one, and only after that does the upgrade screen open.
        if (AppProductFeatures.isPro())
        {
            val message = MainActivity.getActivity().getString(R.string.upgrade_any_debug_msg, AppUtils.getFormattedString(R.string.this_is_pro_upgrade) + " " + AppProductFeatures.getAppEditionName())
            AppProductFeatures.displayMessage(message)
            AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_DEBUG, message)
        }
        else if (hasPendingPurchases())
        {
            val message = AppUtils.getFormattedString(R.string.purchase_still_pending_msg)
            AppProductFeatures.displayMessage(message,true)
            AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_DEBUG, message)
        }
        else
        {
            // A level passed by the caller takes precedence over the resolved one.
            val current = currentLevel ?: resolveAppLevel()

            val args = Bundle().apply {
                putParcelable("ARG_FEATURE_BLOCKED", feature)
                putParcelable("ARG_CURRENT_LEVEL", current)
                putString("ARG_CALLED_FROM", src)
            }

            // Navigation goes through MainActivity's nav host, so that activity must be current.
            val navController = Navigation.findNavController(MainActivity.getActivity(), R.id.rent_manager_nav_host_container)

            navController.navigate(R.id.upgrade_dialog_fragment, args, null, null)
        }
    }

    private fun updateAppLevel(customerInfo: CustomerInfo?)
    {

        // A null CustomerInfo clears only the in-memory state. The saved preference is kept, so
        // resolveAppLevel falls back to the last saved level instead of dropping to FREE.
        if (customerInfo == null)
        {
            purchasedProducts = null
            appLevel = null

            return
        }

        purchasedProducts = customerInfo.allPurchasedProductIds.toList()

        // Precedence runs from PRO to PLUS to MINI, so the highest tier owned wins. For example,
        // owning both FREE_TO_MINI and MINI_TO_PLUS gives PLUS. Product ids that match no
        // PlanUpgrade entry leave the level at FREE.
        val newAppLevel = if (purchasedProducts.isNullOrEmpty()) AppLevel.FREE else
            when
            {
                PlanUpgrade.FREE_TO_PRO.productId in purchasedProducts!! -> AppLevel.PRO
                PlanUpgrade.MINI_TO_PRO.productId in purchasedProducts!! -> AppLevel.PRO
                PlanUpgrade.PLUS_TO_PRO.productId in purchasedProducts!! -> AppLevel.PRO

                PlanUpgrade.FREE_TO_PLUS.productId in purchasedProducts!! -> AppLevel.PLUS
                PlanUpgrade.MINI_TO_PLUS.productId in purchasedProducts!! -> AppLevel.PLUS

                PlanUpgrade.FREE_TO_MINI.productId in purchasedProducts!! -> AppLevel.MINI

                else -> AppLevel.FREE
        }

        // The level is saved before appLevel is assigned, so saveAppLevel compares against the
        // previously saved value, not the new one.
        saveAppLevel(newAppLevel)

        Timber.d("LLDAppProductFeatures: appLevel Initialized = $newAppLevel")

        appLevel = newAppLevel
    }

    private fun saveAppLevel(newLevel: AppLevel)
    {
        val lastLevel = getSavedAppLevel()

        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putInt("SETTINGS_LAST_CURRENT_APP_LEVEL", newLevel.levelValue)
        // commit writes synchronously on the calling thread, so the next getSavedAppLevel reads
        // the new value.
        editor.commit()

        // This runs only when the level differs from the saved one. It is tied to the activity's
        // lifecycle scope.
        if (lastLevel != newLevel) MainActivity.getActivity().lifecycleScope.launch {  syncDao.getAppVersionCode() }

        return
    }

    // This acts only when the stored flag actually changes, so the analytics event and the refetch
    // fire on transitions only. A flip to true waits for onPurchasesUpdated. A flip to false means
    // a pending purchase settled, so customer info is fetched again to pick up the new level.
    private fun savePendingFlag(hasAnyPending: Boolean)
    {
        // Do not unnecessarily bother editor
        if (sharedPreferences.getBoolean("SETTINGS_KEY_PENDING_PUCHASES", false) == hasAnyPending)
            return

        AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_DEBUG, "PendingPurchases:$hasAnyPending, AppEdition: ${AppProductFeatures.resolveAppLevel().name}")

        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putBoolean("SETTINGS_KEY_PENDING_PUCHASES", hasAnyPending)
        editor.commit()

        if (hasAnyPending)
        {
            // We can wait for updated purchases from Play Store
            return
        }

        // All pending purchases have been cleared. Re-request customer info after a delay.
        MainActivity.getActivity().lifecycleScope.launch {

            // This is 10 * 1000 ms, a 10 second wait. The coroutine runs in the activity's
            // lifecycle scope, so it is cancelled if the activity is destroyed first.
            delay( 10 * 1000)

            Purchases.sharedInstance.getCustomerInfoWith({
                // Silently ignore errors here.
            }, { info: CustomerInfo ->

                val wasRcUserId = getRcUserId()
                // Only the first user id seen is stored. Later fetches never overwrite it.
                if (wasRcUserId == null)
                {
                    storeRcUserId(info.originalAppUserId)
                }

                updateAppLevel(info)
            })
        }
    }

    private fun storeRcUserId(userId: String?) {

        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("SETTINGS_KEY_RC_USER_ID", userId)
        editor.commit()
    }

    private fun displayMessage(inAppMsg: String, showAsAlert: Boolean = false) {

        val messageDialog = DialogMessage(message = inAppMsg, showAsAlert = showAsAlert)

        MessageHelper.showMessage(messageDialog, MainActivity.getActivity(), MainActivity.getActivity().tabBarView)
    }

    interface ProductsCallback
    {
        fun onProductsLoaded(products: List<StoreProduct>?, offers: List<StoreProduct>?)
    }

    private fun showBlockedDialog(context: Context, feature: ProFeature, level: AppLevel)
    {
        val levelName = context.getString(level.nameRes)
        // A boolean feature gets an empty limit text, and a counted feature gets its numeric limit
        // for this level.
        val limit = if (feature.enabled) "" else level.featureLimits[feature].toString()

        val title = context.getString(R.string.features_limit_reached, levelName, context.getString(feature.titleRes, limit))
        val message = context.getString(R.string.blocked_limit_msg, context.getString(feature.descriptionRes))

        MaterialAlertDialogBuilder(context, R.style.LandlordDialogAlertTheme)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.btn_cancel) { di, i -> onDialogDismiss(di, i) }
            .setPositiveButton(R.string.btn_upgrade) { di, i -> onUpgradeClicked(feature,level, di, i) }
            .show()

    }

    private fun onUpgradeClicked(feature: ProFeature, level: AppLevel, dialog: DialogInterface, which: Int)
    {
        AnalyticsTracker.trackAction(LogCategory.UPGRADE, AnalyticsEvent.UPGRADE_DIALOG_SHOW_OPTIONS, feature.name)

        // The blocked level is passed on as the current level for the upgrade screen.
        AppProductFeatures.checkFeature(feature = feature, level = level)
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface, i: Int)
    {
        // Simple dismissed dialog; no further actions
    }

    private fun hasPendingPurchases(): Boolean
    {
        // This is false until a purchase query has saved the flag.
        return sharedPreferences.getBoolean("SETTINGS_KEY_PENDING_PUCHASES", false)
    }

    private fun queryPendingPurchases()
    {
        queryInAppPurchases()
    }

    private fun logInAppError(code: String, message: String?)
    {
        AnalyticsTracker.trackEvent(LogCategory.IN_APP,"IN_APP_ERROR:$code", message)
    }

    private val billingListener = object : BillingClientStateListener
    {
        // A disconnect is only logged here.
        override fun onBillingServiceDisconnected()
        {
            AnalyticsTracker.trackEvent(
            LogCategory.WARNING, "WARNING:billingDisconnected",
            "onBillingServiceDisconnected: Connection to the billing service was lost")
        }

        override fun onBillingSetupFinished(billingResult: BillingResult)
        {
            when(/*resultCode=*/billingResult.responseCode)
            {
                // Only a successful setup checks for pending purchases. Every other result is just
                // logged.
                BillingResponseCode.OK ->
                {
                    // The BillingClient is ready. You can query purchases here.
                    queryPendingPurchases()
                }
                in setOf(BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingResponseCode.SERVICE_UNAVAILABLE) ->
                {
                    // Service disconnected (-1) or unavailable (2)
                    logInAppError("billingCurrentlyUnavailable", "Billing service disconnected or currently not available/timeout: ${billingResult.debugMessage}")
                }
                in setOf(BillingResponseCode.BILLING_UNAVAILABLE,
                    BillingResponseCode.FEATURE_NOT_SUPPORTED) ->
                {
                    // Billing unavailable (3) or feature not supported (-2)
                    logInAppError("billingUnsupported:${billingResult.responseCode}", "Billing unavailable/unsupported: ${billingResult.debugMessage}")
                }
                in setOf(BillingResponseCode.ERROR,
                    BillingResponseCode.DEVELOPER_ERROR) ->
                {
                    // Fatal error (6) or developer/API error (5)
                    logInAppError("billingError:${billingResult.responseCode}", "Billing setup error - developer/API error: ${billingResult.debugMessage}")
                }
                else ->
                {
                    // Any other setup result
                    logInAppError("billingFailed:${billingResult.responseCode}", "Other billing client setup issue: ${billingResult.debugMessage}")
                }
            }
        }
    }

    private fun queryInAppPurchases(receivedPurchases: List<Purchase>? = null)
    {
        // Only one-time in-app products are queried, so subscription purchases never affect the
        // pending flag.
        billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build())
        { billingResult, purchasesList ->

            onPurchasesQueried(receivedPurchases, billingResult, purchasesList)
        }
    }

    private fun onPurchasesQueried(receivedPurchases: List<Purchase>?, billingResult: BillingResult, purchasesList: List<Purchase>)
    {
        // Purchases delivered by onPurchasesUpdated take precedence over the query result.
        // billingResult is not checked, so an empty list counts as no pending purchases and clears
        // the flag.
        val purchases = receivedPurchases ?: purchasesList

        Timber.i("All purchases: $purchases")

        val pendingPurchases = purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PENDING
        }

        Timber.i("Pending purchases: $pendingPurchases")

        savePendingFlag(pendingPurchases.isNotEmpty())
    }

    private fun getMainActivity(): MainActivity
    {
        return MainActivity.getActivity()
    }

    private fun resolveAppLevel(): AppLevel
    {
        // A Plus build always reports PLUS, whatever has been purchased. Otherwise the in-memory
        // level wins, then the saved one, then FREE.
        if (LLDApplication.isPlusBuild()) return AppLevel.PLUS

        return appLevel ?: getSavedAppLevel() ?: AppLevel.FREE
    }

    private fun getSavedAppLevel(): AppLevel?
    {
        // -1 marks "never saved" and maps to null.
        val appLevelInt = sharedPreferences.getInt("SETTINGS_LAST_CURRENT_APP_LEVEL", /*default=*/-1)

        return if (appLevelInt == -1) null else AppLevel.fromValue(appLevelInt)
    }

    fun getProducts(callback: ProductsCallback)
    {
        Purchases.sharedInstance.getProductsWith(PlanUpgrade.productIds , { error ->
            // Error fetching products.
            AnalyticsTracker.trackEvent(LogCategory.IN_APP, "IN_APP_ERROR:getProductsWith:onError", error.toString())
            // A fetch error and an empty product list both reach the callback as (null, null).
            callback.onProductsLoaded(null, null)
                                                                            },
            { storeProducts: List<StoreProduct> ->
                // storeProducts - The StoreProducts loaded

                if (storeProducts.isEmpty())
                {
                    AnalyticsTracker.trackEvent(LogCategory.IN_APP, "IN_APP_ERROR:getProductsWith:onGetStoreProducts:$storeProducts", "Product Request Empty")
                    callback.onProductsLoaded(null, null)
                }
                else
                {
                    // Only upgrade products whose fromPlan equals the current level are offered.
                    // The second callback argument is always null.
                    val offers = PlanUpgrade.values().filter { it.fromPlan == resolveAppLevel() }.map { it.productId }
                    callback.onProductsLoaded(storeProducts.filter { it.id in offers }, /* offers= */null)
                }
                                                                                           }
        )
    }

    fun getRcUserId(): String?
    {
        return sharedPreferences.getString("SETTINGS_KEY_RC_USER_ID", null)
    }

    fun connectBilling()
    {
        // The client is built once, but startConnection runs on every call.
        if (!::billingClient.isInitialized)
        {
            billingClient = BillingClient.newBuilder(MainActivity.getActivity())
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }

        billingClient.startConnection(billingListener)

        Purchases.sharedInstance.getCustomerInfoWith({ error ->

            // Error fetching purchases.
            AnalyticsTracker.trackEvent(LogCategory.IN_APP, "IN_APP_ERROR:getCustomerInfoWith:onError", error.toString())

            // A fetch error clears the in-memory level, so later checks use the saved level.
            AppProductFeatures.updateAppLevel(null)
        },
        { info: CustomerInfo ->
            val savedRcUserId = getRcUserId()
            if (savedRcUserId == null)
            {
                AppProductFeatures.storeRcUserId(info.originalAppUserId)
            }

            AppProductFeatures.updateAppLevel(info)
        })
    }

    fun isPro(): Boolean
    {
        // On a Plus build this is always false.
        return resolveAppLevel() == AppLevel.PRO
    }

   fun isFree(): Boolean
   {
       return resolveAppLevel() == AppLevel.FREE
   }

    fun purchase(productToPurchase: StoreProduct, feature: ProFeature?, calledFrom: String?)
    {
        val activity = getMainActivity()

        val purchaseParams = PurchaseParams.Builder(activity, productToPurchase).build()

        Purchases.sharedInstance.purchaseWith(purchaseParams,
        { error, bool ->
            val debugInfo = "\n${error.code}: ${error.message} (${error.underlyingErrorMessage}) / b == $bool"

            when {
                // Error making purchase
                error.code == PurchasesErrorCode.PurchaseCancelledError                   ->
                {   // Store app-specific info that the purchase was cancelled due to the user
                    AnalyticsTracker.trackAction(
                        LogCategory.IN_APP, AnalyticsEvent.IN_APP_PURCHASE_CANCELLED, productToPurchase.id
                    )
                    AppProductFeatures.displayMessage(AppUtils.getFormattedString(R.string.purchase_cancelled_msg))
                    Timber.d("ERROR PURCHASING: Purchase cancelled by user $debugInfo")
                }

                error.code == PurchasesErrorCode.StoreProblemError                        ->
                { // Store reported a problem
                    AnalyticsTracker.trackEvent(
                        LogCategory.IN_APP, "IN_APP_ERROR:StoreProblemError", debugInfo
                    )
                    AppProductFeatures.displayMessage(AppUtils.getFormattedString(R.string.purchase_store_error_msg))
                    Timber.w("ERROR PURCHASING: StoreProblemError: $debugInfo")
                }

                error.code == PurchasesErrorCode.PaymentPendingError                      ->
                { // Inform user that the purchase has been deferred/pending
                    AnalyticsTracker.trackAction(
                        LogCategory.IN_APP, AnalyticsEvent.IN_APP_PENDING, productToPurchase.id)
                    AppProductFeatures.displayMessage(AppUtils.getFormattedString(R.string.purchase_pending_msg), true)
                    Timber.d("ERROR PURCHASING: Payment Pending, should resolve later on $debugInfo")
                }

                error.code == PurchasesErrorCode.PurchaseNotAllowedError                  ||
                        error.code == PurchasesErrorCode.ProductNotAvailableForPurchaseError      ->
                {   // Inform user that the purchase is not allowed/not available
                    AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_PURCHASE_DECLINED, productToPurchase.id)
                    AppProductFeatures.displayMessage(AppUtils.getFormattedString(R.string.purchase_declined_msg), true)
                    Timber.d("ERROR PURCHASING: Payment declined $debugInfo")
                }

                error.code == PurchasesErrorCode.ProductAlreadyPurchasedError             ->
                { // Inform user that the product has already been purchased
                    AnalyticsTracker.trackEvent(LogCategory.IN_APP, "IN_APP_DEBUG:ProductAlreadyPurchasedError", productToPurchase.id)
                    AppProductFeatures.displayMessage(AppUtils.getFormattedString(R.string.purchase_already_done_msg), true)
                    Timber.d("ERROR PURCHASING: Product already purchased $debugInfo")
                }

                error.code == PurchasesErrorCode.NetworkError ->
                {
                    AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_PURCHASE_NETWORK_ERROR, productToPurchase.id)
                    AppProductFeatures.displayMessage(AppUtils.getFormattedString(R.string.purchase_netwrok_error), true)
                    Timber.d("ERROR PURCHASING: Network error $debugInfo")
                }

                else                                                                      ->
                {
                    AnalyticsTracker.trackEvent(LogCategory.IN_APP, "IN_APP_ERROR:${error.code}", debugInfo)
                    // Codes not mapped above show the raw code and message instead of a localized
                    // string.
                    AppProductFeatures.displayMessage("Purchase error (${error.code}: ${error.message}).")
                    Timber.e("ERROR PURCHASING: Unprocessed error: $error $debugInfo")
                }
            }
        },
        { storeTransaction: StoreTransaction?, customerInfo: CustomerInfo ->
            // Successful purchase
            // customerInfo - The new customer info

                AppProductFeatures.displayMessage(AppUtils.getFormattedString(R.string.purchase_success_msg))

                AnalyticsTracker.trackEvent(LogCategory.UPGRADE, "UPGRADED[${productToPurchase.id}]", feature?.name ?: calledFrom, null,true)
                AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_PURCHASED, productToPurchase.id, true)

                // The level comes straight from the customer info returned with the purchase, so
                // no separate refetch is needed.
                AppProductFeatures.updateAppLevel(customerInfo) // Update app-specific product features
        })
    }

    fun isMultipleCompaniesEnabled(): Boolean
    {
        // Silent: a disabled result shows no dialog and sends no analytics.
        return isFeatureEnabled(ProFeature.MULTIPLE_COMPANIES_ENABLED, /*silent=*/true)
    }

    fun checkFeature(feature: ProFeature? = null, level: AppLevel? = null, calledFrom: String? = null)
    {
        // Customer info is refetched first, so the prompt reflects the latest purchases. On error,
        // null info keeps the cached level.
        Purchases.sharedInstance.getCustomerInfoWith(
        { error ->

            // Error fetching purchases.
            showUpgradePrompt(null, level, feature, calledFrom)

        },
        { info: CustomerInfo ->

            showUpgradePrompt(info, level, feature, calledFrom)
        })
    }

    fun restorePurchases(callback: RestoreCallback)
    {
        // A network failure is logged at debug level, and every other failure through Timber.e.
        // The callback always gets isSuccess false.
        Purchases.sharedInstance.restorePurchasesWith({ error ->

            if (error.code == PurchasesErrorCode.NetworkError)
                Timber.d("restorePurchases finished with error: $error")
            else
                Timber.e("restorePurchases finished with error: $error")

            callback.onRestoreResult(/*isSuccess=*/false, /*levelChanged=*/false, error)
        }, { customerInfo:CustomerInfo ->

            val currentAppLevel = AppProductFeatures.resolveAppLevel()

            AppProductFeatures.updateAppLevel(customerInfo)

            val newAppLevel = AppProductFeatures.resolveAppLevel()

            // levelChanged compares the resolved level before and after the update. On a Plus
            // build it is always false.
            callback.onRestoreResult(/*isSuccess=*/true, /*levelChanged=*/currentAppLevel != newAppLevel, null)
        })
    }

    fun getAppEditionName(): String
    {
        return AppUtils.getFormattedString(resolveAppLevel().nameRes)
    }

    interface RestoreCallback
    {
        fun onRestoreResult(isSuccess: Boolean, levelChanged: Boolean, error: PurchasesError?)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
    {
        Timber.i("onPurchasesUpdated: ${billingResult.responseCode} / ${billingResult.debugMessage}")

        Timber.i("Will check pending purchases onPurchasesUpdated")

        // The query runs even when purchases were delivered, but its list is used only when
        // purchases is null.
        queryInAppPurchases(purchases)
    }

    fun isFeatureEnabled(feature: ProFeature, silent: Boolean = false, level: AppLevel? = null): Boolean
    {
        // This handles boolean features only (enabled true). Counted features always return
        // false here.
        if (!feature.enabled)
        {
            Timber.e("featureEnabledBool: $feature: Bad call, not a BOOL Feature; returning false")
            return false
        }

        val resolvedLevel = level ?: AppProductFeatures.resolveAppLevel()

        // A feature is enabled only when its limit is exactly 1. A missing entry or any other
        // value blocks it.
        return if (resolvedLevel.featureLimits[feature] == 1) true else
        {
            // In silent mode, a blocked feature just returns false, with no analytics and no
            // dialog.
            if (!silent)
            {
                AnalyticsTracker.trackAction(LogCategory.UPGRADE, AnalyticsEvent.UPGRADE_LIMIT, feature.name)

                showBlockedDialog(getMainActivity(), feature, resolvedLevel)
            }

            false
        }
    }

    suspend fun isWithinLimit(feature: ProFeature, silent: Boolean = false): Boolean
    {
        // This handles counted features only (enabled false). Boolean features always return
        // false here.
        if (feature.enabled)
        {
            val result = false
            Timber.e("featureEnabledInt: $feature: Bad call, not an INT Feature; returning $result")
            return result
        }

        val appLevel = AppProductFeatures.resolveAppLevel()

        // A feature with no entry for this level is unlimited, and the database is not queried.
        val limit = appLevel.featureLimits[feature] ?: Int.MAX_VALUE
        if (limit == Int.MAX_VALUE)
            return true

        val currentCount = when (feature)
        {
            ProFeature.MAX_EXPENSE_RECORDS -> expenseRecordDao.getExpenseCount()
            ProFeature.MAX_PAYMENT_RECORDS -> paymentDao.getAllPaymentsTotals()
            ProFeature.MAX_RENTAL_UNITS    -> rentalUnitDao.loadAllUnits()
            ProFeature.MAX_TENANTS         -> tenantDao.getAgreementSummary()
            ProFeature.MAX_COMPANIES       -> companyDao.getCompanyCount()
            else                           -> 0
        }

        // The comparison is strict. With a limit of 3, a current count of 3 is already blocked.
        val isWithinLimit = currentCount < limit

        if (!isWithinLimit)
        {
            AnalyticsTracker.trackAction(LogCategory.UPGRADE, AnalyticsEvent.UPGRADE_LIMIT, "${feature.name}[$currentCount/$limit]")

            val activity = getMainActivity()

            showBlockedDialog(activity, feature, appLevel)
        }

        return isWithinLimit
    }

    fun getFeatureLimit(feature: ProFeature): Int
    {
        // Int.MAX_VALUE stands for no limit, the same as in isWithinLimit.
        return resolveAppLevel().featureLimits[feature] ?: Int.MAX_VALUE
    }
}
