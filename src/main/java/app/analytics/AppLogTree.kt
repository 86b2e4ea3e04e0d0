package app.analytics

import lv.zalvevan.droid.landlordy.LLDApplication
import timber.log.Timber

// Custom logger to track logs and errors. Warnings and errors of release builds also go to AnalyticsTracker.


class AppLogTree : Timber.DebugTree() {
    /**
     * Debug builds print to logcat. Every message goes to AppLogger. Release builds also send
     * WARN, ERROR and ASSERT (priorities 5 to 7) to AnalyticsTracker.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        if (LLDApplication.isDebugBuild()) {
            // A null tag is printed as the text "null".
            super.log(priority, "$tag", message, t)
        }

        AppLogger.log(priority, tag, message, t)

        if (LLDApplication.isReleaseBuild() && setOf(5, 6, 7).contains(priority)) {
            AnalyticsTracker.log(priority, tag ?: "", message, t)
        }
    }


}
