package app.report

/**
 * The reports and exports a screen can produce: the cash-flow PDFs of the Reports screen, the CSV
 * exports, the item-list and balance-statement PDFs and the reminder list.
 */
enum class ReportType {
    SUMMARY_CASH_FLOW,
    DETAILED_CASH_FLOW,
    DETAILED_CASH_FLOW_NOTES,
    DETAILED_CASH_FLOW_WITH_ATTACHMENTS,
    DETAILED_CASH_FLOW_WITHOUT_ATTACHMENTS,
    EXPENSE_REPORT,
    PAYMENT_REPORT,
    BALANCE_STATEMENT_REPORT,
    REMINDER_REPORT
}
