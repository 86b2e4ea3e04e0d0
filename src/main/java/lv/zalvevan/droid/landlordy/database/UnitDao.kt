/*
 * Room data access for the units table, pairing generated queries with default methods that build
 * on them. Timestamped writes go through updateUnitWithTimestamp, which calls markUpdated and then
 * the @Update-annotated removeUnit. Deletion is soft: deleteUnitWithChildrenAndTimestampWithId
 * removes appliances, agreements, expenses and attachments through their repositories before
 * flagging the unit itself. updateUnits reconciles a property's submitted unit list against its
 * stored units by inserting, flagging and updating, in that order.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import app.analytics.AppUtils.getStringOrEmpty as getResString

@Dao
interface UnitDao {
    /**
     * Resolved from a string resource on each access rather than stored.
     */
    val label: String
        get() = getResString(R.string.shared_property)

    /**
     * Despite the name this is an insert; with REPLACE a row whose primary key already exists is
     * overwritten, and the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUnit(unit: LLDUnit): Long

    /**
     * Despite the name this issues an UPDATE of the row matching the unit's primary key and
     * deletes nothing.
     */
    @Update
    suspend fun removeUnit(unit: LLDUnit)

    @Transaction
    @Query("${Q.SELECT_FROM} ${TableNames.UNITS} WHERE ${Q.Units.UNIT_PROPERTY_ID} > 0")
    suspend fun getAllUnitIds(): List<LLDUnit>

    @Query("DELETE FROM ${TableNames.UNITS}")
    suspend fun deleteAll()

    @Transaction
    @Query("${Q.SELECT_FROM} ${TableNames.UNITS} WHERE ${Q.BaseEntity.ROW_MARKED_DELETED} = 0 ${Q.Sorting.ORDER_BY_COLUMN_ASC} ${Q.Units.UNIT_NAME}")
    fun observeAll(): LiveData<Long?>

    /**
     * Counts only rows not flagged as deleted, so soft-deleted units are left out.
     */
    @Query("SELECT COUNT(rowid) FROM units WHERE isMarkedDeleted = 0")
    suspend fun loadAllUnits(): Int

    @Query("${Q.UNIT_BY_PROPERTY_ID}${DBHelper.ORDER_ASC}")
    suspend fun getChildUnits(propertyId: Long): List<LLDUnit>

    @Query("${Q.UNIT_BY_PROPERTY_ID}")
    fun observeChildUnits(propertyId: Long): LiveData<List<LLDUnit>>

    @Query("${Q.SELECT_FROM} ${TableNames.UNITS} WHERE ${Q.BaseEntity.ROW_ENTITY_ID} = :id")
    suspend fun getUnitById(id: Long): LLDUnit?

    @Query("${Q.SELECT_FROM} ${TableNames.UNITS} WHERE ${Q.BaseEntity.ROW_ENTITY_ID} = :id")
    fun observeUnitById(id: Long): LiveData<LLDUnit?>

    suspend fun updateUnitWithTimestamp(unit: LLDUnit) {
        unit.markUpdated()
        removeUnit(unit)
    }

    /**
     * Returns false for ids of zero or below without querying; otherwise true when at least one
     * agreement, expense or attachment exists for the unit, while appliances are not checked.
     */
    suspend fun hasChildren(unitId: Long, lldDatabase: LLDDatabase = LLDDatabase.instance): Boolean {
        if (unitId <= 0) return false

        val agreements = lldDatabase.getRentalAgreementRepo().getAgreementsForUnit(unitId)
        val expenses = lldDatabase.getExpenseRepo().getExpensesForUnit(unitId)
        val attachments = lldDatabase.getAttachmentRepo().getAttachments(unitId, AttachmentParentType.UNIT)

        return expenses.isNotEmpty() || attachments.isNotEmpty()
                || agreements.isNotEmpty()
    }

    /**
     * Children go first, each appliance, agreement and expense through its own repository's
     * cascading delete, and the unit is flagged last.
     */
    suspend fun deleteUnitWithChildrenAndTimestampWithId(unitId: Long, lldDatabase: LLDDatabase = LLDDatabase.instance) {
        val agreementsRepo = lldDatabase.getRentalAgreementRepo()
        val expenseRepo = lldDatabase.getExpenseRepo()
        val attachmentRepo = lldDatabase.getAttachmentRepo()
        val applianceRepo = lldDatabase.getApplianceRepo()

        val appliances = applianceRepo.getAppliancesForUnit(unitId)
        appliances.forEach {
            applianceRepo.deleteApplianceWithChildrenAndTimestampWithId(it.entityId)
        }

        val agreements = agreementsRepo.getAgreementsForUnit(unitId)
        agreements.forEach {
            agreementsRepo.deleteAgreementWithChildrenAndTimestampWithId(it.entityId)
        }

        val expenses = expenseRepo.getExpensesForUnit(unitId)
        expenses.forEach {
            expenseRepo.deleteExpenseWithChildrenAndTimestampWithId(it.entityId)
        }

        attachmentRepo.deleteAttachmentsForParent(unitId, AttachmentParentType.UNIT)

        markDeleted(unitId)

    }

    // Soft delete: the unit stays in the table, flagged as deleted
    private suspend fun markDeleted(unitIdToDelete: Long) {
        val unit = getUnitById(unitIdToDelete)

        // An id with no stored row is ignored without error.
        if (unit != null) {
            unit.markedDeleted = true
            updateUnitWithTimestamp(unit)
        }
    }

    // Inserts units without an id, marks stored units missing from the list as deleted
    // and updates the remaining units that differ from the stored ones
    suspend fun updateUnits(propertyId: Long, units: List<LLDUnit>) {
        val dbUnits = getChildUnits(propertyId)
        val newUnits = units.filter { it.entityId == 0L }
        // Stored ids absent from the submitted list: stored 1, 2, 3 against submitted 2, 3 and a
        // new unit with id 0 gives [1].
        val unitIdsToDelete = dbUnits.map { it.entityId } - units.map { it.entityId }
        // List subtraction drops elements equal to any in the other lists, so new units and
        // unchanged stored units fall out and only edited ones remain.
        val unitsToUpdate = units - newUnits - dbUnits

        // New units are attached to the given property and timestamped before the insert.
        newUnits.forEach {
            it.propertyId = propertyId
            it.markUpdated()
            updateUnit(it)
        }

        unitIdsToDelete.forEach { markDeleted(it) }

        unitsToUpdate.forEach {
            updateUnitWithTimestamp(it)
        }
    }
}
