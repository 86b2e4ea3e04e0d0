package lv.zalvevan.droid.landlordy.ui.helpers

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/** The app's drop-down picker used in the edit forms (property/unit, types, periods). */
class LLDSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs)
