/*
 * Base for entity screens that show their attachments and can delete selected items. After the
 * base setup, onViewCreated builds a read-only AttachmentListFragment for this parentId and
 * parentType. It adds the list as a child into attachmentContainer, 10 ms later through the view's
 * message queue. A true finishEvent from listViewModel leaves the screen.
 */
package app.attr

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import lv.zalvevan.droid.landlordy.ui.attachments.AttachmentListFragment
import app.model.AttachmentParentType
import lv.zalvevan.droid.landlordy.R

abstract class BaseListFragment : BaseFragment() {

    /**
     * The abstract values are read in onViewCreated, so subclasses must have them ready by then.
     */
    protected abstract val parentId: Long
    protected abstract val parentType: AttachmentParentType
    protected abstract val listViewModel: BaseEntityViewState

    /**
     * Holds the child list; it is replaced each time showChildFragment runs.
     */
    private var childFragment: AttachmentListFragment? = null

    // Options Menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_delete_select_all, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mDelete -> {
                // Deleting is left entirely to the list view model.
                listViewModel.deleteSelected()
                true
            }
            R.id.mSelectAll -> {
                navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showChildFragment()
        observeFinish()
    }

    private fun showChildFragment() {
        // Removing an existing child first means a recreated view never gets a second list.
        removeChildFragment()

        childFragment = AttachmentListFragment().apply {
            val args = Bundle().apply {
                putLong("PARENT_ID", this@BaseListFragment.parentId)
                putParcelable("PARENT_TYPE", this@BaseListFragment.parentType)
                // The attachment list is opened in view mode, not edit mode.
                putBoolean("IS_EDIT_MODE", false)
            }
            arguments = args
        }

        // The commit is delayed by posting it 10 ms later on the view's queue.
        requireView().postDelayed({ commitChildFragment(this) }, 10L)
    }

    private fun commitChildFragment(fragment: BaseListFragment) {
        // The page may have left before then (its record deleted): nothing to show the list in.
        if (!fragment.isAdded || fragment.view == null) return
        val transaction = fragment.childFragmentManager.beginTransaction()
        val child = fragment.childFragment!!
        // The subclass layout must contain attachmentContainer for the add to succeed.
        transaction.add(R.id.attachmentContainer, child)
        transaction.show(child)
        transaction.commit()
    }

    private fun removeChildFragment() {
        // fragment cleanup
        childFragment?.let { child ->
            if (child.isAdded) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(child)
                transaction.hide(child)
                transaction.commitNow()
            }
        }
        // Cleared in every case, so a stale child is never committed again.
        childFragment = null
    }

    private fun observeFinish() {
        listViewModel.finishEvent.observe(viewLifecycleOwner, { finish ->
            if (finish) {
                navigateUp()
            }
        })
    }
}
