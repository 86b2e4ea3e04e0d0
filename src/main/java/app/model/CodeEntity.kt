/*
 * Base for entities that carry a code, a display name, flag and pin markers and a configuration
 * timestamp on top of LLDEntity. Equality and hashing extend the parent's, so two instances match
 * only when the parent fields and all five of these fields agree.
 */
package app.model

import java.time.Instant
import lv.zalvevan.droid.landlordy.database.LLDEntity

/**
 * dateConfUpdated defaults to the creation instant, so two freshly built instances with otherwise
 * equal fields usually differ under equals.
 */
abstract class CodeEntity(
    var code: String = "",
    var name: String = "",
    var isFlagged: Boolean = false,
    var isPinned: Boolean = false,
    var dateConfUpdated: Instant = Instant.now()
) : LLDEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodeEntity) return false
        // Parent state is compared first, so subclasses keep the inherited identity rules.
        if (!super.equals(other)) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (isFlagged != other.isFlagged) return false
        if (isPinned != other.isPinned) return false
        if (dateConfUpdated != other.dateConfUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isFlagged.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + dateConfUpdated.hashCode()
        return result
    }
}
