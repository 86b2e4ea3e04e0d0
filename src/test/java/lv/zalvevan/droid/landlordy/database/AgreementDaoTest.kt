/*
 * Checks agreements and their child rows against a fresh database. The helper saves an agreement
 * and links a rent statement and a payment to its id, a statement line to the statement id, and a
 * recurrent charge to the agreement. One test reads each row back and checks the balance, and the
 * other deletes the agreement and expects every child row gone.
 */
package lv.zalvevan.droid.landlordy.database

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Agreements with their rent statements, statement lines, payments and recurrent charges. */
@RunWith(RobolectricTestRunner::class)
class AgreementDaoTest : DbTest() {
    private val start = LocalDate.of(2024, 1, 1)

    private suspend fun agreementWithChildren(): Long {
        // Unit 7 serves only as the key for `getCurrentAgreementForUnit` below. The end date is
        // one year after the start.
        val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Jane", startDate = start, endDate = start.plusYears(1)))
        val rsId = db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = id, amount = 500.0, issueDate = start, dueDate = start.plusDays(5)))
        db.statementLineDao().saveLinesForRentStatementAndAgreement(rsId, listOf(LLDStatementLine(agreementId = id, amount = 500.0, name = "Rent")))
        db.paymentRepository().insertPayment(LLDPayment(agreementId = id, amount = 300.0, dateReceived = start.plusDays(3)))
        // The charge is saved through `recalculateCharge`, and the tests expect exactly one charge
        // afterwards.
        db.recurrentChargeRepository().recalculateCharge(LLDRecurrentCharge(agreementId = id, amount = 500.0, name = "Rent"))
        return id
    }

    @Test
    fun agreementAndChildrenReadBackAndGiveTheBalance() = runBlocking {
        val id = agreementWithChildren()
        val agreement = db.agreementRepository().getAgreementById(id)!!
        assertEquals("Jane", agreement.tenant)
        assertEquals(start.plusYears(1), agreement.endDate)
        // Day 10 lies inside the one-year span, so this agreement is the current one.
        assertEquals(agreement, db.agreementRepository().getCurrentAgreementForUnit(7, start.plusDays(10)))
        val statement = db.rentStatementService().getAllRentStatementsForAgreement(id).single()
        assertEquals(start.plusDays(5), statement.dueDate)
        assertEquals("Rent", db.statementLineDao().getLinesByOwner(statement.entityId).single().name)
        assertEquals(300.0, db.paymentRepository().getAllPaymentsForAgreement(id).single().amount, 0.0)
        // With a starting balance of 0, the 500 statement and the 300 payment give 0 − 500 + 300 =
        // −200, checked below.
        assertEquals(500.0, db.recurrentChargeRepository().getChargesForAgreement(id).single().amount, 0.0)
        // Statements lower the starting balance of 0, payments raise it
        assertEquals(-200.0, db.agreementRepository().agreementBalance(agreement, start.plusMonths(1), db = db)!!, 0.001)
    }

    @Test
    fun deletingAgreementRemovesStatementsPaymentsAndCharges() = runBlocking {
        val id = agreementWithChildren()
        // The statement id is read before deletion, because afterwards its lines can only be
        // looked up by that id.
        val statementId = db.rentStatementService().getAllRentStatementsForAgreement(id).single().entityId

        // The test expects this single call to remove the statement, its lines, the payment and
        // the charge as well.
        db.agreementRepository().deleteAgreementWithChildrenAndTimestampWithId(id, db)

        assertNull(db.agreementRepository().getAgreementById(id))
        assertTrue(db.rentStatementService().getAllRentStatementsForAgreement(id).isEmpty())
        assertTrue(db.statementLineDao().getLinesByOwner(statementId).isEmpty())
        assertTrue(db.paymentRepository().getAllPaymentsForAgreement(id).isEmpty())
        assertTrue(db.recurrentChargeRepository().getChargesForAgreement(id).isEmpty())
    }
}
