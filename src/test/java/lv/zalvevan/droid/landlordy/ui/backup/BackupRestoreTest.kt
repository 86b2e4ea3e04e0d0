package lv.zalvevan.droid.landlordy.ui.backup

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.analytics.DropboxBackupManager
import app.analytics.ResultStatus
import app.model.AttachmentParentType
import app.model.AttachmentType
import com.dropbox.core.http.LocalDropboxRequestor
import java.io.File
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Backup to, listing of and restore from the Dropbox account (a local folder standing for it). */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest : DbTest() {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // The manager keeps the preferences of the first test's application: set the account there.
    private val managerPrefs = DropboxBackupManager::class.java.getDeclaredField("prefs")
        .apply { isAccessible = true }.get(DropboxBackupManager) as SharedPreferences
    private val remote = File(context.cacheDir, "dropbox").apply { deleteRecursively() }
    private val photo = File(context.filesDir, "a.jpg")

    private fun settle(done: () -> Boolean) {
        repeat(200) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    private suspend fun backUp(): String {
        managerPrefs.edit().putString("DROPBOX_ACCESS_TOKEN", "token").putString(LocalDropboxRequestor.SETTING, remote.path).commit()
        db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val companyId = db.companyDao().getCompanyList().first { it.name == "Acme" }.entityId
        db.attachmentDao().saveAttachments(companyId, AttachmentParentType.COMPANY,
            listOf(LLDAttachment(parentTypeCode = AttachmentParentType.COMPANY, typeCode = AttachmentType.JPG, localFileName = "a.jpg")))
        photo.writeText("jpg")
        val vm = LLDBackupViewModel()
        val result = DropboxBackupManager.backupDatabase(vm)
        assertEquals(result.details, ResultStatus.SUCCESS, result.status)
        vm.handleResult(result)
        settle { prefs.contains("LAST_BACKUP_INSTANT") }
        val files = DropboxBackupManager.listRemoteDataFiles()!!; assertEquals(files.toString(), 1, files.size); return files[0]
    }

    @Test
    fun backupUploadsDatabaseAndAttachmentsAndKeepsItsDate() = runBlocking {
        val name = backUp()
        assertTrue(name.startsWith("backup-") && File(remote, "droid/data/$name").length() > 0)
        assertEquals("jpg", File(remote, "photos/a.jpg").readText())
        assertTrue(prefs.getLong("LAST_BACKUP_INSTANT", 0) > 0)
    }

    @Test
    fun restoreBringsBackTheBackedUpDataAndFiles() = runBlocking {
        val name = backUp()
        db.companyDao().insertCompany(LLDCompany(name = "Extra"))
        photo.delete()

        val vm = LLDRestoreViewModel()
        val result = DropboxBackupManager.restoreDatabase(name, vm)
        assertEquals(result.details, ResultStatus.SUCCESS, result.status)
        vm.onRestoreFinished(result)
        settle { false }
        val names = LLDDatabase.getInstance().companyDao().getCompanyList().map { it.name }
        assertTrue(names.contains("Acme") && !names.contains("Extra"))
        assertEquals("jpg", photo.readText())
    }

    @Test
    fun withoutSignInOrBackupNothingChanges() = runBlocking {
        managerPrefs.edit().remove("DROPBOX_ACCESS_TOKEN").commit()
        assertEquals(R.string.backup_restore_error_cant_access_cloud, DropboxBackupManager.backupDatabase(LLDBackupViewModel()).messageId)
        backUp()
        val missing = DropboxBackupManager.restoreDatabase("backup-none.sql", LLDRestoreViewModel())
        assertEquals(ResultStatus.FAILED, missing.status)
        assertEquals(R.string.backup_restore_database_restore_problem, missing.messageId)
        assertTrue(LLDDatabase.getInstance().companyDao().getCompanyList().any { it.name == "Acme" })
        assertFalse(File(remote, "droid/data/backup-none.sql").exists())
    }
}
