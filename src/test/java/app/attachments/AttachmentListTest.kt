/*
 * Runs an attachment list against the test database in Robolectric: a company is seeded with
 * attachments, the app opens its edit screen, and a tap on the strip opens the full list. Each
 * test changes the list by picking files, deleting, writing a note or taking a photo, then leaves
 * with back. The edit screen receives the list as a result and is saved through its apply menu,
 * and the test reads the saved rows from the database. The order is fixed: the list must return to
 * the edit screen before saving, or the changes are not in the record. The last test builds the
 * view model directly through its factory.
 */
package app.attachments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.WindowManagerGlobal
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MediaFiles
import app.model.AttachmentParentType
import app.model.AttachmentType
import java.io.File
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.attachments.AttachmentListFragment
import lv.zalvevan.droid.landlordy.ui.attachments.LLDAttachmentListFragment
import lv.zalvevan.droid.landlordy.ui.attachments.LLDPhotoTakeFragment
import lv.zalvevan.droid.landlordy.ui.attachments.PreviewActions
import lv.zalvevan.droid.landlordy.ui.companies.CompanyListDirections
import lv.zalvevan.droid.landlordy.ui.companies.CompanyViewDirections
import lv.zalvevan.droid.landlordy.ui.companies.LLDCompanyEditFragment
import lv.zalvevan.droid.landlordy.ui.notes.LLDNotesFragment
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The attachment list of an edit screen: pick, remove, note, photo, then saved with the record. */
@RunWith(RobolectricTestRunner::class)
class AttachmentListTest : DbTest() {
    /**
     * A JPG attachment owned by a company; only the local file name varies.
     */
    private fun jpg(name: String) = LLDAttachment(parentTypeCode = AttachmentParentType.COMPANY, typeCode = AttachmentType.JPG, localFileName = name)

    /**
     * Inserts the company, saves the given files as its attachments under the new id, and returns
     * that id through also.
     */
    private fun company(vararg files: String) = runBlocking {
        db.companyDao().insertCompany(LLDCompany(name = "Acme")).also { id ->
            db.attachmentDao().saveAttachments(id, AttachmentParentType.COMPANY, files.map { jpg(it) })
        }
    }

    /**
     * Waits until the row is bound, then clicks the row itself when view is 0, or the child with
     * that id. It idles afterwards so the click's posted work runs.
     */
    private fun RecyclerView.tap(position: Int, view: Int = 0) {
        awaitMain { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.let { if (view == 0) it else it.findViewById(view) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The company's edit screen, as its view screen opens it, then its attachment strip tapped. */
    private fun attachmentList(a: MainActivity, id: Long): Pair<LLDCompanyEditFragment, LLDAttachmentListFragment> {
        // The edit screen is reached through the view screen, the same navigation the app uses, so
        // back later returns there.
        a.tab(R.id.navigation_contract_list).navigate(CompanyListDirections.toCompanyView(id))
        ShadowLooper.idleMainLooper()
        a.navController().navigate(CompanyViewDirections.toCompanyEdit(LLDNEVFragmentEditMode.EDIT, id))
        ShadowLooper.idleMainLooper()
        val edit = a.shownFragment() as LLDCompanyEditFragment
        awaitMain { edit.childFragmentManager.fragments.isNotEmpty() }
        // The edit screen hosts exactly one child fragment, the attachment strip.
        val strip = edit.childFragmentManager.fragments.single() as AttachmentListFragment
        // Tapping the first strip item opens the full attachment list.
        strip.requireView().findViewById<RecyclerView>(R.id.attachments_recycler_view).tap(0)
        awaitMain { a.shownFragment() is LLDAttachmentListFragment }
        // The edit screen is returned too, so save can wait until the app is back on that same
        // instance.
        return edit to a.shownFragment() as LLDAttachmentListFragment
    }

    /** Leaves the list (its result goes to the edit screen) and saves the record. */
    private fun save(a: MainActivity, edit: LLDCompanyEditFragment, id: Long): List<LLDAttachment> {
        // Leaving the list hands its attachments back to the edit screen; the apply below saves
        // them with the record.
        a.onBackPressedDispatcher.onBackPressed()
        awaitMain { a.shownFragment() === edit }
        shadowOf(a).clickMenuItem(R.id.menuApply)
        // A successful save closes the edit screen, so waiting for a different fragment means the
        // rows are written.
        awaitMain { a.shownFragment() !== edit } // saved, the screen closes
        return runBlocking { db.attachmentDao().getAttachments(id, AttachmentParentType.COMPANY) }
    }

    /** Answers the system picker the list opened with one file of this app's own provider. */
    private fun pick(a: MainActivity, menuItem: Int, name: String) {
        // The file must exist in filesDir so the file-provider URI given as the picker's answer
        // can be read.
        File(context.filesDir, name).writeText("content of $name")
        shadowOf(a).clickMenuItem(menuItem)
        // The menu item starts the system picker for a result, and this answers that same request
        // with the file's URI.
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(MediaFiles.getFileProviderUri(name)))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pickedFilesAndRemovalAreSavedWithTheRecord() {
        val id = company("old.jpg")
        val a = startApp()
        val (edit, list) = attachmentList(a, id)
        val vm = ViewModelProvider(list)[AttachmentListViewModel::class.java]
        pick(a, R.id.action_attach_image, "pic.jpg")
        awaitMain { vm.getAttachments().value!!.size == 2 } // copied in, before the next pick
        pick(a, R.id.action_attach_file, "scan.pdf")
        awaitMain { vm.getAttachments().value!!.size == 3 }
        // The position is looked up because the picked files change where the old row sits.
        val old = vm.getAttachments().value!!.indexOfFirst { it.localFileName == "old.jpg" }
        // As the row's context menu entry does.
        vm.onAttachmentLongClick(vm.getAttachments().value!![old], old, LLDAttachment.Action.DELETE)
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        val saved = save(a, edit, id)
        // importedFileName keeps the picked name, while the file is stored under its own local
        // name.
        assertEquals(listOf("pic.jpg", "scan.pdf"), saved.map { it.importedFileName!! }.sorted())
        // Each stored file holds the picked file's content, which shows it was copied.
        saved.forEach { assertEquals("content of ${it.importedFileName}", File(context.filesDir, it.localFileName).readText()) }
        // The type follows the picked file, JPG for the image and PDF for the scan.
        assertEquals(setOf(AttachmentType.JPG, AttachmentType.PDF), saved.map { it.typeCode }.toSet())
    }

    @Test
    fun noteWrittenInTheNotesEditorIsSavedWithTheAttachment() {
        val id = company("a.jpg")
        val a = startApp()
        val (edit, list) = attachmentList(a, id)
        // Tapping a row's subtitle opens the notes editor for that attachment.
        list.requireView().findViewById<RecyclerView>(R.id.labelRecycler).tap(0, R.id.subtitleText)
        val notes = a.shownFragment() as LLDNotesFragment
        // Setting the note's live value stands for typing; back then carries it to the list.
        notes.note.value = "receipt"
        a.onBackPressedDispatcher.onBackPressed()
        awaitMain { a.shownFragment() === list }
        assertEquals("receipt", save(a, edit, id).single().note)
    }

    @Test
    fun photoKeptFromThePreviewIsAttachedAndARetakeIsDeleted() {
        val id = company()
        val a = startApp()
        // Counts the open popup windows, so the add menu can be detected by the count going up.
        fun popups() = WindowManagerGlobal.getInstance().viewRootNames.count { it.startsWith("PopupWindow") }
        val shown = popups()
        val (edit, list) = attachmentList(a, id)
        // The empty list opens its menu after a delay, so the looper runs 100 ms ahead first.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(shown + 1, popups()) // an empty list opens its add menu by itself
        // The camera screen is used only with this permission granted.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(a).clickMenuItem(R.id.action_attach_notes)
        ShadowLooper.idleMainLooper()
        assertTrue(a.shownFragment() is LLDPhotoTakeFragment)
        // CameraX starts, finds no camera to bind (logged), and the shutter finds no capture use
        // case. A saved shot goes to the preview as PhotoCaptureCallback.onImageSaved sends it.
        awaitMain { ProcessCameraProvider.getInstance(context).isDone }
        ShadowLooper.idleMainLooper()
        a.shownFragment()!!.requireView().findViewById<android.view.View>(R.id.toolbar_layout).performClick() // the shutter
        ShadowLooper.idleMainLooper()
        assertTrue(a.shownFragment() is LLDPhotoTakeFragment)
        fun footer() = a.shownFragment()!!.requireView().findViewById<android.view.ViewGroup>(R.id.footer_layout)
        // Writes an 8x8 JPEG under the given name and opens the preview for it, the same way a
        // saved shot reaches it.
        fun shot(name: String) {
            val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            File(context.filesDir, name).outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            a.navController().navigate(PreviewActions.previewAction(name))
            // The preview writes its colour and black-and-white copies, then enables its buttons.
            awaitMain { footer().getChildAt(0).isEnabled && File(context.filesDir, "00_BW_$name").exists() }
        }
        // Footer child 0 throws the shot away and returns to the camera; child 1 keeps it.
        fun press(button: Int) = footer().getChildAt(button).performClick()
        shot("retake.jpg")
        press(0)
        // Retaking deletes the shot's file before going back to the camera.
        awaitMain { a.shownFragment() is LLDPhotoTakeFragment && !File(context.filesDir, "retake.jpg").exists() }

        shot("keep.jpg")
        press(1)
        awaitMain { a.shownFragment() === list }
        // What is saved is the preview's prefixed copy of the kept shot, not the file the camera
        // wrote.
        assertEquals("00_RS_keep.jpg", save(a, edit, id).single().localFileName)
    }

    @Test
    fun keyAttachmentStaysFirstAndDoesNotMove() {
        // The key attachment starts after the other by seq, 30 against 20, and yet ends first.
        val key = jpg("key.jpg").apply { seq = 30; isKeyAttachment = true }
        // The view model is built straight from its factory, with no screen, for parent id 0.
        val vm = AttachmentListViewModelFactory(0L, AttachmentParentType.PROPERTY, mutableListOf(jpg("a.jpg").apply { seq = 20 }, key))
            .create(AttachmentListViewModel::class.java)
        vm.addAttachment("b.jpg", "b.jpg", AttachmentType.JPG)
        // Moving row 1 up cannot pass the key attachment.
        vm.onAttachmentLongClick(vm.getAttachments().value!![1], 1, LLDAttachment.Action.MOVE_UP)

        val list = vm.getAttachments().value!!
        assertEquals(listOf("key.jpg", "b.jpg", "a.jpg"), list.map { it.localFileName })
        // The key attachment gets seq 1, and the other two keep the seqs 20 and 30 in their new
        // order.
        assertEquals(listOf(1, 20, 30), list.map { it.seq })
        // Neither the key attachment nor the row below it may move across the other.
        assertFalse(list[0].canMoveDown || list[1].canMoveUp)
    }
}
