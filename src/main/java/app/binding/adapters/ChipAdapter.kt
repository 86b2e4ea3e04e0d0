/*
 * Shows submitted strings as removable chips in a RecyclerView. submitList copies each list and
 * redraws all rows, onCreateViewHolder builds ChipViewHolder rows from ImageButtonLabelBinding,
 * and onBindViewHolder wires each close button to clickListener. Every chip of one adapter reports
 * the same idSeed, so the listener can tell adapters apart but not the chips within one.
 */
package app.binding.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.AppUtils
import app.databinding.ImageButtonLabelBinding

/**
 * [RecyclerView] adapter that shows strings as chips with a close button.
 */
class ChipAdapter(
    private val clickListener: OnChipClickListener,
    private val idSeed: Int)
    : ListAdapter<String, RecyclerView.ViewHolder>(ChipDiffCallback()) {

    /**
     * Copying into a new ArrayList gives ListAdapter a different list reference each time, so
     * resubmitting the same list object is not skipped; notifyDataSetChanged then rebinds every
     * row.
     */
    override fun submitList(newList: List<String>?) {
        super.submitList(newList?.let{ ArrayList(it) })
        notifyDataSetChanged()
    }
    
    /**
     * The result depends only on the layout id and idSeed, not on position, so every row of one
     * adapter gets the same value.
     */
    override fun getItemId(position: Int): Long {
        return AppUtils.combineIntPair(R.layout.list_item_chip, idSeed.toLong())
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_chip
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChipViewHolder.create(parent)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChipViewHolder -> {
                // idSeed is passed as the position, so the listener receives idSeed as its action id.
                holder.bind(getItem(position), clickListener, idSeed)
            }
        }
    }
    
    class ChipViewHolder private constructor(private val binding: ImageButtonLabelBinding)
        : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(item: String, clickListener: OnChipClickListener, position: Int) {
            binding.titleText.text = item
            binding.closeButton.setOnClickListener {
                clickListener.sectionHeaderActionClicked(position)
            }
        }
        
        companion object {
            fun create(parent: ViewGroup): ChipViewHolder {
                return ChipViewHolder(
                    ImageButtonLabelBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }
        
    }
    
    class ChipDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Reporting no two strings as the same item makes the diff handle each submission as all
         * old rows removed and all new rows inserted.
         */
        override fun areItemsTheSame(oldItem: String,newItem: String) = false
        
        override fun areContentsTheSame(oldItem: String,newItem: String) = false
        
    }
}
