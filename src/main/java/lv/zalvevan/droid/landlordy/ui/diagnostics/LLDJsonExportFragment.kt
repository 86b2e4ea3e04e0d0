package lv.zalvevan.droid.landlordy.ui.diagnostics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.DateUtils.formatDateTime
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.getStringOrEmpty as getResString
import app.model.AttachmentType
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareTarget
import app.databinding.JsonExportBinding
import app.expenses.filter.exportData
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import java.time.LocalDateTime

class LLDJsonExportFragment : BaseFragment() {

    private lateinit var binding: JsonExportBinding
    override lateinit var viewModel: LLDJsonExportViewModel

    private var lastMessage = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_json_export, container, false)
        viewModel = ViewModelProvider(this)[LLDJsonExportViewModel::class.java]
        // The view lifecycle ties binding updates to the current view, not to the fragment
        // instance.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)
        observeExport()
        observeProgress()
        return binding.root
    }

    private fun observeExport() {
        // Each export request runs exportData on the fragment's lifecycle scope. The result goes
        // back to the view model, which turns it into progress and a dialog.
        viewModel.onDeleteConfirmed().observe(viewLifecycleOwner, EventObserver {
            lifecycleScope.launch {
                exportData(viewModel).let {
                    viewModel.handleResult(it)
                }
            }
        })

        // The event carries the exported file's path, which is shared as the only attachment under
        // a timestamped message.
        viewModel.launchSave().observe(viewLifecycleOwner, EventObserver { fileName ->
            ContentSharer(
                context = requireContext(),
                fragment = this,
                subject = getResString(R.string.app_name),
                text = getFormattedString(
                    R.string.json_export_message,
                    formatDateTime(LocalDateTime.now())
                ),
                attachmentType = AttachmentType.UNDEFINED,
                files = listOf(fileName),
                shareChannel = ShareTarget.UNIVERSAL,
                analyticsLabel = "JSON_EXPORT"
            ).shareMultipleAttachments()
        })
    }

    private fun observeProgress() {
        viewModel.getRecordType().observe(viewLifecycleOwner, ::updateProgress)
        viewModel.getNoteText().observe(viewLifecycleOwner, ::showMessage)
    }

    // -2 marks a failed export and -1 a finished one
    private fun updateProgress(progressMax: Int?) {
        progressMax?.let {
            // The indicator only takes 0 to 100, so the failed and finished markers are mapped
            // onto those bounds.
            binding.progressIndicator.setProgressCompat(when (it) {
                -2 -> 0
                -1 -> 100
                else -> it
            }, true)
            // The secondary indicator fills once progress reaches 100 or either end marker
            // arrives. Nothing here resets it.
            if (setOf(100, -1, -2).contains(it))
                binding.secondaryProgressIndicator.setProgressCompat(100, true)
        }
    }

    private fun showMessage(msg: String?) {
        msg?.let {
            // Blank text and text equal to the last shown message are skipped. This keeps a
            // re-emitted value from stacking another indefinite snackbar.
            if (!it.isBlank() && it != lastMessage) {
                Snackbar.make(requireView(), it, Snackbar.LENGTH_INDEFINITE).show()
                lastMessage = it
            }
        }
    }

}
