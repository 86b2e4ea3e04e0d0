/*
 * Builds AttachmentScrollerViewModel with its parent id, type, edit flag and optional shared
 * intent, which a no-argument factory could not supply.
 */
package app.attachments

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.AttachmentParentType

class AttachmentScrollerViewModelFactory(
    private val parentId: Long,
    private val parentType: AttachmentParentType,
    private val isEditMode: Boolean,
    private val sharedAttachment: Intent?
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws; the isAssignableFrom check is what makes the unchecked
        // cast hold.
        if (modelClass.isAssignableFrom(AttachmentScrollerViewModel::class.java)) {
            return AttachmentScrollerViewModel(parentId, parentType, isEditMode, sharedAttachment) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
