package app.report

/**
 * Told when a report has been written to a PDF file; fileName is relative to the files directory.
 */
interface ReportCallback {
    fun onReportSaved(fileName: String)
}
