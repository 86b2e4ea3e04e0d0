package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant
import app.model.AttachmentParentType
import app.model.AttachmentType
import timber.log.Timber
import app.analytics.MediaFiles

@Dao
interface AttachmentDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAttachment(attachment: LLDAttachment)

    @Query("SELECT * FROM $TABLES_ATTACHMENTS WHERE marked_deleted = 0 AND parent_id = :id AND parent_type = :parentType")
    fun getAttachmentsLive(id: Long, parentType: AttachmentParentType): LiveData<List<LLDAttachment>>

    @Query("SELECT * FROM $TABLES_ATTACHMENTS WHERE marked_deleted = 0 AND parent_id = :id AND parent_type = :parentType")
    suspend fun getAttachments(id: Long, parentType: AttachmentParentType): List<LLDAttachment>

    @Query("SELECT * FROM $TABLES_ATTACHMENTS WHERE marked_deleted = 0 ORDER BY can_move_down DESC")
    fun getAttachmentsLD(): LiveData<Long?>

    @Query(
        "UPDATE $TABLES_ATTACHMENTS " +
            "SET marked_deleted = 1, " +
            "marked_deleted_timestamp = :timestamp, " +
            "last_updated = :timestamp " +
            "WHERE parent_id = :id AND parent_type = :parentType"
    )
    /**
     * The default timestamp is taken at each call and fills both marked_deleted_timestamp and
     * last_updated.
     */
    suspend fun deleteAttachmentsForParent(id: Long, parentType: AttachmentParentType, timestamp: Instant = Instant.now())

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachments(toList: List<LLDAttachment>)

    @Query(
        "DELETE FROM $TABLES_ATTACHMENTS " +
            "WHERE marked_deleted = 1"
    )
    /**
     * Removes rows already flagged as deleted and returns how many went.
     */
    suspend fun deleteMarkedAttachments(): Int

    /**
     * This list includes rows marked deleted, so their files survive cleanup until
     * deleteMarkedAttachments removes those rows.
     */
    @Query("SELECT local_file_name FROM $TABLES_ATTACHMENTS")
    suspend fun getAttachmentFileNames(): List<String>

    @Query(
        "SELECT COUNT(*) " +
            "FROM $TABLES_ATTACHMENTS " +
            "WHERE marked_deleted = 0 " +
            "AND parent_type = :parentType " +
            "AND parent_id = :id " +
            "AND type NOT IN ( 'DEFAULT_EDIT', 'DEFAULT_VIEW' ) "
    )
    /**
     * Default placeholders are excluded, so a parent holding only a placeholder counts 0.
     */
    suspend fun countAttachmentsForParent(id: Long, parentType: AttachmentParentType): Int

    @Query("SELECT * FROM $TABLES_ATTACHMENTS WHERE isMarkedDeleted = 0")
    suspend fun getAllAttachments(): List<LLDAttachment>

    @Query("SELECT * FROM $TABLES_ATTACHMENTS WHERE parent_id = :id AND parentTypeCode = :parentType AND isMarkedDeleted = 0 LIMIT 1")
    suspend fun findLatestAttachment(id: Long, parentType: AttachmentParentType): LLDAttachment?

    /**
     * Deletes stored files that are not referenced by any attachment and returns how many were deleted.
     */
    suspend fun deleteUnusedAttachmentFiles(): Int {
        val allDatabaseFileNames = getAttachmentFileNames()
        // listFiles returns null when the directory is missing or unreadable. That case counts as
        // no files.
        val allFileNames = MediaFiles.getFilesDirectory()
            .listFiles()
            ?.map { it.name }
            ?: emptyList()
        val derivedFileNames = MediaFiles.getTmpDir()
            .listFiles()
            ?.map { MediaFiles.getTmpPath(it.name) }
            ?: emptyList()
        var deletedCount = 0
        allFileNames
            .minus(allDatabaseFileNames)
            .plus(derivedFileNames)
            .forEach {
                if (MediaFiles.deleteUnusedFile(it))
                    deletedCount++
                else if (!listOf("appcenter", "error", "tmp").contains(it))
                    Timber.w("Could not delete file: $it")
            }
        return deletedCount
    }

    fun getDefaultAttachment(forParentType: AttachmentParentType, isMoveable: Boolean): LLDAttachment {
        return LLDAttachment(
            0L,
            parentTypeCode = forParentType,
            typeCode = if (isMoveable) AttachmentType.DEFAULT_EDIT else AttachmentType.DEFAULT_VIEW,
            localFileName = ""
        ).apply {
            parentId = 0
        }
    }

    suspend fun saveAttachments(parentId: Long, parentType: AttachmentParentType, attachments: List<LLDAttachment>) {
        // Existing rows are only flagged as deleted. The insert below uses REPLACE, so an incoming
        // attachment with an existing key overwrites its flagged row with the object's own values.
        deleteAttachmentsForParent(parentId, parentType)
        // One timestamp for the whole batch, so every stored attachment gets the same dateUpdated.
        val timestamp = Instant.now()
        attachments.forEach { attachment ->
            attachment.parentId = parentId
            if (attachment.defaultAttachmentId != 0L) {
                attachment.defaultAttachmentId = parentId
            }
            attachment.dateUpdated = timestamp
        }
        insertAttachments(
            attachments
                .filter { it.typeCode == AttachmentType.JPG || it.typeCode == AttachmentType.PDF }
                .toMutableList()
        )
    }
}
