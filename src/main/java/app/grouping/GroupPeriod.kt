package app.grouping

/**
 * How financial items are grouped into periods: not at all, by calendar month or by calendar
 * year.
 */
enum class GroupPeriod {
    NONE,
    MONTH,
    YEAR
}
