/*
 * Holds the texts, subtitle icon reference and divider flags of one three-label list row as an
 * LLD3ListItem, and resolves the icon drawable from its reference on demand.
 */
package app.binding.adapters

import android.graphics.drawable.Drawable
import app.analytics.MediaFiles

data class LabelItemData(
    override val id: Long = -1,
    override val title: String?,
    override val subTitle: String?,
    override val subTitleIconRef: Int = -1,
    override val valueText: String?,
    override val bottomLineVisible: Boolean,

    override val bottomLinePadded: Boolean = false

) : LLD3ListItem {

    /**
     * This value is fetched through MediaFiles on every read and is not a constructor property, so
     * data-class equality sees only subTitleIconRef.
     */
    override val subTitleIcon :Drawable?
        get() = MediaFiles.getDrawableOrNull(subTitleIconRef)

    override fun toString(): String =
        "LLD3LabelItemDataImpl(id=$id, title=$title, subTitle=$subTitle, subTitleIconRef=$subTitleIconRef" +
            ", valueText=$valueText, bottomLineVisible=$bottomLineVisible, bottomLinePadded=$bottomLinePadded)"
}
