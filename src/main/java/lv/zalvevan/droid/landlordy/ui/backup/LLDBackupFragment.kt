package lv.zalvevan.droid.landlordy.ui.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.DropboxBackupManager
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.BackupFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R

class LLDBackupFragment : BaseFragment() {
    override lateinit var viewModel: LLDBackupViewModel
    private lateinit var binding: BackupFragmentBinding
    private var lastMessage = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.f_backup,
            container,
            false
        )
        // Scoped to this fragment, so the backup state survives view recreation but not the
        // fragment itself.
        viewModel = ViewModelProvider(this)[LLDBackupViewModel::class.java]

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        observeStartRequests()
        observeProgress()
        observeBackupState()

        return binding.root
    }

    private fun observeStartRequests() {
        viewModel.startRequest.observe(viewLifecycleOwner) { started ->
            if (started != true) return@observe
            // Reset the flag first. LiveData redelivers its last value to a recreated view, and a
            // stale true would start a second backup.
            viewModel.onStartHandled()
            // Runs in the fragment's scope rather than the view's, so a view rebuild does not
            // cancel the backup.
            lifecycleScope.launch {
                val result = DropboxBackupManager.backupDatabase(viewModel)
                viewModel.handleResult(result)
            }
        }
    }

    private fun observeBackupState() {
        viewModel.finished.observe(viewLifecycleOwner) { finished ->
            if (finished != true) return@observe
            // The 3 second delay keeps the final progress and message on screen before leaving.
            requireView().postDelayed({
                navigateUp()
            }, 3000)
        }

        // Only set for outcomes that need the user's attention. Dismissing the dialog replaces the
        // delayed navigation.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme)
                .setTitle(result.first)
                .setMessage(result.second)
                .setPositiveButton(R.string.txt_ok) { _, _ -> }
                .setOnDismissListener {
                    navigateUp()
                }
                .show()
        }
    }

    private fun observeProgress() {
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress == null) return@observe
            // -1 marks a finished backup, -2 one that stopped without finishing
            binding.progressIndicator.setProgressCompat(
                when (progress) {
                -2 -> 0
                -1 -> 100
                else -> progress
            }, true
            )
            // Both the normal end (100) and the terminal codes fill the secondary bar.
            if (progress in setOf(100, -1, -2)) {
                binding.secondaryProgressIndicator.setProgressCompat(
                    100,
                    true
                )
            }
        }

        viewModel.info.observe(viewLifecycleOwner) { message ->
            if (message.isNullOrBlank()) return@observe
            // lastMessage lives on the fragment, so a message redelivered after view recreation
            // does not stack another indefinite snackbar.
            if (message == lastMessage) return@observe
            Snackbar.make(
                requireView(),
                message,
                Snackbar.LENGTH_INDEFINITE
            ).show()
            lastMessage = message
        }
    }
}
