/*
 * Hosts the template edit form. It builds its view model from the navigation argument, binds it to
 * the layout, and wires the back press, the menu, the delete button and the view-model events.
 * Back and Up both clear focus, hide the keyboard and ask the view model to save. The preview menu
 * item calls getRecordType on the view model, and any event that later arrives on the view model's
 * events stream opens the preview with the same template. The preview screen answers through a
 * fragment result, and a close request in it makes this screen navigate up as well.
 */
package lv.zalvevan.droid.landlordy.ui.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AppUtils
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.FormBase
import app.templates.nav.LLDTemplateEditFragmentArgs as TemplateEditFragmentArgs
import app.templates.nav.TemplateEditViewModel
import app.templates.nav.TemplateEditViewModelFactory
import lv.zalvevan.droid.landlordy.R

class LLDTemplateEditFragment : BaseFragment() {
    /**
     * Assigned in onCreateView before setupListeners runs, because setupListeners reads it.
     * Touching it earlier throws.
     */
    override lateinit var viewModel: TemplateEditViewModel
    private val args: TemplateEditFragmentArgs by navArgs()
    private lateinit var binding: FormBase

    /**
     * Reads the navigation argument on each access. The view-model factory and the preview action
     * therefore both get the template this screen was opened with.
     */
    private val templateToEdit: LLDTemplate
        get() = args.templateToEdit

    /**
     * Only the first focused field is handled, checking the name field before the title field. If
     * neither field has focus, nothing happens.
     */
    private fun clearFocusAndHideKeyboard() {
        when {
            binding.nameInput.hasFocus() -> {
                binding.nameInput.clearFocus()
                AppUtils.hideKeyboard(binding.nameInput)
            }
            binding.titleInput.hasFocus() -> {
                binding.titleInput.clearFocus()
                AppUtils.hideKeyboard(binding.titleInput)
            }
        }
    }

    private fun handleBackPress() {
        clearFocusAndHideKeyboard()
        viewModel.launchSave()
    }

    private fun setupListeners() {
        setHasOptionsMenu(true)
        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. While it is registered, this screen handles back itself by saving, and does
        // not navigate from here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }

        // The preview screen asks this screen to close as well
        setFragmentResultListener("LLDTemplatePreviewFragment_ResultRequest") { _, bundle ->
            if (bundle.getBoolean("LLDTemplatePreviewFragment_Result_CloseRequested", false)) {
                // The request key and the result key must match the strings used in the preview
                // fragment's closeWithResult. A missing flag counts as false, so the edit screen
                // stays open.
                navigateUp()
            }
        }

        // The event's content is ignored. Receiving any event is enough to open the preview.
        viewModel.events.observe(viewLifecycleOwner, EventObserver {
            clearFocusAndHideKeyboard()
            findNavController().navigate(
                ActionTemplateEditDirections.toTemplatePreview(templateToEdit)
            )
        })

        binding.secondButton.setOnClickListener { clearFocusAndHideKeyboard(); viewModel.launchDelete() }
    }

    // Keep the parent from intercepting touches while a text field is being scrolled
    private fun setupTouchListeners() {
        binding.nameInput.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // The mask removes the pointer-index bits, so the UP case is matched whatever the
            // pointer index is. Returning false lets the field handle the touch normally.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        binding.titleInput.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_utility_book_detail, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated before setupListeners and setupTouchListeners, which attach
        // listeners to its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_template_edit, container, false)
        val viewModelFactory = TemplateEditViewModelFactory(templateToEdit)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TemplateEditViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        setupListeners()
        setupTouchListeners()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { handleBackPress(); true }
            // Does not navigate directly. The preview opens only when the view model emits on its
            // events stream.
            R.id.action_show_preview -> { viewModel.getRecordType(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
