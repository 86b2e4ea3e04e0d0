package lv.zalvevan.droid.landlordy.ui.helpers

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * The spinner of the edit screens, filled through SpinnerItemAdapter (which highlights the
 * selected row in the drop-down).
 */
class LLDSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs)
