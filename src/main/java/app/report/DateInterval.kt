/*
 * Pairs a start and an end LocalDate, with its own string form.
 */
package app.report

import java.time.LocalDate

data class DateInterval(
    val startDate: LocalDate,
    val endDate: LocalDate
) {
    override fun toString(): String {
        return "LLDDateInterval(startDate=$startDate, endDate=$endDate)"
    }
}
