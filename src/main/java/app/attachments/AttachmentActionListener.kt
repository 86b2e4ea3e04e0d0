package app.attachments

import lv.zalvevan.droid.landlordy.database.LLDAttachment

/**
 * Receives the taps on an attachment row: a plain click, and the entry picked from its context
 * menu (long click).
 */
interface AttachmentActionListener {
    fun onAttachmentClick(attachment: LLDAttachment, position: Int, action: LLDAttachment.Action)
    fun onAttachmentLongClick(attachment: LLDAttachment, position: Int, action: LLDAttachment.Action)
}
