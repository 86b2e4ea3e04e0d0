package app.binding.adapters

import android.app.Activity
import android.app.DatePickerDialog
import java.time.LocalDate

/**
 * Date picker dialog opened on [date]; the picked date goes to [listener] with [id] as its tag.
 * A zero [title] leaves the dialog without a title.
 */
class RentStatementDialog(
    activity: Activity,
    title: Int,
    private val id: String,
    date: LocalDate,
    private val listener: DatePickerListener
) : DatePickerDialog(activity, null, date.year, date.monthValue - 1, date.dayOfMonth) {

    init {
        if (title != 0) setTitle(title)
        setOnDateSetListener { _, year, month, dayOfMonth ->
            listener.onDateSelected(LocalDate.of(year, month + 1, dayOfMonth), id)
        }
    }
}
