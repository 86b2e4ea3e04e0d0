/*
 * Base record for stored entities that carries a numeric row id, a string unique id, a soft-delete
 * flag and created and updated timestamps. Subclasses call copyFrom to take over all five from
 * another instance and markUpdated to restamp the update time, and equality covers all five
 * values.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.Json
import app.analytics.AppUtils
import java.time.Instant

/**
 * dateUpdated defaults to the dateCreated argument, so a new entity starts with both timestamps
 * equal.
 */
abstract class LLDEntity(@Json(ignore = true) id: Long = 0, uniqueId: String = AppUtils.generateUuid(), isMarkedDeleted: Boolean = false, dateCreated: Instant = Instant.now(), dateUpdated: Instant = dateCreated) {

    var entityId: Long = id
    var uniqueId: String = uniqueId
    var markedDeleted: Boolean = isMarkedDeleted
    var dateCreated: Instant = dateCreated
    var dateUpdated: Instant = dateUpdated

    fun markUpdated() {
        dateUpdated = Instant.now()
    }

    /**
     * Only the five base fields are copied; any fields a subclass adds stay as they were.
     */
    protected fun copyFrom(masterCopy: LLDEntity) {
        entityId = masterCopy.entityId
        uniqueId = masterCopy.uniqueId
        markedDeleted = masterCopy.markedDeleted
        dateCreated = masterCopy.dateCreated
        dateUpdated = masterCopy.dateUpdated
    }

    /**
     * Two entities with the same uniqueId but different dateUpdated values are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LLDEntity) return false

        if (entityId != other.entityId) return false
        if (uniqueId != other.uniqueId) return false
        if (markedDeleted != other.markedDeleted) return false
        if (dateCreated != other.dateCreated) return false
        if (dateUpdated != other.dateUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + markedDeleted.hashCode()
        result = 31 * result + dateCreated.hashCode()
        result = 31 * result + dateUpdated.hashCode()
        return result
    }
}
