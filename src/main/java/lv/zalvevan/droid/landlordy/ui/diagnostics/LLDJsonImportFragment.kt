package lv.zalvevan.droid.landlordy.ui.diagnostics

import app.analytics.AppUtils
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.attr.BaseFragment
import app.attr.DialogMessage
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import com.google.android.material.snackbar.Snackbar
import app.databinding.JsonImportBinding
import app.expenses.filter.importData
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R

class LLDJsonImportFragment : BaseFragment() {
    private lateinit var binding: JsonImportBinding
    override lateinit var viewModel: LLDJsonImportViewModel
    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. A cancelled pick delivers a null Uri.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { onJsonPicked(it) }
    /**
     * Remembers the last snackbar text, so the same message re-delivered by LiveData (for example
     * after the view is recreated) is not shown again.
     */
    private var shownMessage = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_json_import, container, false)
        viewModel = ViewModelProvider(this)[LLDJsonImportViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        observeRequests()
        observeProgress()
        observeDialogs()
        return binding.root
    }


    private fun observeRequests() {
        viewModel.pickRequest.observe(viewLifecycleOwner, EventObserver { importLauncher.launch("application/*") })
        viewModel.noteText.observe(
            viewLifecycleOwner,
            EventObserver {
                // The import starts only from the positive button. Cancelling leaves the settings
                // and progress untouched.
                showDialogMessage(
                    DialogMessage(
                        titleId = R.string.import_confirmation_dialog_title,
                        messageId = R.string.import_confirmation_dialog_message,
                        negativeId = R.string.action_cancel,
                        positiveId = R.string.action_continue,
                        alertStyleId = R.style.AlertDialog_YesNo,
                        showAsAlert = true,
                        positiveListener = { _, _ -> viewModel.startImport(it) },
                    ),
                )
            },
        )
        // Runs in the fragment's lifecycleScope, so leaving the fragment cancels the import. The
        // view model is passed as the ResultListener that receives progress.
        viewModel.importState.observe(
            viewLifecycleOwner,
            EventObserver {
                lifecycleScope.launch {
                    val result = importData(it, viewModel)
                    viewModel.showResult(result)
                }
            },
        )
    }

    private fun observeDialogs() {
        viewModel.launchDelete.observe(
            viewLifecycleOwner,
            EventObserver {
                // Fires when the result dialog is dismissed, so the app restarts only after the
                // user has seen the outcome.
                AppUtils.restartApp(requireActivity(), this)
            },
        )
    }

    private fun observeProgress() {
        viewModel.progressValue.observe(viewLifecycleOwner) { updateProgressBar(it) }
        viewModel.messageText.observe(viewLifecycleOwner) { showMessage(it) }
    }

    /**
     * LiveData can hand the observer a null Int, so it is ignored.
     */
    private fun updateProgressBar(integer: Int?) {
        if (integer == null) return

        // -1 and -2 are the end states reported by the view model
        binding.mProgressBar.setProgressCompat(
            when (integer) {
                -2 -> 0
                -1 -> 100
                else -> integer
            },
            true,
        )
        // The secondary bar fills on 100 and on either end state, including failure (-2).
        if (setOf(100, -1, -2).contains(integer)) {
            binding.mSecondaryProgress.setProgressCompat(100, true)
        }
    }

    private fun showMessage(message: String?) {
        // Blank text and a repeat of the last message are ignored. LENGTH_INDEFINITE keeps the
        // snackbar until it is dismissed or replaced.
        if (!message.isNullOrBlank() && message != shownMessage) {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_INDEFINITE).show()
            shownMessage = message
        }
    }

    private fun onJsonPicked(uri: Uri?) {
        viewModel.onFileSelected(uri)
    }

}
