/*
 * Runs a diagnostic action directly when value names one. Otherwise it shows a dialog listing the
 * offered actions and runs the one tapped.
 */
package app.analytics

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

fun DiagnosticsSection.Companion.showDiagnosticsPicker(
    context: Context,
    value: String? = null,
    extra: String? = null
) {
    val found = DiagnosticAction.findByValue(value)
    if (found != null) {
        found.perform(context, extra)
        return
    }

    val actions = DiagnosticAction.listActions()
    val labels  = actions.map { it.label }

    // labels is mapped from actions in the same order, so actions[which] is the tapped item.
    // Cancel closes the dialog with no action.
    AlertDialog.Builder(context)
        .setTitle("Diagnostics")
        .setItems(labels.toTypedArray()) { dialog: DialogInterface, which: Int ->
            actions[which].perform(context, extra)
        }
        .setNegativeButton("Cancel", null)
        .show()
}
