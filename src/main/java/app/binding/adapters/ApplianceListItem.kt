package app.binding.adapters

/** A clicked row of a [LabelItemListAdapter] list, as [ApplianceClickListener] receives it. */
typealias ApplianceListItem = LLD3ListItem
