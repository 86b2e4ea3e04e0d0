/*
 * Holds an ordered, editable list of attachments for one parent and turns row actions into list
 * changes and one-shot UI events. Each reorder, add, remove or key change edits the list in place
 * and then calls resequence. resequence sorts by seq, renumbers the items, sets their move flags
 * and publishes the list through attachmentsLiveData. Clicks post gallery or note events, and
 * delete requests post a dialog event; the UI reads these through the getters and resets them with
 * the clear methods.
 */
package app.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attr.ReportBaseViewModel

import lv.zalvevan.droid.landlordy.database.LLDAttachment

import timber.log.Timber

import app.R
import app.model.AttachmentParentType
import app.model.AttachmentType

class AttachmentListViewModel(private val argParentId: Long, private val argParentType: AttachmentParentType, private val argAttachmentList: List<LLDAttachment>): ReportBaseViewModel(), AttachmentActionListener {
    /**
     * The cast keeps the caller's list object, so every edit below changes that same list.
     */
    private val attachments = argAttachmentList as MutableList<LLDAttachment>
    private val attachmentsLiveData = MutableLiveData<MutableList<LLDAttachment>>()

    /**
     * Pair<List, ClickedItemId>
     */
    private val galleryEvent = MutableLiveData<Pair<List<LLDAttachment>,Int>>()

    /**
     * Pair<CurrentNote, ClickedItemId>
     */
    private var notesEvent = MutableLiveData<Pair<String,Int>>()

    /**
     * Pair<StringResourceId,ClickedItemId>
     */
    private val dialogEvent = MutableLiveData<Pair<Int,Int>>()

    init {
        Timber.d("AttachmentListViewModel: Initialized with parameters argParentId: $argParentId; argParentType: $argParentType; argAttachmentList.size: ${argAttachmentList.size}")
        resequence()
    }

    private fun showDeleteDialog(currentItem: LLDAttachment, position: Int){
        dialogEvent.value = Pair(R.string.message_confirm_file_delete,position)
    }

    /** Sorts by sequence number and renumbers; the key attachment stays first with moving disabled */
    private fun resequence(){
        if(attachments.size > 1)
            attachments.sortWith { p1, p2 -> compareValues(p1.seq, p2.seq) }
        // The key item takes seq 1 and cannot move. Every other item at index i gets seq (i + 1) *
        // 10; it can move up unless it is first or sits right below a key item, and down unless it
        // is last. Example: [key, A, B] becomes seq 1, 20, 30, so A can only move down and B only
        // up.
        var i = 0
        for (a in attachments) {
            if(a.isKeyAttachment)
                attachments[i] = a.copyWithNote(pSeq = 1, pCanMoveUp = false, pCanMoveDown = false)
            else{
                attachments[i] = a
                    .copyWithNote(
                        pSeq = (i + 1)*10,
                        pCanMoveUp = (i != 0 && (i != 1 || !attachments[0].isKeyAttachment)),
                        pCanMoveDown = (i!=attachments.size-1))
            }
            i++
        }
        attachmentsLiveData.value = attachments
    }

    /** Add newly acquired attachment data */
    fun addAttachment(fileName: String, importedFileName: String, attType: AttachmentType) {
        // Seq 5 sorts the new item after a key item (seq 1) and before all renumbered items (seq
        // 10 and up), so it lands at the top of the movable part.
        val newAttachment = LLDAttachment(argParentId, parentTypeCode = argParentType, typeCode = attType,
            importedFileName = importedFileName, localFileName = fileName, seq = 5)
        newAttachment.note = importedFileName
        attachments.add(newAttachment)
        resequence()
    }

    /** Handle attachment capture activity cancel event */
    fun onCancel() {
        return
    }

    /**
     * An out-of-range index throws from removeAt.
     */
    fun removeAttachment(index: Int) {
        attachments.removeAt(index)
        resequence()
    }

    /** Change the note of the clicked item */
    fun changeNote(pNote: String, position: Int) {
        // An out-of-range position is only logged, and an unchanged note publishes nothing.
        val a = attachments.getOrNull(position)
        if(a == null){
            Timber.e("LLDAttachmentListViewModel.didChangeNote: Error returning from note editing: pNote=$pNote / position = $position from total = ${attachments.size}")
            return
        }
        if(pNote == a.note)
            return
        attachments[position] = attachments[position].copyWithNote(pNote = pNote)
        attachmentsLiveData.value = attachments
    }

    /**
     * Sets the event back to null; observers receive that null as well.
     */
    fun clearDialogEvent(){
        dialogEvent.value = null
    }
    fun clearNotesEvent(){
        notesEvent.value = null
    }
    fun clearGalleryEvent(){
        galleryEvent.value = null
    }

    fun getAttachments(): MutableLiveData<MutableList<LLDAttachment>> {
        return attachmentsLiveData
    }

    fun getDialogEvent(): LiveData<Pair<Int, Int>> {
        return dialogEvent
    }

    fun getNotesEvent(): LiveData<Pair<String, Int>> {
        return notesEvent
    }

    fun getGalleryEvent(): MutableLiveData<Pair<List<LLDAttachment>, Int>> {
        return galleryEvent
    }

    override fun onAttachmentClick(currentItem: LLDAttachment, position: Int, action: LLDAttachment.Action) {
        when(action) {
            LLDAttachment.Action.GO_TO_GALLERY -> {
                // Passes the live list itself together with the clicked position.
                galleryEvent.value = Pair(attachments,position)
            }
            LLDAttachment.Action.EDIT_NOTES -> {
                notesEvent.value = Pair(currentItem.note, position)
            }
            else -> {}
        }
    }

    override fun onAttachmentLongClick(
        currentItem: LLDAttachment,
        position: Int,
        action: LLDAttachment.Action
    ) {
        when(action) {
            LLDAttachment.Action.MOVE_UP -> {
                // No move above index 0, and none above a key item at index 0. Swapping the two
                // seq values and resequencing makes the items trade places. Example: the items at
                // 1 (seq 20) and 2 (seq 30) swap seqs, are sorted, and are renumbered 20 and 30 in
                // their new order.
                if(position == 0 || (position == 1 && attachments[0].isKeyAttachment))
                    return
                val seq = attachments[position].seq
                attachments[position] = attachments[position].copyWithNote(pSeq = attachments[position-1].seq)
                attachments[position-1] = attachments[position-1].copyWithNote(pSeq = seq)
                resequence()
            }
            LLDAttachment.Action.MOVE_DOWN -> {
                // Works like MOVE_UP in the other direction; the last item cannot move down.
                if(position == attachments.size-1)
                    return
                val seq = attachments[position].seq
                attachments[position] = attachments[position].copyWithNote(pSeq = attachments[position+1].seq)
                attachments[position+1] = attachments[position+1].copyWithNote(pSeq = seq)
                resequence()
            }
            LLDAttachment.Action.KEY_ATTACHMENT_SET -> {
                // Any earlier key item drops to seq 5, just under the new key (seq 1), so after
                // resequence it sits at index 1.
                var i = attachments.indexOfFirst { a -> a.isKeyAttachment }
                if(i != -1)
                    attachments[i] = attachments[i].copyWithNote(pIsKeyAttachment = false, pSeq = 5)
                attachments[position] = attachments[position].copyWithNote(pIsKeyAttachment = true, pSeq = 1)
                resequence()
            }
            LLDAttachment.Action.KEY_ATTACHMENT_RESET -> {
                // With seq 5 the former key stays first, now as a movable item.
                attachments[position] = attachments[position].copyWithNote(pIsKeyAttachment = false, pSeq = 5)
                resequence()
            }
            // Only asks for confirmation; the removal itself goes through removeAttachment.
            LLDAttachment.Action.DELETE -> showDeleteDialog(currentItem, position)
            else -> return
        }
    }
}
