/*
 * Runs LLDRecurringRentStatementWorker directly against DbTest's database. The agreements are one
 * with automatic invoicing and one without, each starting on the first of the month two months
 * back with one recurring charge. The app level is set to PLUS by reflection on a static field.
 * The worker then runs three times: before the recurring-invoices setting is saved, after it is
 * saved, and once more to check that no duplicate statements appear. The level is reset to null at
 * the end.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.binding.adapters.AppLevel
import app.binding.adapters.AppProductFeatures
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The recurring worker issues the due monthly statements of active agreements, once each. */
@RunWith(RobolectricTestRunner::class)
class RecurringRentStatementWorkerTest : DbTest() {
    /**
     * Two months before the first of this month, so the issue dates start, start + 1 month and
     * start + 2 months, the last being this month's first, are all due.
     */
    private val start = LocalDate.now().withDayOfMonth(1).minusMonths(2)

    /**
     * The worker is built by WorkManager's test builder with the test context, and doWork is
     * called directly instead of being scheduled.
     */
    private fun runWorker() = runBlocking { TestListenableWorkerBuilder<LLDRecurringRentStatementWorker>(context).build().doWork() }
    private fun statements(id: Long) = runBlocking { db.rentStatementService().getAllRentStatementsForAgreement(id) }

    @Test
    fun dueStatementsAreCreatedOnlyWhenRecurringInvoicesAreOn() = runBlocking {
        val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Jane", startDate = start, paymentDueDays = 5, isAutoInvoicingEnabled = true))
        db.recurrentChargeRepository().rebuildCharges(id, mutableListOf(LLDRecurrentCharge(id, amount = 500.0, name = "Rent")))
        // A current agreement whose automatic invoicing was never switched on
        val manual = db.agreementRepository().saveAgreement(LLDAgreement(unitId = 8, tenant = "Tom", startDate = start, paymentDueDays = 5))
        db.recurrentChargeRepository().rebuildCharges(manual, mutableListOf(LLDRecurrentCharge(manual, amount = 400.0, name = "Rent")))
        // A Plus purchase as billing would report it (the stand-in answers unpaid)
        val level = AppProductFeatures::class.java.getDeclaredField("appLevel").apply { isAccessible = true }
        level.set(null, AppLevel.PLUS)

        // The worker still reports success while the setting is off, but it issues nothing.
        assertTrue(runWorker() is ListenableWorker.Result.Success)
        assertTrue(statements(id).isEmpty())

        LLDSettingsFragment.saveRecurringInvoicesSetting(true, context, db)
        runWorker()
        // The statements are sorted by issue date, because the order in which they are stored is
        // not relied on.
        val issued = statements(id).sortedBy { it.issueDate }
        assertEquals(listOf(start, start.plusMonths(1), start.plusMonths(2)), issued.map { it.issueDate })
        // The due date is the issue date plus paymentDueDays: start + 5 days.
        assertEquals(start.plusDays(5), issued[0].dueDate)
        assertEquals(500.0, issued[0].amount, 0.0)
        // The statement's single line takes its name from the recurring charge.
        assertEquals("Rent", db.statementLineDao().getLinesByOwner(issued[0].entityId).single().name)
        // The agreement without automatic invoicing gets no statements, even with the setting on.
        assertTrue(statements(manual).isEmpty())

        // A second run finds nothing new
        runWorker()
        // The count stays at 3, so each due month is issued only once.
        assertEquals(3, statements(id).size)
        level.set(null, null)
    }
}
