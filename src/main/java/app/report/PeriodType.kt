package app.report

/**
 * Which reporting period a ReportPeriod stands for.
 */
enum class PeriodType {
    THIS_MONTH,
    LAST_MONTH,
    THIS_LAST_MONTH,
    THIS_YEAR,
    LAST_YEAR,
    YEAR,
    CUSTOM_DATES,
    FULL_STATEMENT
}
