package lv.zalvevan.droid.landlordy.ui.attachments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.attachments.AttachmentAdapter
import app.attachments.AttachmentScrollerViewModel
import app.attachments.AttachmentScrollerViewModelFactory
import app.databinding.ScrollableListBinding
import app.model.AttachmentParentType
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAttachment

/**
 * The attachment strip inside the view screens (BaseListFragment, IS_EDIT_MODE false) and the
 * edit screens (BaseEditFragment, IS_EDIT_MODE true). In view mode it shows the record's stored
 * attachments and a tap opens the gallery. In edit mode it holds a working list: a tap opens the
 * attachment list editor, whose result comes back through [setAttachments], and the save takes
 * the list from [getEntries].
 */
class AttachmentListFragment : Fragment() {

    private lateinit var viewModel: AttachmentScrollerViewModel
    private lateinit var binding: ScrollableListBinding

    private val parentId: Long
        get() = arguments?.getLong("PARENT_ID") ?: -1L
    private val parentType: AttachmentParentType
        get() = arguments?.getParcelable("PARENT_TYPE") ?: AttachmentParentType.UNDEFINED
    private val isEditMode: Boolean
        get() = arguments?.getBoolean("IS_EDIT_MODE") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedIntent = arguments?.getParcelable<Intent>("SHARED_ATTACHMENT_INTENT")
        val factory = AttachmentScrollerViewModelFactory(parentId, parentType, isEditMode, sharedIntent)
        viewModel = ViewModelProvider(this, factory)[AttachmentScrollerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_attachments, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = AttachmentAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        // Edit mode shows the working list, view mode the stored one.
        val shown = if (isEditMode) viewModel.attachmentListLive else viewModel.attachmentsLive
        shown.observe(viewLifecycleOwner) { adapter.submitAttachments(it) }

        viewModel.filteredAttachments.observe(viewLifecycleOwner) { attachments ->
            attachments ?: return@observe
            val args = Bundle().apply {
                putParcelableArrayList("ATTACHMENT_LIST", ArrayList(attachments))
                putLong("PARENT_ID", parentId)
                putParcelable("PARENT_TYPE", parentType)
            }
            findNavController().navigate(R.id.attachmentListFragment, args)
            viewModel.clearFilteredEvent()
        }
        viewModel.menuEvent.observe(viewLifecycleOwner) { event ->
            val attachments = event?.second ?: return@observe
            val args = Bundle().apply {
                putInt("ATTACHMENT_TO_SHOW", event.first)
                putParcelableArrayList("ATTACHMENT_LIST", ArrayList(attachments))
            }
            findNavController().navigate(R.id.AttachmentViewFragment, args)
            viewModel.clearMenuEvent()
        }
        return binding.root
    }

    /** Replaces the working list with the one the attachment list editor returned. */
    fun setAttachments(attachments: List<LLDAttachment>) {
        viewModel.setAttachmentList(attachments)
    }

    /** The list to save with the record; placeholders are left out when it is saved. */
    fun getEntries(): List<LLDAttachment>? = viewModel.attachmentListLive.value

    /** True once the working list differs from the stored one. */
    fun hasUnsavedChanges(): Boolean = viewModel.editMode.value == true
}
