package lv.zalvevan.droid.landlordy.ui.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import com.google.android.material.snackbar.Snackbar
import app.analytics.DropboxBackupManager
import app.analytics.OperationResult
import app.analytics.AppUtils.getStringOrEmpty
import app.analytics.AppUtils.restartApp
import app.databinding.RestoreBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import app.binding.adapters.DividerStyle
import app.binding.adapters.SelectableStringAdapter
import app.binding.adapters.StyledDividerDecoration

class LLDRestoreFragment : BaseFragment() {

    override lateinit var viewModel: LLDRestoreViewModel
    private lateinit var binding: RestoreBinding

    private var lastMessage = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_restore, container, false)
        viewModel = ViewModelProvider(this)[LLDRestoreViewModel::class.java]
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)

        setupRecyclerView()
        observeDialogs()
        observeProgress()
        observeViewModel()
        return binding.root
    }


    private fun setupRecyclerView() {
        val adapter = SelectableStringAdapter(viewModel)
        // Saved scroll position is applied only once the adapter holds items, so it survives the
        // list arriving asynchronously.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding.mList.addItemDecoration(
            StyledDividerDecoration(requireContext(), DividerStyle.NONE, DividerStyle.PADDED, DividerStyle.PADDED)
        )
        binding.mList.adapter = adapter
        viewModel.backupFiles.observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            adapter.submitList(list)
        }
    }

    private fun observeViewModel() {
        viewModel.canceledEvent.observe(viewLifecycleOwner) {
            scheduleFragmentClose(it)
        }
        viewModel.resultMessage.observe(viewLifecycleOwner) {
            showInvoiceDialog(it)
        }
        viewModel.restoreFinished.observe(viewLifecycleOwner) {
            restartApp(it)
        }
        viewModel.resultEvent.observe(viewLifecycleOwner) {
            showMessageDialog(it)
        }
    }

    private fun showInvoiceDialog(info: OperationResult?) {
        info ?: return
        // Set by the pressed button and applied once the dialog is dismissed.
        var enableAutoInvoicingExpensing = false
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(getStringOrEmpty(info.messageId) + ". " + getStringOrEmpty(R.string.auto_invoice))
            .setMessage(getStringOrEmpty(R.string.auto_invoice_msg) + "\n\n" + info.details)
            .setPositiveButton(R.string.action_ok) { _, _ -> enableAutoInvoicingExpensing = true }
            .setNegativeButton(R.string.action_cancel) { _, _ -> enableAutoInvoicingExpensing = false }
            .setOnDismissListener { confirmInvoiceChoice(enableAutoInvoicingExpensing, info) }
            .show()
        viewModel.clearResultMessage()
    }

    private fun confirmInvoiceChoice(checked: Boolean, info: OperationResult) {
        viewModel.autoRestore(checked, info)
    }

    private fun restartApp(value: Boolean?) {
        // Null is ignored, but any non-null value, false included, restarts the app.
        value ?: return
        restartApp(requireActivity(), this)
    }

    private fun showMessageDialog(value: Triple<Int, String?, Boolean>?) {
        value ?: return
        val (titleRes, message, restartOnClose) = value
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(titleRes)
            .setMessage(message)
            .setNeutralButton(if (restartOnClose) R.string.action_restart else R.string.action_close) { dialog, which -> }
            .setOnDismissListener { dialog -> onMessageDismissed(restartOnClose) }
            .show()
        viewModel.clearResultEvent()
    }

    private fun onMessageDismissed(restartOnClose: Boolean) {
        if (restartOnClose) {
            restartApp(requireActivity(), this)
        } else {
            navigateUp()
        }

    }

    private fun scheduleFragmentClose(value: Boolean?) {
        if (value != true) return
        // Only true schedules a close, which happens 3000 ms (3 s) later. Null and false do
        // nothing.
        requireView().postDelayed({ this.closeFragment() }, 3000)
    }

    private fun closeFragment() {
        navigateUp()
    }

    private fun observeProgress() {
        viewModel.progressValue.observe(viewLifecycleOwner) {
            updateProgress(it)
        }
        viewModel.infoValue.observe(viewLifecycleOwner) {
            showSnackbar(it)
        }
    }

    private fun updateProgress(progress: Int?) {
        progress ?: return
        // -1 and -2 are markers: -1 fills the bar, -2 empties it.
        val value = when (progress) {
            -1 -> 100
            -2 -> 0
            else -> progress
        }
        binding.mProgressBar.setProgressCompat(value, true)
        // The secondary bar is filled only at completion (100) or either marker. Intermediate
        // values such as 40 move the primary bar alone and leave the secondary bar where it was.
        if (setOf(100, -1, -2).contains(progress)) {
            binding.mSecondaryProgress.setProgressCompat(100, true)
        }
    }

    private fun showSnackbar(value: String?) {
        // LiveData hands its latest value to each new observer. Comparing with lastMessage keeps
        // the same text from raising another indefinite snackbar. Null or blank text is ignored.
        if (!value.isNullOrBlank() && value != lastMessage) {
            Snackbar.make(requireView(), value!!, Snackbar.LENGTH_INDEFINITE).show()
            lastMessage = value
        }
    }

    private fun observeDialogs() {
        viewModel.showConfirmDialog.observe(viewLifecycleOwner) {
            showRestoreConfirmDialog(it)
        }
        viewModel.restoreFile.observe(viewLifecycleOwner) {
            onRestoreFileSelected(it)
        }
    }

    private fun showRestoreConfirmDialog(value: Boolean?) {
        if (value != true) return
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme_Error)
            .setTitle(R.string.restore_confirmation)
            .setMessage(R.string.restore_dialog)
            .setNegativeButton(R.string.action_delete) { dialog, which -> onRestoreConfirmed() }
            .setPositiveButton(R.string.action_no) { dialog, which -> onRestoreCancelled() }
            .show()
        viewModel.onRestoreDialogDismissed()
    }

    private fun onRestoreConfirmed() {
        viewModel.onRestoreConfirmed()
    }

    private fun onRestoreCancelled() {
        viewModel.onRestoreDismissed()
    }

    private fun onRestoreFileSelected(value: String?) {
        if (!value.isNullOrBlank()) {
            // Selection is disabled before the coroutine starts, so no other file can be picked
            // while the restore runs.
            viewModel.clearRestoreFile()
            (binding.mList.adapter as SelectableStringAdapter).disableSelection()

            // lifecycleScope cancels this coroutine when the fragment is destroyed, and
            // onRestoreResult is then never called.
            lifecycleScope.launch {
                val restoreStatus = DropboxBackupManager.restoreDatabase(value!!, viewModel)
                viewModel.onRestoreFinished(restoreStatus)
            }
        }
    }
}
