/*
 * Shows an editable list of attachments belonging to one parent record and hands the edited list
 * back to the caller when the user leaves. The starting list, parent id and parent type come from
 * the fragment arguments and are given to the view model through its factory. Images and PDFs come
 * in through the system content picker, photos and notes come back as fragment results from other
 * screens, and the view model's LiveData events drive the adapter, the delete dialog and
 * navigation. Each event is cleared once handled so it is not handled again when the view is
 * rebuilt.
 */
package lv.zalvevan.droid.landlordy.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.analytics.MediaFiles
import app.analytics.MediaFiles.getDisplayName
import app.analytics.AppUtils
import app.attachments.AttachmentListAdapter
import app.attachments.AttachmentListViewModel
import app.attachments.AttachmentListViewModelFactory
import app.binding.adapters.DividerStyle
import app.binding.adapters.StyledDividerDecoration
import app.attr.BaseFragment
import app.model.AttachmentParentType
import app.model.AttachmentType
import app.databinding.RecyclerProgressBindingBase

class LLDAttachmentListFragment : BaseFragment() {

    override lateinit var viewModel : AttachmentListViewModel
    private lateinit var binding : RecyclerProgressBindingBase
    private var attachmentType : AttachmentType = AttachmentType.UNDEFINED
    /**
     * For each picked URI, the file is copied into the cache under a fresh UUID name, and a blank
     * returned path counts as a failure. For example, if three files are picked and one copy
     * fails, two are added and the partial-failure message is shown. If none succeed, only the
     * failure message is shown. The type used is whatever the last menu action stored, and
     * UNDEFINED skips the whole result.
     */
    private val attachmentPicker = this.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
        if (!uriList.isNullOrEmpty() && attachmentType != AttachmentType.UNDEFINED) {
            lifecycleScope.launch {
                binding.progressIndicator.show()
                val attachList = mutableListOf<Pair<String, String>>()
                for (uri in uriList) {
                    val newName = AppUtils.generateUuid()
                    val filePath = MediaFiles.copyUriToCache(uri, newName, attachmentType)
                    if (filePath.isNotBlank()) {
                        attachList.add(Pair(filePath, uri.getDisplayName()))
                    }
                }
                if (attachList.size == 0) {
                    showMessage(
                        if (attachmentType == AttachmentType.JPG) R.string.app_failed_to_attach_images else R.string.app_failed_to_attach_files
                    )
                    binding.progressIndicator.hide()
                    return@launch
                }
                if (attachList.size < uriList.size) {
                    showMessage(if (attachmentType == AttachmentType.JPG) R.string.app_some_failed_to_attach_images else R.string.app_some_failed_to_attach_files)
                }
                attachList.forEach {
                    viewModel.addAttachment(it.first, it.second, attachmentType)
                }
                binding.progressIndicator.hide()
                } // launch
        }
    }
    /**
     * The arguments must carry this list, because the non-null assertion throws when the arguments
     * or the list are absent.
     */
    private val attachmentList : List<LLDAttachment>
        get() = arguments?.getParcelableArrayList<LLDAttachment>(ATTACHMENT_LIST)!!
    /**
     * This is -1 when the fragment has no arguments.
     */
    private val parentId : Long
        get() = arguments?.getLong(PARENT_ID) ?: -1L
    private val parentType : AttachmentParentType
        get() = arguments?.getParcelable(PARENT_TYPE) ?: AttachmentParentType.UNDEFINED

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_attach, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_attachment_list_edit, container, false)
        // The factory only matters when the provider has no stored view model yet, so the
        // arguments seed the list once per view model instance.
        val factory = AttachmentListViewModelFactory(parentId, parentType, attachmentList)
        viewModel = ViewModelProvider(this, factory)[AttachmentListViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.progressIndicator.hide()
        setupRecycler()
        observeOpenRequests()
        registerPhotoListener()
        registerNoteListener()
        observeDeleteRequests()
        // System back goes through navigateUp so the current list is always published as a result
        // before leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }
        return binding.root
    }

    /**
     * The image and file actions record the attachment type before launching the picker, because
     * the picker callback reads that field to name the cache copy and tag each attachment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_attach_image -> {
                attachmentType = AttachmentType.JPG
                attachmentPicker.launch("image/*")
                true
            }
            R.id.action_attach_file -> {
                attachmentType = AttachmentType.PDF
                attachmentPicker.launch("application/pdf")
                true
            }
            R.id.action_attach_notes -> {
                findNavController().navigate(
                    AttachmentActions.takePhotoAction()
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun navigateUp() {
        val bundle = Bundle()
        // This copies the current list into an ArrayList, since the Bundle API needs one, and
        // sends an empty list if the LiveData holds no value yet.
        bundle.putParcelableArrayList(ATTACHMENT_LIST_RESULT, ArrayList(viewModel.getAttachments().value ?: emptyList()))
        setFragmentResult(ATTACHMENT_LIST_RESULT_REQUEST, bundle)
        super.navigateUp()
    }

    private fun setupRecycler() {
        val adapter = AttachmentListAdapter(viewModel)
        // Saved scroll position is only restored once the adapter has items, so it is not lost
        // while the list is still loading.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(StyledDividerDecoration(requireContext(), DividerStyle.NONE, DividerStyle.FULL, DividerStyle.FULL))
        viewModel.getAttachments().observe(viewLifecycleOwner) { attachments ->
            attachments ?: return@observe
            adapter.submitAttachments(attachments)
            if (attachments.isEmpty()) {
                // Opens the add menu when there is nothing attached yet
                binding.root.postDelayed({
                    // The short delay lets the toolbar menu exist before the add action is
                    // triggered on it.
                    performAddAction()
                }, 100)
            }
        }
    }

    private fun performAddAction() {
        // The safe calls make this do nothing when the fragment is detached or the activity has no
        // such toolbar.
        activity?.findViewById<MaterialToolbar>(R.id.app_toolbar)?.menu?.performIdentifierAction(R.id.action_add, 1)
    }

    private fun observeDeleteRequests() {
        /**
         * observing changes
         */
        viewModel.getDialogEvent().observe(viewLifecycleOwner) { positionAttachmentId ->
            positionAttachmentId ?: return@observe
            // The event pair carries the dialog message first and the attachment id second, and
            // only the positive button removes that id.
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.GrandTheme_BaseDialog)
                dialogBuilder
                .setMessage(positionAttachmentId.first)
                .setPositiveButton(R.string.app_bt_delete){
                        _, _ ->
                    viewModel.removeAttachment(positionAttachmentId.second)
                }
                .setNegativeButton(R.string.app_bt_cancel){
                        _, _ ->
                    viewModel.onCancel()
                }
                .show()
            // The event is cleared right after the dialog is shown, so a new observer on a rebuilt
            // view does not open it again.
            viewModel.clearDialogEvent()
        }
    }

    private fun registerNoteListener() {
        /**
         * Listen note result
         */
        setFragmentResultListener(
            "LLDNotesFragment_ResultRequest"
        ) { _ , bundle ->
            viewModel.changeNote(bundle.getString("LLDNotesFragment_ResultNote",""), bundle.getInt("LLDNotesFragment_ResultPosition", -1))
        }
        /**
         * observing changes
         */
        viewModel.getNotesEvent().observe(viewLifecycleOwner) { positionAttachmentId ->
            positionAttachmentId ?: return@observe
            // The note text and list position are sent to the notes screen, which returns them
            // under the result keys registered above.
            val bundle = Bundle()
            bundle.putString("NOTE", positionAttachmentId.first)
            bundle.putInt("POSITION", positionAttachmentId.second)
            findNavController().navigate(R.id.LLDNotesFragment, bundle)

            viewModel.clearNotesEvent()
        }
    }

    private fun observeOpenRequests() {
        viewModel.getGalleryEvent().observe(viewLifecycleOwner) { attachListPositionPair ->
            attachListPositionPair ?: return@observe
            // An event whose list is null is dropped before navigation and before the event is
            // cleared.
            val listFrag = attachListPositionPair.first ?: return@observe
            val bundle = Bundle()
            // The viewer gets the whole list plus the index to open first, not just the selected
            // attachment.
            bundle.putInt("ATTACHMENT_TO_SHOW", attachListPositionPair.second)
            bundle.putParcelableArrayList("ATTACHMENT_LIST", ArrayList(listFrag))
            findNavController().navigate(R.id.AttachmentViewFragment, bundle)
            viewModel.clearGalleryEvent()
        }
    }

    private fun registerPhotoListener(){
        /**
         * Listen photo result
         */
        setFragmentResultListener("LLDPhotoTakeFragment_ResultRequest"
            ) { _, bundle ->
            bundle.getString("LLDPhotoTakeFragment_Result")?.let { imagePath ->
                if (imagePath.isNotEmpty()) {
                    // Photos taken in the app have no source display name, so an empty name is
                    // stored, and empty paths are ignored.
                    viewModel.addAttachment(imagePath, "", AttachmentType.JPG)
                }
            }
        }
    }

    /**
     * These are argument and result keys, and callers must use the same result request key to
     * receive the edited list.
     */
    companion object {
        private const val ATTACHMENT_LIST = "ATTACHMENT_LIST"
        internal const val PARENT_ID = "PARENT_ID"
        internal const val PARENT_TYPE = "PARENT_TYPE"
        internal const val ATTACHMENT_LIST_RESULT_REQUEST = "LLDAttachmentListFragment_Result_Request"
        internal const val ATTACHMENT_LIST_RESULT = "LLDAttachmentListFragment_Result"
    }
}
