// INTERIM (branch data): stands in for buildCreatedLine() of app/report/ReportPrinter.kt (reports
// area, not in the build yet), in the object form the data layer calls it by.
package app.report

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object ReportPrinter {
    fun buildCreatedLine(): String = LocalDateTime.now().format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
}
