package app.model

import lv.zalvevan.droid.landlordy.database.LLDEntity

abstract class NoteEntity(
    var note: String = "",
    var value: Long = 0
) : LLDEntity() {

    /**
     * Base entity state is copied first, then this class's own fields.
     */
    protected fun copyNoteFrom(masterCopy: NoteEntity) {
        super.copyFrom(masterCopy)
        note = masterCopy.note
        value = masterCopy.value
    }

    /**
     * Includes the base equality. Any field added here must also go into hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteEntity) return false
        if (!super.equals(other)) return false

        if (note != other.note) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
