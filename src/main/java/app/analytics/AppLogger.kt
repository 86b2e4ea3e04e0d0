/*
 * Sends app logs to a size-capped text file and crash reports to Sentry, both gated by the
 * analytics preference. Sentry is set up once through initialize, whose before-send and
 * before-breadcrumb hooks echo what Sentry sees into Timber and drop it when analytics is off. The
 * log method appends formatted lines to a file in the files dir on a background coroutine, writing
 * a properties header first and halving the file once it passes 100 KiB. logException and
 * onAppStarted report errors and device, locale and user details to Sentry.
 */
package app.analytics

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.instrumentation.file.SentryFileWriter
import io.sentry.protocol.User
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber
import app.analytics.MediaFiles.getFileInFilesDir
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import javax.net.ssl.SSLHandshakeException

abstract class AppLogger {
    companion object {

        /**
         * Every file append and trim in log runs through this runner's runLocked.
         */
        private val logDispatcher = LockedRunner()

        /**
         * Header line holding the loaded properties; written when a log file is created and again
         * after each trim.
         */
        private suspend fun getAppInfoTag(): String {
            val loadProperties = DbPropertiesCache.loadProperties()
            return "LANDLORDY_APP_INFO_TAG: $loadProperties"
        }

        private fun formatLogLine(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?
        ): String {
            val timestamp = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            // Yields timestamp, level letter, tag (empty when null), message and, when a throwable
            // is given, " / t: " plus its text, e.g. "<timestamp> W/Net: retry".
            return "$timestamp ${levelToLetter(priority)}/${tag ?: ""}: $message${t?.let { " / t: $it" } ?: ""}\n"
        }

        fun initialize(dsn: String, app: LLDApplication) {
            SentryAndroid.init(app) { options ->
                configureSentry(dsn, app, options)
            }
        }

        private fun configureSentry(
            dsn: String,
            app: LLDApplication,
            options: io.sentry.android.core.SentryAndroidOptions
        ) {
            options.dsn = dsn
            options.isDebug = false
            options.environment = LLDApplication.getBuildType()
            // A sample rate of 1.0 keeps every error event, while a traces rate of 0.0 sends no
            // performance traces.
            options.sampleRate = 1.0
            options.tracesSampleRate = 0.0

            options.enableAllAutoBreadcrumbs(false)
            options.isEnableAutoSessionTracking = false
            options.isEnableAutoActivityLifecycleTracing = false
            options.isEnableActivityLifecycleBreadcrumbs = false
            options.isAttachViewHierarchy = false
            options.isEnablePerformanceV2 = false
            options.isAttachScreenshot = false

            options.isAnrEnabled = true
            options.isAnrReportInDebug = false
            options.anrTimeoutIntervalMillis = 5000L

            options.maxBreadcrumbs = 100

            // Timber calls at ERROR and above become Sentry events, and those at DEBUG and above
            // become breadcrumbs.
            options.addIntegration(SentryTimberIntegration(SentryLevel.ERROR, SentryLevel.DEBUG))
            options.addIntegration(
                FragmentLifecycleIntegration(
                    app,
                    false,
                    false,
                )
            )

            options.setBeforeSend { event, hint ->
                filterSentryEvent(event, hint)
            }
            options.setBeforeBreadcrumb { breadcrumb, hint ->
                filterBreadcrumb(breadcrumb, hint)
            }
        }

        private fun filterSentryEvent(event: SentryEvent, hint: Hint): SentryEvent? {
            val analyticsEnabled = DbPropertiesCache.isPreferenceEnabled()
            val prefix = "ANALYTICS: ${if (analyticsEnabled) "ON" else "OFF"}"
            // Only FATAL and ERROR events are echoed, one Timber line per captured thread; 7 and 6
            // are Android's ASSERT and ERROR priorities.
            if (setOf(SentryLevel.FATAL, SentryLevel.ERROR).contains(event.level)) {
                event.threads?.forEach { thread ->
                    val message = "AppCrash: ${thread.name} / ${thread.state}"
                    Timber.i("($prefix) $message")
                    if (analyticsEnabled) {
                        val priority = if (event.level == SentryLevel.FATAL) 7 else 6
                        AnalyticsTracker.log(priority, "SentryOptions.BeforeSendCallback", message, null)
                    }
                }
            }
            // Returning null makes Sentry drop the event, so nothing is sent while analytics is
            // off.
            return event.takeIf { analyticsEnabled }
        }

        private fun filterBreadcrumb(breadcrumb: Breadcrumb, hint: Hint): Breadcrumb? {
            val analyticsEnabled = DbPropertiesCache.isPreferenceEnabled()
            val prefix = "ANALYTICS: ${if (analyticsEnabled) "ON" else "OFF"}"
            val message = "${breadcrumb.category}/${breadcrumb.message} (${breadcrumb.level})"
            // Timber.i itself yields a breadcrumb through the Timber integration, so
            // Timber-category breadcrumbs are not echoed again.
            if (breadcrumb.category != "Timber") {
                Timber.i("($prefix) $message")
            }
            return breadcrumb.takeIf { analyticsEnabled }
        }

        private fun levelToLetter(priority: Int): String = when (priority) {
            Log.ERROR -> "E"
            Log.DEBUG -> "D"
            Log.WARN -> "W"
            Log.ASSERT -> "A"
            Log.INFO -> "I"
            Log.VERBOSE -> "V"
            else -> ""
        }

        // Rewrites the file with a fresh app info header followed by the newer half of its lines.
        private suspend fun trimLogFile(file: File) {
            val allLines = file.readLines()
            // Keeps the newer half, e.g. 7 lines drops 3 and keeps 4, since allLines.size / 2
            // rounds down.
            val halfLines = allLines.drop(allLines.size / 2)

            // False means overwrite, so the file is rebuilt from the kept lines.
            SentryFileWriter(file, false).use { writer ->
                writer.write(getAppInfoTag())
                writer.write(System.lineSeparator())
                halfLines.forEach { line ->
                    writer.write(line)
                    writer.write(System.lineSeparator())
                }
            }
        }

        private fun setSentryScopeTags(scope: IScope) {
            scope.setTag("app-device-locale", CurrencyFormat.systemLocale().toString())
            scope.setTag("app-app-locale", CurrencyFormat.currentLocale().toString())
            scope.setTag("app-user-timezone", TimeZone.getDefault().id)

            // Blocks the calling thread until both settings are read from the database.
            runBlocking {
                val appSettingsStore = LLDDatabase.getInstance().getAppSettingsStore()
                scope.setContexts("app-first-launch", appSettingsStore.getFirstLaunchInstant())
                scope.setContexts("app-days-of-use", appSettingsStore.getRecurringInvoiceEntity())
            }

            val user = User().apply {
                id = InstallationIdProvider.getInstallationId()
                ipAddress = "0.0.0.0"
            }
            scope.user = user
        }

        fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Resolved on the caller's thread; the coroutine below does the writing, so log
            // returns before the file changes.
            val file = "landlordy-log.txt".getFileInFilesDir()

            GlobalScope.launch {
                logDispatcher.runLocked {
                    if (!file.exists()) {
                        file.appendText(getAppInfoTag() + System.lineSeparator())
                    }
                    // Past 102400 bytes the file is trimmed before the new line goes in, so it is
                    // only ever appended to when under the cap.
                    if (file.length() > 100 * 1024L) {
                        trimLogFile(file)
                    }
                    file.appendText(formatLogLine(priority, tag, message, t))
                }
            }
        }

        fun triggerTestCrash() {
            Timber.d("testSentryUncaughtExceptionIntegration")
            // Always throws, to check that an uncaught crash reaches Sentry.
            throw RuntimeException("Uncaught test exception")
        }

        fun logException(t: Throwable) {
            val analyticsEnabled = DbPropertiesCache.isPreferenceEnabled()
            // These connection failures are logged locally but never sent, as are all errors in
            // non-release builds or with analytics off.
            val isNetworkUnavailableError = when (t) {
                is UnknownHostException,
                is SocketTimeoutException,
                is SSLHandshakeException,
                is ConnectException,
                    -> true

                else -> false
            }
            Timber.i("Sentry (send: analyticsEnabled=$analyticsEnabled; isProduction=${LLDApplication.isReleaseBuild()}; isNetworkUnavailableError=$isNetworkUnavailableError): $t")
            if (analyticsEnabled && LLDApplication.isReleaseBuild() && !isNetworkUnavailableError) {
                Sentry.captureException(t)
            }
        }

        /**
         * Runs once per call and overwrites the same tags, contexts and user each time.
         */
        fun onAppStarted() = Sentry.configureScope {
            setSentryScopeTags(it)
        }
    }
}
