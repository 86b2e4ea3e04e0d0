/*
 * Runs as a WorkManager coroutine job that asks AlreDexService to create the recurring rent
 * statements and times that call. It returns success, with a timestamped summary message in its
 * output Data. An analytics event is recorded only when at least one statement was created.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.analytics.AnalyticsEvent
import app.analytics.LogCategory
import app.analytics.DateUtils.formatDateTime
import app.analytics.AnalyticsTracker.trackAction
import alredex.AlreDexService
import kotlinx.coroutines.Dispatchers
import java.time.Instant
import java.time.LocalDateTime
import kotlinx.coroutines.withContext
import timber.log.Timber

class LLDRecurringRentStatementWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * The whole body runs on Dispatchers.IO instead of the worker's default dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val startTime = Instant.now()

        val alreDexService = AlreDexService()
        val createdStatements = alreDexService.generateRecurringStatements()

        val endTime = Instant.now()
        // This holds milliseconds: a start of 1000 and an end of 1250 give 250, printed as
        // "250ms".
        val seconds = endTime.toEpochMilli() - startTime.toEpochMilli()
        val message = "${formatDateTime(LocalDateTime.now())}: Generated $createdStatements rent statements in ${seconds}ms"
        val outputData = Data.Builder()
            .putString("LLDRecurringRentStatementWorker_Result", message)
            .build()
        Timber.d(message)
        if (createdStatements > 0) {
            trackAction(LogCategory.RENT_STATEMENTS, AnalyticsEvent.RECURRING_INVOICES, "$createdStatements auto-invoices generated")
        }
        // Success is returned even when no statements were created.
        return@withContext Result.success(outputData)
    }

    public companion object
}
