package app.binding.adapters

import androidx.annotation.StringRes
import java.time.LocalDate

/**
 * What a view model asks its screen to open a date picker with: the date shown first, the tag
 * handed back to DatePickerListener.onDateSelected, and the dialog title (0 for none).
 */
data class DatePickerArgs(val date: LocalDate, val id: String, @StringRes val title: Int)
