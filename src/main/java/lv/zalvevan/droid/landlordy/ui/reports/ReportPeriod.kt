/*
 * Builds the lists of date ranges a report can cover. Each ReportPeriod holds a type, a display
 * label that toString returns, and start and end dates that are both inside the range.
 * getThisMonth and defaultPeriod derive calendar months from today. loadPeriods returns fixed
 * ranges plus one spanning the stored data. loadCustomPeriods returns the two months, a range
 * saved in settings, and one entry per calendar year. Both loaders are suspend functions that
 * query the database objects held by the companion.
 */
package lv.zalvevan.droid.landlordy.ui.reports

import java.time.LocalDate
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.report.DateInterval
import app.report.PeriodType
import app.analytics.AppUtils.getFormattedString

data class ReportPeriod(
    val type: PeriodType,
    val label: String,
    var startDate: LocalDate,
    var endDate: LocalDate
) {
    companion object {
        /**
         * These are resolved once, when the companion is first used, and both loaders share them.
         */
        private val database = LLDDatabase.instance
        private val statsDao = database.expenseRepository()
        private val lookupDao = database.paymentRepository()
        private val summaryDao = database.rentStatementService()
        private val settingsDao = database.appSettingsStore()
        /**
         * Computed on each use, so its dates follow the month if the app stays open into a new
         * one. For any day in March it spans 1 February to the last day of February.
         */
        val defaultPeriod get() = ReportPeriod(
            PeriodType.LAST_MONTH,
            getFormattedString(2132017973),
            LocalDate.now().withDayOfMonth(1).minusMonths(1),
            LocalDate.now().withDayOfMonth(1).minusDays(1)
        )

        /**
         * For any day in March this gives 1 March to 31 March. Taking the first of next month and
         * subtracting one day works for months of any length.
         */
        fun getThisMonth() =
            ReportPeriod(
                PeriodType.THIS_MONTH,
                getFormattedString(2132017969),
                LocalDate.now().withDayOfMonth(1),
                LocalDate.now().withDayOfMonth(1).plusMonths(1).minusDays(1)
            )

        suspend fun loadCustomPeriods(): List<ReportPeriod> {
            // A window of 100 years on each side of today is used as the full range for both
            // interval queries.
            val startDate = LocalDate.now().minusYears(100)
            val endDate = LocalDate.now().plusYears(100)
            val expenseStats = statsDao.getExpenseDateInterval(startDate, endDate)!!
            val summaryStats = lookupDao.getTotalPaymentsBetween(startDate, endDate)!!
            val today = LocalDate.now()
            // Epoch day 0 marks a missing date
            val epoch = LocalDate.ofEpochDay(0)

            // Earliest stored start date, or the start of this year when there is none
            val firstStart = expenseStats.startDate.takeIf { it != epoch } ?: summaryStats.startDate
            // Each start falls back to the other when it is epoch. If expense dates start on 3 May
            // and the summary start is epoch, both become 3 May. Only when both are epoch does the
            // start of this year apply.
            val secondStart = summaryStats.startDate.takeIf { it != epoch } ?: expenseStats.startDate
            val start = minOf(firstStart, secondStart).takeIf { it != epoch }
                ?: today.withDayOfYear(1)

            // Because today is included, the range always reaches the current date, even when the
            // stored end dates are epoch.
            val end = maxOf(expenseStats.endDate, summaryStats.endDate, today)

            // Load custom date range from settings
            val customStart = settingsDao.getLocalDateValue("reportCustomStartDate") ?: start
            // Each saved date replaces its computed counterpart on its own, so a saved start can
            // pair with a computed end.
            val customEnd = settingsDao.getLocalDateValue("reportCustomEndDate") ?: end
            val defaultCustom = ReportPeriod(
                PeriodType.CUSTOM_DATES,
                getFormattedString(2132017971),
                customStart,
                customEnd
            )
            val periods = mutableListOf(
                getThisMonth(),
                defaultPeriod,
                defaultCustom
            )

            // Generate periods for each year in the range created previously
            var year = end
            // A do-while always adds at least one year. year keeps end's month and day but is
            // compared with 1 January of start's year, so start's year is always listed. With end
            // in June of year Y and start in March of Y-2, this yields Y, Y-1 and Y-2, newest
            // first.
            do {
                periods.add(
                    ReportPeriod(
                        PeriodType.YEAR,
                        year.year.toString(),
                        year.withDayOfYear(1),
                        year.withDayOfYear(1).plusYears(1).minusDays(1)
                    )
                )
                year = year.minusYears(1)
            } while (year >= start.withDayOfYear(1))
            return periods
        }

        suspend fun loadPeriods(): List<ReportPeriod> {
            val startDate = LocalDate.now().minusYears(100)
            val endDate = LocalDate.now().plusYears(100)
            val statementsStats = summaryDao.getRentStatementsBetween(startDate, endDate)!!
            val expenseStats = lookupDao.getTotalPaymentsBetween(startDate, endDate)!!
            val thisMonth = getThisMonth()
            // Epoch dates are not filtered here, unlike in loadCustomPeriods. The raw earliest
            // start and latest end of the two queries are taken.
            val stats = DateInterval(
                minOf(statementsStats.startDate, expenseStats.startDate),
                maxOf(statementsStats.endDate, expenseStats.endDate)
            )
            // This spans the first day of last month to the last day of this month. On 10 March it
            // gives 1 February to 31 March.
            val lastThisMonth = ReportPeriod(
                PeriodType.THIS_LAST_MONTH,
                getFormattedString(2132017970),
                defaultPeriod.startDate,
                thisMonth.endDate
            )
            val fullStatement = ReportPeriod(
                PeriodType.FULL_STATEMENT,
                getFormattedString(2132017972),
                stats.startDate,
                stats.endDate
            )
            val thisYear = ReportPeriod(
                PeriodType.THIS_YEAR,
                LocalDate.now().year.toString(),
                LocalDate.now().withDayOfYear(1),
                LocalDate.now().withDayOfYear(1).plusYears(1).minusDays(1)
            )
            // The label is last year's number, and the range covers its 1 January to its 31
            // December.
            val lastYear = ReportPeriod(
                PeriodType.LAST_YEAR,
                LocalDate.now().minusYears(1).year.toString(),
                LocalDate.now().minusYears(1).withDayOfYear(1),
                LocalDate.now().minusYears(1).withDayOfYear(1).plusYears(1).minusDays(1)
            )
            // The list has a fixed order: this month, last month, last and this month, this year,
            // last year, full statement.
            return listOf(
                thisMonth,
                defaultPeriod,
                lastThisMonth,
                thisYear,
                lastYear,
                fullStatement
            )
        }
    }

    /**
     * Only the label is returned, so any view that renders a period through toString shows just
     * its label.
     */
    override fun toString() = label
}
