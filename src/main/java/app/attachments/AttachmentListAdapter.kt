/*
 * Shows attachments in a RecyclerView and routes taps and context-menu picks to an
 * AttachmentActionListener. New lists arrive through submitAttachments, which copies them and
 * hands them to the ListAdapter diff on the main thread. Each row binds its attachment and sets
 * two tap targets: the icon sends the gallery action and the details area sends the notes action.
 * Each row also gets a context menu that is built when it opens, from the attachment's key and
 * move flags.
 */
package app.attachments

import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachmentItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.database.LLDAttachment

class AttachmentListAdapter(private val clickListener: AttachmentActionListener) :
    ListAdapter<LLDAttachment, RecyclerView.ViewHolder>(AttachmentDiffCallback()) {

    /**
     * The scope's own dispatcher is Default, but submitAttachments switches to Main before
     * touching the adapter.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * A null list stays null, and ListAdapter treats that as an empty list. The copy matters
     * because ListAdapter ignores a submit of the very list instance it already holds, so a
     * mutated original would produce no update.
     */
    fun submitAttachments(list: List<LLDAttachment>?) {
        scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                submitList(
                    list?.toList() // make a copy of the list
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AttachmentViewHolder) {
            // The position passed to bind is captured in the listeners as it was at bind time.
            val item = getItem(position)
            holder.bind(clickListener, item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AttachmentViewHolder.create(parent)
    }

    class AttachmentViewHolder private constructor(private val binding: AttachmentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clickListener: AttachmentActionListener, att: LLDAttachment, position: Int) {
            binding.setAttachment(att)
            // Both targets use plain clicks; long presses go through the context menus set up
            // below.
            binding.attachmentIcon.setOnClickListener { clickListener.onAttachmentClick(att, position, LLDAttachment.Action.GO_TO_GALLERY) }
            binding.detailsLayout.setOnClickListener { clickListener.onAttachmentClick(att, position, LLDAttachment.Action.EDIT_NOTES) }
            // The icon and the details area get the same menu, so a long press on either shows it.
            bindContextMenu(att, position, binding.attachmentIcon, clickListener)
            bindContextMenu(att, position, binding.detailsLayout, clickListener)

            binding.executePendingBindings()
        }

        private fun bindContextMenu(
            attachment: LLDAttachment,
            position: Int,
            view: View,
            listener: AttachmentActionListener
        ) {
            // Every menu item maps its item id back through Action.fromId, so each id added below
            // must be an Action id.
            val menuItemClickListener = MenuItem.OnMenuItemClickListener { item ->
                listener.onAttachmentLongClick(attachment, position, LLDAttachment.Action.fromId(item.itemId))
                true
            }

            // The menu is rebuilt each time it opens, reading the flags of the attachment bound to
            // this row.
            view.setOnCreateContextMenuListener { menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo? ->
                menu.apply {
                    // Exactly one of the set-key and reset-key entries is shown; delete is always
                    // shown; the move entries are shown only when allowed. For example, a row with
                    // canMoveUp false and canMoveDown true shows the key entry, delete and move
                    // down.
                    if(attachment.isKeyAttachment) {
                        add(Menu.NONE, LLDAttachment.Action.KEY_ATTACHMENT_RESET.id, Menu.NONE, LLDAttachment.Action.KEY_ATTACHMENT_RESET.getStringResId()
                        ).setOnMenuItemClickListener(menuItemClickListener)
                    } else {
                        add(Menu.NONE, LLDAttachment.Action.KEY_ATTACHMENT_SET.id, Menu.NONE, LLDAttachment.Action.KEY_ATTACHMENT_SET.getStringResId()
                        ).setOnMenuItemClickListener(menuItemClickListener)
                    }

                    add(Menu.NONE, LLDAttachment.Action.DELETE.id, Menu.NONE, LLDAttachment.Action.DELETE.getStringResId()
                    ).setOnMenuItemClickListener(menuItemClickListener)

                    if (attachment.canMoveUp) {
                        add(Menu.NONE, LLDAttachment.Action.MOVE_UP.id, Menu.NONE, LLDAttachment.Action.MOVE_UP.getStringResId()
                        ).setOnMenuItemClickListener(menuItemClickListener)
                    }
                    if (attachment.canMoveDown) {
                        add(Menu.NONE, LLDAttachment.Action.MOVE_DOWN.id, Menu.NONE, LLDAttachment.Action.MOVE_DOWN.getStringResId()
                        ).setOnMenuItemClickListener(menuItemClickListener)
                    }
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): AttachmentViewHolder {
                // attachToRoot is false because RecyclerView adds the item view itself.
                return AttachmentViewHolder(AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }
}
