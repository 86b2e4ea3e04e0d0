/*
 * Background job that, as shown, switches to the IO dispatcher and returns success without doing
 * any work or producing output data.
 */
package lv.zalvevan.droid.landlordy.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LLDEmailWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            Result.success()
        }
    }

    companion object {

    }
}
