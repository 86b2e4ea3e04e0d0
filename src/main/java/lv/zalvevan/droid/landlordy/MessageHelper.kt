/*
 * Shows a DialogMessage as an alert dialog, a snackbar or a toast. Each text is resolved from its
 * literal string first and from its resource id second.
 */
package lv.zalvevan.droid.landlordy

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import app.attr.DialogMessage
import app.analytics.AppUtils.getStringOrEmpty
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

object MessageHelper {
@JvmStatic
fun showMessage(message: DialogMessage, context: Context?, view: View?) {
	val msg = message.message
		?: getStringOrEmpty(message.messageId)
	val title = message.title ?: getStringOrEmpty(message.titleId)
	// Nothing is shown when both the message and the title resolve to blank.
	if (msg.isBlank() && title.isBlank()) {
		return
	}
	if (message.showAsAlert) {
		val positive = message.positive ?: getStringOrEmpty(message.positiveId)
		val negative = message.negative ?: getStringOrEmpty(message.negativeId)
		var neutral  = message.neutral ?: getStringOrEmpty(message.neutralId)
		// Without any button text, fall back to a single "OK" button.
		if (positive.isBlank() && negative.isBlank() && neutral.isBlank()) {
			neutral = getStringOrEmpty(R.string.ok)
		}
		context?.let {
			// Each button lambda is wrapped as an OnClickListener, or passed as null when absent.
			// The title and message are set only if they are not blank.
			val dialog = MaterialAlertDialogBuilder(it, message.alertStyleId)
				.setPositiveButton(
					positive,
					message.positiveListener?.let { func ->
						DialogInterface.OnClickListener { d, w -> func(d, w) }
					})
				.setNegativeButton(
					negative,
					message.negativeListener?.let { func ->
						DialogInterface.OnClickListener { d, w -> func(d, w) }
					})
				.setNeutralButton(
					neutral,
					message.neutralListener?.let { func ->
						DialogInterface.OnClickListener { d, w -> func(d, w) }
					})
				.setOnDismissListener(message.dismissListener)
			if (!title.isBlank()) {
				dialog.setTitle(title)
			}
			if (!msg.isBlank()) {
				dialog.setMessage(msg)
			}
			dialog.show()
		}?: showToast("$title: $msg")
	} else if (view == null) {
		// Messages that are not alerts use a long snackbar on the given view, or a long toast when
		// no view is given.
		showToast(msg)
	} else {
		Snackbar
			.make(view, msg, Snackbar.LENGTH_LONG)
			.show()
	}
}

/**
 * Uses the application context, so a toast can be shown even when the caller had no context.
 */
private fun showToast(msg: String) {
	Toast.makeText(LLDApplication.getAppContext(), msg, Toast.LENGTH_LONG)
		.show()
}
}
