package app.analytics

import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import java.time.Instant
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.database.LLDDatabase

/**
 * Outcome of a backup, a restore, a JSON export or a JSON import: its status, the message for the
 * user (a string resource, 0 for none), details for the log and the result dialog, the exception
 * behind a failure and, after an export, the name of the written file.
 */
data class OperationResult(
    val status: ResultStatus,
    @StringRes val messageId: Int = 0,
    val details: String = "",
    val exception: Throwable? = null,
    val fileName: String = "",
)

/**
 * Failure results, and the time of the last completed backup. The settings screen shows that time
 * from the shared preferences (epoch seconds under LAST_BACKUP_INSTANT); the database keeps its own
 * copy ("lastBackupInstant"), which the backup reminder reads and which a backup writes before it
 * uploads anything.
 */
object BackupHelper {

    private const val LAST_BACKUP_INSTANT = "LAST_BACKUP_INSTANT"
    private const val DB_LAST_BACKUP = "lastBackupInstant"

    private val prefs
        get() = PreferenceManager.getDefaultSharedPreferences(LLDApplication.getAppContext())

    /** A result with [status] and [messageId] for the exception [e], whose text becomes the details. */
    fun wrapError(e: Throwable, status: ResultStatus, @StringRes messageId: Int) =
        OperationResult(status, messageId, e.toString(), e)

    /** After a completed backup: its time, as the database holds it, is the one shown. */
    suspend fun saveBackupTimestamp() {
        val instant = LLDDatabase.getInstance().settingsDao().getInstantValue(DB_LAST_BACKUP) ?: return
        prefs.edit().putLong(LAST_BACKUP_INSTANT, instant.epochSecond).apply()
    }

    /**
     * After a failed or canceled backup: the database gets back the time of the last completed one
     * (none if there was none), so the failed attempt does not count as a backup.
     */
    suspend fun syncBackupTimestamp() {
        val settings = LLDDatabase.getInstance().settingsDao()
        val seconds = prefs.getLong(LAST_BACKUP_INSTANT, -1L)
        if (seconds == -1L) {
            settings.removeSetting(DB_LAST_BACKUP)
        } else {
            settings.setInstantValue(DB_LAST_BACKUP, Instant.ofEpochSecond(seconds))
        }
    }

    /**
     * After a restore: the restored database's last backup is the one shown, so the settings and
     * the backup reminder agree on when a backup is next due.
     */
    suspend fun checkBackupDue() {
        val instant = LLDDatabase.getInstance().settingsDao().getInstantValue(DB_LAST_BACKUP)
        if (instant == null) {
            prefs.edit().remove(LAST_BACKUP_INSTANT).apply()
        } else {
            prefs.edit().putLong(LAST_BACKUP_INSTANT, instant.epochSecond).apply()
        }
    }
}
