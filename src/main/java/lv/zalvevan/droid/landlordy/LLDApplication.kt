/*
 * Sets up process-wide state at startup. `onCreate` caches the context, resources and
 * configuration in the companion, plants logging and switches analytics off in debug builds. It
 * then configures the RevenueCat Purchases SDK with the user ID from AppProductFeatures and
 * schedules a daily attachment cleanup through WorkManager. The companion getters need `onCreate`
 * to have run first; before that, the lateinit fields throw UninitializedPropertyAccessException.
 * `onConfigurationChanged` keeps the cached configuration current, so the font-scale and
 * screen-size checks follow settings and rotation changes.
 */
package lv.zalvevan.droid.landlordy

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Configuration as WorkConfiguration
import app.analytics.AppLogTree
import app.analytics.AppLogger
import app.analytics.DbPropertiesCache
import app.analytics.AppUtils.getStringOrEmpty as getLocalizedString
import app.binding.adapters.AppProductFeatures
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import io.sentry.android.core.performance.AppStartMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import lv.zalvevan.droid.landlordy.utils.LLDDeleteUnusedAttachmentsWorker
import timber.log.Timber

class LLDApplication : Application(), WorkConfiguration.Provider {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var instance: LLDApplication // Singleton
        @SuppressLint("StaticFieldLeak")
        private lateinit var _context: Context // Singleton
        private lateinit var _resources: Resources // Singleton
        private lateinit var _configuration: Configuration // Singleton


        fun getAppContext(): Context {
            return LLDApplication._context
        }

        fun getBuildType(): String {
            return BuildConfig.BUILD_TYPE
        }

        fun getAppResources(): Resources {
            return LLDApplication._resources
        }

        fun isDebugBuild(): Boolean {
            return BuildConfig.DEBUG
        }

        fun isLargeFontScale(): Boolean {
            // fontScale is 1.0 at the default size, so 1.15 returns true, while exactly 1.1
            // returns false.
            return LLDApplication._configuration.fontScale > 1.1F
        }

        fun isReleaseBuild(): Boolean {
            return !isDebugBuild();
        }

        fun isPlusBuild(): Boolean {
            // A "plus" build type unlocks the PLUS level without a purchase; other builds never do.
            return getBuildType() == "plus"
        }

        fun isSmallScreen(): Boolean {
            // screenHeightDp follows the current orientation, so a 740 dp tall phone rotated to
            // landscape reports under 640 and counts as small.
            return LLDApplication._configuration.screenHeightDp < 640
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("APP CONFIGURATION CHANGE: ${newConfig}")
        _configuration = newConfig
    }

    /**
     * The scope is never cancelled and runs its jobs on background threads for the life of the
     * process.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // Library manifests are not merged, so WorkManager's own initializer never runs:
    // WorkManager.getInstance(context) initialises it on demand from this configuration.
    override val workManagerConfiguration: WorkConfiguration
        get() = WorkConfiguration.Builder().build()

    override fun onCreate() {
        // AppStartMetrics.onApplicationCreate runs before super.onCreate and onApplicationPostCreate
        // after all setup. Keep new setup steps between the two calls.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        instance = this
        _context = applicationContext
        _resources = resources
        // This is only the starting value; later changes replace it in onConfigurationChanged.
        _configuration = resources.configuration

        Timber.plant(AppLogTree())

        AppLogger.initialize(
            "https://SENTRY_PUBLIC_KEY@SENTRY_ORG.ingest.de.sentry.io/SENTRY_PROJECT_ID",
            this
        )

        // Analytics stays off in debug builds
        if (isDebugBuild()) {
            // The stored analytics preference is written false as well as the cached flag, so both
            // read disabled; apply() saves asynchronously.
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(getAppContext())
            val editor = mPrefs.edit()
            editor.putBoolean(
                getLocalizedString(R.string.analytics_enable_key),
                false
            )
            editor.apply()
            DbPropertiesCache.updateTrackingEnabled(false)
        }
        else{
            DbPropertiesCache.startTracking()
        }
        val rcUserId = AppProductFeatures.getRcUserId()

        // Set before configure, so the SDK's own setup logs only errors.
        Purchases.logLevel = LogLevel.ERROR

        // Initialize RevenueCat SDK
        val apiKey = getString(R.string.revenue_public_sdk_key)
        Purchases.configure(
            PurchasesConfiguration.Builder(this, apiKey)
                .appUserID(rcUserId)
                .build()
        )

        // Cleanup unused attachments
        scope.launch {
            // Enqueuing runs on the background scope, so WorkManager's first on-demand
            // initialisation stays off the main thread.
            scheduleCleanup()
        }

        AppStartMetrics.onApplicationPostCreate(this)
    }

    private fun scheduleCleanup() {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiresCharging(true)
            .build()

        // Runs at most once a day and only while charging with battery not low, so a run can be
        // deferred for days.
        val request = PeriodicWorkRequestBuilder<LLDDeleteUnusedAttachmentsWorker>(
            repeatInterval = 1,
            repeatIntervalTimeUnit = TimeUnit.DAYS
        ).setConstraints(constraints).build()

        // The unique name with KEEP leaves an already enqueued request untouched, so each app
        // start keeps its existing one-day schedule instead of restarting it.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "LLDDeleteUnusedAttachmentsWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
    }

}
