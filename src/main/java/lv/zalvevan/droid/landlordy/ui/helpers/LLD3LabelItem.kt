package lv.zalvevan.droid.landlordy.ui.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.adapters.LLD3ListItem

/**
 * A row of three labels: a title, a subtitle with an optional leading icon, and a value at the
 * end. Empty title and subtitle labels are hidden.
 */
class LLD3LabelItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val valueView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setPadding(0, padding, 0, padding)
        val labels = LinearLayout(context).apply { orientation = VERTICAL }
        labels.addView(titleView)
        labels.addView(subtitleView)
        subtitleView.compoundDrawablePadding = padding / 2
        addView(labels, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setTitleText(null)
        setSubtitleText(null)
    }

    fun setTitleText(text: CharSequence?) = show(titleView, text)

    fun setSubtitleText(text: CharSequence?) = show(subtitleView, text)

    fun setSubtitleIcon(icon: Drawable?) {
        subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    fun setValueText(text: CharSequence?) {
        valueView.text = text
    }

    /** Shows all three labels and the subtitle icon of [item]; null clears them. */
    fun setDataItem(item: LLD3ListItem?) {
        setTitleText(item?.title)
        setSubtitleText(item?.subTitle)
        setSubtitleIcon(item?.subTitleIcon)
        setValueText(item?.valueText)
    }

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
