package lv.zalvevan.droid.landlordy

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import app.attr.DialogMessage
import com.google.android.material.snackbar.Snackbar
import utils.getFormattedString
import O2.b_2

/**
 * Explicit strings take priority over resource ids. Nothing is shown when both message and title
 * are blank. Alerts use a dialog. Other messages use a snackbar, or a toast when there is no view.
 */
fun showMessage(message: DialogMessage, context: Context?, view: View?) {
	val msg = message.message
		?: getFormattedString(message.messageId)
	val title = message.title ?: getFormattedString(message.titleId)
	if (msg.isBlank() && title.isBlank()) {
		return
	}
	if (message.showAsAlert) {
		val positive = message.positive ?: getFormattedString(message.positiveId)
		val negative = message.negative ?: getFormattedString(message.negativeId)
		var neutral  = message.neutral ?: getFormattedString(message.neutralId)
		// Without any button text, fall back to a single "OK" button.
		if (positive.isBlank() && negative.isBlank() && neutral.isBlank()) {
			neutral = getFormattedString(R.string.ok)
		}
		// Without a context, the alert becomes a toast of "title: msg".
		context?.let {
			val dialog = b_2(it, message.alertStyleId)
				.q(
					positive,
					message.positiveListener?.let { func ->
						DialogInterface.OnClickListener { d, w -> func(d, w) }
					})
				.k(
					negative,
					message.negativeListener?.let { func ->
						DialogInterface.OnClickListener { d, w -> func(d, w) }
					})
				.K(
					neutral,
					message.neutralListener?.let { func ->
						DialogInterface.OnClickListener { d, w -> func(d, w) }
					})
				.L(message.dismissListener)
			// A blank title or message is left off the dialog.
			if (!title.isBlank()) {
				dialog.u(title)
			}
			if (!msg.isBlank()) {
				dialog.h(msg)
			}
			dialog.w()
		}?: showToast("$title: $msg")
	} else if (view == null) {
		showToast(msg)
	} else {
		Snackbar
			.make(view, msg, Snackbar.LENGTH_LONG)
			.V()
	}
}

private fun showToast(msg: String) {
	Toast.makeText(LLDApplication.appConfiguration, msg, Toast.LENGTH_LONG)
		.show()
}
