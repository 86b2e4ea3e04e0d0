/*
 * Lists reminder priorities, each with a numeric value and a string resource id, and resolves the
 * label text through AppUtils on every read.
 */
package app.reminders

import app.analytics.AppUtils
import lv.zalvevan.droid.landlordy.R

enum class ReminderPriority(
    val value: Int
) {
    IMPORTANT(1) {
        override val labelResId: Int = R.string.reminder_priority_important
    },
    INFORMATIVE(2) {
        override val labelResId: Int = R.string.reminder_priority_informative
    };

    abstract val labelResId: Int

    val label: String
        get() {
            // The lookup runs before the zero check, so it happens even when its result is
            // dropped.
            val text = AppUtils.getStringOrEmpty(labelResId)
            // A zero resource id has no label
            return if (labelResId != 0) text else ""
        }
}
