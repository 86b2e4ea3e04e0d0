/*
 * Runs LLDDeleteUnusedAttachmentsWorker directly through TestListenableWorkerBuilder against three
 * files in the app's files directory. One file is named by an attachment record, one by none, and
 * one sits in the tmp folder. The worker must succeed and report "Deleted" under
 * LLDDeleteUnusedAttachmentsWorker_Result. It must keep the referenced file and remove the other
 * two.
 */
package lv.zalvevan.droid.landlordy.utils

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.model.AttachmentParentType
import app.model.AttachmentType
import java.io.File
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily worker deletes attachment files no record uses, and the tmp files. */
@RunWith(RobolectricTestRunner::class)
class DeleteUnusedAttachmentsTest : DbTest() {

    @Test
    fun workerDeletesOnlyUnusedFiles() = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        // single() requires markPropertyForDeletion to return exactly this one property. The
        // attachment saved under it must still count as used.
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        // The record's localFileName is what ties it to used.jpg on disk.
        db.attachmentDao().saveAttachments(propertyId, AttachmentParentType.PROPERTY,
            listOf(LLDAttachment(parentTypeCode = AttachmentParentType.PROPERTY, typeCode = AttachmentType.JPG, localFileName = "used.jpg")))
        val used = File(context.filesDir, "used.jpg").apply { writeText("u") }
        val orphan = File(context.filesDir, "orphan.jpg").apply { writeText("o") }
        // The tmp file must go even though no record is checked for it.
        val tmp = File(File(context.filesDir, "tmp").apply { mkdirs() }, "t.jpg").apply { writeText("t") }

        // doWork is called on this thread, with no WorkManager scheduling involved.
        val result = TestListenableWorkerBuilder<LLDDeleteUnusedAttachmentsWorker>(context).build().doWork()

        assertTrue(result is ListenableWorker.Result.Success)
        assertTrue(result.outputData.getString("LLDDeleteUnusedAttachmentsWorker_Result")!!.contains("Deleted"))
        assertTrue(used.exists())
        assertFalse(orphan.exists())
        assertFalse(tmp.exists())
    }
}
