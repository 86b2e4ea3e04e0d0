package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of file an attachment holds. The id is what TypeConverters stores in
 * attachments.typeCode; DEFAULT_EDIT and DEFAULT_VIEW are the placeholders shown when a parent has
 * no file yet.
 */
enum class AttachmentType(val id: Int) : Parcelable {
    UNDEFINED(-1),
    JPG(1),
    PDF(2),
    DEFAULT_EDIT(10),
    DEFAULT_VIEW(11);

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentType> = object : Parcelable.Creator<AttachmentType> {
            override fun createFromParcel(parcel: Parcel): AttachmentType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<AttachmentType?> = arrayOfNulls(size)
        }

        private val byId = entries.associateBy(AttachmentType::id)

        fun fromId(id: Int): AttachmentType =
            byId[id] ?: throw IllegalArgumentException("Undefined value for attachment type")

        /** Only JPG and PDF attachments have a file of their own. */
        fun isFileType(type: AttachmentType): Boolean = type == JPG || type == PDF
    }
}
