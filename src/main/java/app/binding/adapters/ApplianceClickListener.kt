package app.binding.adapters

/** A row of a LabelItemListAdapter list, as its click listener receives it. */
typealias ApplianceListItem = LLD3ListItem

/**
 * Receives the row tapped in a LabelItemListAdapter list.
 */
interface ApplianceClickListener {
    fun onItemClick(item: ApplianceListItem)
}
