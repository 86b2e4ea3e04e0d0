package app.binding.adapters

/** Receives a click on a row of a [LabelItemListAdapter] list. */
interface ApplianceClickListener {
    fun onItemClick(item: ApplianceListItem)
}
