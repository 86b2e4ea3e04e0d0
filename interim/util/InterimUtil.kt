// INTERIM (branch data): stands in for the attachment-file helpers that AttachmentDao and
// AgreementText import from `util` (attachments area, not in the build yet).
package util

object AttachmentStorage {
    private val filesDir: java.io.File get() = lv.zalvevan.droid.landlordy.LLDApplication.getAppContext().filesDir

    fun getAttachmentDirectory(): java.io.File = filesDir

    fun getDerivedFilesDirectory(): java.io.File = java.io.File(filesDir, "derived")
    fun originalFileName(derivedName: String): String = derivedName.substringAfter('_')

    fun deleteFile(name: String): Boolean = java.io.File(filesDir, name).delete()

}

fun formatForDisplay(text: String?): String? = text?.trim()
