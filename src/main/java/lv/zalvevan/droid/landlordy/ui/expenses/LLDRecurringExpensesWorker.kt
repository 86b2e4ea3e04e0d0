/*
 * Runs recurring-expense generation as a WorkManager job on the IO dispatcher, timing the run and
 * reporting how many expenses it created. The summary string is logged and returned as output data
 * under KEY_RESULT. An analytics action is recorded only when at least one expense was generated.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.DateUtils
import app.analytics.LogCategory
import java.time.Instant
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LLDRecurringExpensesWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork() = withContext(Dispatchers.IO) {
        val startTime = Instant.now()
        val generator = RecurringExpenseGenerator()
        val count = generator.generateAllExpenses()
        val endTime = Instant.now()

        // Elapsed milliseconds between the two Instant readings; for example, readings of 1000 and
        // 1250 give 250.
        val timeElapsed = endTime.toEpochMilli() - startTime.toEpochMilli()
        val output = "${DateUtils.formatDateTime(LocalDateTime.now())}: Generated $count expenses in ${timeElapsed}ms"

        val outputData = Data.Builder()
            .putString(KEY_RESULT, output)
            .build()

        Timber.d(output)
        if (count > 0)
            AnalyticsTracker.trackAction(LogCategory.EXPENSES, AnalyticsEvent.RECURRING_EXPENSES, count.toString() + " auto-expenses generated")
        // The job reports success whatever the count; an exception from the generator propagates
        // out of doWork instead.
        Result.success(outputData)
    }

    companion object {
        const val KEY_RESULT = "LLDRecurringExpenseWorker_Result"
    }

}
