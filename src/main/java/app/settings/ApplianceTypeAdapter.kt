/*
 * Shows appliance types in a RecyclerView as single text rows, red when flagged and green
 * otherwise, and passes row taps to the supplied listener. Lists arrive through submitAppliances.
 * ListAdapter then diffs each new list with DiffCallback, matching rows by entityId and comparing
 * their contents by equality. Every row uses one layout, so getItemViewType, onCreateViewHolder
 * and getItemId all depend on that single layout id.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUtils.combineIntPair as combineIds
import app.databinding.TextViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDApplianceType

class ApplianceTypeAdapter(private val clickListener: ApplianceTypeClickListener)
    : ListAdapter<LLDApplianceType, RecyclerView.ViewHolder>(DiffCallback())
{
    //Variables
    private val scope = CoroutineScope(Dispatchers.Default)

    //Override methods
    fun submitAppliances(list: List<LLDApplianceType>?) {
        scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                // A null list clears the rows. Otherwise toMutableList gives ListAdapter a new
                // list instance, so a caller that resubmits the same list still gets it diffed
                // instead of skipped as identical.
                submitList(list?.toMutableList())
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                holder.bind(clickListener, getItem(position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int = R.layout.list_item_text_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the single layout id returned by getItemViewType is accepted, and any other
            // view type throws.
            R.layout.list_item_text_view -> ViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemId(position: Int): Long {
        val viewType = getItemViewType(position)
        val entityId = getItem(position).entityId

        // The id is built by combineIds from the layout id and the item's entityId, not from the
        // row position.
        return combineIds(viewType, entityId)
    }

    //Classes
    class DiffCallback : DiffUtil.ItemCallback<LLDApplianceType>() {
        override fun areItemsTheSame(oldItem: LLDApplianceType, newItem: LLDApplianceType): Boolean = oldItem.entityId == newItem.entityId
        override fun areContentsTheSame(oldItem: LLDApplianceType, newItem: LLDApplianceType): Boolean = oldItem == newItem
    }

    class ViewHolder private constructor(private val binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clickListener: ApplianceTypeClickListener, item: LLDApplianceType) {
            with(item) {
                binding.textView.text = name
            }
            binding.textView.setTextAppearance(if (item.isFlagged) R.style.textAppearanceBodyLargeRed else R.style.textAppearanceBodyLargeGreen)
            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                clickListener.onApplianceTypeClick(item)
            }
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
