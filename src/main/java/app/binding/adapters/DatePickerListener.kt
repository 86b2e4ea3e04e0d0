package app.binding.adapters

import java.time.LocalDate

/**
 * Receives the date picked in a RentStatementDialog, with the tag the dialog was opened with.
 */
interface DatePickerListener {
    fun onDateSelected(dateSelected: LocalDate, tag: String)
}
