package app.ui.properties

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lv.zalvevan.droid.landlordy.R

/**
 * Leaves a gap above every property row of the property list but the first, so that each
 * property and its units read as one block.
 */
class PropertyItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = context.resources.getDimensionPixelSize(R.dimen.property_list_gap)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && parent.adapter?.getItemViewType(position) == R.layout.lld_list_item_property) {
            outRect.top = gap
        }
    }
}
