/*
 * Exercises Dropbox backup and restore through the settings tab, the backup and restore screens,
 * and calls made straight to DropboxBackupManager. The manager is signed in by writing an access
 * token, and a LocalDropboxRequestor setting that points at a cache folder, into the manager's own
 * preferences, which are reached by reflection. signedInWithData also stores a company with one
 * JPG attachment and writes that file, so a backup has a database and a photo to carry. Screens
 * are opened by clicking preferences, and awaitMain or ShadowLooper runs the main looper until the
 * asynchronous work has finished.
 */
package lv.zalvevan.droid.landlordy.ui.backup

import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DropboxBackupManager
import app.analytics.ResultStatus
import app.model.AttachmentParentType
import app.model.AttachmentType
import com.dropbox.core.http.LocalDropboxRequestor
import java.io.File
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Backup to, listing of and restore from the Dropbox account (a local folder standing for it). */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest : DbTest() {
    /**
     * The app's default preferences, where the backup screen records LAST_BACKUP_INSTANT; the test
     * reads it from here.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // The manager keeps the preferences of the first test's application: sign in there.
    private val managerPrefs = DropboxBackupManager::class.java.getDeclaredField("prefs")
        .apply { isAccessible = true }.get(DropboxBackupManager) as SharedPreferences
    /**
     * The folder is deleted when each test instance is built, so every test starts with an empty
     * remote; uploads appear under droid/data and photos.
     */
    private val remote = File(context.cacheDir, "dropbox").apply { deleteRecursively() }
    /**
     * Named the same as the attachment's localFileName, so the backup picks this file up and the
     * restore writes it back here.
     */
    private val photo = File(context.filesDir, "a.jpg")

    /**
     * commit() writes the preferences synchronously, so the manager sees the token and the folder
     * before anything below runs.
     */
    private fun signedInWithData() = runBlocking {
        managerPrefs.edit().putString("DROPBOX_ACCESS_TOKEN", "token").putString(LocalDropboxRequestor.SETTING, remote.path).commit()
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        db.attachmentDao().saveAttachments(companyId, AttachmentParentType.COMPANY,
            listOf(LLDAttachment(parentTypeCode = AttachmentParentType.COMPANY, typeCode = AttachmentType.JPG, localFileName = "a.jpg")))
        photo.writeText("jpg")
    }

    /** The settings tab with one of its preferences tapped. */
    private fun settings(a: MainActivity, key: String? = null) = (a.tab(R.id.navigation_invoice_list).let { a.shownFragment() as LLDSettingsFragment })
        .also { s -> key?.let { s.findPreference<Preference>(it)!!.performClick(); ShadowLooper.idleMainLooper() } }

    /**
     * A backup started from its screen uploads one database file and the photo, records when it
     * ran, and the settings summary changes afterwards.
     */
    @Test
    fun backupNowUploadsDatabaseAndAttachmentsAndSettingsShowItsDate() {
        signedInWithData()
        val a = startApp()
        // Before any backup has run, the backup_last summary shows the no-backup text.
        assertEquals("No backup yet", settings(a).findPreference<Preference>("backup_last")!!.summary)
        settings(a, "backup_now")
        val screen = a.shownFragment() as LLDBackupFragment
        // ViewModelProvider scoped to the screen returns the same view model the screen uses, so
        // startBackup drives the real screen.
        val vm = ViewModelProvider(screen)[LLDBackupViewModel::class.java]
        vm.startBackup() // its button
        awaitMain { vm.finished.value == true }

        // Exactly one file may be in droid/data; its name starts with backup- and it is not empty,
        // while the photo keeps its contents.
        val name = File(remote, "droid/data").list()!!.single()
        assertTrue(name.startsWith("backup-") && File(remote, "droid/data/$name").length() > 0)
        assertEquals("jpg", File(remote, "photos/a.jpg").readText())
        // getLong defaults to 0 when the key is absent, so any positive value shows that the
        // backup stored its time.
        assertTrue(prefs.getLong("LAST_BACKUP_INSTANT", 0) > 0)
        // Advances the looper by three seconds so the screen's delayed close runs before the
        // settings screen is checked.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS) // the screen closes itself
        assertTrue(a.shownFragment() is LLDSettingsFragment)
        assertTrue(settings(a).findPreference<Preference>("backup_last")!!.summary!!.startsWith("Last backup: "))
    }

    /**
     * A backup is made, then the data changes: a company is added and the photo deleted. Restoring
     * that backup from settings must undo both changes.
     */
    @Test
    fun restoreFromSettingsBringsBackTheBackedUpDataAndFiles() {
        signedInWithData()
        // The backup is made through the manager before the app starts; the insert and the delete
        // that follow are what the restore must undo.
        runBlocking { assertEquals(ResultStatus.SUCCESS, DropboxBackupManager.backupDatabase(LLDBackupViewModel()).status) }
        runBlocking { db.companyDao().insertCompany(LLDCompany(name = "Extra")) }
        photo.delete()
        val a = startApp()
        // Tapping the backup_last entry opens the restore screen, which lists the remote backups.
        settings(a, "backup_last")
        val screen = a.shownFragment() as LLDRestoreFragment
        val vm = ViewModelProvider(screen)[LLDRestoreViewModel::class.java]
        val list = screen.requireView().findViewById<RecyclerView>(R.id.m_list)
        // Waits until the list has bound its first row, the only backup present, before tapping it
        // to select it.
        awaitMain { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        vm.onRestorePressed() // its button
        ShadowLooper.idleMainLooper()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick() // "delete" the data and restore
        awaitMain { ShadowDialog.getLatestDialog() !== confirm } // the result
        // A progress value of -1 is what the view model holds once the restore has finished.
        assertEquals(-1, vm.progressValue.value)

        // Closing the result dialog restarts the app, which then reads the restored database.
        val names = runBlocking { LLDDatabase.getInstance().companyDao().getCompanyList().map { it.name } }
        // The company stored before the backup is back and the one added afterwards is gone, so
        // the restore replaced the database rather than merged it.
        assertTrue(names.contains("Acme") && !names.contains("Extra"))
        assertEquals("jpg", photo.readText())
    }

    /**
     * Without a token the backup is refused; with a token, restoring a backup name that does not
     * exist fails and changes nothing.
     */
    @Test
    fun withoutSignInOrBackupNothingChanges() = runBlocking {
        // Removing the token before the call makes backupDatabase answer with the
        // can't-access-cloud message.
        managerPrefs.edit().remove("DROPBOX_ACCESS_TOKEN").commit()
        assertEquals(R.string.backup_restore_error_cant_access_cloud, DropboxBackupManager.backupDatabase(LLDBackupViewModel()).messageId)
        signedInWithData()
        // No backup by this name was ever uploaded, so the restore has nothing to read.
        val missing = DropboxBackupManager.restoreDatabase("backup-none.sql", LLDRestoreViewModel())
        assertEquals(ResultStatus.FAILED, missing.status)
        assertEquals(R.string.backup_restore_database_restore_problem, missing.messageId)
        // The local company is still there after the failed restore, and no file by that name was
        // created in the remote folder.
        assertTrue(LLDDatabase.getInstance().companyDao().getCompanyList().any { it.name == "Acme" })
        assertFalse(File(remote, "droid/data/backup-none.sql").exists())
    }
}
