/*
 * Shows the template passed as a navigation argument, through its own view model and bound layout.
 * Every way out goes through closeWithResult, which posts a fragment result to the edit screen and
 * then navigates up. Back and Up ask the edit screen to close as well. The return-to-edit menu
 * item asks it to stay open.
 */
package lv.zalvevan.droid.landlordy.ui.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.AbstractFormBinding
import app.templates.nav.LLDTemplatePreviewFragmentArgs as TemplatePreviewFragmentArgs
import app.templates.nav.TemplatePreviewViewModel
import app.templates.nav.TemplatePreviewViewModelFactory
import lv.zalvevan.droid.landlordy.R

class LLDTemplatePreviewFragment : BaseFragment() {
    override lateinit var viewModel: TemplatePreviewViewModel
    private val args: TemplatePreviewFragmentArgs by navArgs()
    private lateinit var binding: AbstractFormBinding

    private val templateToPreview: LLDTemplate
        get() = args.templateToPreview

    // Tells the edit screen whether it should close too, then leaves this screen
    private fun closeWithResult(parentIncluded: Boolean) {
        // The result is posted before navigating up. The edit screen listens on the same key and
        // receives the result once it is started again.
        setFragmentResult(
            "LLDTemplatePreviewFragment_ResultRequest",
            bundleOf("LLDTemplatePreviewFragment_Result_CloseRequested" to parentIncluded)
        )
        navigateUp()
    }

    private fun setupBackPress() {
        setHasOptionsMenu(true)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Passing true makes the edit screen navigate up as well, so pressing back here leaves
            // both screens.
            closeWithResult(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_utility_book_preview, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_template_preview, container, false)
        // The template from the arguments is handed to the factory, so the view model is built
        // around the exact object the edit screen sent.
        val viewModelFactory = TemplatePreviewViewModelFactory(templateToPreview)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TemplatePreviewViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        setupBackPress()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { closeWithResult(true); true }
            // Passing false still delivers a result, but the edit screen reads the flag as false
            // and stays open.
            R.id.action_return_to_edit -> { closeWithResult(false); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
