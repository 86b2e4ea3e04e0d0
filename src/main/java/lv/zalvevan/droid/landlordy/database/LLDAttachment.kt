/*
 * Links a stored file to a parent record by id and parent type, with ordering, a key-attachment
 * mark and note text from NoteEntity. Moshi serializes it under renamed keys, while Parcelable
 * passes it between Android components through one field order shared by writeToParcel and
 * ParcelCreator. The nested Action enum maps menu action ids to string resources, and copyWithNote
 * makes edited copies.
 */
package lv.zalvevan.droid.landlordy.database

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.AttachmentParentType
import app.model.AttachmentType
import app.model.NoteEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import lv.zalvevan.droid.landlordy.R

@JsonClass(generateAdapter = true)
data class LLDAttachment(
	@Json(ignore = true) var parentId: Long = -1,
	var attachedToUniqueId: String? = "",
	@Json(name = "attachedToModel")
	var parentTypeCode: AttachmentParentType = AttachmentParentType.UNDEFINED,
	@Json(name = "type")
	var typeCode: AttachmentType = AttachmentType.UNDEFINED,
	var importedFileName: String? = "",
	var localFileName: String = "",
	@Json(name = "order")
	var seq: Int = 0,
	var isDefaultAttachment: Boolean = false
) : NoteEntity(), Parcelable {

	/**
	 * canMoveUp and canMoveDown live outside the constructor, so copy(), equals, hashCode and the
	 * parcel all leave them out.
	 */
	@Json(ignore = true)
	var canMoveUp: Boolean = false
	@Json(ignore = true)
	var canMoveDown: Boolean = false
	// A key attachment keeps its parent's id in value
	@Json(ignore = true)
	var isKeyAttachment: Boolean
		get() = defaultAttachmentId != 0L
		set(keyAttachment) {
			// With parentId 42, setting true stores 42 and the getter reads true; setting false
			// stores 0.
			defaultAttachmentId = if (keyAttachment) parentId else 0L
		}


	fun copyWithNote(pNote: String = note,
	                 pIsKeyAttachment: Boolean = isKeyAttachment,
	                 pSeq: Int = seq,
	                 pCanMoveUp: Boolean = canMoveUp,
	                 pCanMoveDown: Boolean = canMoveDown
	): LLDAttachment {
		// copy() duplicates only constructor properties; copyFrom is then called with this as
		// source before the chosen values overwrite the result.
		val copied = copy()
		copied.copyFrom(this)

		copied.note = pNote
		// The setter reads the copy's parentId, which copy() has already filled in.
		copied.isKeyAttachment = pIsKeyAttachment
		copied.seq = pSeq
		copied.canMoveDown = pCanMoveDown
		copied.canMoveUp = pCanMoveUp
		return copied
	}

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The is check accepts subclasses; attachedToUniqueId and isDefaultAttachment take no part
		// here or in hashCode.
		if (other !is LLDAttachment) return false
		if (!super.equals(other)) return false

		if (parentId != other.parentId) return false
		if (parentTypeCode != other.parentTypeCode) return false
		if (typeCode != other.typeCode) return false
		if (importedFileName != other.importedFileName) return false
		if (localFileName != other.localFileName) return false
		return seq == other.seq
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + parentId.hashCode()
		result = 31 * result + parentTypeCode.hashCode()
		result = 31 * result + typeCode.hashCode()
		result = 31 * result + (importedFileName?.hashCode() ?: 0)
		result = 31 * result + localFileName.hashCode()
		result = 31 * result + seq
		return result
	}

	override fun toString(): String {
		return "Parent: $parentId (${parentTypeCode.name}); type: ${typeCode.name}; files: $localFileName / $importedFileName; seq = $seq"
	}

	enum class Action(
		val id: Int) {
		GO_TO_GALLERY(1) {
			override fun getStringResId() = R.string.menu_title_go_to_gallery
		},
		EDIT_NOTES(2) {
			override fun getStringResId() = R.string.menu_title_edit
		},
		VIEW_DETAILS(3) {
			override fun getStringResId() = R.string.menu_title_details
		},
		KEY_ATTACHMENT_SET(4) {
			override fun getStringResId() = R.string.mark_as_key_attachment
		},
		KEY_ATTACHMENT_RESET(5) {
			override fun getStringResId() = R.string.unmark_as_key_attachment
		},
		MOVE_UP(6) {
			override fun getStringResId() = R.string.move_up
		},
		MOVE_DOWN(7) {
			override fun getStringResId() = R.string.move_down
		},
		DELETE(8) {
			override fun getStringResId() = R.string.menu_title_delete_attachment
		};

		@StringRes abstract fun getStringResId(): Int

		companion object {

			/**
			 * An id outside 1 to 8, such as 9, throws IllegalArgumentException instead of falling
			 * back to a default.
			 */
			fun fromId(id: Int): Action {
				return actionsById.getOrElse(id) {
					throw IllegalArgumentException(
							"Undefined value for attachment action ID")
				}
			}

			private val actionsById: Map<Int, Action> =
					values().associateBy(Action::id)
		}
	}

	/**
	 * Fields go out in the exact order createFromParcel reads them back; base-class fields and the
	 * move flags are not written.
	 */
	override fun writeToParcel(
		out: Parcel,
		flags: Int) {
		out.writeLong(parentId)
		out.writeString(attachedToUniqueId)
		out.writeParcelable(parentTypeCode, flags)
		// typeCode is written without a class name and read back directly through
		// AttachmentType.CREATOR, whereas parentTypeCode goes through writeParcelable and
		// readParcelable.
		typeCode.writeToParcel(out, flags)
		out.writeString(importedFileName)
		out.writeString(localFileName)
		out.writeInt(seq)
		// The flag is written as 1 or 0 and read back as true for any non-zero int.
		out.writeInt(if (isDefaultAttachment) 1 else 0)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<LLDAttachment> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<LLDAttachment> {

		override fun createFromParcel(parcel: Parcel): LLDAttachment {
			return LLDAttachment(
					parcel.readLong(),
					parcel.readString(),
					parcel.readParcelable(LLDAttachment::class.java.classLoader),
					AttachmentType.CREATOR.createFromParcel(
							parcel),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt(),
					parcel.readInt() != 0)

		}

		override fun newArray(size: Int): Array<LLDAttachment?> {
			return arrayOfNulls(size)
		}
	}
}
