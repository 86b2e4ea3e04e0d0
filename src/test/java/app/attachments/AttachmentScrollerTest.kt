/*
 * Seeds a property in the test database, opens its view screen and checks the attachment strip
 * there, first empty and then with two saved attachments. Tapping a strip item opens the gallery,
 * whose live file name, counter and PDF flag follow the pager's current page. A fake PDF viewer is
 * registered with the package manager so that opening the PDF resolves to an activity whose URI
 * the test can read.
 */
package app.attachments

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.model.AttachmentParentType
import app.model.AttachmentType
import java.io.File
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.attachments.AttachmentListFragment
import lv.zalvevan.droid.landlordy.ui.attachments.LLDAttachmentGalleryFragment
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyViewFragment
import lv.zalvevan.droid.landlordy.ui.properties.PropertyActions
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A record's attachments in its view screen's strip, then paged through in the gallery. */
@RunWith(RobolectricTestRunner::class)
class AttachmentScrollerTest : DbTest() {

    @Test
    fun galleryPagesThroughTheAttachmentsAndOpensThePdf() {
        // The property id is taken from the single entry that markPropertyForDeletion returns
        // after the save.
        val id = runBlocking {
            db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
            db.propertyDataSource().markPropertyForDeletion().single().entityId
        }
        val a = startApp()
        // The view screen is opened inside the tab's own navigation graph.
        a.tab(R.id.completeFragment).navigate(PropertyActions.createPropertyView(id))
        // The strip is a child fragment added after the view screen appears, so the test waits for
        // it.
        awaitMain { (a.shownFragment() as LLDPropertyViewFragment).childFragmentManager.fragments.any { it is AttachmentListFragment } }
        val strip = (a.shownFragment() as LLDPropertyViewFragment).childFragmentManager.fragments.first { it is AttachmentListFragment } as AttachmentListFragment
        val r = strip.requireView().findViewById<RecyclerView>(R.id.attachments_recycler_view)
        // Without attachments the strip shows the record's default picture, which opens nothing.
        awaitMain { r.findViewHolderForAdapterPosition(0) != null }
        // With no attachments, the one item is the record's default picture.
        assertEquals(1, r.adapter!!.itemCount)
        r.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // The tap leaves the view screen showing, so the default picture opens nothing.
        assertEquals(LLDPropertyViewFragment::class.java, a.shownFragment()!!.javaClass)

        // Each file holds its own name, so the PDF's content later shows which file was opened.
        listOf("a.jpg", "b.pdf").forEach { File(context.filesDir, it).writeText(it) }
        runBlocking {
            db.attachmentDao().saveAttachments(id, AttachmentParentType.PROPERTY, listOf(
                LLDAttachment(parentTypeCode = AttachmentParentType.PROPERTY, typeCode = AttachmentType.JPG, localFileName = "a.jpg", importedFileName = "front.jpg"),
                LLDAttachment(parentTypeCode = AttachmentParentType.PROPERTY, typeCode = AttachmentType.PDF, localFileName = "b.pdf", importedFileName = "lease.pdf")))
        }
        // Attachments saved straight to the database reach the open strip, which updates to two
        // items.
        awaitMain { r.adapter!!.itemCount == 2 && r.findViewHolderForAdapterPosition(1) != null }
        r.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val gallery = a.shownFragment() as LLDAttachmentGalleryFragment
        // The gallery opens at the tapped item and shows its imported name, not the local one.
        assertEquals("front.jpg", gallery.getFileName().value)
        ((gallery.requireView() as ViewGroup).getChildAt(0) as ViewPager2).currentItem = 1
        // The counter is 1-based: page index 1 shows "2 of 2".
        assertEquals("lease.pdf" to "2 of 2", gallery.getFileName().value to gallery.getCounterText().value)
        assertEquals(true, gallery.getIsPdf().value)

        // A package-manager entry for the PDF viewer, so the VIEW intent resolves to an activity.
        val viewer = ComponentName("pdf.viewer", "pdf.viewer.Main")
        shadowOf(a.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/pdf"); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // Opening the PDF starts a VIEW intent with the PDF type.
        gallery.openPdf(false)
        val opened = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", opened.action to opened.type)
        // The URI leads to the stored local file, whose content is its own name.
        assertEquals("b.pdf", a.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
    }
}
