/*
 * Builds the reminder list view model for a ViewModelProvider and passes in the page given to this
 * factory, so each factory instance yields models bound to one page.
 */
package app.reminders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.reminders.LLDReminderListViewModel
import lv.zalvevan.droid.landlordy.ui.reminders.ReminderPage

/**
 * Factory for creating LLDReminderListViewModel with ReminderPage parameter
 */
class ReminderListViewModelFactory(
    private val page: ReminderPage
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the list view model, and any unrelated
        // class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(LLDReminderListViewModel::class.java)) {
            return LLDReminderListViewModel(page) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
