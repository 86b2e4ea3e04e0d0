/*
 * Shows LLD3ListItem rows in a RecyclerView and wraps each one in a ListItem, so an empty-state
 * text row can sit beside the rows or replace them. Callers pass raw items to submitItems, which
 * builds the wrapped list on the main thread and hands it to ListAdapter. DiffCallback then
 * matches rows by class and id and rebinds any row whose texts, icon reference or divider flags
 * changed. Layout resource ids double as view types, which links getItemViewType,
 * onCreateViewHolder and the two holder classes.
 */
package app.binding.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.AppUtils
import app.databinding.FrameTextBinding
import app.databinding.SummaryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LabelItemListAdapter(

    private val clickListener: ApplianceClickListener,
    @StringRes private val emptyTextId: Int = -1,
    private val showEmptyItem: Boolean = false
) : ListAdapter<LabelItemListAdapter.ListItem, RecyclerView.ViewHolder>(DiffCallback()) {

    private val scope = CoroutineScope(Dispatchers.Default)

    fun submitItems(list: List<LLD3ListItem>) {
        scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {

                // map yields an ArrayList, so this cast lets a trailing empty row be appended
                // below.
                val items = list.map { ListItem.DataItem(it) } as MutableList<ListItem>

                // If there are items, the data rows stay, with a trailing R.string.empty row added
                // when showEmptyItem is set. If there are no items and emptyTextId is -1, the
                // result is empty, or just that R.string.empty row. Only an empty list with
                // emptyTextId set becomes a single row showing emptyTextId.
                val listItems: List<ListItem> = if (items.isNotEmpty() || emptyTextId == -1) {
                    if (showEmptyItem) {
                        items.add(ListItem.EmptyItem(R.string.empty))
                    }
                    items
                } else {
                    listOf(ListItem.EmptyItem(emptyTextId))
                }

                submitList(listItems)
            }
        }
    }

    override fun getItemId(position: Int): Long {

        val data = getItem(position)

        // The view type goes in alongside the id, because data rows and empty rows take their ids
        // from separate sources.
        return AppUtils.combineIntPair(getItemViewType(position), data.id)
    }

    /**
     * Layout ids serve as view types, so onCreateViewHolder must switch on these same two ids.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ListItem.DataItem -> R.layout.lld_item_3_labels
            is ListItem.EmptyItem -> R.layout.lld_list_item_empty
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is DataViewHolder -> {
                // This cast holds because a DataViewHolder is only created for the DataItem view
                // type.
                val item = getItem(position) as ListItem.DataItem
                holder.bind(clickListener, item.dataItem)
            }

            is EmptyViewHolder -> {
                holder.bind(getItem(position) as ListItem.EmptyItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.lld_item_3_labels -> DataViewHolder.create(parent)
            R.layout.lld_list_item_empty -> EmptyViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    class EmptyViewHolder private constructor(private val binding: FrameTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem.EmptyItem) {


            binding.typeText.setText(item.textId)

            // Applies the binding at once, so a recycled row does not show its old text for a
            // frame.
            binding.executePendingBindings()

        }

        companion object {
            fun create(parent: ViewGroup): EmptyViewHolder {

                return EmptyViewHolder(
                    FrameTextBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    class DataViewHolder private constructor(
        private val binding: SummaryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(clickListener: ApplianceClickListener, item: LLD3ListItem) {


            binding.titleText.text = item.title

            binding.subtitleText.text = item.subTitle

            // A null or blank subtitle collapses its view instead of leaving an empty gap.
            binding.subtitleText.visibility =
                if (!item.subTitle.isNullOrBlank()) View.VISIBLE else View.GONE

            binding.subtitleText.bindStartDrawable( item.subTitleIcon)

            binding.valueText.text = item.valueText



            binding.applyVisibility(item.bottomLineVisible, item.bottomLinePadded)


            // The listener is set on every bind, so a recycled row reports the item it now shows.
            binding.root.setOnClickListener {

                clickListener.onItemClick(item)
            }

            binding.root.setBackgroundResource(R.drawable.click)

            binding.executePendingBindings()

        }

        fun getBinding() = binding


        companion object {
            fun create(parent: ViewGroup): DataViewHolder {

                val binder = SummaryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                val holder = DataViewHolder(binder)

                // Forces each row to the linear_list_item_height dimension, truncated to whole
                // pixels; the params come from inflating against parent.
                holder.getBinding().root.layoutParams = holder.getBinding().root.layoutParams.also { lp ->

                    lp.height = parent.resources
                        .getDimension(R.dimen.linear_list_item_height).toInt()

                }

                return holder
            }
        }


    }

    sealed class ListItem {

        abstract val id: Long

        data class DataItem(val dataItem: LLD3ListItem) : ListItem() {
            override val id = dataItem.id
        }

        data class EmptyItem(@StringRes val textId: Int) : ListItem() {
            /**
             * All empty rows share this id, so DiffUtil treats any two of them as the same row and
             * compares only textId.
             */
            override val id = Long.MIN_VALUE
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * DiffUtil calls this only after areItemsTheSame returned true, which requires equal
         * classes, so the cast of newItem holds. The icon is compared by subTitleIconRef, not by
         * its drawable.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
            when (oldItem) {
                is ListItem.DataItem -> {
                    // The divider flags are compared, so a change to them alone rebinds the row.
                    oldItem.id == (newItem as ListItem.DataItem).id
                            && oldItem.dataItem.title == newItem.dataItem.title
                            && oldItem.dataItem.subTitle == newItem.dataItem.subTitle
                            && oldItem.dataItem.valueText == newItem.dataItem.valueText
                            && oldItem.dataItem.subTitleIconRef == newItem.dataItem.subTitleIconRef
                            && oldItem.dataItem.bottomLineVisible == newItem.dataItem.bottomLineVisible
                            && oldItem.dataItem.bottomLinePadded == newItem.dataItem.bottomLinePadded
                }

                is ListItem.EmptyItem -> {
                    oldItem.id == (newItem as ListItem.EmptyItem).id
                            && oldItem.textId == newItem.textId
                }
            }

        /**
         * Rows of different classes count as different even when their ids match.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    }


}
