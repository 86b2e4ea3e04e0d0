package app.binding.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import app.R

/**
 * Draws dividers for items in a [RecyclerView]
 */
class StyledDividerDecoration(
    context: Context,
    private val topLineStyle: DividerStyle,
    private val middleLineStyle: DividerStyle,
    private val bottomLineStyle: DividerStyle
) : RecyclerView.ItemDecoration() {
    
    private val paddedDivider: Drawable = ContextCompat.getDrawable(context, R.drawable.divider_padded)!!
    private val fullDivider: Drawable = ContextCompat.getDrawable(context, R.drawable.divider_full)!!
    /**
     * Both drawables share this height, so offsets and drawn bounds use the padded divider's size.
     */
    private val dividerHeight: Int = paddedDivider.intrinsicHeight
    
    /**
     * View types are layout ids, so an item counts as a separator when its adapter returns one of
     * these layouts.
     */
    private val separatorViewTypes: Set<Int> = setOf(R.layout.list_item_separator,
        R.layout.list_item_action,
        R.layout.list_item_chip)
    
    /**
     * True for a separator item and for the item just before one. Example: for [A, separator, B],
     * A and the separator get no bottom divider, and B as last item follows bottomLineStyle. The
     * last position never looks ahead, so position + 1 stays in range.
     */
    private fun shouldSkipDivider(position: Int, adapter: Adapter<*>): Boolean {
        return if (separatorViewTypes.contains(adapter.getItemViewType(position))) {
            true
        } else {
            // If the next item is a separator, skip adding extra spacing to this item.
            (position != adapter.itemCount - 1 && separatorViewTypes.contains(
                adapter.getItemViewType(position + 1)))
        }
    }
    
    private fun isFirstItem(position: Int, adapter: Adapter<*>): Boolean {
        return position == 0
    }
    
    private fun isLastItem(position: Int, adapter: Adapter<*>): Boolean {
        return position == adapter.itemCount - 1
    }
    
    /**
     * These conditions must match onDraw, or dividers overlap items or leave empty gaps.
     */
    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter: Adapter<*>? = parent.adapter
        adapter?.let {
            val dividerPosition = parent.getChildAdapterPosition(view)
            // A view being removed or not yet bound has no adapter position; it gets no offsets.
            if (dividerPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Only the first item reserves space above itself, and only when a top style is set.
            rect.top = if (isFirstItem(dividerPosition,
                    adapter) && topLineStyle != DividerStyle.NONE) dividerHeight else 0
    
            val isLastItem = isLastItem(dividerPosition, adapter)
            // The last item follows bottomLineStyle and the others follow middleLineStyle; a
            // separator or an item before one never reserves space.
            rect.bottom =
                if (((isLastItem && bottomLineStyle != DividerStyle.NONE) || (!isLastItem && middleLineStyle != DividerStyle.NONE))
                    && !shouldSkipDivider(dividerPosition, adapter)) dividerHeight else 0
        }
    }
    
    /**
     * Drawn before the children, into the space reserved by getItemOffsets.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: Adapter<*>? = parent.adapter
        var leftMargin: Int
        var rightMargin: Int
        adapter?.let {
            for (child in parent.children) {
                val dividerPosition: Int = parent.getChildAdapterPosition(child)
                if (dividerPosition == RecyclerView.NO_POSITION) {
                    return
                }
    
                if (isFirstItem(dividerPosition,
                        adapter) && topLineStyle != DividerStyle.NONE) {
                    leftMargin = parent.paddingLeft
                    rightMargin = parent.width - parent.paddingLeft - parent.paddingRight
    
                    val topPos: Int = child.top
                    val bottomPos: Int = topPos + dividerHeight
    
                    val divider: Drawable =
                        (if (topLineStyle == DividerStyle.PADDED) paddedDivider else fullDivider)
    
                    divider.bounds = Rect(leftMargin, topPos, rightMargin, bottomPos)
                    divider.draw(canvas)
                }
    
                val isLastItem = isLastItem(dividerPosition, adapter)
                if ((isLastItem && bottomLineStyle != DividerStyle.NONE) || (!isLastItem && middleLineStyle != DividerStyle.NONE)) {
                    if (!shouldSkipDivider(dividerPosition, adapter)) {
                        leftMargin = parent.paddingLeft
                        rightMargin = parent.width - parent.paddingLeft - parent.paddingRight
    
                        // The divider starts at the child's bottom edge, in the bottom offset
                        // reserved for it.
                        val topPos: Int = child.bottom
                        val bottomPos: Int = topPos + dividerHeight
    
                        var divider: Drawable? = null
                        when {
                            (!isLastItem && middleLineStyle == DividerStyle.PADDED) -> divider =
                                paddedDivider
    
                            (!isLastItem && middleLineStyle == DividerStyle.FULL) -> divider =
                                fullDivider
    
                            (isLastItem && bottomLineStyle == DividerStyle.PADDED) -> divider =
                                paddedDivider
    
                            (isLastItem && bottomLineStyle == DividerStyle.FULL) -> divider =
                                fullDivider
    
                        }
    
                        divider?.let {
                            it.bounds = Rect(leftMargin, topPos, rightMargin, bottomPos)
                            it.draw(canvas)
                        }
    
                    }
                }
            }
        }
    }

}
