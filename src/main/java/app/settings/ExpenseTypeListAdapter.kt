package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUtils.combineIntPair
import app.databinding.TextViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.database.LLDExpenseType

// View Adapter and ViewHolder for expense types

class ExpenseTypeListAdapter(private val clickListener: ExpenseTypeClickListener): ListAdapter<LLDExpenseType, RecyclerView.ViewHolder>(ExpenseTypeDiffCallback()) {

    private val scope = CoroutineScope(Dispatchers.Default)

    fun submitItems(items: List<LLDExpenseType>?) {

        //Androdo ListAdapter DOES NOT copy temporary list into "itself", but just stores reference
        //whenever we pass temporary list into this method we use copy of temporary list instead
        //so that fake entity changes after list is submitted will not fake current list AS WELL

        scope.launch(Dispatchers.Main) {
            // submitList must run on the main thread. The switch to Main also means the list is
            // applied after this method has returned.
            withContext(Dispatchers.Main) {
                // A null list clears the adapter.
                submitList(items?.toList())
            }
        }
    }

    /**
     * Packs the view type and entityId into one id, so two types with the same entityId keep
     * distinct ids.
     */
    override fun getItemId(position: Int) = combineIntPair(getItemViewType(position), getItem(position).entityId)

    override fun getItemViewType(position: Int): Int {
        return 2131558529 // layout resource id doubles as the view type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExpenseTypeViewHolder -> {
                holder.bind(clickListener, getItem(position))
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            // Must equal the value returned by getItemViewType. Any other view type throws here.
            2131558529 -> {
                return ExpenseTypeViewHolder.create(parent)
            }
            else -> {
                throw ClassCastException("Unknown viewType ${viewType}")
            }
        }
    }

    class ExpenseTypeViewHolder private constructor(private val binding: TextViewBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(clickListener: ExpenseTypeClickListener, et: LLDExpenseType) {
            binding.textView.text = et.name
            // style resource ids
            val style = if (et.isFlagged) 2132082995 else 2132082984
            // The appearance is set on every bind, so a recycled row never keeps the style of its
            // previous item.
            binding.textView.setTextAppearance(style)
            // The lambda captures this et, so a click reports the item bound most recently.
            binding.root.setOnClickListener{clickListener.onExpenseTypeClick(et)}
        }

        companion object {
            fun create(parent: ViewGroup): ExpenseTypeViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val binding = TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ExpenseTypeViewHolder(binding)
            }
        }
    }

    class ExpenseTypeDiffCallback : DiffUtil.ItemCallback<LLDExpenseType>() {

        override fun areItemsTheSame(oldItem: LLDExpenseType, newItem: LLDExpenseType): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LLDExpenseType, newItem: LLDExpenseType): Boolean {
            return oldItem.entityId == newItem.entityId
        }

    }
}
