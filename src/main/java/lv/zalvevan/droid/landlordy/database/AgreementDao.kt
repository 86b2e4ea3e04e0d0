/*
 * Stores and reads appliance types through Room, offering each filtered query both as LiveData and
 * as a suspend list. The default methods build on those calls: deletion soft-deletes every
 * appliance of the type through the appliance DAO, then marks the type deleted and saves it
 * through the timestamped update. The timestamped update reads the stored row before writing, so
 * it compares against the old values. Default seeding inserts only types whose code is not among
 * the stored types.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import app.model.ApplianceTypeListWithSelection

@Dao
interface AgreementDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertApplianceType(applianceType: LLDApplianceType): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateApplianceType(applianceType: LLDApplianceType)

    /**
     * How many appliances not marked deleted have this type.
     */
    @Query("SELECT COUNT(*) FROM appliances WHERE appliance_type_id = :id AND isMarkedDeleted = 0")
    fun countAppliancesLive(id: Long): LiveData<Int>

    @Query("SELECT * FROM $TABLES_APPLIANCE_TYPES WHERE _id = :id")
    suspend fun getApplianceTypeById(id: Long): LLDApplianceType?

    @Query(
        "SELECT * " +
            "FROM $TABLES_APPLIANCE_TYPES " +
            "WHERE marked_deleted = 0 " +
            "AND ( :id = -1 OR _id = :id ) " +
            "AND ( :measuring = 1 OR ( :measuring = 0 AND is_measuring_appliance = 0 ) ) " +
            "AND ( :special = 1 OR ( :special = 0 AND is_special = 0 ) ) " +
            "ORDER BY _id DESC"
    )
    /**
     * Id -1 disables the id filter, and false for measuring or special excludes those types. For
     * example, (5, false, false) yields row 5 only if it is neither measuring nor special.
     */
    fun getAllApplianceTypesLD(id: Long = -1, measuring: Boolean = false, special: Boolean = false): LiveData<List<LLDApplianceType>>

    @Query(
        "SELECT * " +
            "FROM $TABLES_APPLIANCE_TYPES " +
            "WHERE marked_deleted = 0 " +
            "AND (:id = -1 OR _id = :id) " +
            "AND (:measuring = 1 OR (:measuring = 0 AND is_measuring_appliance = 0)) " +
            "AND (:special = 1 OR (:special = 0 AND is_special = 0)) " +
            "ORDER BY _id DESC"
    )
    suspend fun getAllApplianceTypes(id: Long = -1, measuring: Boolean = false, special: Boolean = false): List<LLDApplianceType>

    /**
     * Returns without effect if no type has this id. Appliances are handled before the type is
     * flagged, and no row is physically removed.
     */
    suspend fun deleteApplianceTypeWithChildrenAndTimestampWithId(id: Long, database: LLDDatabase = LLDDatabase.getInstance()) {
        val applianceType = getApplianceTypeById(id) ?: return
        val applianceDao = database.applianceDao()
        val appliances = applianceDao.getAppliancesForType(id)
        appliances.forEach { appliance ->
            applianceDao.deleteApplianceWithChildrenAndTimestampWithId(appliance.entityId)
        }
        applianceType.markedDeleted = true
        updateApplianceTypeWithTimestamp(applianceType)
    }

    suspend fun getApplianceTypesWithSelection(selectedId: Long): ApplianceTypeListWithSelection {
        // The selected id is passed as the id filter, so a real id yields at most that one row,
        // while -1 yields all plain types.
        val all = getAllApplianceTypes(selectedId)
        val index = all.indexOfFirst { it.entityId == selectedId }
        // A missing id gives -1, which falls back to 0. For example, selectedId -1 matches no row,
        // so the first item is selected.
        return ApplianceTypeListWithSelection(all, index.takeIf { it != -1 } ?: 0)
    }

    suspend fun updateApplianceTypeWithTimestamp(applianceType: LLDApplianceType) {
        val now = Instant.now()
        val old = getApplianceTypeById(applianceType.entityId)
        // A change to name, measuring flag or units resets dateCreated as well. With no stored
        // row, only dateUpdated is set, and both dates take the same instant.
        if (old != null && (old.name != applianceType.name || old.isMeasuringAppliance != applianceType.isMeasuringAppliance || old.measurementUnits != applianceType.measurementUnits))
            applianceType.dateCreated = now
        applianceType.dateUpdated = now
        updateApplianceType(applianceType)
    }

    /**
     * Only newly added ApplianceTypes will be added to the database. Old ApplianceTypes will be left as is.
     */
    suspend fun addMissingDefaultApplianceTypes(context: String) {
        // Both flags are true so measuring and special types count. Soft-deleted types are
        // filtered out, so their codes are absent and matching defaults get inserted again.
        val databaseApplianceTypes = getAllApplianceTypes(measuring = true, special = true).map { it.code }
        val allDefaultApplianceTypes = LLDApplianceType
            .parseApplianceTypes(context)
        // Adding only non existing ApplianceTypes
        allDefaultApplianceTypes
            .filter { !databaseApplianceTypes.contains(it.code) }
            .forEach { insertApplianceType(applianceType = it) }
    }
}
