package lv.zalvevan.droid.landlordy.ui.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.adapters.LLD3ListItem
import lv.zalvevan.droid.landlordy.R

/**
 * A labelled row of the detail screens: title, subtitle (with an optional icon before it) and
 * value, over a bottom line, laid out by lld_item_3_labels. The title and subtitle may be given in
 * XML as android:title and android:summary; the bindings set the rest.
 */
class LLD3LabelItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val valueView: TextView
    private val bottomLine: View

    init {
        LayoutInflater.from(context).inflate(R.layout.lld_item_3_labels, this, true)
        // Not a bound layout here: its binding tag would make an enclosing binding take it for an include.
        getChildAt(0).tag = null
        titleView = findViewById(R.id.title_text)
        subtitleView = findViewById(R.id.subtitle_text)
        valueView = findViewById(R.id.value_text)
        bottomLine = findViewById(R.id.divider_bottom)
        findViewById<View>(R.id.divider_top).visibility = View.GONE
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title, android.R.attr.summary))
        setTitleText(a.getText(0))
        setSubtitleText(a.getText(1))
        a.recycle()
    }

    fun setTitleText(text: CharSequence?) = show(titleView, text)

    fun setSubtitleText(text: CharSequence?) = show(subtitleView, text)

    fun setValueText(text: CharSequence?) = show(valueView, text)

    fun setSubtitleIcon(icon: Drawable?) {
        subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    fun setBottomLineVisible(visible: Boolean) {
        bottomLine.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A padded line starts under the text, an unpadded one runs the full width.
     */
    fun setBottomLinePadded(padded: Boolean) {
        val lp = bottomLine.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = if (padded) (16 * resources.displayMetrics.density).toInt() else 0
        bottomLine.layoutParams = lp
    }

    fun setDataItem(item: LLD3ListItem?) {
        setTitleText(item?.title)
        setSubtitleText(item?.subTitle)
        setSubtitleIcon(item?.subTitleIcon)
        setValueText(item?.valueText)
        setBottomLineVisible(item?.bottomLineVisible ?: false)
        setBottomLinePadded(item?.bottomLinePadded ?: false)
    }

    // Empty texts collapse their line, so a row without a subtitle shows title and value only.
    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
