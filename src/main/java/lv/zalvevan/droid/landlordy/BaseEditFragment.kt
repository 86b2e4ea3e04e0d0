/*
 * Provides the shared behaviour of an edit screen. A subclass supplies the parent id and type, an
 * optional share intent, the note field and an EditReportViewModel. When the view is created, the
 * fragment embeds an attachment list, listens for attachment results, and connects the back
 * button, the menu and three dialog streams to the view model. Most of these actions pass the
 * attachment list's entries or its unsaved-changes flag to the view model.
 */
package lv.zalvevan.droid.landlordy

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import lv.zalvevan.droid.landlordy.ui.attachments.AttachmentListFragment
import app.attr.BaseFragment
import app.attr.EditReportViewModel
import app.attr.EventObserver
import app.model.AttachmentParentType
import app.analytics.AppUtils.hideKeyboard

abstract class BaseEditFragment : BaseFragment() {

	protected abstract val parentId: Long
	protected abstract val parentType: AttachmentParentType
	protected abstract val shareIntent: Intent?
	protected abstract val noteField: AutoCompleteTextView
	protected abstract val viewModel2: EditReportViewModel

	/**
	 * This is kept on the fragment instance and reused when the view is recreated, so the list is
	 * built only once.
	 */
	private var attachmentFragment: AttachmentListFragment? = null

	/**
	 * The list is created once, with arguments for the parent and for edit mode. It is then added
	 * to its container on first use, or only shown if it is already added.
	 */
	private fun showAttachmentList() {
		if (attachmentFragment == null) {
			val listFragment = AttachmentListFragment()

			val attachmentsArgs = Bundle()
			attachmentsArgs.putLong("PARENT_ID", parentId)
			attachmentsArgs.putParcelable("PARENT_TYPE", parentType)
			attachmentsArgs.putBoolean("IS_EDIT_MODE", true)
			attachmentsArgs.putParcelable("SHARED_ATTACHMENT_INTENT", shareIntent)
			listFragment.arguments = attachmentsArgs

			attachmentFragment = listFragment
		}

		childFragmentManager.beginTransaction(). run {
			val listTag = attachmentFragment!!
			// Already added: just show it.
			if (listTag.isAdded)
				show(listTag)
			else {
				// Otherwise add it to its container first.
				add(
					R.id.containerFragmentAttachments,
					listTag
				)
				show(listTag)
			}
		}.commit()
	}

	/**
	 * This must run after showAttachmentList, because the handler dereferences attachmentFragment
	 * with !! and expects the result list to be present.
	 */
	private fun registerAttachmentListener() {
		setFragmentResultListener(
			"LLDAttachmentListFragment_Result_Request"
		) { _, result ->
			attachmentFragment!!.
			setAttachments(result.getParcelableArrayList("LLDAttachmentListFragment_Result")!!)
		}
	}

	/**
	 * Does nothing for a null note. Otherwise it registers for the notes result before navigating,
	 * so the returned text reaches setNote, or an empty string if the key is missing.
	 */
	private fun showNoteEditor(note: String?) {
		note?.let {
			val args = Bundle().apply {
				putString("NOTE", it)
			}

			setFragmentResultListener(
				"LLDNotesFragment_ResultRequest"
			) { _, bundle ->
				viewModel2.setNote(bundle.getString("LLDNotesFragment_ResultNote", ""))
			}

			// This screen fades out over the app's animation duration while the note field is
			// shared with the notes screen as edit_note_transition.
			exitTransition = androidx.transition.Fade().apply {
				setMode(androidx.transition.Fade.OUT)
				setDuration(LLDApplication.getAppResources().getInteger(R.integer.animation_duration).toLong())
			}

			val extras = FragmentNavigatorExtras(
				noteField to "edit_note_transition"
			)

			findNavController()
					  .navigate(
						  R.id.action_editFragment_to_NotesFragment,
						  args,
						  null,
						  extras
					  )

			viewModel2.clearDetails()
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		// Save is shown only while the view model reports EDIT mode.
		menu.findItem(R.id.menuSave)?.isVisible = viewModel2.getEditMode() == LLDNEVFragmentEditMode.EDIT
	}

	override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.edit_menu, menu)
	}

	/**
	 * Focus is cleared and the keyboard hidden before the action is dispatched. Handled items
	 * return true, and any other item goes to the superclass.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		view?.findFocus()?.clearFocus()
		view?.let { hideKeyboard(it) }
		when (item.itemId) {
			R.id.menuSave      -> viewModel2.launchSave()
			R.id.menuApply     -> viewModel2.savePressed(attachmentFragment?.getEntries())
			android.R.id.home, R.id.menuClose -> {
				// Toolbar up and close share the back path. Without an attachment list, the
				// unsaved-changes flag is false.
				viewModel2.handleBack(attachmentFragment?.hasUnsavedChanges() ?: false)
			}
			else               -> return super.onOptionsItemSelected(item)
		}

		return true
	}

	private fun observeViewModel() {
		// This callback is bound to the view lifecycle and sends the system back action through
		// the same handleBack check as the close item.
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner
		) {
			view?.findFocus()?.clearFocus()
			viewModel2.handleBack(attachmentFragment?.hasUnsavedChanges() ?: false)
		}

		// Save stores the current attachment entries, while Discard only hides the loading state.
		viewModel2.snackbarState.observe(
			viewLifecycleOwner,
			EventObserver { alertData ->
							  showDialogMessage(
								  alertData.copy(
									  positiveId = R.string.save,
									  negativeId = R.string.discard,
									  showAsAlert = true,
									  positiveListener = {
										  _, _ ->
										  viewModel2.savePressed(attachmentFragment?.getEntries())
									  },
									  negativeListener = {
										  _, _ ->
										  viewModel2.hideLoadingState()
									  }
								  )
							  )
						  }
		)

		// Both answers set the view model to edit the existing entry or create a new one before
		// saving with the true flag.
		viewModel2.confirmStateLive.observe(
			viewLifecycleOwner,
			EventObserver { alertData ->
				showDialogMessage(
					alertData.copy(
						showAsAlert = true,
						positiveListener = { _, _ ->
							viewModel2.onEditEntry()
							viewModel2.savePressed(attachmentFragment
															?.getEntries(),
							                            true)
						},
						negativeListener = { _, _ ->
							viewModel2.onNewEntry()
							viewModel2.savePressed(attachmentFragment
															?.getEntries(),
							                            true)
						}
					)
				)
			}
		)

		// The delete alert uses its own style, and Yes starts the delete.
		viewModel2.deleteStateLive.observe(
			viewLifecycleOwner,
			EventObserver { alertData ->
							  showDialogMessage(
								  alertData.copy(
									  positiveId = R.string.yes,
									  neutralId = R.string.cancel,
									  showAsAlert = true,
									  alertStyleId = R.style.DeleteAlertDialogTheme,
									  positiveListener = { _, _ ->
										  viewModel2.launchDelete()
									  },
									  neutralListener = { _, _ ->
										  viewModel2.onDeleteConfirmed()
									  }
								  )
							  )
						  }
		)

		// Any note text emitted here opens the note editor.
		viewModel2.detailsTextLive.observe(viewLifecycleOwner, Observer{ showNoteEditor(it) })
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		showAttachmentList()
		registerAttachmentListener()
		observeViewModel()
	}
}
