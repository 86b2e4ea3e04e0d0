/*
 * Base for entities with a note text and a default attachment id on top of LLDEntity. Subclasses
 * copy these through copyNoteFrom, and equality extends the parent's.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDEntity

/**
 * defaultAttachmentId defaults to 0, and the note defaults to an empty string.
 */
abstract class NoteEntity(
    var note: String = "",
    var defaultAttachmentId: Long = 0
) : LLDEntity() {

    /**
     * Copies the parent fields through copyFrom first, then the note fields, so one call brings a
     * subclass fully in line with masterCopy.
     */
    protected fun copyNoteFrom(masterCopy: NoteEntity) {
        super.copyFrom(masterCopy)
        note = masterCopy.note
        defaultAttachmentId = masterCopy.defaultAttachmentId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteEntity) return false
        if (!super.equals(other)) return false

        if (note != other.note) return false
        if (defaultAttachmentId != other.defaultAttachmentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + defaultAttachmentId.hashCode()
        return result
    }
}
