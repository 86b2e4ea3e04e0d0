/*
 * Decides when to show the Google Play in-app review prompt and runs it. Requests are gated on
 * askAllowed, which stays false until updateAskAllowed reads the use count, the time since first
 * launch and the time since the last ask from the settings DAO. onSignificantEvent counts events
 * and calls requestReview once the gate and the event count allow it. requestReview fetches
 * ReviewInfo, launches the flow on activity and reports the outcome to an OnResumedListener. When
 * this instance is that listener, a successful launch records the ask and closes the gate.
 */
package app.rating

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.DateUtils
import app.analytics.LogCategory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import java.time.Instant

// MainActivity hands each new instance in, so the review flow is launched on the live one
class RatingViewModel(var activity: MainActivity) : ViewModel(), OnResumedListener {
    private lateinit var reviewManager: ReviewManager
    private val preferences = LLDDatabase.getInstance().appSettingsDao()
    /**
     * Starts false, so onSignificantEvent never requests a review before updateAskAllowed has run.
     */
    private var askAllowed = false

    private suspend fun getTimesAppUsed(): Int {
        return preferences.getRecurringCount(KEY_TIMES_APP_USED) ?: 0
    }

    private suspend fun getFirstLaunchInstant(): Long {
        // A missing first-launch record falls back to now, so the elapsed time is about zero and
        // the delay gate fails.
        val instant = preferences.getInstantValue(KEY_FIRST_LAUNCH_INSTANT) ?: Instant.now()
        return DateUtils.secondsSince(instant)
    }

    private suspend fun getReviewLastAskedInstant(): Long {
        // A missing last-asked record falls back to Instant.MIN, the earliest instant, so an app
        // that has never asked counts as asked long ago.
        val instant = preferences.getInstantValue(KEY_REVIEW_LAST_ASKED_INSTANT) ?: Instant.MIN
        return DateUtils.secondsSince(instant)
    }

    private suspend fun shouldRequestReview(): Boolean {
        // All three gates must pass, and && short-circuits: with 4 recorded uses, the two time
        // lookups are skipped and the result is false.
        return getTimesAppUsed() >= MIN_TIMES_APP_USED &&
                getFirstLaunchInstant() >= MIN_FIRST_LAUNCH_DELAY &&
                getReviewLastAskedInstant() >= MIN_LAST_ASKED_THRESHOLD
    }

    /**
     * askAllowed is cleared synchronously, so no further request passes until updateAskAllowed
     * runs again. Recording the ask as now completes later.
     */
    private fun recordReviewAsked() {
        resetAskAllowed()
        viewModelScope.launch {
            preferences.setInstantValue(KEY_REVIEW_LAST_ASKED_INSTANT)
        }
    }

    /**
     * A failed request is logged with the caller's event name and reported to completeCallback as
     * unavailable.
     */
    private fun onReviewFlowReady(trackAction: AnalyticsEvent, completeCallback: OnResumedListener,
                                  requestTask: Task<ReviewInfo>) {
        if (requestTask.isSuccessful) {
            val reviewInfo = requestTask.result
            val launchTask = reviewManager.launchReviewFlow(activity, reviewInfo)
            launchTask.addOnCompleteListener { onReviewLaunchFinished(trackAction, completeCallback, it) }
        } else {
            AnalyticsTracker.trackAction(
                LogCategory.FEEDBACK,
                AnalyticsEvent.APP_RATING_REQUEST_FAILED,
                "from: ${trackAction.name}; requestReviewFlow error: ${requestTask.exception?.message}"
            )
            completeCallback.onAvailabilityChanged(false)
        }
    }

    private fun onReviewLaunchFinished(trackAction: AnalyticsEvent,
                                       completeCallback: OnResumedListener, launchTask: Task<Void>) {
        AnalyticsTracker.trackAction(LogCategory.FEEDBACK,
            AnalyticsEvent.APP_RATING_REQUESTED, "from: ${trackAction.name}")
        // APP_RATING_REQUESTED is logged either way, but only the launch task's success is passed
        // on.
        completeCallback.onAvailabilityChanged(launchTask.isSuccessful)
    }

    companion object {
        private const val KEY_FIRST_LAUNCH_INSTANT = "firstLaunchInstant"
        private const val KEY_TIMES_APP_USED = "timesAppUsed"
        private const val KEY_REVIEW_LAST_ASKED_INSTANT = "reviewLastTimeAskedInstant"

        /**
         * These limits are compared in shouldRequestReview against the stored count and the values
         * returned by DateUtils.secondsSince.
         */
        private const val MIN_TIMES_APP_USED = 5
        private const val MIN_FIRST_LAUNCH_DELAY = 3L
        private const val MIN_LAST_ASKED_THRESHOLD = 30L
    }

    override fun onCleared() {
        resetAskAllowed()
        super.onCleared()
    }

    fun onSignificantEvent(isActive: Boolean) {
        viewModelScope.launch {
            // The counter is saved on every call, even when no request follows. For example, a
            // stored 9 becomes 10, which meets the threshold below.
            val eventCount = (preferences.getRecurringCount("significantUserEvents") ?: 0) + 1
            preferences.setIntValue("significantUserEvents", eventCount)
            if (askAllowed && isActive && eventCount >= 10) {
                // Passing this ViewModel as the callback routes the result to
                // onAvailabilityChanged.
                requestReview(AnalyticsEvent.SIGNIFICANT_EVENT_ADDED, this@RatingViewModel)
            }
        }
    }

    fun resetAskAllowed() {
        askAllowed = false
    }

    fun requestReview(trackAction: AnalyticsEvent, completeCallback: OnResumedListener) {
        val requestTask = reviewManager.requestReviewFlow()
        requestTask.addOnCompleteListener {
            onReviewFlowReady(trackAction, completeCallback, it)
        }
    }

    init {
        reviewManager = ReviewManagerFactory.create(activity)
    }

    suspend fun updateAskAllowed() {
        askAllowed = shouldRequestReview()
    }

    override fun onAvailabilityChanged(isAvailable: Boolean) {
        // A failed request or launch leaves askAllowed and the stored instant unchanged.
        if (isAvailable) {
            recordReviewAsked()
        }
    }
}
