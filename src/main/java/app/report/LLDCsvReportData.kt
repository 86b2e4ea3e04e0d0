/*
 * Carries everything needed to share or save one generated CSV report.
 */
package app.report

data class LLDCsvReportData(
    val reportType: ReportType,
    val saveToPhone: Boolean,
    val reportSubject: String,
    val reportText: String,
    val csvExportName: String,
    val exportFileNames: List<String>,
)
