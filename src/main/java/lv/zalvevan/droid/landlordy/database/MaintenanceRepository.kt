/*
 * Declares the storage contract for appliance maintenances, with LiveData queries and suspend
 * loads and saves. Its default methods stamp a record before saving it. They also flag a
 * maintenance as deleted, but only after clearing its attachments.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import app.model.AttachmentParentType
import java.time.LocalDate

interface MaintenanceRepository {

    fun observeMaintenanceById(maintenanceId: Long): LiveData<LLDApplianceMaintenance?>

    fun observeMaintenancesForAppliance(applianceId: Long): LiveData<List<LLDApplianceMaintenance?>?>

    /**
     * With no argument, the earliest date LocalDate can represent is passed as the start date.
     */
    fun observeUpcomingAndLateMaintenance(fromThisDate: LocalDate = LocalDate.MIN): LiveData<List<LLDApplianceMaintenance?>?>

    suspend fun getMaintenanceById(maintenanceId: Long): LLDApplianceMaintenance?

    // Refreshes the change timestamp before saving
    suspend fun updateApplianceMaintenance(item: LLDApplianceMaintenance) {
        // The marker is set before saving so the stored record carries it;
        // insertApplianceMaintenance does not do this.
        item.markUpdated()
        saveApplianceMaintenance(item)
    }

    suspend fun insertApplianceMaintenance(item: LLDApplianceMaintenance): Long

    suspend fun getAllMaintenances(): List<LLDApplianceMaintenance?>?

    suspend fun saveApplianceMaintenance(item: LLDApplianceMaintenance)

    suspend fun loadMaintenancesForAppliance(applianceId: Long): List<LLDApplianceMaintenance>

    suspend fun deleteApplianceMaintenanceWithChildrenAndTimestampWithId(
        maintenanceId: Long,
        database: LLDDatabase = LLDDatabase.instance
    ) {
        // Fetch and return if not found
        val maintenance = getMaintenanceById(maintenanceId) ?: return

        // Delete and mark all related attachments
        val attachmentRepo = database.attachmentRepository()
        attachmentRepo.deleteAttachmentsForParent(maintenanceId, AttachmentParentType.MAINTENANCE)

        // Finally mark this maintenance as deleted
        maintenance.markedDeleted = true
        // The record stays stored, flagged as deleted, and gets a fresh timestamp through
        // updateApplianceMaintenance.
        updateApplianceMaintenance(maintenance)
    }
}
