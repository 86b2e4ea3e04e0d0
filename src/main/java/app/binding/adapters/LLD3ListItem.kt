package app.binding.adapters

import android.graphics.drawable.Drawable

/**
 * One row of a three-label list (title, subtitle with an optional icon, value), as
 * [LabelItemListAdapter] and the three-label item views show it.
 */
interface LLD3ListItem {
    val id: Long
    val title: String?
    val subTitle: String?
    val subTitleIconRef: Int
    val subTitleIcon: Drawable?
    val valueText: String?
    val bottomLineVisible: Boolean
    val bottomLinePadded: Boolean
}
