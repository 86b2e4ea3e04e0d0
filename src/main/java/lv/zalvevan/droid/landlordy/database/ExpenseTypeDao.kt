/*
 * Room data access for expense types, plus a count of live expenses per type. Deleting a type does
 * not remove its row. Each expense of the type is removed through its own cascade, then the type
 * is flagged markedDeleted and saved through saveExpenseType. That method stamps dateUpdated and,
 * when the name or tax-deductibility changed, dateConfUpdated. The list queries leave out hidden
 * and non-removable types unless asked, but always keep the row whose id is selectedId.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.ExpenseTypeListWithSelection
import java.time.Instant

@Dao
interface ExpenseTypeDao {

    @Insert
    suspend fun insertExpenseType(expenseType: LLDExpenseType): Long

    @Update
    suspend fun updateExpenseType(expenseType: LLDExpenseType)

    @Query("SELECT * FROM expensetypes WHERE id = :id")
    suspend fun getExpenseTypeById(id: Long): LLDExpenseType?

    /**
     * How many expenses not marked deleted use this type.
     */
    @Query("SELECT COUNT(*) FROM expenses WHERE expense_type_id = :id AND isMarkedDeleted = 0")
    fun getExpenseTypeByIdLD(id: Long): LiveData<Int>

    /**
     * With the default flags only visible, removable types match, apart from the selectedId row;
     * e.g. includeHideElements true with includeNonRemovableElements false returns every removable
     * type, hidden or not.
     */
    @Query("SELECT * from expenseTypes WHERE id = :selectedId OR ((:includeHideElements OR hidden = 0) AND (:includeNonRemovableElements OR isRemovable = 1)) ORDER BY name ASC")
    suspend fun getAllExpenseTypes(
        selectedId: Long = -1L,
        includeHideElements: Boolean = false,
        includeNonRemovableElements: Boolean = false
    ): List<LLDExpenseType>

    @Query("SELECT * from expenseTypes WHERE id = :selectedId OR ((:includeHideElements OR hidden = 0) AND (:includeNonRemovableElements OR isRemovable = 1)) ORDER BY name ASC")
    fun getAllExpenseTypesLD(
        selectedId: Long = -1L,
        includeHideElements: Boolean = false,
        includeNonRemovableElements: Boolean = false
    ): LiveData<List<LLDExpenseType>>

    suspend fun deleteExpenseTypeWithChildrenAndTimestampWithId(
        id: Long,
        database: LLDDatabase = LLDDatabase.getInstance()
    ) {
        // An unknown id returns here without touching any expense.
        val expenseType = getExpenseTypeById(id) ?: return

        val expenseDao = database.expenseRepository()
        val expenses = expenseDao.getExpensesForExpenseType(id)

        expenses.forEach { expense ->
            expenseDao.deleteExpenseWithChildrenAndTimestampWithId(expense.entityId)
        }

        expenseType.markedDeleted = true
        // Saved with an update rather than deleted, so the row stays in the table with
        // markedDeleted set.
        saveExpenseType(expenseType)
    }

    suspend fun getExpenseTypeWithPosition(id: Long): ExpenseTypeListWithSelection {
        // Passing id as selectedId keeps that type in the list even if it is hidden or not
        // removable, so the search below finds it; position 0 is used only when no row has this
        // id.
        val allTags = getAllExpenseTypes(id)
        var newlyAddedExpenseTypePosition = allTags.indexOfFirst { it.entityId == id }
        if (newlyAddedExpenseTypePosition == -1) {
            newlyAddedExpenseTypePosition = 0 //put default one
        }

        return ExpenseTypeListWithSelection(allTags, newlyAddedExpenseTypePosition)
    }


    suspend fun saveExpenseType(expenseType: LLDExpenseType) {
        val newTimestamp = Instant.now()
        val existingExpenseType = getExpenseTypeById(expenseType.entityId)

        // dateConfUpdated moves only when the name or tax-deductibility differs from the stored
        // row; other edits touch only dateUpdated, and both take the one instant read above.
        if (existingExpenseType != null && (existingExpenseType.name != expenseType.name || existingExpenseType.isTaxDeductible != expenseType.isTaxDeductible)) {
            expenseType.dateConfUpdated = newTimestamp
        }

        expenseType.dateUpdated = newTimestamp
        updateExpenseType(expenseType)
    }

    suspend fun insertDefaultExpenseTypes(name: String) {
        val currentExpenseTypes =
            getAllExpenseTypes(includeHideElements = true, includeNonRemovableElements = true)
        // Matching is by code over hidden and non-removable types too, so running this again
        // adds no duplicates and does not re-add a hidden default.
        val currentExpenseDefaultTypeNames = currentExpenseTypes.map { it.code }

        LLDExpenseType.parseExpenseTypes(name)
            .filter { !currentExpenseDefaultTypeNames.contains(it.code) }
            .forEach {
                insertExpenseType(it)
            }
    }
}
