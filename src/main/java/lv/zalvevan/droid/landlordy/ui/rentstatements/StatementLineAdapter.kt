/*
 * Shows statement lines in a RecyclerView as cards with name, formatted amount and optional
 * details. The adapter passes each row to StatementLineViewHolder.bind, which wires a tap to the
 * optional default action and a long-press context menu to the action list. Both routes end in
 * StatementLineClickListener.onActionClick with the line, its position and the chosen action.
 * DiffUtil compares lines by plain equality to work out list updates.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CurrencyFormat
import app.databinding.SummaryBinding
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDStatementLine

class StatementLineAdapter(
    private val clickListener:StatementLineClickListener,
    private val defaultAction:LLDStatementLine.StatementLineAction?,
    private val actions:List<LLDStatementLine.StatementLineAction>?)
    : ListAdapter<LLDStatementLine,RecyclerView.ViewHolder>(StatementLineDiffCallback()) {

	/**
	 * Copies the list before submitting. ListAdapter skips diffing when it gets the same list
	 * instance, so a caller that changed its own list and resubmitted it would otherwise see no
	 * update.
	 */
	override fun submitList(list:List<LLDStatementLine>?) {
		super.submitList(if (list != null) ArrayList(list) else null)
	}

	/**
	 * Every row uses this one layout id as its view type, which is why onCreateViewHolder ignores
	 * viewType.
	 */
	override fun getItemViewType(position:Int):Int {
		return R.layout.lld_item_3_labels
	}

	override fun onBindViewHolder(holder:RecyclerView.ViewHolder,position:Int) {
		val item = getItem(position)

		(holder as StatementLineViewHolder).bind(item,position,clickListener,defaultAction,actions)
	}

	override fun onCreateViewHolder(parent:ViewGroup,viewType:Int):RecyclerView.ViewHolder {
		return StatementLineViewHolder.from(parent)
	}

	interface StatementLineClickListener {
		fun onActionClick(sl:LLDStatementLine?,position:Int,action:LLDStatementLine.StatementLineAction)
	}


	class StatementLineViewHolder private constructor(private val binding: SummaryBinding)
		: RecyclerView.ViewHolder(binding.root) {

		fun bind(sl:LLDStatementLine,position:Int,clickListener:StatementLineClickListener,action:LLDStatementLine.StatementLineAction?,actions:List<LLDStatementLine.StatementLineAction>?) {
			binding.valueText.text = sl.name
			binding.subtitleText.setText(CurrencyFormat.buildAmountSpannable(sl.amount,true))
			binding.titleText.text = sl.details
			// Hides the details label when the details are blank, so a line whose details are " "
			// shows only its name and amount.
			binding.titleText.visibility = if (sl.details.isBlank()) View.GONE else View.VISIBLE

			// A null default action means this bind sets no tap handler on the row.
			if (action != null) {
				binding.root.setOnClickListener { dispatchClick(clickListener,sl,position,action,it) }
			}

			if (actions != null && actions.isNotEmpty()) { StatementLineAdapter.bindContextMenu(sl,position,binding.root,clickListener,actions) }

			// Applies the new values to the views now instead of on the next frame, so the row is
			// correct before it is laid out.
			binding.executePendingBindings()
		}

		private fun dispatchClick(clickListener:StatementLineClickListener,sl:LLDStatementLine,position:Int,action:LLDStatementLine.StatementLineAction,view:View) {
			clickListener.onActionClick(sl,position,action)
		}

		companion object {
			fun from(parent: ViewGroup): StatementLineViewHolder {
				val layoutInflater = LayoutInflater.from(parent.context)
				val binding = SummaryBinding.inflate(layoutInflater,parent,false)

				val layoutParams = binding.root.layoutParams

				// Sets a fixed card height from the summaryCardHeight dimension; toInt truncates,
				// so 72.6 pixels becomes 72.
				layoutParams.height = parent.resources.getDimension(R.dimen.summaryCardHeight).toInt()
				binding.root.layoutParams = layoutParams

				return StatementLineViewHolder(binding)
			}
		}
	}

	companion object {
		fun bindContextMenu(sl:LLDStatementLine,position:Int,itemView:View,cl:StatementLineClickListener,actions:List<LLDStatementLine.StatementLineAction>) {
			// Guards direct callers, since bind already skips null and empty lists.
			if (actions.isEmpty()) { return }

			val micl = MenuItem.OnMenuItemClickListener { item -> dispatchMenuItemClick(cl,sl,position,item) }
			itemView.setOnCreateContextMenuListener { menu,v,menuInfo -> populateContextMenu(sl,actions,micl,menu,v,menuInfo) }
		}

		private fun dispatchMenuItemClick(cl:StatementLineClickListener,sl:LLDStatementLine,position:Int,mi:MenuItem): Boolean {
			// Maps the menu item id back to an action through fromId; this matches the it.id that
			// populateContextMenu used when it added the item.
			val action = LLDStatementLine.StatementLineAction.fromId(mi.itemId)

			cl.onActionClick(sl,position,action)

			return true
		}

		private fun populateContextMenu(sl:LLDStatementLine,actions:List<LLDStatementLine.StatementLineAction>,micl:MenuItem.OnMenuItemClickListener,menu:ContextMenu,v:View,menuInfo:ContextMenu.ContextMenuInfo?) {
			menu.setHeaderTitle("${sl.name} (${CurrencyFormat.formatAmount(sl.amount)})")

			actions.forEach {
				menu.add(0,it.id,0,it.labelResId)
					.setOnMenuItemClickListener(micl)
			}
		}
	}


	class StatementLineDiffCallback: DiffUtil.ItemCallback<LLDStatementLine>() {
		override fun areItemsTheSame(oldItem:LLDStatementLine, newItem:LLDStatementLine):Boolean {
			// Items count as the same only when they are fully equal, so editing any field of a
			// line makes DiffUtil treat it as removed and re-inserted rather than changed.
			return oldItem == newItem
		}

		override fun areContentsTheSame(oldItem:LLDStatementLine,newItem:LLDStatementLine):Boolean {
			return oldItem == newItem
		}
	}
}
