package lv.zalvevan.droid.landlordy.ui.reminders

/**
 * Receives what the user chose on a reminder card: a tap (GO_TO) or an item of its context menu.
 */
interface ReminderActionListener {
    fun onAction(reminder: LldReminder, action: LldReminder.ReminderAction)
}
