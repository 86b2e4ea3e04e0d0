/*
 * Lists strings in a RecyclerView where tapping a row highlights it and reports it to
 * clickListener. The highlight is kept as a row position in companion-object fields, which bind
 * reads to set each row's selected state and the click handler updates. submitList clears the
 * selection and turns selection back on, and disableSelection makes taps do nothing until the next
 * submitList.
 */
package app.binding.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.TextViewBinding

/**
 * [RecyclerView] adapter for strings of which one can be selected; the selection is shared by all instances.
 */
class SelectableStringAdapter(private val clickListener: OnItemClickListener
)
    : ListAdapter<String, RecyclerView.ViewHolder>(StringDiffCallback()) {
    
    companion object {
        /**
         * When false, taps neither move the highlight nor reach clickListener.
         */
        private var selectionEnabled = true
        /**
         * An adapter position, not an item; NO_POSITION means nothing is highlighted.
         */
        private var selectedPosition = RecyclerView.NO_POSITION
    }
    
    override fun submitList(newList: List<String>?) {
        // This runs before super.submitList, so itemCount still counts the old list: with three
        // rows and row 2 selected, row 2 is redrawn without its highlight.
        val oldSelected = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        if (oldSelected != RecyclerView.NO_POSITION && oldSelected < itemCount)
            notifyItemChanged(oldSelected)
        selectionEnabled = true
        super.submitList(newList)
    }
    
    fun disableSelection() {
        selectionEnabled = false
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_text_view
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns only the text-view layout, so the else branch is reached only
        // for some other view type.
        return when (viewType) {
            R.layout.list_item_text_view -> {
                StringViewHolder.create(parent)
            }
            
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StringViewHolder -> {
                holder.bind(clickListener, getItem(position), position)
            }
        }
    }
    
    class StringViewHolder private constructor(private val binding: TextViewBinding)
        : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * position sets the highlight at bind time; the current adapter position is compared with
         * the shared selectedPosition when clicked.
         */
        fun bind(clickListener: OnItemClickListener, item: String, position: Int) {
            binding.root.isSelected = (selectedPosition == position)
            binding.textView.text = item
            binding.root.setOnClickListener { view ->
                val current = bindingAdapterPosition
                if (selectionEnabled && current != RecyclerView.NO_POSITION && current != selectedPosition) {
                    val oldItem = selectedPosition
                    selectedPosition = current
                    // Only the tapped row is marked directly and only the old row is rebound: with
                    // row 1 selected, a tap on row 4 sets selectedPosition to 4, redraws row 1
                    // unhighlighted and reports the item with 4.
                    view.isSelected = true
                    if (oldItem != RecyclerView.NO_POSITION)
                        bindingAdapter?.notifyItemChanged(oldItem)
                    clickListener.onItemClick(item, current)
                }
            }
        }
        
        companion object {
            fun create(parent: ViewGroup): StringViewHolder {
                return StringViewHolder(
                    TextViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }
        
    }
    
    class StringDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Rows are matched by string equality, so equal strings count as one item for the diff.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
    
    interface OnItemClickListener {
        fun onItemClick(label: String, position: Int)
    }
}
