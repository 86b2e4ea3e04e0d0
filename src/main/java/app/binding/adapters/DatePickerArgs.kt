package app.binding.adapters

import java.time.LocalDate

/**
 * A request to show a date picker: the initial date, the id handed back to
 * DatePickerListener.onDateSelected as its tag, and the dialog title's string resource.
 */
data class DatePickerArgs(val date: LocalDate, val id: String, val title: Int)
