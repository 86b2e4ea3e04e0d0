/*
 * Shows a list of FinancialItem objects in a RecyclerView as three kinds of rows: report headers,
 * blank or caption lines, and ordinary data rows. submitItems wraps each item in a ListItem
 * subtype, and ListAdapter diffs the new list against the old one using DiffCallback. The layout
 * of each ListItem subtype serves as its view type, so onCreateViewHolder builds the matching
 * holder and onBindViewHolder hands it the wrapped item. Data rows forward taps and context-menu
 * choices to the FinItemListener given to the constructor, through helpers in the companion
 * object.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import android.graphics.PorterDuff
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameTextBinding
import app.databinding.ItemCardBinding
import app.databinding.ItemSummaryBinding
import kotlin.math.abs
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import app.analytics.AppUtils.combineIntPair
import app.analytics.CurrencyFormat.formatAmount
import app.analytics.AppUtils.getFormattedString

class FinItemAdapter(
    private val clickListener: FinItemListener,
    private val withHeader: Boolean = false,
) : ListAdapter<FinItemAdapter.ListItem, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    /**
     * A null list is passed to submitList as null, which clears the rows. With withHeader set, one
     * extra EmptyItem is added at the end of a non-null list.
     */
    fun submitItems(list: List<FinancialItem>?) {
        var list: MutableList<ListItem>? =
            list?.map {
                when(it.typeCode) {
                    FinancialItemType.REPORT_HEADER -> ListItem.HeaderItem(it)
                    FinancialItemType.REPORT_EMPTY_LINE -> ListItem.EmptyItem(it)
                    else -> ListItem.DataItem(it)
                }
            } as MutableList<ListItem>?

        if(withHeader && list != null) {
            // The appended line shows txtAddPayment and uses Long.MIN_VALUE as its id.
            list.add(ListItem.EmptyItem(FinancialItem.createEmptyLine(Long.MIN_VALUE, R.string.txtAddPayment)))
        }

        submitList(list)
    }

    // Item id combines the view type with the financial item's id
    override fun getItemId(position: Int): Long {
        return combineIntPair(getItemViewType(position), getItem(position).itemId)
    }

    /**
     * The layout resource ids double as view type codes, so onCreateViewHolder can switch on the
     * same constants without a separate mapping.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ListItem.DataItem -> R.layout.lld_list_item_financial
            is ListItem.HeaderItem -> R.layout.lld_list_item_financial_header
            is ListItem.EmptyItem -> R.layout.lld_list_item_empty
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder was created from the view type of the item at this position, so each branch
        // receives the item kind it expects and reads only its FinancialItem.
        when (holder) {
            is DataViewHolder -> {
                holder.bind(clickListener, getItem(position).finItem)
            }
            is HeaderViewHolder -> {
                holder.bind(getItem(position).finItem)
            }
            is EmptyViewHolder -> {
                holder.bind(getItem(position).finItem)
            }
        }
    }

    /**
     * A view type outside the three layouts returned by getItemViewType throws instead of
     * producing a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.lld_list_item_financial -> DataViewHolder.create(parent)
            R.layout.lld_list_item_financial_header -> HeaderViewHolder.create(parent)
            R.layout.lld_list_item_empty -> EmptyViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    class DataViewHolder private constructor(private val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(clickListener: FinItemListener, finItem: FinancialItem) {
            binding.setItemState(finItem)
            // A tap passes the item bound here to onItemClicked. The listener is replaced on every
            // bind, so a reused row reports its current item.
            binding.root.setOnClickListener {    onRowClicked(clickListener, finItem, it) }
            attachContextMenu(finItem, binding.root, clickListener)

            // Rows with details get the selector background. Other rows clear the resource before
            // setting a flat color, so a reused row does not keep the selector from an earlier
            // item.
            if(finItem.hasDetails) binding.root.setBackgroundResource(R.drawable.mouse_over_selector) else {
                binding.root.setBackgroundResource(0)
                binding.root.setBackgroundColor(
                    LLDApplication.getAppResources().getColor(
                        R.color.line_entry_color,
                        null
                    )
                )
            }

            when (finItem.typeCode) {
                // Only PAYMENT rows tint the icon with the payment color. Other types leave the
                // color filter as it is.
                FinancialItemType.PAYMENT -> binding.imageView.setColorFilter(LLDApplication.getAppResources().getColor(R.color.payment, null), PorterDuff.Mode.SRC_IN)
                else -> {}
            }

            // Applies the data binding at once, so the row is laid out with the new item and not
            // on a later frame.
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): DataViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemCardBinding.inflate(inflater, parent, false)
                return DataViewHolder(binding)
            }

            private fun onRowClicked(clickListener:FinItemListener, finItem: FinancialItem, view: View) {
                clickListener.onItemClicked(finItem)
            }
        }
    }

    class HeaderViewHolder private constructor(private val binding: ItemSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(finItem: FinancialItem) {
            binding.setItem(finItem)

            // Red is used only when coloredTitleLabels is set and the amount is below zero. For
            // example, -50 with the flag gives red, while -50 without the flag, or 0 with the
            // flag, gives white.
            binding.dateText.setTextAppearance(if(finItem.coloredTitleLabels && finItem.amount < 0) R.style.TextAppearance_AppTheme_Red else R.style.TextAppearance_AppTheme_White)

            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemSummaryBinding.inflate(inflater, parent, false)
                return HeaderViewHolder(binding)
            }
        }
    }

    class EmptyViewHolder private constructor(private val binding: FrameTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(finItem: FinancialItem) {
            binding.typeText.setText(finItem.title)

            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): EmptyViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FrameTextBinding.inflate(inflater, parent, false)
                return EmptyViewHolder(binding)
            }
        }
    }

    /**
     * Tags a FinancialItem with its row kind. All three kinds take itemId from finId, and
     * getItemId mixes in the view type to keep ids of different kinds apart.
     */
    sealed class ListItem(private val item: FinancialItem) {
        abstract val finItem: FinancialItem
        abstract val itemId: Long

        data class HeaderItem(override val finItem: FinancialItem) :
                ListItem(finItem){
            override val itemId: Long = finItem.finId
        }
        data class DataItem(override val finItem: FinancialItem) :
                ListItem(finItem){
            override val itemId: Long = finItem.finId
        }

        data class EmptyItem(override val finItem: FinancialItem) :
                ListItem(finItem){
            override val itemId: Long = finItem.finId
        }
    }

    /**
     * ListAdapter runs these checks on each submitted list to decide which rows to move, rebind or
     * keep.
     */
    class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            isSameItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            isSameContent(oldItem, newItem)

        fun isSameItem(oldItem: ListItem, newItem: ListItem): Boolean =
            oldItem == newItem && oldItem.finItem == newItem.finItem

        fun isSameContent(oldItem: ListItem, newItem: ListItem): Boolean =
            oldItem.itemId == newItem.itemId && oldItem::class == newItem::class
    }

    companion object {
        private fun attachContextMenu(
            finItem: FinancialItem,
            view: View,
            clickListener: FinItemListener
        ) {
            // Items without a context menu clear the listener that a reused row may still hold
            // from another item.
            if(!finItem.hasContextMenu) {
                view.setOnCreateContextMenuListener(null)
                return
            }

            // A single listener per bind holds this item and the FinItemListener, and it is shared
            // by every entry of the menu.
            val listener = MenuItem.OnMenuItemClickListener { mi: MenuItem -> handleMenuItem(clickListener, finItem, mi) }

            // The menu is built again on each long-press from the item captured at bind time.
            view.setOnCreateContextMenuListener { menu: ContextMenu,
                                                  view: View,
                                                  info: ContextMenu.ContextMenuInfo? ->
                populateContextMenu(finItem, listener, menu, view, info)
            }
        }

        private fun handleMenuItem(
            clickListener: FinItemListener,
            finItem: FinancialItem,
            mi: MenuItem
        ): Boolean {
            // The menu item id is the actionId set in populateContextMenu, and fromId turns it
            // back into the action. Returning true marks the selection as consumed.
            clickListener.onActionSelected(finItem, FinancialItem.FinancialItemAction.fromId(mi.itemId))
            return true
        }

        private fun populateContextMenu(
            finItem: FinancialItem,
            micl: MenuItem.OnMenuItemClickListener,
            menu: ContextMenu,
            view: View,
            info: ContextMenu.ContextMenuInfo?
        ) {
            // The header shows the title followed by the formatted signed amount.
            menu.setHeaderTitle(finItem.title + " (${formatAmount(finItem.amount)})")

            for(action in finItem.getActions()) {
                val strAction = getFormattedString(action.labelResId)
                // Every entry uses group 0 and order 0, so entries appear in the order getActions
                // returns them. ADD_PAYMENT also shows the absolute amount, so an item of -120
                // shows the formatted 120.
                menu.add(0, action.actionId, 0,
                    strAction +(if(action == FinancialItem.FinancialItemAction.ADD_PAYMENT) " (${
                        formatAmount(abs(finItem.amount))})" else "")).setOnMenuItemClickListener(micl)
            }
        }
    }
}
