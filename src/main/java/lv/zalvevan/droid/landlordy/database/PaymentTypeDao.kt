/*
 * Room data-access interface for payment type rows. Reads filter by archived and hidden flags but
 * always let one requested id through. Writes go through savePaymentType, which stamps times
 * before an @Update. Deletion removes the type's payments through the payment DAO, then flags and
 * saves the row, all in one transaction.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.PaymentTypeSelection
import java.time.Instant

@Dao
interface PaymentTypeDao {
    /**
     * A row passes if its id equals includeId or it clears both filters. For example, includeId=5
     * returns archived type 5 alongside the active, visible ones.
     */
    @Query("""
        SELECT * FROM $LLD_PAYMENT_TYPES_TABLE_NAME
        WHERE (entityId = :includeId OR ((:includeDeleted OR archived = 0) AND (:includeHidden OR hidden = 0)))
        ORDER BY sortOrder ASC, dateCreated ASC
    """)
    suspend fun getAllPaymentTypes(
        includeId: Long = -1L,
        includeDeleted: Boolean = false,
        includeHidden: Boolean = false
    ): List<LLDPaymentType>

    @Query("""
        SELECT * FROM $LLD_PAYMENT_TYPES_TABLE_NAME
        WHERE (entityId = :includeId OR ((:includeDeleted OR archived = 0) AND (:includeHidden OR hidden = 0)))
        ORDER BY sortOrder ASC, dateCreated ASC
    """)
    fun getAllPaymentTypesLiveData(
        includeId: Long = -1L,
        includeDeleted: Boolean = false,
        includeHidden: Boolean = false
    ): LiveData<List<LLDPaymentType>>

    @Query("SELECT * FROM $LLD_PAYMENT_TYPES_TABLE_NAME WHERE entityId = :id")
    suspend fun getPaymentTypeById(id: Long): LLDPaymentType?

    @Query("SELECT * FROM $LLD_PAYMENT_TYPES_TABLE_NAME WHERE entityId = :id")
    fun getPaymentTypeLiveData(id: Long): LiveData<LLDPaymentType?>

    /**
     * With REPLACE, a clashing primary key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentType(paymentType: LLDPaymentType): Long

    @Update
    suspend fun updatePaymentType(paymentType: LLDPaymentType)

    /**
     * dateConfUpdated moves only when name or isTaxable differs from the stored row, while
     * dateUpdated moves on every call; both get the same instant.
     */
    suspend fun savePaymentType(paymentType: LLDPaymentType) {
        val now = Instant.now()
        val existingPaymentType = getPaymentTypeById(paymentType.entityId)

        if (existingPaymentType != null &&
            (existingPaymentType.name != paymentType.name ||
                existingPaymentType.isTaxable != paymentType.isTaxable)
        ) {
            paymentType.dateConfUpdated = now
        }

        paymentType.dateUpdated = now
        // This is an update, so a type with no stored row is not created here.
        updatePaymentType(paymentType)
    }

    @Transaction
    suspend fun deletePaymentTypeWithChildrenAndTimestampWithId(
        id: Long,
        database: LLDDatabase = LLDDatabase.getInstance()
    ) {
        // For an unknown id, nothing is deleted.
        val paymentType = getPaymentTypeById(id) ?: return

        val paymentRepository = database.paymentDao()
        val payments = paymentRepository.getPaymentsByPaymentTypeId(id)
        // Each payment goes with its own children before the type is flagged.
        for (payment in payments) {
            paymentRepository.deletePaymentWithChildrenAndTimestampWithId(payment.entityId)
        }

        // The row is kept and saved with the flag set, which also refreshes dateUpdated.
        paymentType.markedDeleted = true
        savePaymentType(paymentType)
    }

    suspend fun getPaymentTypeWithIndex(id: Long): PaymentTypeSelection {
        // Passing id as includeId keeps the selected type in the list even if it is archived or
        // hidden.
        val items = getAllPaymentTypes(id)
        val startIndex = items.indexOfFirst { it.entityId == id }
        return PaymentTypeSelection(
            items,
            if (startIndex == -1) 0 else startIndex
        )
    }

    // Inserts the predefined payment types whose code is not stored yet.
    suspend fun deleteStalePaymentTypes(inactiveItem: String) {
        // Codes come from every row, including deleted and hidden ones, so those are not inserted
        // again.
        val existingCodes = getAllPaymentTypes(includeDeleted = true, includeHidden = true).map { it.code }
        LLDPaymentType.parsePaymentTypes(inactiveItem)
            .filter { it.code !in existingCodes }
            .forEach { insertPaymentType(it) }
    }
}
