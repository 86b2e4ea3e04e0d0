/*
 * Queues a single LLDRecurringExpensesWorker run as unique WorkManager work.
 */
package app.expenses.nav

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import lv.zalvevan.droid.landlordy.ui.expenses.LLDRecurringExpensesWorker

object RecurringExpenseWorkScheduler {
    fun enqueue(context: Context) {
        val oneTimeWorkRequest = OneTimeWorkRequest.from(LLDRecurringExpensesWorker::class.java)
        // APPEND_OR_REPLACE queues this request after pending work with the same name, or starts
        // fresh if that work failed or was cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "LLDRecurringExpenseWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            oneTimeWorkRequest
        )
    }
}
