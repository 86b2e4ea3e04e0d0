package app.binding.adapters

import java.time.LocalDate

/** Receives the date picked in a RentStatementDialog, with the id the dialog was opened for. */
interface DatePickerListener {
    fun onDateSelected(dateSelected: LocalDate, tag: String)
}
