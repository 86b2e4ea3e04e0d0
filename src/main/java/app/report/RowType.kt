package app.report

/**
 * The kind of row in a PDF report table: the column heading, a section title, a data row or the
 * closing footer.
 */
enum class RowType {
    HEADING,
    SECTION,
    DATA,
    FOOTER
}

/** The name the report builders and ReportPrinter use for RowType. */
typealias LineType = RowType
