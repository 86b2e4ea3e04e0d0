package app.binding.adapters

import android.app.DatePickerDialog
import android.content.Context
import androidx.annotation.StringRes
import java.time.LocalDate

/**
 * Date picker opened on [date]; the picked date goes to [listener] with [tag]. DatePicker months
 * count from 0.
 */
class RentStatementDialog(
    context: Context,
    @StringRes titleRes: Int,
    tag: String,
    date: LocalDate,
    listener: DatePickerListener
) : DatePickerDialog(
    context,
    { _, year, month, dayOfMonth -> listener.onDateSelected(LocalDate.of(year, month + 1, dayOfMonth), tag) },
    date.year, date.monthValue - 1, date.dayOfMonth
) {
    init {
        if (titleRes != 0) setTitle(titleRes)
    }
}
