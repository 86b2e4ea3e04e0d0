/*
 * Lets the list diff attachment rows: identity is the local file name plus seq, and content also
 * checks the move flags.
 */
package app.attachments

import androidx.recyclerview.widget.DiffUtil
import lv.zalvevan.droid.landlordy.database.LLDAttachment

class AttachmentDiffCallback : DiffUtil.ItemCallback<LLDAttachment>() {
    override fun areItemsTheSame(oldItem: LLDAttachment, newItem: LLDAttachment): Boolean {
        return (oldItem.localFileName == newItem.localFileName)
                && oldItem.seq == newItem.seq
    }

    /**
     * The move flags are checked beside equality, so a row whose up or down options changed is
     * rebound.
     */
    override fun areContentsTheSame(oldItem: LLDAttachment, newItem: LLDAttachment) = oldItem == newItem
            && oldItem.canMoveUp == newItem.canMoveUp
            && oldItem.canMoveDown == newItem.canMoveDown
}
