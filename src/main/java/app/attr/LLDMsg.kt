/*
 * Holds everything needed to show a message. Each text can be a resource id (default 0) or a
 * string (default null). It also has a flag for alert display with its style, and listeners for
 * buttons and dismissal. Every field has a default, so callers such as BaseFragment set only what
 * they need.
 */
package app.attr

import android.content.DialogInterface
import lv.zalvevan.droid.landlordy.R

data class DialogMessage(
    val titleId: Int = 0,
    val title: String? = null,
    val messageId: Int = 0,
    val message: String? = null,
    val positiveId: Int = 0,
    val positive: String? = null,
    val negativeId: Int = 0,
    val negative: String? = null,
    val neutralId: Int = 0,
    val neutral: String? = null,
    val showAsAlert: Boolean = false,
    val alertStyleId: Int = R.style.TextViewMessageError,
    // listeners
    val positiveListener: ((DialogInterface, Int) -> Unit)? = null,
    val negativeListener: ((DialogInterface, Int) -> Unit)? = null,
    val neutralListener: ((DialogInterface, Int) -> Unit)? = null,
    val dismissListener: DialogInterface.OnDismissListener? = null
)
