package app.binding.adapters

/**
 * Receives taps on the rows of a [LabelItemListAdapter].
 */
interface ApplianceClickListener {
    fun onItemClick(item: LLD3ListItem)
}
