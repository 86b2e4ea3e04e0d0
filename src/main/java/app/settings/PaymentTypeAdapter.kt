/*
 * Shows payment types as a RecyclerView list of single-text rows. setItems hands a copy of the
 * list to ListAdapter on the main thread. PaymentTypeDiffCallback matches rows by entityId and
 * detects changes with equals. Each bound row sends its click to the listener together with the
 * payment type it displays.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUtils
import app.databinding.TextViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDPaymentType

class PaymentTypeAdapter(clickListener: PaymentTypeClickListener) : ListAdapter<LLDPaymentType, RecyclerView.ViewHolder>(PaymentTypeDiffCallback()) {
    /**
     * The scope's default dispatcher is overridden by every launch here, so list submission always
     * runs on Main.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val clickListener : PaymentTypeClickListener = clickListener

    /**
     * Passing null calls submitList(null), which clears the list. toList gives ListAdapter its own
     * copy, so later changes to the caller's list don't disturb diffing.
     */
    fun setItems(newPaymentTypeList: List<LLDPaymentType>?) {
        scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                submitList(newPaymentTypeList?.toList())
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id combines the single view type with the item's entityId through
        // AppUtils.combineIntPair.
        return AppUtils.combineIntPair(this.getItemViewType(position), getItem(position).entityId)
    }

    /**
     * Every row uses the same layout, and its resource id doubles as the view type that
     * onCreateViewHolder checks.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_text_view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentTypeViewHolder -> {
                holder.bind(clickListener,getItem(position))
            }
            else -> {
            }
        }
    }

    /**
     * Only the text row layout is supported. Any other view type throws, so adding a new row type
     * needs a matching branch here and in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.list_item_text_view -> {
                PaymentTypeViewHolder.create(parent)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * The constructor is private, so holders are created only through create(), which inflates the
     * binding without attaching it to the parent.
     */
    class PaymentTypeViewHolder private constructor(private val binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(clickListener: PaymentTypeClickListener, pt: LLDPaymentType) {
            binding.textView.setText(pt.name)
            // Flagged payment types get a separate text style, so a rebound view always has its
            // style reset to match its item.
            val resId = if (pt.isFlagged) R.style.LLD_Text_Flagged_Item else R.style.LLD_Text_Item
            binding.textView.setTextAppearance(resId)
            // Each bind replaces the click listener, so a recycled view reports the payment type
            // it currently shows.
            binding.root.setOnClickListener {
                clickListener.onPaymentTypeClick(pt)
            }
        }

        companion object {
            fun create(parent: ViewGroup) = PaymentTypeViewHolder(TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    class PaymentTypeDiffCallback : DiffUtil.ItemCallback<LLDPaymentType>() {
        override fun areItemsTheSame(oldItem: LLDPaymentType, newItem: LLDPaymentType): Boolean {
            return oldItem.entityId == newItem.entityId
        }

        /**
         * Relies on LLDPaymentType's equals, so a row redraws only when that comparison reports a
         * change.
         */
        override fun areContentsTheSame(oldItem: LLDPaymentType, newItem: LLDPaymentType): Boolean {
            return oldItem == newItem
        }
    }

    companion object
}
