/*
 * Shows LLDUnit items as single-text rows, each labelled with the unit's name. The adapter's fixed
 * action and action list are passed to every holder on bind. A non-null action turns on a click
 * that reports the unit, its bind position and that action to onUnitClick. A non-empty list
 * attaches a context menu, built each time it is opened with one item per action in list order.
 * The chosen item's id is mapped back to an Action for onContextAction. submitList hands a copy of
 * the list to ListAdapter from a coroutine on the main thread.
 */
package app.ui.properties

import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUtils.combineIntPair
import app.databinding.TextViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDUnit
import lv.zalvevan.droid.landlordy.database.LLDUnit.Action

/**
 * Adapter for a list of units. Rows react to clicks when an action is given
 * and get a context menu when context actions are given.
 */
class UnitAdapter(private val clickListener: UnitClickListener,
                  private val action: LLDUnit.Action?,
                  private val actions: List<LLDUnit.Action>?) :
    ListAdapter<LLDUnit, RecyclerView.ViewHolder>(UnitDiffCallback()) {

  private val scope = CoroutineScope(Dispatchers.Main)

  override fun submitList(outerList: List<LLDUnit>?) {
    // Submission runs as a main-thread coroutine, so it happens after the caller's current
    // main-thread work rather than inside the call.
    scope.launch {
      withContext(Dispatchers.Main) {
        // Copying gives ListAdapter a new list instance, so a list changed in place and submitted
        // again is still diffed rather than skipped as the same list; null stays null and clears
        // the adapter.
        super.submitList(outerList?.let { ArrayList(it) })
      }
    }
  }

  /**
   * All rows share one view type, so the id varies only with entityId as combined by
   * combineIntPair.
   */
  override fun getItemId(position: Int): Long = combineIntPair(getItemViewType(position),
          getItem(position).entityId)

  override fun getItemViewType(position: Int): Int {
    return R.layout.list_item_text_view
  }


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is UnitViewHolder) {
      // The position passed here is captured by the listeners, so clicks and menu choices report
      // the position the row had at bind time.
      holder.bind(clickListener, getItem(position), position, action, actions)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (viewType) {
      R.layout.list_item_text_view -> return UnitViewHolder.create(parent)
      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }

  /**
   * View holder for a single unit row.
   */
  class UnitViewHolder private constructor(private val binding: TextViewBinding) :
      RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: UnitClickListener,
             unit: LLDUnit,
             position: Int,
             action: Action?,
             list: List<Action>?) {
      binding.textView.text = unit.name

      if (action != null) {
        binding.root.setOnClickListener { onItemClicked(clickListener, unit, position, action, it) }
      }
      when {
        // A null or empty action list attaches no context menu.
        list == null || list.isEmpty() -> Unit // no op
        else -> attachContextMenu(unit, position, binding.root, clickListener, list)
      }
    }

    private fun onItemClicked(clickListener: UnitClickListener,
               unit: LLDUnit,
               position: Int,
               action: Action,
               view: View) {
      clickListener.onUnitClick(unit, position, action)
    }

    companion object {
      fun create(parent: ViewGroup): UnitViewHolder {
        return UnitViewHolder(TextViewBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false))
      }
    }

  }

  companion object {
    fun attachContextMenu(unit: LLDUnit,
                          position: Int,
                          itemView: View,
                          cl: UnitClickListener,
                          actions: List<LLDUnit.Action>) {
      // This check also covers direct callers of this public function, since bind already skips
      // empty lists.
      if (actions.isNotEmpty()) { // has context menu actions
        val listener = MenuItem.OnMenuItemClickListener { mi -> onMenuItemSelected(cl, unit, position, mi) }
        itemView.setOnCreateContextMenuListener { menu, _, _ ->
          onCreateContextMenu(unit, actions, listener, menu)
        }
      }
    }

    /**
     * Called after context menu item select
     */
    private fun onMenuItemSelected(cl: UnitClickListener, unit: LLDUnit, position: Int, mi: MenuItem): Boolean {
      cl.onContextAction(unit, position, Action.fromId(mi.itemId))
      return true
    }

    /**
     * Called before context menu decides to show.
     */
    private fun onCreateContextMenu(unit: LLDUnit,
                                    actions: List<Action>,
                                    micl: MenuItem.OnMenuItemClickListener,
                                    menu: ContextMenu
    ) {
      menu.setHeaderTitle(unit.name)
      for (a in actions) {
        // Every item uses order Menu.NONE, so items show in the order of the actions list; each
        // Action.id becomes the item id that onMenuItemSelected maps back.
        menu.add(Menu.NONE, a.id, Menu.NONE, a.stringResId)
            .setOnMenuItemClickListener(micl)
      }
    }

  }

}
