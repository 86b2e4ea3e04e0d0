/*
 * Shows the top divider when a row is unpadded, the bottom divider when padded, and neither when
 * hidden.
 */
package app.binding.adapters

import android.view.View
import app.databinding.SummaryBinding

fun SummaryBinding.applyVisibility(visible: Boolean, padded: Boolean) {
    dividerTop.visibility = if (visible && !padded) View.VISIBLE else View.GONE
    dividerBottom.visibility = if (visible && padded) View.VISIBLE else View.GONE

}
