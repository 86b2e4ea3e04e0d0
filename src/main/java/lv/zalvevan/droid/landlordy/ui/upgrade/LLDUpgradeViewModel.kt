/*
 * Backs the upgrade screen. It requests store products from PurchaseManager, and when they arrive
 * it selects the level one step above the current one. The UI LiveData fields turn that level into
 * a title, icon, labels and price text. planUpgradeLive maps the selected level to the PlanUpgrade
 * leading there from currentLevel. targetStoreProduct recomputes the matching StoreProduct
 * whenever either the product list or that plan changes. buy and restorePurchases hand work to
 * PurchaseManager, and results come back through the ProductsCallback and RestoreCallback
 * overrides.
 */
package lv.zalvevan.droid.landlordy.ui.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.attr.ReportBaseViewModel
import app.binding.adapters.AppLevel
import app.binding.adapters.PlanUpgrade
import app.binding.adapters.ProFeature
import app.binding.adapters.AppProductFeatures as PurchaseManager
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.LogCategory
import app.analytics.AppUtils.getStringOrEmpty as getAppString

class LLDUpgradeViewModel(
    argFeatureBlocked: ProFeature?,
    argCurrentLevel: AppLevel?,
    argCalledFrom: String?
) :
    ReportBaseViewModel(),
    PurchaseManager.ProductsCallback,
    PurchaseManager.RestoreCallback {

    private val featureBlocked = argFeatureBlocked
    private val currentLevel = argCurrentLevel
    private val calledFrom = argCalledFrom

    /**
     * Holds no value until onProductsLoaded sets it, and it can be set to null if the callback
     * passes null.
     */
    private val storeProducts = MutableLiveData<List<StoreProduct>?>()
    val appLevelLive = MutableLiveData<AppLevel?>()
    /**
     * A plan matches only when both ends agree: fromPlan equals currentLevel and toPlan equals the
     * selected level. For example, with currentLevel MINI and PLUS selected, the result is the
     * entry going from MINI to PLUS. With no such entry the result is null, which also leaves
     * targetStoreProduct null.
     */
    private val planUpgradeLive: LiveData<PlanUpgrade?> = appLevelLive.map {
        if (it == null) {
            return@map null
        }
        var result: PlanUpgrade? = null
        for (plan in PlanUpgrade.values()) {
            if (plan.fromPlan == currentLevel && plan.toPlan == it) {
                result = plan
                break
            }
        }
        return@map result
    }

    /**
     * Fed only by the two sources added in init, so it has no value until one of them emits.
     */
    private val targetStoreProduct: MediatorLiveData<StoreProduct?> =
        MediatorLiveData<StoreProduct?>()

    // busy progress
    val restoring = MutableLiveData(false)


    /**
     * A new level flows into planUpgradeLive and from there into targetStoreProduct, so every
     * field derived from either one updates.
     */
    fun setAppLevel(appLevel: AppLevel) {
        appLevelLive.value = appLevel
    }

    // --------------------------------- UI -----------------------------------------

    val hasProducts = storeProducts.map { !it.isNullOrEmpty() }
    /**
     * Empty when no plan matches. Otherwise the R.string.monthy text and the plan title are joined
     * by one space.
     */
    val planTitle = planUpgradeLive.map {
        if (it == null) {
            ""
        } else {
            getAppString(R.string.monthy) + " " + getAppString(it.titleRes)
        }
    }

    val productDescription = targetStoreProduct.map { it?.description }
    val isPro = appLevelLive.map { it == AppLevel.PRO }
    val isPlusOrPro = appLevelLive.map { it == AppLevel.PLUS || it == AppLevel.PRO }
    val levelDescription = appLevelLive.map {
        when (it) {
            AppLevel.MINI -> getAppString(R.string.app_name_mini_desc)
            AppLevel.PLUS -> getAppString(R.string.app_name_plus_desc)
            AppLevel.PRO -> getAppString(R.string.app_name_pro_desc)
            AppLevel.FREE, null -> ""
        }
    }

    val levelIcon = appLevelLive.map {
        when (it) {
            AppLevel.MINI -> R.drawable.ic_crown_mini_green
            AppLevel.PLUS -> R.drawable.ic_plus_blue_24dp
            AppLevel.PRO -> R.drawable.ic_crown_pro_violet
            AppLevel.FREE, null -> R.drawable.ic_free
        }
    }

    val levelLabel = appLevelLive.map {
        when (it) {
            AppLevel.MINI -> ""
            AppLevel.PLUS -> getAppString(R.string.aUpgrade_action_type_plus)
            AppLevel.PRO -> getAppString(R.string.aUpgrade_action_type_pro)
            AppLevel.FREE, null -> ""
        }
    }

    /**
     * firstOrNull takes the first PlanUpgrade whose productId equals the product id. The text
     * stays on the connecting string while the product is null or no plan has its id.
     */
    val buttonText = targetStoreProduct.map { product ->
        val plan = PlanUpgrade.values().firstOrNull { it.productId == product?.id }
        when {
            product != null && plan != null -> getAppString(R.string.aUpgrade_lets_upgrade)
            else -> getAppString(R.string.aUpgrade_connecting)
        }
    }

    /**
     * Once loaded, the result has the form: buy info text, a space, the plan title, then the
     * formatted price in parentheses. Until then the loading text follows the buy info.
     */
    val priceText = targetStoreProduct.map { product ->
        val plan = PlanUpgrade.values().firstOrNull { it.productId == product?.id }
        getAppString(R.string.aUpgrade_buy_info) + " " + when {
            product != null && plan != null -> "${getAppString(plan.titleRes)} (${product.price.formatted})"
            else -> getAppString(R.string.aUpgrade_loading_info)
        }
    }

    /**
     * Resolved once at construction and not updated afterwards.
     */
    val miniLabel = getAppString(AppLevel.MINI.labelRes)
    val plusLabel = getAppString(AppLevel.PLUS.labelRes)
    val proLabel = getAppString(AppLevel.PRO.labelRes)

    init {
        Timber.d("LLDUpgradeViewModel.init")

        // update the stored last upgrade navigation instant
        viewModelScope.launch {
            // Runs in viewModelScope, so it does not block the rest of init and is cancelled if
            // the ViewModel is cleared first.
            LLDDatabase.getDb().appsSettingsStore().setInstantValue("lastUpgradeNavigationInstant")
        }

        // The event label is the blocked feature's name, falling back to calledFrom; it can be
        // null when both are null.
        AnalyticsTracker.trackAction(
            LogCategory.UPGRADE,
            AnalyticsEvent.UPGRADE_SCREEN,
            featureBlocked?.name ?: calledFrom
        )

        PurchaseManager.getProducts(this)


        // "listen" other inputs to get current targetStoreProduct
        targetStoreProduct.addSource(storeProducts) { storeProducts ->
            targetStoreProduct.value = findStoreProduct(storeProducts, planUpgradeLive.value)
        }
        // Each source recomputes using the other's latest value, so the result is the same
        // whichever of the list or the plan arrives first.
        targetStoreProduct.addSource(planUpgradeLive) { plan ->
            targetStoreProduct.value = findStoreProduct(storeProducts.value, plan)
        }
    }

    /**
     * Returns null when either input is null or no product id equals the plan's productId. If
     * several ids match, find keeps the first.
     */
    private fun findStoreProduct(
        storeProductList: List<StoreProduct>?,
        appProduct: PlanUpgrade?
    ): StoreProduct? {
        if (storeProductList == null || appProduct == null) {
            return null
        }
        return storeProductList.find {
            it.id == appProduct.productId
        }
    }

    fun openPrivacyPolicy() {
        AnalyticsTracker.trackAction(
            LogCategory.UPGRADE,
            AnalyticsEvent.OPEN_LINK,
            "PRIVACY_POLICY"
        )
        // Sends the link and its localized title through dismissEventMutable for the screen to
        // handle.
        dismissEventMutable.value = Pair(
            "https://rentals.example/android/privacy.html#privacy",
            getAppString(R.string.privacy)
        )
    }

    /**
     * restoring stays true until onRestoreResult sets it back to false.
     */
    fun restorePurchases() {
        restoring.value = true
        PurchaseManager.restorePurchases(this)
    }

    fun openTerms() {
        AnalyticsTracker.trackAction(
            LogCategory.UPGRADE,
            AnalyticsEvent.OPEN_LINK,
            "TERMS"
        )
        dismissEventMutable.value = Pair(
            "https://rentals.example/android/privacy.html#conditions",
            getAppString(R.string.eula)
        )
    }

    fun buy() {
        if (targetStoreProduct.value != null) {

            AnalyticsTracker.trackAction(
                LogCategory.IN_APP,
                AnalyticsEvent.IN_APP_BUY,
                (targetStoreProduct.value?.id) ?: "targetStoreProduct.value == null!!!"
            )

            // The null check above guards this read; the product id is logged before the purchase
            // starts.
            PurchaseManager.purchase(targetStoreProduct.value!!, featureBlocked, calledFrom)
        } else {
            Timber.e("buyPressed: targetStoreProduct empty")
        }
        showLoading()
    }


    fun isFree(): Boolean {
        // A null currentLevel counts as FREE.
        return (currentLevel ?: AppLevel.FREE) == AppLevel.FREE
    }

    /**
     * Counts the PlanUpgrade entries starting at the current level, with null treated as FREE, and
     * returns true for two or more.
     */
    fun hasMultiplePlans(): Boolean {
        val level: AppLevel = currentLevel ?: AppLevel.FREE
        val availablePlans = ArrayList<PlanUpgrade>()
        PlanUpgrade.values().forEach {
            if (it.fromPlan == level) {
                availablePlans.add(it)
            }
        }
        return availablePlans.size > 1
    }


    fun isFreeOrMini(): Boolean {
        val level: AppLevel = currentLevel ?: AppLevel.FREE
        return level == AppLevel.FREE || level == AppLevel.MINI
    }



    /**
     * The busy flag is cleared first, whatever the outcome. Failure logs the error text, and a
     * restore that changed the level logs success. Both of these show a message, wait 3000 ms
     * inside viewModelScope, then call showLoading. An up-to-date result only shows its message.
     */
    override fun onRestoreResult(success: Boolean, didChangeAppLevel: Boolean, error: PurchasesError?) {
        restoring.value = false
        when {
            !success -> {
                AnalyticsTracker.trackAction(
                    LogCategory.IN_APP,
                    AnalyticsEvent.IN_APP_RESTORE_FAILED,
                    error.toString()
                )
                viewModelScope.launch {
                    showMessage(R.string.aUpgrade_restore_failed)
                    delay(3000)
                    showLoading()
                }
            }
            didChangeAppLevel -> {
                AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_RESTORE_SUCCESS)
                viewModelScope.launch {
                    showMessage(R.string.aUpgrade_restore_success)
                    delay(3000)
                    showLoading()
                }
            }
            else -> {
                AnalyticsTracker.trackAction(LogCategory.IN_APP, AnalyticsEvent.IN_APP_RESTORE_UP_TO_DATE)
                showMessage(R.string.aUpgrade_restore_up_to_date)
            }
        }
    }

    /**
     * The offers list is not read. Products are stored before the level is chosen, so the mediator
     * already has the list when the level change triggers its lookup. FREE or null moves to MINI,
     * MINI to PLUS, and PLUS to PRO. PRO only logs an error and leaves appLevelLive as it was.
     */
    override fun onProductsLoaded(
        storeProductList: List<StoreProduct>?,
        offers: List<StoreProduct>?
    ) {
        storeProducts.value = storeProductList
        when (currentLevel) {
            AppLevel.PRO -> {
                Timber.e("Should not get to Upgrade screen with PRO level")
            }
            null, AppLevel.FREE -> {
                setAppLevel(AppLevel.MINI)
            }
            AppLevel.MINI -> {
                setAppLevel(AppLevel.PLUS)
            }
            AppLevel.PLUS -> {
                setAppLevel(AppLevel.PRO)
            }
        }
    }
}
