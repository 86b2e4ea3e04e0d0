/*
 * Room data-access interface for statement lines, which are soft-deleted through a marked-deleted
 * flag that most reads filter out. A line belongs either to a rent statement or, with statement id
 * 0, to an agreement as a postponed line. The transactional save method reconciles a submitted set
 * of both kinds against stored rows by inserting, deleting and updating.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.time.LocalDate

@Dao
interface StatementLineDao {

    @Insert
    suspend fun insertLine(line: LLDStatementLine): Long

    @Update
    suspend fun updateLine(line: LLDStatementLine)

    /**
     * Excludes soft-deleted rows and sorts by date, ascending.
     */
    @Query("SELECT * FROM statement_lines WHERE rent_statement_id = :rentStatementId AND is_marked_deleted = 0 ORDER BY is_date")
    suspend fun getLinesByOwner(rentStatementId: Long): List<LLDStatementLine>

    @Query("SELECT * FROM statement_lines WHERE agreement_id = :agreementId AND is_marked_deleted = 0 ORDER BY is_date")
    suspend fun getPostponedLines(agreementId: Long): List<LLDStatementLine>

    /**
     * Returns the row whatever its deleted flag, so a marked line can still be found by id.
     */
    @Query("SELECT * FROM statement_lines WHERE id = :id")
    suspend fun getLineById(id: Long): LLDStatementLine?

    @Query("SELECT * FROM statement_lines WHERE rent_statement_id = :rentStatementId AND is_marked_deleted = 0")
    fun observeLinesForRent(rentStatementId: Long): LiveData<List<LLDStatementLine>>

    @Query("SELECT * FROM statement_lines WHERE expense_id = :expenseId AND expense_id > 0 AND isMarkedDeleted = 0 LIMIT 1")
    fun getLinesLiveData(expenseId: Long): LiveData<LLDStatementLine?>

    @Query("SELECT * FROM statement_lines WHERE expense_id = :expenseId AND expense_id > 0 AND isMarkedDeleted = 0 LIMIT 1")
    suspend fun getStatementLineForExpense(expenseId: Long): LLDStatementLine?

    @Query("SELECT * FROM statement_lines WHERE agreement_id = :agreementId AND isMarkedDeleted = 0 ORDER BY amount DESC")
    suspend fun getLinesForContract(agreementId: Long): List<LLDStatementLine>

    /**
     * Removes the row physically, unlike markLineAndUpdate, which only sets its flag.
     */
    @Query("DELETE FROM statement_lines WHERE id = :id")
    suspend fun deleteLineById(id: Long)

    @Query("DELETE FROM statement_lines where rent_statement_id = :ownerId ")
    suspend fun deleteLinesByOwner(ownerId: Long)

    /**
     * BETWEEN includes both end dates, and this query does not skip soft-deleted rows.
     */
    @Query("SELECT * FROM statement_lines WHERE rent_statement_id = :ownerId AND is_date BETWEEN :start AND :end")
    suspend fun getLinesBetweenDates(ownerId: Long, start: LocalDate, end: LocalDate): List<LLDStatementLine>

    @Query("SELECT * FROM statement_lines WHERE is_marked_deleted = 0 ORDER BY is_date")
    suspend fun getAllLines(): List<LLDStatementLine>

    @Transaction
    suspend fun markLineAndUpdate(id: Long) {
        // An unknown id yields null, and the method then does nothing.
        val line = getLineById(id)
        line?.markedDeleted = true
        line?.let { updateLine(it) }
    }

    @Transaction
    suspend fun removeLine(line: LLDStatementLine) {
        // Calls markUpdated on the line before inserting it; the row id that insertLine returns is
        // discarded.
        line.markUpdated()
        insertLine(line)
    }

    // New lines (id 0) are inserted, stored lines missing from the input are deleted,
    // and the remaining changed lines are updated.
    @Transaction
    suspend fun saveLinesForRentStatementAndAgreement(rentStatementId: Long, rentStatementLines: List<LLDStatementLine>, agreementId: Long = -1, agreementLines : List<LLDStatementLine> = listOf()) {
        rentStatementLines.forEach { it.rentStatementId = rentStatementId }
        // Agreement lines are detached from any statement, so getPostponedLines finds them by
        // agreement id.
        agreementLines.forEach { it.rentStatementId = 0 }

        val existing = getLinesByOwner(rentStatementId) + getPostponedLines(agreementId)
        val incoming = rentStatementLines + agreementLines
        // An entityId of 0 marks a line that is not yet stored.
        val newLines = incoming.filter { it.entityId == 0L }

        val existingIds = existing.map { it.entityId }
        val incomingIds = incoming.map { it.entityId }
        // Keeps the stored ids that are absent from the submission; for example, stored 5, 7, 9
        // and submitted 0, 7 gives 5 and 9.
        val idsToDelete = existingIds - incomingIds

        // List minus drops every element equal to one in the other list, so a line equal to its
        // stored copy is not updated.
        val linesToUpdate = incoming - newLines - existing

        // Inserts run before deletes and updates, all inside one transaction.
        newLines.forEach { removeLine(it) }
        idsToDelete.forEach { deleteLineById(it) }
        linesToUpdate.forEach { updateLine(it) }
    }
}
