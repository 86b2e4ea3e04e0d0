/*
 * Builds the row list for one unit's detail screen. It shows a "current" section with the active
 * or upcoming agreement, two financial rows, a section listing every agreement, and a closing
 * add-agreement row. submitDetails turns a UnitDetails into DataItem rows and submits them on the
 * main thread. getItemViewType maps each row to a layout id, which onCreateViewHolder uses to pick
 * a holder, and onBindViewHolder passes the row to that holder. Current-agreement rows load their
 * balance from the shared agreement DAO in adapterScope, off the main thread, and write it only if
 * the holder still shows that row.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.adapters.OnChipClickListener
import app.databinding.FrameTextBinding
import app.databinding.LabelPairBinding
import app.databinding.SummaryBinding
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.ui.finitems.FinItemAdapter
import lv.zalvevan.droid.landlordy.ui.finitems.FinItemListener
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import app.ui.properties.UnitDetailsState as UnitDetails
import app.analytics.AppUtils.combineIntPair
import app.analytics.AppUtils.getFormattedString
import app.analytics.CurrencyFormat.showAmount

class LLDUnitViewDetailsAdapter(private val clickListener: AgreementClickListener):
    ListAdapter<LLDUnitViewDetailsAdapter.DataItem, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Runs on Dispatchers.Default so the balance lookups started in AgreementViewHolder.bind stay
     * off the main thread; view work switches to Dispatchers.Main explicitly.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    fun submitDetails(unitDetails: UnitDetails) {

        val currentDate = LocalDate.now()
        // An agreement counts as current if it has started by today and either has not ended or is
        // auto-renewed, so an expired auto-renewed agreement still qualifies; if several match,
        // the earliest start wins.
        val currentAgreement = unitDetails.getAgreements().filter {
                currentDate >= it.startDate && (currentDate <= it.endDate || it.isAutoRenewed)
            }.minByOrNull { it.startDate }

        // Only agreements starting strictly after today count here; the earliest of them is the
        // next one.
        val nextAgreement = unitDetails.getAgreements().filter {
            currentDate < it.startDate
        }.minByOrNull { it.startDate }

        //Fill current agreement data holders first
        val agreementItems = mutableListOf<DataItem>(DataItem.CurrentHeaderItem)
        // The current section always gets exactly one row under its header: the current agreement,
        // else the next one (still wrapped as AgreementItemCurrent, so it also gets a balance
        // lookup), else an empty-text row.
        when {
            currentAgreement != null -> agreementItems.add(DataItem.AgreementItemCurrent(currentAgreement))
            nextAgreement != null -> agreementItems.add(DataItem.AgreementItemCurrent(nextAgreement))
            else -> {
                //No current or next agreement available
                agreementItems.add(DataItem.AgreementEmptyItem(getFormattedString(R.string.no_agreement_text), 10))
            }
        }

        //Then fill all agreement holders, includes current agreement
        val allAgreementItems = mutableListOf<DataItem>(DataItem.AllHeaderItem)
        // Lists every agreement, including the one already shown as current; its AgreementItemAll
        // row has a different class, so DiffCallback never mistakes it for the current row.
        unitDetails.getAgreements().forEach {
            allAgreementItems.add(DataItem.AgreementItemAll(it))
        }

        // The empty-text rows use id offsets 10, 12 and 14, so their ids stay distinct from each
        // other and from the header ids Long.MIN_VALUE and Long.MIN_VALUE + 1.
        if (unitDetails.getAgreements().isEmpty()) {
            allAgreementItems.add(DataItem.AgreementEmptyItem(getFormattedString(R.string.no_any_agreements_text), 12))
        }

        //Show Financial Data only if a current or upcoming agreement exists
        val finItems = if (currentAgreement == null && nextAgreement == null) {
            emptyList()
        } else {
            listOf(
                DataItem.FinDataItem(unitDetails.getFirstFinItem()),
                DataItem.FinDataItem(unitDetails.getSecondFinItem()),
            )
        }
        val emptyItems = listOf(DataItem.AgreementEmptyItem(getFormattedString(R.string.settings_add_agreement_text), 14))

        // submitList is called from the main dispatcher, even when submitDetails is called from
        // another thread.
        adapterScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                // Final order is current section, financial rows, all-agreements section, then the
                // add-agreement row; with no agreements at all that gives header, empty text,
                // header, empty text, add row.
                submitList(agreementItems + finItems + allAgreementItems + emptyItems)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        //This will make sure, that holders of one type are not recycled to holders of another type
        return combineIntPair(getItemViewType(position), getItem(position).getItemId())
    }

    /**
     * Layout resource ids double as view types; current and all-agreement rows share one layout,
     * as do the two headers, so each pair shares a holder class and bind tells them apart by item
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DataItem.AgreementItemCurrent -> R.layout.lld_item_3_labels
            is DataItem.AgreementItemAll -> R.layout.lld_item_3_labels
            is DataItem.CurrentHeaderItem -> R.layout.lld_item_list_header
            is DataItem.AllHeaderItem -> R.layout.lld_item_list_header
            is DataItem.AgreementEmptyItem -> R.layout.lld_list_item_empty
            is DataItem.FinDataItem -> R.layout.lld_list_item_financial
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType and onCreateViewHolder agreeing: an
        // EmptyAgreementViewHolder only ever sees AgreementEmptyItem rows and a financial holder
        // only FinDataItem rows.
        when (holder) {
            is AgreementViewHolder -> holder.bind(adapterScope, clickListener, getItem(position))
            is HeaderViewHolder -> holder.bind(getItem(position))
            is EmptyAgreementViewHolder -> holder.bind((getItem(position) as DataItem.AgreementEmptyItem).text)
            is FinItemAdapter.DataViewHolder -> holder.bind(clickListener, (getItem(position) as DataItem.FinDataItem).finItem)
        }

    }

    /**
     * Any view type not produced by getItemViewType throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.lld_item_3_labels -> AgreementViewHolder.create(parent)
            R.layout.lld_item_list_header -> HeaderViewHolder.create(parent)
            R.layout.lld_list_item_empty -> EmptyAgreementViewHolder.create(parent)
            R.layout.lld_list_item_financial -> FinItemAdapter.DataViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    class HeaderViewHolder private constructor(private val binding: LabelPairBinding): RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = LabelPairBinding.inflate(inflater, parent, false)

                return HeaderViewHolder(binding)
            }
        }

        /**
         * The current header and the all-agreements header share this holder; only the title
         * string differs.
         */
        fun bind(item: DataItem) {
            when (item) {
                is DataItem.CurrentHeaderItem -> binding.titleText.text = getFormattedString(R.string.current_data_text)
                is DataItem.AllHeaderItem -> binding.titleText.text = getFormattedString(R.string.agreements_text)
                else -> throw ClassCastException("Unknown DataItem type for Headers ${item}")
            }
        }
    }

    class EmptyAgreementViewHolder private constructor(private val binding: FrameTextBinding): RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): EmptyAgreementViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FrameTextBinding.inflate(inflater, parent, false)

                return EmptyAgreementViewHolder(binding)
            }
        }

        fun bind(itemText: String) {
            binding.typeText.text = itemText
        }
    }

    class AgreementViewHolder private constructor(val binding: SummaryBinding): RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): AgreementViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SummaryBinding.inflate(inflater, parent, false)
                val agreementViewHolder = AgreementViewHolder(binding)

                //Agreement has all it's data on single line without header title
                val rootLayoutParams = agreementViewHolder.binding.root.layoutParams
                // The row height is fixed to one line when the holder is created; since holders
                // are reused, every agreement row keeps this height.
                rootLayoutParams.height = parent.resources.getDimension(R.dimen.dimen_list_one_line).toInt()
                agreementViewHolder.binding.root.layoutParams = rootLayoutParams

                return agreementViewHolder
            }
        }

        /**
         * Remembers the row this holder last showed, so a balance lookup that finishes late can
         * tell whether the holder has since been rebound.
         */
        private var boundItem: DataItem? = null

        fun bind(adapterScope: CoroutineScope, clickListener: AgreementClickListener, agreementItem: DataItem) {
            boundItem = agreementItem
            val currentAgreement = agreementItem is DataItem.AgreementItemCurrent
            val agreement = when (agreementItem) {
                is DataItem.AgreementItemCurrent -> agreementItem.agreement
                is DataItem.AgreementItemAll -> agreementItem.agreement
                else -> throw ClassCastException("Unknown AgreementItem type: $agreementItem")
            }

            binding.valueText.text = agreement.tenant
            binding.titleText.text = agreement.dateRangeText
            binding.titleText.visibility = View.VISIBLE

            // The click listener is replaced on every bind, so a reused holder reports the
            // agreement it now shows.
            binding.root.setOnClickListener { clickListener.onAgreementClick(agreement) }
            if (currentAgreement) {
                adapterScope.launch {
                    // The balance lookup runs off the main thread; view updates run on it.
                    val balance = agreementDao.agreementBalance(agreement)
                    withContext(Dispatchers.Main) {
                        // Identity check: if the holder was rebound, say after scrolling, while
                        // the lookup ran, the result belongs to the old row and is dropped.
                        if (boundItem === agreementItem) {
                            binding.subtitleText.showAmount(balance)
                            binding.executePendingBindings()
                        }
                    }
                }
            } else {
                // Non-current rows show the tenant count instead of a balance and need no
                // background work, so bindings are flushed right away.
                binding.subtitleText.text = agreement.tenantCountText
                binding.subtitleText.setTextAppearance(R.style.StyleText_Periwinkle_Medium)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Rows for the headers and empty texts use fixed ids near Long.MIN_VALUE; agreement and
     * financial rows take their entity ids.
     */
    sealed class DataItem {
        abstract fun getItemId(): Long

        object CurrentHeaderItem: DataItem() {
            override fun getItemId(): Long = Long.MIN_VALUE
        }
        object AllHeaderItem: DataItem() {
            override fun getItemId(): Long = Long.MIN_VALUE + 1
        }
        data class AgreementItemCurrent(val agreement: LLDAgreement): DataItem() {
            private val id = agreement.entityId
            override fun getItemId(): Long = id
        }
        data class AgreementItemAll(val agreement: LLDAgreement): DataItem() {
            private val id = agreement.entityId
            override fun getItemId(): Long = id
        }
        /**
         * Not a data class, so two instances are never equal by value; DiffCallback compares their
         * text itself.
         */
        class AgreementEmptyItem(val text: String, idOffset: Int) : DataItem() {
            private val id = Long.MIN_VALUE + idOffset
            override fun getItemId(): Long = id
        }
        data class FinDataItem(val finItem: FinancialItem) : DataItem() {
            private val id = finItem.finId
            override fun getItemId(): Long = id
        }
    }
    /**
     * One listener serves agreement rows and also the financial rows, which take it as their
     * FinItemListener.
     */
    interface AgreementClickListener : FinItemListener, OnChipClickListener {
        fun onAgreementClick(agreement: LLDAgreement)
    }
    class DiffCallback : DiffUtil.ItemCallback<DataItem>() {
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // Items match only with the same class and the same id, so the current and the
            // all-agreements rows for one agreement stay separate items.
            return oldItem.javaClass == newItem.javaClass
                    && oldItem.getItemId() == newItem.getItemId()
        }

        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            if (oldItem.javaClass != newItem.javaClass) {
                return false
            }
            // Agreement and header rows always report changed contents, so every submit rebinds
            // them and current rows fetch their balance again; financial rows use data-class
            // equality on the FinancialItem.
            return when (oldItem) {
                is DataItem.AgreementItemCurrent, is DataItem.AgreementItemAll, is DataItem.CurrentHeaderItem, is DataItem.AllHeaderItem -> false
                is DataItem.AgreementEmptyItem -> oldItem.text == (newItem as DataItem.AgreementEmptyItem).text
                is DataItem.FinDataItem -> oldItem == newItem
            }
        }
    }

    companion object {
        /**
         * Fetched once, when the companion object is first used, and shared by every
         * AgreementViewHolder.
         */
        private val agreementDao = LLDDatabase.getInstance().agreementDao()
    }
}
