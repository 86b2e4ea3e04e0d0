/*
 * Holds attachment state for one parent record. It keeps a live view of stored attachments for
 * browsing and, in edit mode, a working list that can start from a shared intent. Both lists fall
 * back to a single default attachment when empty, if the parent type has the matching icon
 * resource. As the row listener, it either filters the working list and posts it as a filtered
 * event (edit mode) or posts a menu event with the position and the live list (browse mode). These
 * events stay set until clearFilteredEvent or clearMenuEvent resets them to null.
 */
package app.attachments

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.LogCategory
import app.analytics.MediaFiles
import app.model.AttachmentParentType
import app.model.AttachmentType
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.database.AttachmentDao
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import timber.log.Timber

class AttachmentScrollerViewModel(
    private val parentId: Long,
    private val parentType: AttachmentParentType,
    private val isEditMode: Boolean,
    private val sharedAttachment: Intent?
) : ViewModel(), AttachmentActionListener {
    private val attachmentDao: AttachmentDao = LLDDatabase.getInstance().attachmentDao()

    /**
     * An empty stored list becomes one default attachment (built with false) when the type has a
     * background icon, otherwise an empty list. The mapping runs on the main thread.
     */
    val attachmentsLive: LiveData<List<LLDAttachment>> = attachmentDao.getAttachmentsLive(parentId, parentType).map {
        if (it.isEmpty()) {
            if (parentType.iconBackgroundRes != 0) {
                listOf(attachmentDao.getDefaultAttachment(parentType, false))
            } else {
                emptyList()
            }
        } else {
            it
        }
    }

    /**
     * Working list for edit mode, written only by updateList through postValue.
     */
    val attachmentListLive = MutableLiveData<List<LLDAttachment>>()
    /**
     * Source behind attachmentListLive; setAttachmentList compares against it to detect edits.
     */
    private var attachments: List<LLDAttachment> = emptyList()
    private val _filteredAttachments = MutableLiveData<List<LLDAttachment>?>()
    val filteredAttachments: LiveData<List<LLDAttachment>?>
        get() = _filteredAttachments
    private val _editMode = MutableLiveData(false)
    val editMode: LiveData<Boolean>
        get() = _editMode
    /**
     * Pair of the tapped position and a snapshot of the live list; null means no pending event.
     */
    val menuEvent = MutableLiveData<Pair<Int, List<LLDAttachment>?>?>()

    init {
        Timber.d("AttachmentScrollerViewModel: parameters: parentId: $parentId; parentType: $parentType; isEditMode: $isEditMode; sharedAttachment: $sharedAttachment")
        // The working list is loaded only in edit mode; browse mode relies on attachmentsLive
        // alone.
        if (isEditMode) {
            // LiveData does not allow changing their value outside the main thread
            viewModelScope.launch {
                // With a shared intent, the list starts as just the built attachment and editMode
                // is set to true at once. If building returns null, the list stays empty and
                // updateList falls back to the default.
                if (sharedAttachment == null) {
                    attachments = attachmentDao.getAttachments(parentId, parentType)
                    updateList()
                } else {
                    MediaFiles.buildAttachment(sharedAttachment, parentId, parentType)?.let {
                        attachments = listOf(it)
                        _editMode.postValue(true)
                    }
                    updateList()
                }
            }
        }
    }

    /**
     * An empty list posts the default attachment (built with true) only when iconRes is non-zero.
     * Otherwise nothing is posted and observers keep the previous value.
     */
    private fun updateList() {
        if (attachments.isEmpty()) {
            if (parentType.iconRes != 0) {
                attachmentListLive.postValue(listOf(attachmentDao.getDefaultAttachment(parentType, true)))
            }
        } else {
            attachmentListLive.postValue(attachments)
        }
    }


    /**
     * The when is exhaustive over the enum, so a new parent type must be mapped here before it
     * compiles; UNDEFINED and NOT_USED both log under NONE.
     */
    private fun toEntityType(type: AttachmentParentType): LogCategory {
        return when (type) {
            AttachmentParentType.PROPERTY -> LogCategory.PROPERTIES
            AttachmentParentType.UNIT -> LogCategory.UNITS
            AttachmentParentType.AGREEMENT -> LogCategory.AGREEMENTS
            AttachmentParentType.EXPENSE -> LogCategory.EXPENSES
            AttachmentParentType.PAYMENT -> LogCategory.PAYMENTS
            AttachmentParentType.RENT_STATEMENT -> LogCategory.RENT_STATEMENTS
            AttachmentParentType.COMPANY -> LogCategory.COMPANIES
            AttachmentParentType.APPLIANCE -> LogCategory.APPLIANCES
            AttachmentParentType.MAINTENANCE -> LogCategory.MAINTENANCES
            AttachmentParentType.UNDEFINED,
            AttachmentParentType.NOT_USED -> LogCategory.NONE
        }
    }

    fun clearFilteredEvent() {
        _filteredAttachments.value = null
    }

    fun clearMenuEvent() {
        menuEvent.value = null
    }

    /**
     * editMode is sticky: once true it stays true, otherwise it becomes true when the new list
     * differs by equals from the current one. Passing back an equal list leaves it false. It uses
     * the value setter, so it must be called on the main thread.
     */
    fun setAttachmentList(attList: List<LLDAttachment>) {
        // Detect if the attachmentList is different from it's original list
        _editMode.value = (_editMode.value ?: false) || attList != attachments
        attachments = attList
        updateList()
    }

    /**
     * In edit mode, any tap keeps only JPG and PDF entries, dropping the default placeholder, and
     * posts the result as the filtered event; the tapped attachment and position are not used
     * there. In browse mode, default-view entries are ignored.
     */
    override fun onAttachmentClick(attachment: LLDAttachment, position: Int, action: LLDAttachment.Action) {
        if (isEditMode) {
            // Remove attachments of undefined type (non JPG or PDF)
            val list = ArrayList<LLDAttachment>()
            for (att in attachments) {
                if (att.typeCode == AttachmentType.JPG || att.typeCode == AttachmentType.PDF) {
                    list.add(att)
                }
            }
            attachments = list

            AnalyticsTracker.trackAction(toEntityType(parentType), AnalyticsEvent.EDIT_DETAILS, "Attachments")
            _filteredAttachments.postValue(attachments)
        } else {
            if (attachment.typeCode != AttachmentType.DEFAULT_VIEW) {
                // The snapshot is whatever attachmentsLive holds now. That can be the one-item
                // default list, or null if nothing has observed it yet.
                menuEvent.value = Pair(position, attachmentsLive.value)
            }
        }
    }

    /**
     * Long clicks are only logged; the chosen context-menu action goes no further here.
     */
    override fun onAttachmentLongClick(attachment: LLDAttachment, position: Int, action: LLDAttachment.Action) {
        Timber.i("Attachment $attachment (in position=$position) LONG-clicked: $action; in EditMode?: $isEditMode")
    }
}
