/*
 * Room data access for the companies table. LiveData queries feed observers, suspend queries serve
 * one-shot reads, and default methods combine them. Deleting a company cascades in order: first
 * each of its properties, then its COMPANY attachments, and only then the company row.
 * getSortedCompanies builds a selection list and index, optionally headed by an unsaved default
 * company whose entityId is 0.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import app.model.CompanyOptions
import app.analytics.AppUtils

@Dao
interface CompanyDao {

    @Query("SELECT * FROM companies ORDER BY name ASC")
    fun getAllCompaniesLD(): LiveData<List<LLDCompany>>

    @Query("SELECT COUNT(*) FROM companies")
    fun getCompanyCountLD(): LiveData<Int>

    @Query("SELECT rowid FROM companies LIMIT 1")
    fun getActiveCompaniesLD(): LiveData<Long?>

    @Insert
    suspend fun insertCompany(company: LLDCompany): Long

    @Update
    suspend fun updateCompany(company: LLDCompany)

    @Delete
    suspend fun deleteCompany(company: LLDCompany): Int

    @Query("SELECT * FROM companies WHERE id = :id")
    fun getCompanyByIdLD(id: Long): LiveData<LLDCompany?>

    @Query("SELECT * FROM companies WHERE id = :id")
    suspend fun getCompanyById(id: Long): LLDCompany?

    @Query("SELECT COUNT(*) FROM companies")
    suspend fun getCompanyCount(): Int

    @Query("SELECT * FROM companies")
    suspend fun getCompanyList(): List<LLDCompany>

    @Query("SELECT * FROM companies WHERE uniqueId = :uniqueId LIMIT 1")
    suspend fun getCompanyByUniqueId(uniqueId: String): LLDCompany?

    suspend fun deleteCompanyWithChildrenAndTimestampWithId(
        id: Long,
        database: LLDDatabase = LLDDatabase.getInstance()
    ) {
        // An unknown id returns here, before any property or attachment is touched.
        val company = getCompanyById(id) ?: return
        val attachmentDao = database.attachmentDao()
        val propertyDataSource = database.propertyDataSource()

        // Each property goes through deletePropertyWithChildrenAndTimestampWithId one at a time,
        // so whatever that method cascades is applied to every property of the company.
        val properties = propertyDataSource.getPropertiesForCompany(id)
        properties.forEach { unit ->
            propertyDataSource.deletePropertyWithChildrenAndTimestampWithId(unit.entityId)
        }

        attachmentDao.deleteAttachmentsForParent(id, AttachmentParentType.COMPANY)

        // The flag is set on the object handed to the @Delete call, which removes the row by its
        // primary key.
        company.markedDeleted = true
        deleteCompany(company)
    }

    suspend fun getSortedCompanies(includeDefault: Boolean, id: Long): CompanyOptions {
        // With includeDefault the in-memory default company is put first, so every stored
        // company's index is one higher than in getCompanyList().
        val allCompanies = if (!includeDefault) getCompanyList() else listOf(
            getDefaultCompany()
        ) + getCompanyList()
        // Example: stored ids 5 and 9 with includeDefault give ids 0, 5, 9; id 9 yields index 2,
        // while an unknown id 7 yields -1 and so index 0.
        var index = allCompanies.indexOfFirst { it.entityId == id }
        if (index == -1) {
            index = 0 // fall back to the first entry
        }

        return CompanyOptions(allCompanies, index)
    }

    @Query("SELECT * FROM companies WHERE name = :name LIMIT 1")
    suspend fun getCompanyByName(name: String): LLDCompany?

    suspend fun insertDefaultCompany(): LLDCompany? {
        return getCompanyByName(LLDCompany.defaultName())
    }

    /**
     * Built fresh on every call and not written to the table; its entityId of 0 lets
     * getSortedCompanies select it when asked for id 0.
     */
    fun getDefaultCompany() = LLDCompany().also { company ->
        company.entityId = 0L
        company.name = AppUtils.getFormattedString(R.string.defaultFirmName)
    }

    suspend fun updateCompanyWithTimestamp(company: LLDCompany) {
        company.markUpdated()
        insertCompany(company)
    }
}
