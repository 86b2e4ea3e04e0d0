/*
 * Checks DateUtils date labels, period stepping and range helpers under a US default locale. The
 * default locale is saved when the instance is built, set to US before each test and restored
 * after it, so the expected short and month labels stay fixed. Period stepping and range checks
 * run as extension functions inside with(DateUtils).
 */
package app.analytics

import app.model.RentPeriodType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Date labels, periods and ranges as the lists, statements and reports show them. */
class DateUtilsTest {
    private val saved = Locale.getDefault()
    private val jan31 = LocalDate.of(2025, 1, 31)

    @Before
    fun usDevice() = Locale.setDefault(Locale.US)

    @After
    fun restore() = Locale.setDefault(saved)

    @Test
    fun labelsFollowTheLocaleAndLeaveNoDateBlank() {
        // US short style is month/day/two-digit year.
        assertEquals("1/31/25", DateUtils.formatDate(jan31))
        assertEquals("January 2025", DateUtils.monthYearLabel(jan31, TextStyle.FULL))
        assertEquals("Jan 2025", DateUtils.monthYearLabel(jan31))
        // Without the flag the ISO form has no dashes; passing true adds them.
        assertEquals("20250131", DateUtils.toIsoString(jan31))
        assertEquals("2025-01-31", DateUtils.toIsoString(jan31, true))
        // The file stamp keeps whole seconds only, dropping the 789 nanoseconds, and uses dashes
        // so it can appear in a file name.
        assertEquals("2025-01-31_18-34-56", with(DateUtils) { LocalDateTime.of(2025, 1, 31, 18, 34, 56, 789).toFileStamp() })
        // null, LocalDate.MIN and LocalDate.MAX all count as "no date" and every label comes out
        // blank.
        for (none in listOf(null, LocalDate.MIN, LocalDate.MAX)) {
            assertEquals("", DateUtils.formatDate(none))
            assertEquals("", DateUtils.monthYearLabel(none))
            assertEquals("", DateUtils.toIsoString(none))
        }
    }

    @Test
    fun periodsAdvanceAndClampToTheMonthEnd() = with(DateUtils) {
        // Jan 31 plus one month clamps to Feb 28, because 2025 is not a leap year.
        assertEquals(LocalDate.of(2025, 2, 28), jan31.advanceByPeriod(RentPeriodType.MONTHLY))
        // The second step starts from the clamped Feb 28, so it lands on Mar 28 and not Mar 31.
        assertEquals(LocalDate.of(2025, 3, 28), jan31.advanceByPeriod(RentPeriodType.MONTHLY).advanceByPeriod(RentPeriodType.MONTHLY))
        // Quarterly is three months, and Apr 30 is the clamp of Apr 31.
        assertEquals(LocalDate.of(2025, 4, 30), jan31.advanceByPeriod(RentPeriodType.QUARTERLY))
        // Bi-weekly adds 14 days.
        assertEquals(LocalDate.of(2025, 2, 14), jan31.advanceByPeriod(RentPeriodType.BI_WEEKLY))
        assertEquals(LocalDate.of(2026, 1, 31), jan31.advanceByPeriod(RentPeriodType.YEARLY))
        // ONCE does not move the date.
        assertEquals(jan31, jan31.advanceByPeriod(RentPeriodType.ONCE))
    }

    @Test
    fun rangesAreExclusiveAndDaysWhole() = with(DateUtils) {
        assertTrue(jan31.isBetween(jan31.minusDays(1), jan31.plusDays(1)))
        // Both bounds are exclusive, so a date equal to the start is not between.
        assertFalse(jan31.isBetween(jan31, jan31.plusDays(1)))
        // A day range covers the whole of both days, read in UTC.
        assertEquals(1738281600L, toEpochSeconds(jan31, LocalTime.MIN))
        // The two values are 86399 seconds apart: LocalTime.MAX counts as the last whole second of
        // the same day.
        assertEquals(1738367999L, toEpochSeconds(jan31, LocalTime.MAX))
        // 129600 seconds is 36 hours, or 1.5 days; it reports 1, so only whole days are counted.
        assertEquals(1L, secondsSince(Instant.now().minusSeconds(129_600)))
    }
}
