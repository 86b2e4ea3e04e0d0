package app.templates.nav

/**
 * Which templates a ReportField can be used in; EVERYWHERE fields work in all of them.
 */
enum class ReportCategory {
    EVERYWHERE,
    INVOICE,
    PAYMENT,
    EXPENSE,
    APPLIANCE
}
