/*
 * Backs up the app's database and attachment files to Dropbox and restores them, reporting
 * progress through a ResultListener and returning an OperationResult. Each public operation builds
 * a DbxClientV2 from the access token kept in default shared preferences and then calls private
 * helpers: folder creation lists the parent before creating, and backupFile and restoreFile stream
 * one file to or from a Dropbox path. Helpers return null on success and an error result
 * otherwise, so callers stop or downgrade with ?.let. Restore downloads the database into a
 * separate file, checks its stored versions, fetches missing attachments and only then copies it
 * over the live database file.
 */
package app.analytics

import app.analytics.BackupHelper.wrapError
import com.dropbox.core.DbxApiException
import com.dropbox.core.DbxException
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.NetworkIOException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.CreateFolderErrorException
import com.dropbox.core.v2.files.DownloadErrorException
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.ListFolderContinueErrorException
import com.dropbox.core.v2.files.ListFolderErrorException
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabaseCorruptException
import androidx.preference.PreferenceManager
import app.binding.adapters.AppProductFeatures
import app.analytics.DateUtils.toFileStamp
import app.analytics.DateUtils.toLocalDateTime
import app.analytics.MediaFiles.deleteUnusedFile
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.MediaFiles.getFilesDirectory
import com.dropbox.core.android.Auth
import com.dropbox.core.http.LocalDropboxRequestor
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

object DropboxBackupManager {

  /**
   * Client identifier passed to DbxRequestConfig: the app name, a dash, the edition name and a
   * fixed suffix.
   */
  private val userAgent = AppUtils.getStringOrEmpty(R.string.app_name)
      .plus("-").plus(AppProductFeatures.getAppEditionName())
      .plus("/1.6.6")

  /**
   * Default shared preferences. They hold the access token under the key "DROPBOX_ACCESS_TOKEN"
   * and are also handed to LocalDropboxRequestor.fromSetting when a client is built.
   */
  private val prefs: SharedPreferences =
      PreferenceManager.getDefaultSharedPreferences(LLDApplication.getAppContext())

  /**
   * Launches the Dropbox OAuth2 flow from the given context, with a scope string chosen by whether
   * the pro edition is active.
   */
  fun startAuthFlow(callContext: Context) {
    // The token key is set to a fixed marker value before the flow starts, so from here on
    // createDropboxClient no longer finds it null. apply writes asynchronously.
    prefs.edit()
        .putString("DROPBOX_ACCESS_TOKEN", "DROPBOX_ACCESS_TOKEN_TRIED")
        .apply()

    Auth.startOAuth2Authentication(callContext,
        if (AppProductFeatures.isPro()) {
          AppUtils.getStringOrEmpty(R.string.dropbox_scope_pro)
        } else {
          AppUtils.getStringOrEmpty(R.string.dropbox_scope)
        }
    )
  }

  /**
   * Ensures the remote folder tree exists, stopping at the first failure and returning its result.
   * Order matters: "droid" must exist before "droid/data" and "droid/auto" are checked, because a
   * missing parent makes its listing fail and that is reported as a failure.
   */
  private suspend fun backupAllFolders(client: DbxClientV2): OperationResult? {
    createFolderIfMissing(client, "", "droid")
        ?.let { return it }
    createFolderIfMissing(client, "droid", "data")
        ?.let { return it }
    createFolderIfMissing(client, "", "photos")
        ?.let { return it }
    createFolderIfMissing(client, "droid", "auto")
        ?.let { return it }

    return null
  }

  /**
   * Returns the entry names directly under path, or null when no client can be built or any
   * exception is thrown. A partly read listing is discarded: a failure on a later page also yields
   * null, not the names collected so far.
   */
  private suspend fun listFolderFiles(path: String, client: DbxClientV2?): List<String>? {
    return withContext(Dispatchers.IO) {
      val files = ArrayList<String>()
      try {
        // A passed client is used as is; otherwise one is built from the stored token, and a
        // missing token ends the call with null.
        val dropboxClient = client
            ?: createDropboxClient()
            ?: return@withContext null

        // Pages are read until listing.hasMore is false. Entry names from every page are collected
        // into one list.
        var listing = dropboxClient.files().listFolder(path)
        while (true) {
          listing.entries.forEach { entry ->
            files.add(entry.name)
          }

          if (!listing.hasMore) {
            return@withContext files
          }

          // fetch the next page of the listing
          listing = dropboxClient.files().listFolderContinue(listing.cursor)
        }
      } catch (e: ListFolderErrorException) {
        Timber.e("listFolderFiles: ListFolderErrorException: " + e)
      } catch (e: ListFolderContinueErrorException) {
        Timber.e("listFolderFiles: ListFolderContinueErrorException: " + e)
      } catch (e: DbxException) {
        Timber.e("listFolderFiles: DbxException: " + e)
      } catch (e: IllegalArgumentException) {
        Timber.e("listFolderFiles: IllegalArgumentException: " + e)
      } catch (e: Exception) {
        Timber.e("listFolderFiles: Another Exception: " + e)
      }

      null
    }
  }

  /**
   * Builds a client from the stored token, or returns null when no token is stored or construction
   * throws. The builder is swapped for one with a custom HTTP requestor only when fromSetting
   * yields one; otherwise the default builder is kept.
   */
  private fun createDropboxClient(): DbxClientV2? {
    val accessToken = prefs.getString("DROPBOX_ACCESS_TOKEN", null) ?: return null

    return try {
      val requestConfig = DbxRequestConfig.newBuilder(userAgent)
          .let { LocalDropboxRequestor.fromSetting(prefs)?.let(it::withHttpRequestor) ?: it }
          .build()

      DbxClientV2(requestConfig, accessToken)
    } catch (e: IllegalArgumentException) {
      Timber.e("getDropboxClient, IllegalArgumentException: " + e)
      null
    } catch (e: Exception) {
      Timber.e("getDropboxClient, Other Exception: " + e)
      null
    }
  }

  /**
   * Creates parent/name when the parent listing lacks that entry. Returns null when the folder
   * exists or was created, a FAILED result when the listing is null, and a wrapped error when
   * creation throws. Example: ("droid", "data") lists "/droid" and may create "/droid/data"; a
   * blank parent lists the root "".
   */
  private suspend fun createFolderIfMissing(client: DbxClientV2, parent: String, name: String): OperationResult? {
    val parentPath = if (parent.isBlank()) "" else "/$parent"

    // The let block yields Unit, not null, when the name is already listed, so the elvis branch
    // runs only when the listing itself failed.
    listFolderFiles(parentPath, client)?.let { files ->
      if (!files.contains(name)) {
        return withContext(Dispatchers.IO) {
          val folderPath = "$parentPath/$name"
          try {
            client.files().createFolderV2(folderPath)
            null
          } catch (e: CreateFolderErrorException) {
            Timber.e("CreateFolderErrorException: " + e)
            wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
          } catch (e: DbxException) {
            Timber.e("DbxException: " + e)
            wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
          } catch (e: IllegalArgumentException) {
            Timber.e("IllegalArgumentException: " + e)
            wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
          } catch (e: Exception) {
            Timber.e("Another Exception: " + e)
            wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
          }
        }
      }
    } ?: return OperationResult(ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)

    return null
  }

  /**
   * Uploads one local file to "$folder/$name": the database file when isDb is true, otherwise the
   * named file from the files directory. The stream is closed by use, whether or not the upload
   * throws. Every exception becomes the same cannot-back-up result, with only the log text
   * differing.
   */
  private suspend fun backupFile(
      client: DbxClientV2,
      name: String,
      folder: String,
      isDb: Boolean
  ): OperationResult? = withContext(Dispatchers.IO) {
    try {
      val file = if (isDb) {
        LLDDatabase.getDatabaseFile()
      } else {
        name.getFileInFilesDir()
      }
      SentryFileInputStream.Factory.create(FileInputStream(file), file).use { stream ->
        val metadata = client.files().uploadBuilder("$folder/$name").uploadAndFinish(stream) as FileMetadata

        Timber.d("Backed Up: " + metadata.name + " (" + metadata.size + ") @ " + metadata.serverModified)
      }
      null
    } catch (e: IllegalArgumentException) {
      Timber.e("IllegalArgumentException (on backup): " + e)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
    } catch (e: NetworkIOException) {
      Timber.e("NetworkIOException (on backup): no network connection?: " + e)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
    } catch (e: DbxApiException) {
      Timber.e("DbxApiException (on backup): " + e)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
    } catch (e: DbxException) {
      Timber.e("DbxException (on backup): " + e)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
    } catch (e: IOException) {
      Timber.e("IOException (on backup): " + e)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
    } catch (e: Exception) {
      Timber.e("Another Exception (on backup): " + e)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
    }
  }

  /**
   * Downloads "$folder/$name" into the database restore file when isDb is true, otherwise into the
   * named file in the files directory. The target is resolved outside the try, so failures there
   * are not caught here. Each caught failure calls deleteUnusedFile(name) before returning an
   * error result.
   */
  private suspend fun restoreFile(
      client: DbxClientV2,
      name: String,
      folder: String,
      isDb: Boolean
  ): OperationResult? = withContext(Dispatchers.IO) {
    val file = if (isDb) {
      LLDDatabase.getDatabaseFile(true)
    } else {
      name.getFileInFilesDir()
    }
    try {
      SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { stream ->
        val metadata = client.files().downloadBuilder("$folder/$name").download(stream) as FileMetadata

        Timber.d("Restored: " + metadata.name + " (" + metadata.size + ") @ " + metadata.serverModified)
      }
      null
    } catch (e: IllegalArgumentException) {
      Timber.e("IllegalArgumentException (on Download builder): If any argument does not meet its preconditions: " + e)
      deleteUnusedFile(name)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_restore_cloud)
    } catch (e: DownloadErrorException) {
      Timber.e("DownloadErrorException (on download): no file in App folder?: " + e)
      deleteUnusedFile(name)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_download_cloud)
    } catch (e: NetworkIOException) {
      Timber.e("NetworkIOException (on download): no network connection?: " + e)
      deleteUnusedFile(name)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_download_cloud)
    } catch (e: DbxApiException) {
      Timber.e("DbxApiException (on download): " + e)
      deleteUnusedFile(name)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_download_cloud)
    } catch (e: DbxException) {
      Timber.e("DbxException (on download): another DropBox exception (investigate): " + e)
      deleteUnusedFile(name)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_download_cloud)
    } catch (e: IOException) {
      Timber.e("IOException (on download): if an error occurs writing the response body to the output stream: " + e)
      deleteUnusedFile(name)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_copy_cloud)
    } catch (e: Exception) {
      Timber.e("Another Exception (on download): " + e)
      deleteUnusedFile(name)
      wrapError(e, ResultStatus.FAILED, R.string.backup_restore_error_cant_restore_unexpected)
    }
  }

  /**
   * Lists the backup names in "/droid/data" with a fresh client; null when there is no token or
   * the listing fails.
   */
  suspend fun listRemoteDataFiles(): List<String>? {
    return listFolderFiles("/droid/data",
        createDropboxClient()
    )
  }

  /**
   * Uploads a timestamped database copy and then every attachment not yet in "/photos". A database
   * upload failure aborts with the database warning. An attachment failure does not stop the loop;
   * it downgrades the result to SUCCESS_WITH_ERRORS, and only the last failure's details are kept.
   */
  suspend fun backupDatabase(listener: ResultListener): OperationResult {
    listener.onResult(5, AppUtils.getStringOrEmpty(R.string.backup_restore_uploading_started))

    val lldDatabase = LLDDatabase.getInstance()
    val attachmentDao = lldDatabase.attachmentDao()
    val db = lldDatabase.maintenanceDao()
    val settingsStore = lldDatabase.settingsDao()
    val instant = Instant.now()

    // The backup instant is stored before the client is created, so it is saved even when the
    // steps below fail. The same instant names the uploaded file.
    settingsStore.saveBackupInstant(instant)

    val client = createDropboxClient()
        ?: return OperationResult(ResultStatus.FAILED,
            R.string.backup_restore_error_cant_access_cloud
        )

    backupAllFolders(client)?.let {
      return it
    }

    // Marked attachments are deleted before file names are read, so they are not uploaded.
    attachmentDao.deleteMarkedAttachments()
    // only attachments that are not yet in the cloud
    val allFiles = attachmentDao.getAttachmentFileNames()
        .minus(listFolderFiles("/photos", client)
            ?: return OperationResult(ResultStatus.FAILED, R.string.backup_restore_error_cant_backup_cloud)
        )

    var percentCompleted = 10
    // Splits the remaining 90 points over the attachments plus the database step. Example: 2
    // attachments gives 90 / 3 = 30, reporting 40 and then 70; with none, no per-file progress is
    // sent after 10.
    val internalPercentage =
        ((100 - percentCompleted).toFloat() / (allFiles.size + 1)).roundToInt()

    listener.onResult(percentCompleted, AppUtils.getStringOrEmpty(R.string.backup_restore_uploading_backups))

    val fileName = "backup-${toLocalDateTime(instant).toFileStamp()}.sql"

    // Checkpoint runs before the database file is read for upload.
    db.checkpoint()

    backupFile(client, fileName, "/droid/data", true)?.let {
      return it.copy(messageId = R.string.backup_restore_database_backup_warning)
    }
    var result = OperationResult(ResultStatus.SUCCESS)

    allFiles.forEach { fileNameItem ->
      percentCompleted += internalPercentage

      listener.onResult(percentCompleted, AppUtils.getStringOrEmpty(R.string.backup_pictures))

      backupFile(client, fileNameItem, "/photos", false)?.let {
        result = it.copy(status = ResultStatus.SUCCESS_WITH_ERRORS,
            messageId = R.string.backup_restore_attachments_backup_warning
        )
      }
    }

    return result
  }

  /**
   * Restores the named backup: it downloads it beside the live database, rejects it when its
   * stored versions are missing or higher than this app supports, restores attachments that are
   * missing locally, then copies the download over the live database file. Attachment failures
   * give SUCCESS_WITH_ERRORS; every other failure returns FAILED early.
   */
  suspend fun restoreDatabase(
      name: String,
      listener: ResultListener
  ): OperationResult {
    listener.onResult(5, "Starting restore from $name")

    val client = createDropboxClient()
        ?: return OperationResult(ResultStatus.FAILED,
            R.string.backup_restore_error_cant_access_cloud
        )

    listener.onResult(10, AppUtils.getStringOrEmpty(R.string.backup_restore_database_requested))

    // On download failure the original message text is appended to the details, and the message id
    // is replaced by the general restore problem.
    restoreFile(client, name, "/droid/data", true)?.let {
      return it.copy(messageId = R.string.backup_restore_database_restore_problem,
          details = it.details + " > " + AppUtils.getStringOrEmpty(it.messageId)
      )
    }

    listener.onResult(20, AppUtils.getStringOrEmpty(R.string.backup_restore_database_restoring))

    val lldDatabase = LLDDatabase.getInstance()
    // The current schema version is read from the live database before it is closed.
    val version = lldDatabase.openHelper.writableDatabase.version
    val db = lldDatabase.maintenanceDao()

    db.checkpoint()
    // The live database is closed before getInstanceForRestore opens the downloaded file. Every
    // exit from the check below closes that one again.
    db.closeDatabase()

    val newDatabase = LLDDatabase.getInstanceForRestore()
    try {
      val databaseSettings = newDatabase.settingsDao()
      // Both values are read from the settings table of the downloaded database; a null for either
      // means the backup is treated as broken.
      val newDatabaseVersion = databaseSettings.getRecurringCount("dbVersionInt")
      val newAppVersion = databaseSettings.getRecurringCount("appVersionCodeInt")

      if (newDatabaseVersion != null && newAppVersion != null) {
        // the backup comes from a newer database or app version
        if (newDatabaseVersion > version || newAppVersion > 108) {
          db.closeDatabase()
          return OperationResult(ResultStatus.FAILED, R.string.backup_restore_update_requested)
        }
      } else {
        db.closeDatabase()
        return OperationResult(ResultStatus.FAILED, R.string.backup_restore_broken_database)
      }
    } catch (e: SQLiteDatabaseCorruptException) {
      Timber.e("SQLiteDatabaseCorruptException: " + e)
      db.closeDatabase()

      return wrapError(e, ResultStatus.FAILED, R.string.backup_restore_broken_database)
    } catch (e: IllegalStateException) {
      Timber.e("IllegalStateException: " + e)
      db.closeDatabase()

      return wrapError(e, ResultStatus.FAILED, R.string.backup_restore_update_requested)
    } catch (e: Exception) {
      Timber.e("Another Exception: " + e)
      db.closeDatabase()

      return wrapError(e, ResultStatus.FAILED, R.string.backup_restore_update_requested)
    }

    // Attachment names come from the restored database, not the live one, minus the file names
    // already present in the files directory; a null directory listing counts as empty.
    val attachmentDao = newDatabase.attachmentDao()

    // only attachments that are missing locally
    val allFiles = attachmentDao.getAttachmentFileNames()
        .minus(
            getFilesDirectory()
                .listFiles()?.map { file -> file.name }.orEmpty()
        )

    // prepare for restoring attachments
    var percentCompleted = 20f
    // Floating-point share of the last 80 points over the attachments plus the final step.
    // Example: 3 attachments gives 20 each, reporting 40, 60 and 80, and 100 after the loop.
    val internalPercentage = (100 - percentCompleted) / (allFiles.size + 1)

    var result = OperationResult(ResultStatus.SUCCESS)

    allFiles.forEach { fileNameItem ->
      percentCompleted += internalPercentage

      listener.onResult(percentCompleted.roundToInt(),
          AppUtils.getStringOrEmpty(R.string.backup_restore_attachments_restore)
      )

      restoreFile(client, fileNameItem, "/photos", false)?.let {
        result = it.copy(status = ResultStatus.SUCCESS_WITH_ERRORS,
            messageId = R.string.backup_restore_no_attachments,
            details = it.details + " > " + AppUtils.getStringOrEmpty(it.messageId)
        )
      }
    }

    percentCompleted += internalPercentage

    listener.onResult(percentCompleted.roundToInt(),
        AppUtils.getStringOrEmpty(R.string.backup_restore_database_research)
    )

    // true selects the downloaded restore file and false the live database file; the copy below
    // writes the first over the second.
    val downloadedDatabase = LLDDatabase.getDatabaseFile(true)
    val databaseFile = LLDDatabase.getDatabaseFile(false)

    // The restore instance, opened in between, is closed just before the copy.
    db.closeDatabase()

    // A copy failure returns FAILED even when the attachments were restored, and the exception
    // itself is only logged in general terms.
    try {
      withContext(Dispatchers.IO) {
        // will be copied under proper name
        SentryFileInputStream.Factory.create(FileInputStream(downloadedDatabase), downloadedDatabase).use { input ->
          SentryFileOutputStream.Factory.create(FileOutputStream(databaseFile), databaseFile).use { output ->
            input.copyTo(output)
          }
        }
      }
    } catch (e: Exception) {
      Timber.e("Could not copy the restored database to the database directory")
      return OperationResult(ResultStatus.FAILED, R.string.backup_restore_no_database_copy)
    }

    return result
  }
}
