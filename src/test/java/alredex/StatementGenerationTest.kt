/*
 * Checks AlreDexService's statement scheduling against agreements stored in the test database. It
 * covers which dates nextStatementDate lists, that createMissingStatements does not repeat a
 * one-off statement, and what suggestedFirstStatementDates offers. Each case gets its agreement
 * from the agreement helper, which saves the agreement and its charge lines first.
 */
package alredex

import app.model.RentPeriodType
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Which statement dates are due or suggested for an agreement. */
@RunWith(RobolectricTestRunner::class)
class StatementGenerationTest : DbTest() {
    /**
     * Dates are relative to the day the test runs, so every expectation is built from today.
     */
    private val today = LocalDate.now()
    private val service = AlreDexService(db, context)

    /**
     * Saves the agreement to get its entityId, then rebuilds its recurrent charges with one line
     * per amount. The defaults are monthly, open-ended and a single 500 charge.
     */
    private suspend fun agreement(start: LocalDate, end: LocalDate = LocalDate.MAX, period: RentPeriodType = RentPeriodType.MONTHLY, vararg amounts: Double = doubleArrayOf(500.0)): LLDAgreement {
        val a = LLDAgreement(unitId = 7, tenant = "Jane", startDate = start, endDate = end, periodCode = period, paymentDueDays = 5)
        a.entityId = db.agreementRepository().saveAgreement(a)
        db.recurrentChargeRepository().rebuildCharges(a.entityId, amounts.map { LLDRecurrentCharge(a.entityId, amount = it, name = "Line") })
        return a
    }

    @Test
    fun datesStopAtTheEndDateAndNeedACharge() = runBlocking {
        val start = today.withDayOfMonth(1).minusMonths(5)
        // Start is the first of the month five months back. The end falls three days after the
        // second period begins, so only those two monthly dates are listed.
        assertEquals(listOf(start, start.plusMonths(1)), service.nextStatementDate(agreement(start, start.plusMonths(1).plusDays(3))))
        // Charges that offset each other still count; no charge at all gives no dates
        assertEquals(6, service.nextStatementDate(agreement(start, amounts = doubleArrayOf(50.0, -50.0))).size)
        assertTrue(service.nextStatementDate(agreement(start, amounts = doubleArrayOf(0.0))).isEmpty())
    }

    @Test
    fun aOnceAgreementGetsOneStatementOnlyOnce() = runBlocking {
        val once = agreement(today.minusDays(3), period = RentPeriodType.ONCE)
        // The first call creates the single statement; the second finds it and creates none.
        assertEquals(1, service.createMissingStatements(once))
        assertEquals(0, service.createMissingStatements(once))
        assertEquals("", db.rentStatementService().getAllRentStatementsForAgreement(once.entityId).single().note)
    }

    @Test
    fun suggestionsForAnOldAgreementAreItsStartThisYearAndThisMonth() = runBlocking {
        val start = LocalDate.of(today.year - 2, 3, 15)
        // distinct drops repeats. For example, in January the first of the year and the first of
        // the month are the same date.
        val expected = listOf(start, today.withDayOfYear(1), today.withDayOfMonth(1)).distinct()
        assertEquals(expected, service.suggestedFirstStatementDates(agreement(start)))
    }
}
