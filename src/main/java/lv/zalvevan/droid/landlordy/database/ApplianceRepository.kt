/*
 * Declares the storage contract for appliances: LiveData queries, suspend loads and saves, plus
 * default methods built only on those members and on the other repositories reached through
 * LLDDatabase. Updates go through updateAppliance, which stamps the record and then hands it to
 * saveAppliance. Sharing and deletion both fetch the appliance first and stop quietly when it is
 * missing. After that they pull property, type, maintenance and attachment data from the other
 * repositories. Two getters build unsaved demo records from string resources.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.analytics.AppUtils.getFormattedString
import app.binding.adapters.SharingInfo
import app.model.ApplianceWithMaintenances
import app.model.ApplianceWithType
import app.model.AttachmentParentType
import app.templates.nav.TemplateData
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import java.time.LocalDate

interface ApplianceRepository {

    /**
     * A getter, so every access builds a new unsaved appliance from string resources and today's
     * date, and nothing is cached. The install date is 3 years, 2 months and 5 days before today,
     * and the warranty runs until 14 months after today.
     */
    val sampleApplianceWithType: ApplianceWithType
        get() {
            val name = getFormattedString(R.string.lld_appliance_name_wm)
            val description = getFormattedString(R.string.lld_appliance_description_wm)
            var date = LocalDate.now().minusYears(3).minusMonths(2).minusDays(5)
            val nextExpMaintenance = LocalDate.now().plusMonths(14)
            val appliance = LLDAppliance(name = name, details = description, installDate = date, warrantyUntilDate = nextExpMaintenance)
            appliance.note = getFormattedString(R.string.lld_appliance_notes)
            val applianceType = LLDApplianceType()
            applianceType.name = getFormattedString(R.string.autoSetup_sample_applianceTypeLabel)
            return ApplianceWithType(appliance, applianceType)
        }

    /**
     * Builds five unsaved maintenances from the same start date as the sample install date: one on
     * that date, then at +1 year, +2 years, +2 years 4 months and +3 years. Counted from today,
     * the last one falls about 2 months and 5 days ago, so all five lie in the past.
     */
    val sampleMaintenances: List<LLDApplianceMaintenance>
        get() {
            val date = LocalDate.now().minusYears(3).minusMonths(2).minusDays(5)
            var reason = getFormattedString(R.string.lld_sampleMaintenance_reason_commission)
            val m1 = LLDApplianceMaintenance(reason = reason, maintenanceDate = date)
            reason = getFormattedString(R.string.lld_sampleMaintenance_reason_wm_default)
            val m2 = LLDApplianceMaintenance(reason = reason, maintenanceDate = date.plusYears(1))
            reason = getFormattedString(R.string.lld_sampleMaintenance_reason_wm_default)
            val m3 = LLDApplianceMaintenance(reason = reason, maintenanceDate = date.plusYears(2))
            reason = getFormattedString(R.string.lld_sampleMaintenance_reason_wm_drum)
            val m4 = LLDApplianceMaintenance(reason = reason, maintenanceDate = date.plusYears(2).plusMonths(4))
            reason = getFormattedString(R.string.lld_sampleMaintenance_reason_wm_default)
            val m5 = LLDApplianceMaintenance(reason = reason, maintenanceDate = date.plusYears(3))
            return listOf(m1, m2, m3, m4, m5)
        }

    fun observeAppliancesByType(applianceId: Long): LiveData<ApplianceWithType?>

    suspend fun getApplianceById(id: Long): LLDAppliance?

    suspend fun getAppliancesForType(applianceTypeId: Long): List<LLDAppliance>

    fun observeAppliancesWithMaintenance(id: Long, propertyId: Long): LiveData<List<ApplianceWithMaintenances>>

    // Refreshes the change timestamp before saving
    suspend fun updateAppliance(appliance: LLDAppliance) {
        // The timestamp has to be set before saveAppliance so that the stored record carries it;
        // insertAppliance does not go through this step.
        appliance.markUpdated()
        saveAppliance(appliance)
    }

    suspend fun insertAppliance(appliance: LLDAppliance): Long

    fun observeAllAppliances(): LiveData<List<ApplianceWithType?>?>

    suspend fun loadAppliancesForProperty(propertyId: Long): List<LLDAppliance>

    suspend fun getAppliancesForUnit(unitId: Long): List<LLDAppliance>

    suspend fun loadAllAppliances(): List<LLDAppliance?>?

    fun observeApplianceById(id: Long): LiveData<LLDAppliance?>

    suspend fun saveAppliance(appliance: LLDAppliance)

    // A suspend function that creates sharing info
    suspend fun getSharingInfoForAppliance(
        applianceId: Long,
        database: LLDDatabase = LLDDatabase.instance
    ): SharingInfo? {

        val propertyRepo = database.propertyRepository()
        val applianceTypeRepo = database.applianceTypeRepository()
        val maintenanceRepository = database.maintenanceRepository()
        val attachmentRepo = database.attachmentRepository()

        // Each of the three lookups ends the whole call with null, so missing data gives no
        // sharing info at all rather than a partial one.
        val appliance = getApplianceById(applianceId) ?: return null

        // Property/Unit
        val pup = propertyRepo.getPropertyUnitPairFromRecord(appliance.propertyId, appliance.unitId) ?: return null

        // Appliance Type
        val applType = applianceTypeRepo.getApplianceTypeById(appliance.applianceTypeId) ?: return null

        // Build objects for template
        val applianceWithType = ApplianceWithType(appliance, applType)
        // No markedDeleted filter is applied here, unlike observeAppliancesWithActiveMaintenance.
        val maintenanceList = maintenanceRepository.loadMaintenancesForAppliance(applianceId)

        val templateData = TemplateData(
            pup = pup,
            applWithType = applianceWithType,
            applMaintenances = maintenanceList
        )

        // Generate subject line and body
        val subject = LLDTemplate.APPLIANCE.generateSubjectPreview(templateData, database)
        // Subject and body both come from the APPLIANCE template, fed the same data, and each call
        // is also given the database.
        val text = LLDTemplate.APPLIANCE.generateBodyPreview(templateData, database)

        // Attachments
        val attachments = attachmentRepo.getAttachments(applianceId, AttachmentParentType.APPLIANCE)
        // Only the local file names of the attachments go into SharingInfo.
        val attachmentFileNames = attachments.map { it.localFileName }

        return SharingInfo(subject = subject, text = text, attachmentList = attachmentFileNames, analyticsLabel = "APPLIANCES")
    }

    fun observeApplianceByRange(propertyId: Long, unitId: Long): LiveData<List<ApplianceWithMaintenances>>

    fun observeApplianceTypeByRange(propertyId: Long, unitId: Long): LiveData<List<ApplianceWithType>>

    // Same as observeAppliancesWithMaintenance, but leaves out maintenances marked as deleted
    fun observeAppliancesWithActiveMaintenance(propertyId: Long, unitId: Long): LiveData<List<ApplianceWithMaintenances>> {
        // Each appliance keeps its place in the list. Only its maintenance list is rebuilt,
        // dropping the entries whose markedDeleted is true. The mapping runs again on every
        // emission of the source LiveData.
        return observeAppliancesWithMaintenance(propertyId, unitId).map { aWMList ->
            aWMList.map { awm ->
                ApplianceWithMaintenances(awm.appliance, awm.maintenances.filter { !it.markedDeleted })
            }
        }
    }

    /**
     * Children are handled first and the appliance is flagged last, so the appliance record itself
     * is saved with a flag rather than removed. If the appliance is not found, no maintenance or
     * attachment is touched.
     */
    suspend fun deleteApplianceWithChildrenAndTimestampWithId(
        applianceId: Long,
        database: LLDDatabase = LLDDatabase.instance
    ) {
        // Fetch the appliance
        val appliance = getApplianceById(applianceId) ?: return

        // Delete and mark all related maintenances
        val maintenanceRepo = database.maintenanceRepository()
        maintenanceRepo.loadMaintenancesForAppliance(applianceId).forEach {
            // Each maintenance goes through its own cascading delete, which also clears that
            // maintenance's attachments. This happens before the appliance's own attachments are
            // cleared.
            maintenanceRepo.deleteApplianceMaintenanceWithChildrenAndTimestampWithId(it.entityId)
        }

        // Delete and mark all related attachments
        val attachmentRepo = database.attachmentRepository()
        attachmentRepo.deleteAttachmentsForParent(applianceId, AttachmentParentType.APPLIANCE)

        // Finally mark this appliance as deleted
        appliance.markedDeleted = true
        // Goes through updateAppliance so the flagged record gets a fresh timestamp before it is
        // saved.
        updateAppliance(appliance)
    }
}
