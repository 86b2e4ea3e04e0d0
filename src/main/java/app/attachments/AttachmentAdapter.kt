/*
 * Shows attachments in a RecyclerView through a diffing ListAdapter with two row layouts.
 * submitAttachments hands a new list to submitList on the main thread. For each item,
 * getItemViewType picks view type 2 or 1, onCreateViewHolder inflates the matching holder and
 * onBindViewHolder binds the item. Both holders set the attachment on their data binding and send
 * a row click to the shared AttachmentActionListener with the GO_TO_GALLERY action.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lv.zalvevan.droid.landlordy.database.LLDAttachment

import app.model.AttachmentType

import app.databinding.AttachmentItemBaseBinding
import app.databinding.AttachmentItemBinding3

class AttachmentAdapter(private val clickListener: AttachmentActionListener):
        ListAdapter<LLDAttachment, RecyclerView.ViewHolder>(AttachmentDiffCallback()) {

    /**
     * Updates are launched on Main so they run in call order. submitList runs on Main, as
     * ListAdapter requires, so callers may use any thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Callers may be on any thread, because the launch moves to Main before submitList; the new
     * list is diffed against the current one by AttachmentDiffCallback.
     */
    fun submitAttachments(l: List<LLDAttachment>) {
        coroutineScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                submitList(l)
            }
        }
    }

    /**
     * Type 2 (DefaultViewHolder) is used when the list has exactly one item, when the item is the
     * key attachment, or when its type code is DEFAULT_VIEW or DEFAULT_EDIT; any other item gets
     * type 1. Example: in a two-item list with a key item and a plain one, the rows get types 2
     * and 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            currentList.size == 1 -> 2
            item.isKeyAttachment -> 2
            item.typeCode == AttachmentType.DEFAULT_VIEW -> 2
            item.typeCode == AttachmentType.DEFAULT_EDIT -> 2
            else -> 1
        }
    }

    /**
     * A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AttachmentViewHolder -> holder.bind(clickListener, getItem(position), position)
            is DefaultViewHolder -> holder.bind(clickListener, getItem(position), position)
            else -> {}
        }
    }

    /**
     * Maps the numbers returned by getItemViewType to holders; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> AttachmentViewHolder.Factory.create(parent)
            2 -> DefaultViewHolder.Factory.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    class AttachmentViewHolder private constructor(private val binding: AttachmentItemBaseBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(clickListener: AttachmentActionListener, att: LLDAttachment, position: Int) {
            binding.setAttachment(att)

            // The position is captured at bind time, so the listener gets the index the row had
            // when it was last bound.
            binding.root.setOnClickListener{
                clickListener.onAttachmentClick(att, position, LLDAttachment.Action.GO_TO_GALLERY)
            }

            binding.executePendingBindings()
        }

        companion object Factory {
            fun create(parent: ViewGroup): AttachmentViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return AttachmentViewHolder(AttachmentItemBaseBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    class DefaultViewHolder private constructor(private val binding: AttachmentItemBinding3) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clickListener: AttachmentActionListener, att: LLDAttachment, position: Int) {
            binding.setAttachment(att)

            binding.root.setOnClickListener {
                clickListener.onAttachmentClick(att, position, LLDAttachment.Action.GO_TO_GALLERY)
            }

            binding.executePendingBindings()
        }

        companion object Factory {
            fun create(parent: ViewGroup): DefaultViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return DefaultViewHolder(AttachmentItemBinding3.inflate(layoutInflater, parent, false))
            }
        }
    }
}
