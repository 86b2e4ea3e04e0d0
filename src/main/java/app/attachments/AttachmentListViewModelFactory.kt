/*
 * Lets ViewModelProvider build an AttachmentListViewModel from the given parent id, parent type
 * and attachment list. create returns that view model when the requested class is assignable from
 * it, and throws IllegalArgumentException for any other class.
 */
package app.attachments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import lv.zalvevan.droid.landlordy.database.LLDAttachment

import app.model.AttachmentParentType

class AttachmentListViewModelFactory(private val parentId: Long, private val parentType: AttachmentParentType, private val attachmentList: List<LLDAttachment>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AttachmentListViewModel::class.java)) {
            return AttachmentListViewModel(parentId, parentType, attachmentList) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
