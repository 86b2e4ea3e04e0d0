/*
 * Feeds a RecyclerView with one header row followed by one row per recurrent charge, and routes
 * taps and context-menu picks to a ClickListener. updateCharges stores the total and submits a
 * list whose first entry is always HeaderItem. The header's view type comes from summaryViewType,
 * which picks either PeriodViewHolder or TotalViewHolder; rows use RecurrentChargeViewHolder.
 * periodTitle and totalAmount are per-adapter state that the header reads only when it is bound.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import android.text.SpannableStringBuilder
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageButtonLabelBinding
import app.databinding.LabelPairBinding
import app.databinding.SummaryBinding
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import app.model.RentPeriodType
import app.analytics.AppUtils
import app.analytics.CurrencyFormat

/**
 * summaryViewType must be either lld_item_list_header or image_button_label, because any other
 * value makes onCreateViewHolder throw when the header is created. totalAction is wired to the
 * header button, rowAction to a row tap, and menuActions to the row's long-press menu.
 */
class LLDRecurrentChargeListAdapter(
    private val summaryViewType: Int,
    private val clickListener: ClickListener,
    private val totalAction: LLDRecurrentCharge.RecurrentChargeAction?,
    private val rowAction: LLDRecurrentCharge.RecurrentChargeAction?,
    private val menuActions: List<LLDRecurrentCharge.RecurrentChargeAction>?
) : ListAdapter<LLDRecurrentChargeListAdapter.DataItem, RecyclerView.ViewHolder>(DiffCallback()) {

    interface ClickListener {
        /**
         * When the header button fires, charge is null and position is 0; otherwise they are the
         * row's charge and its adapter position.
         */
        fun onChargeAction(
            charge: LLDRecurrentCharge?,
            position: Int,
            action: LLDRecurrentCharge.RecurrentChargeAction
        )
    }

    /**
     * areItemsTheSame relies on equals. HeaderItem matches only itself, and an RCItem matches
     * another RCItem whose wrapped charge is equal.
     */
    sealed class DataItem {
        object HeaderItem : DataItem() {
            private val id = Long.MIN_VALUE
        }

        data class RCItem(val rc: LLDRecurrentCharge) : DataItem() {
            private val id = rc.entityId
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DataItem>() {
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem == newItem

        // The header shows the adapter's period title and total, so it is always rebound
        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) =
            if (oldItem is DataItem.HeaderItem) false else oldItem == newItem
    }

    /**
     * The total is computed before submitting, so the header, which is always rebound by
     * DiffCallback, shows the new sum. For example, amounts 120.0 and 30.5 give 150.5. An empty
     * list gives 0.0 and a list holding only the header.
     */
    fun updateCharges(list: List<LLDRecurrentCharge>) {
        totalAmount = list.sumOf { it.amount }

        submitList(buildList {
            add(DataItem.HeaderItem)
            addAll(list.map { DataItem.RCItem(it) })
        })
    }

    fun setPeriodTitle(type: RentPeriodType?) {
        // A null type leaves the title as an empty string rather than failing.
        periodTitle = type?.getLabel() ?: ""
        // The header always sits at index 0, so only that row is redrawn.
        notifyItemChanged(0)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DataItem.HeaderItem -> summaryViewType
            is DataItem.RCItem -> R.layout.lld_item_3_labels
        }
    }

    class RecurrentChargeViewHolder private constructor(
        private val binding: SummaryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            rc: LLDRecurrentCharge,
            position: Int,
            clickListener: ClickListener,
            action: LLDRecurrentCharge.RecurrentChargeAction?,
            menuActions: List<LLDRecurrentCharge.RecurrentChargeAction>?
        ) {
            binding.valueText.text = rc.name
            binding.subtitleText.text = CurrencyFormat.buildAmountSpannable(rc.amount, true)
            // The row shows only the charge name and its amount, so the layout's title line is
            // hidden.
            binding.titleText.visibility = View.GONE
            // The position passed to the listener is the one captured at bind time.
            action?.let { act ->
                binding.root.setOnClickListener { _ -> clickListener.onChargeAction(rc, position, act) }
            }
            if (!menuActions.isNullOrEmpty()) {
                attachContextMenu(rc, position, binding.root, clickListener, menuActions)
            }
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): RecurrentChargeViewHolder {
                // The row height is forced to the measurement_height dimension, truncated to whole
                // pixels.
                val binding = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    val lp = root.layoutParams
                    lp.height = parent.resources.getDimension(R.dimen.measurement_height).toInt()
                    root.layoutParams = lp
                }
                return RecurrentChargeViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because RecurrentChargeViewHolder is created only for the row view type,
        // which getItemViewType returns only for RCItem entries.
        when (holder) {
            is RecurrentChargeViewHolder -> holder.bind((getItem(position) as DataItem.RCItem).rc, position, clickListener, rowAction, menuActions)
            is TotalViewHolder -> holder.bind(periodTitle, totalAmount)
            is PeriodViewHolder -> holder.bind(periodTitle, totalAmount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header and row holders differ by view type, and both header variants get the same title
        // and total.
        return when (viewType) {
            R.layout.lld_item_3_labels -> RecurrentChargeViewHolder.create(parent)
            R.layout.lld_item_list_header -> PeriodViewHolder.create(parent)
            R.layout.image_button_label -> TotalViewHolder.create(parent, clickListener, totalAction)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    class TotalViewHolder private constructor(
        private val binding: ImageButtonLabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(periodTitle: String, amount: Double) {
            // The text is built as "<header title> / <period> (<amount>)", with the amount kept as
            // a formatted span.
            binding.titleText.text = SpannableStringBuilder(headerTitle)
                .append(" / ")
                .append(periodTitle)
                .append(" (")
                .append(CurrencyFormat.buildAmountSpannable(amount, true))
                .append(")")
            binding.executePendingBindings()
        }

        companion object {
            fun create(
                parent: ViewGroup,
                clickListener: ClickListener,
                action: LLDRecurrentCharge.RecurrentChargeAction?
            ): TotalViewHolder {
                val binding = ImageButtonLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The button listener is attached once, at creation, because the header action is
                // fixed for the adapter's lifetime.
                action?.let {
                    binding.closeButton.setOnClickListener { view -> dispatchClick(clickListener, it, view) }
                }
                return TotalViewHolder(binding)
            }

            private fun dispatchClick(clickListener: ClickListener, act: LLDRecurrentCharge.RecurrentChargeAction, view: View) {
                // The header is not tied to a charge, so null and position 0 are sent.
                clickListener.onChargeAction(null, 0, act)
            }
        }
    }

    class PeriodViewHolder private constructor(
        private val binding: LabelPairBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(periodTitle: String, amount: Double) {
            binding.titleText.text = headerTitle
            // The title and value are split across two labels: the title holds the header title,
            // and the value reads "<period> / <amount>".
            binding.valueText.text = SpannableStringBuilder(periodTitle)
                .append(" / ")
                .append(CurrencyFormat.buildAmountSpannable(amount, true))
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): PeriodViewHolder {
                val binding = LabelPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PeriodViewHolder(binding)
            }
        }
    }

    // Each adapter's header shows its own period and total
    private var periodTitle: String = ""
    /**
     * Updated by updateCharges and read by whichever header holder is bound.
     */
    private var totalAmount: Double = 0.0

    companion object {
        // The header title is shared by all adapter instances
        private val headerTitle = AppUtils.getFormattedString(R.string.title_recurrent_charges)

        /**
         * Registers a listener that builds the menu each time the row is long-pressed. Each action
         * is added with its id as the menu item id, and a selected item is turned back into an
         * action through RecurrentChargeAction.fromId.
         */
        fun attachContextMenu(
            rc: LLDRecurrentCharge,
            position: Int,
            itemView: View,
            cl: ClickListener,
            menuActions: List<LLDRecurrentCharge.RecurrentChargeAction>
        ) {
            // With no actions, no listener is registered, so the row offers no context menu.
            if (menuActions.isEmpty()) return

            fun dispatchMenuItem(item: MenuItem): Boolean {
                cl.onChargeAction(rc, position, LLDRecurrentCharge.RecurrentChargeAction.fromId(item.itemId))
                return true
            }

            // One listener instance serves every item added to this row's menu.
            val clickListener = MenuItem.OnMenuItemClickListener { item -> dispatchMenuItem(item) }

            fun populateContextMenu(
                menu: ContextMenu,
                view: View,
                contextMenuInfo: ContextMenu.ContextMenuInfo?
            ) {
                // The menu header reads "<name> (<formatted amount>)".
                menu.setHeaderTitle(rc.name + " (" + CurrencyFormat.formatAmount(rc.amount) + ")")
                for (action in menuActions) {
                    menu.add(0, action.id, 0, action.labelRes).setOnMenuItemClickListener(clickListener)
                }
            }

            itemView.setOnCreateContextMenuListener { menu, view, menuInfo -> populateContextMenu(menu, view, menuInfo) }
        }
    }
}
