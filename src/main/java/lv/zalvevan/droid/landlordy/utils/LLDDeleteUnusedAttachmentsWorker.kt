/*
 * Runs as a background job that deletes unused attachment files through the attachment DAO. It
 * logs how many files were removed and how long this took, and returns the same text as output
 * data under a fixed key. It always reports success.
 */
package lv.zalvevan.droid.landlordy.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.analytics.DateUtils
import java.time.Instant
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

class LLDDeleteUnusedAttachmentsWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    private val appContext = context

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val start = Instant.now()
            // The count returned here is used only in the report.
            val deletedFiles = LLDDatabase.database().attachmentDao().deleteUnusedAttachmentFiles()

            // Elapsed time is the difference of two epoch-millisecond readings, so a start of 1000
            // and an end of 1250 give 250ms.
            val output = "${DateUtils.formatDateTime(LocalDateTime.now())}: " +
                    "Deleted $deletedFiles files in ${Instant.now().toEpochMilli() - start.toEpochMilli()}ms"
            val workerData: Data = Data.Builder()
                .putString("LLDDeleteUnusedAttachmentsWorker_Result", output)
                .build()
            Timber.d(output)

            Result.success(workerData)
        }
    }

    companion object {

    }
}
