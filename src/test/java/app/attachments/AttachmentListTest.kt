package app.attachments

import app.model.AttachmentParentType
import app.model.AttachmentType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The attachment list of an edit screen: add, note, remove, then saved with the record. */
@RunWith(RobolectricTestRunner::class)
class AttachmentListTest : DbTest() {
    private fun jpg(name: String) = LLDAttachment(parentTypeCode = AttachmentParentType.PROPERTY, typeCode = AttachmentType.JPG, localFileName = name)

    private fun viewModel(list: MutableList<LLDAttachment>, parentId: Long = 0L) =
        AttachmentListViewModelFactory(parentId, AttachmentParentType.PROPERTY, list).create(AttachmentListViewModel::class.java)

    @Test
    fun addNoteRemoveThenSaveWithTheRecord() = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        val vm = viewModel(mutableListOf(jpg("a.jpg")), propertyId)

        vm.addAttachment("b.pdf", "scan.pdf", AttachmentType.PDF)
        assertEquals(listOf("b.pdf", "a.jpg"), vm.getAttachments().value!!.map { it.localFileName })
        vm.changeNote("receipt", 1)
        vm.removeAttachment(0)
        db.attachmentDao().saveAttachments(propertyId, AttachmentParentType.PROPERTY, vm.getAttachments().value!!)

        val saved = db.attachmentDao().getAttachments(propertyId, AttachmentParentType.PROPERTY).single()
        assertEquals("a.jpg" to "receipt", saved.localFileName to saved.note)
    }

    @Test
    fun keyAttachmentStaysFirstAndDoesNotMove() {
        val key = jpg("key.jpg").apply { seq = 30; isKeyAttachment = true }
        val vm = viewModel(mutableListOf(jpg("a.jpg").apply { seq = 20 }, key))
        vm.addAttachment("b.jpg", "b.jpg", AttachmentType.JPG)
        vm.onAttachmentLongClick(vm.getAttachments().value!![1], 1, LLDAttachment.Action.MOVE_UP)

        val list = vm.getAttachments().value!!
        assertEquals(listOf("key.jpg", "b.jpg", "a.jpg"), list.map { it.localFileName })
        assertEquals(listOf(1, 20, 30), list.map { it.seq })
        assertFalse(list[0].canMoveDown || list[1].canMoveUp)
    }
}
