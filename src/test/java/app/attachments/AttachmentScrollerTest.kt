package app.attachments

import androidx.lifecycle.Observer
import app.model.AttachmentParentType
import app.model.AttachmentType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A record's attachments as the gallery pages them; a record without any shows its default picture. */
@RunWith(RobolectricTestRunner::class)
class AttachmentScrollerTest : DbTest() {

    private fun shown(parentId: Long): List<LLDAttachment> {
        val vm = AttachmentScrollerViewModelFactory(parentId, AttachmentParentType.PROPERTY, false, null)
            .create(AttachmentScrollerViewModel::class.java)
        var list: List<LLDAttachment>? = null
        vm.attachmentsLive.observeForever(Observer { list = it })
        repeat(200) { if (list == null) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        return list!!
    }

    @Test
    fun recordShowsItsAttachmentsOrTheDefault() = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        assertEquals(AttachmentType.DEFAULT_VIEW, shown(propertyId).single().typeCode)
        db.attachmentDao().saveAttachments(propertyId, AttachmentParentType.PROPERTY, listOf("a.jpg" to AttachmentType.JPG, "b.pdf" to AttachmentType.PDF)
            .map { LLDAttachment(parentTypeCode = AttachmentParentType.PROPERTY, typeCode = it.second, localFileName = it.first) })
        assertEquals(listOf("a.jpg", "b.pdf"), shown(propertyId).map { it.localFileName }.sorted())
    }
}
