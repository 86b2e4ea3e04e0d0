/*
 * Edits one maintenance record that belongs to an appliance, on top of a shared base edit
 * fragment. onCreateView inflates the binding and gets the view model from a factory fed with the
 * navigation arguments (edit mode, maintenance id, appliance id). It then wires the date picker
 * dialog, the clear icon and the listeners, and all of these depend on viewModel already being
 * assigned. After that the view model's LiveData drives the screen: date picker events open a
 * dialog, a SHOULD validation state pulls focus to the notes input, and a SharingInfo finish event
 * shows the share popup. The base class reads the note field, parent id, parent type and view
 * model through the overrides.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.maintenance.args.MaintenanceEditFragmentArgs
import app.maintenance.args.MaintenanceEditViewModelFactory
import app.attr.EditReportViewModel
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.SharingInfo
import app.binding.adapters.ValidationState
import app.databinding.MaintenanceEditBase
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import app.analytics.AppUtils

class LLDMaintenanceEditFragment : BaseEditFragment() {
    override lateinit var viewModel : LLDMaintenanceEditViewModel
    private lateinit var binding : MaintenanceEditBase
    private val navArgs : MaintenanceEditFragmentArgs by navArgs()

    /**
     * The base class reads the note field from nameInput, which is a different view from
     * notesInput used by the listeners below.
     */
    override val noteField: AutoCompleteTextView get() {
        return binding.nameInput
    }

    /**
     * Attachments handled by the base class are keyed by this maintenance id from the navigation
     * arguments, together with the MAINTENANCE parent type below.
     */
    override val parentId: Long get() {
        return navArgs.maintenanceId
    }

    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.MAINTENANCE
    }

    /**
     * Item id 0 is the Share entry added in onCreateContextMenu. It only asks the view model to
     * share, and the resulting SharingInfo comes back through finishEventLive in setupListeners.
     * Other ids go to the base class.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            0 -> {
                viewModel.shouldShareMaintenance()
                true
            }
            else -> super.onContextItemSelected(item)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menu.add(Menu.NONE, 0, Menu.NONE,R.string.share)
    }

    /**
     * Always null here; sharing from this screen runs through the context menu and the view
     * model's finish event instead.
     */
    override val shareIntent: Intent? get() {
        return null
    }

    // What Share offers is the appliance's record, which has no PDF: View PDF stays out, as on the
    // appliance's own screen.
    override val isDeleteEnabled = false

    /**
     * Hands the same view model instance to the base class under its EditReportViewModel type.
     */
    override val viewModel2: EditReportViewModel get() {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle
    ?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_maintenance_edit, container, false)
        // A fragment-scoped ViewModelProvider returns the same instance across configuration
        // changes, so the factory builds it only the first time.
        viewModel = ViewModelProvider(this,
            MaintenanceEditViewModelFactory(navArgs.editMode, navArgs.maintenanceId, navArgs.applianceId)
        ).get(LLDMaintenanceEditViewModel::class.java)

        binding.setViewModel(viewModel)
        // Bound LiveData follows the view's lifecycle, so it stops updating once the view is
        // destroyed even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        observeDateSelection()
        setupClearButton()
        setupListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Long-pressing the notes layout opens the context menu with the Share item.
        registerForContextMenu(binding.notesLayout)
    }

    private fun handleFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // The 100 ms post lets the focus change settle before the keyboard is requested. Losing
        // focus hides the keyboard at once.
        if (hasFocus) {
            // Show the keyboard shortly after the field gains focus
            view.postDelayed({
                showKeyboard(view)
            }, 100)
        } else {
            AppUtils.hideKeyboard(view)
        }
    }

    private fun showKeyboard(view: View) {
        AppUtils.showKeyboard(view)
    }

    private fun observeDateSelection() {
        // EventObserver delivers each date picker event once. The dialog gets the event's title,
        // id and date, and is also handed the view model.
        viewModel.getDatePickerEvent().observe(viewLifecycleOwner, EventObserver { dateArgs ->
            RentStatementDialog(
                requireActivity(),
                dateArgs.title,
                dateArgs.id,
                dateArgs.date,
                viewModel,
            ).show()
        })
    }

    private fun setupClearButton() {
        // The end icon of the notes layout empties the notes input; the clicked view itself is not
        // used.
        binding.notesLayout.setEndIconOnClickListener { view -> onClearClicked(view) }
    }

    private fun onClearClicked(view: View) {
        binding.notesInput.setText("")
    }

    private fun setupListeners() {
        viewModel.getValidationState().observe(viewLifecycleOwner) { validation ->
            onFocusRequested(validation)
        }
        // What the Share item asked for; cleared once offered, so a new view doesn't offer it again.
        viewModel.finishEventLive.observe(viewLifecycleOwner) { info ->
            if (info is SharingInfo) {
                showSharePopup(binding.notesLayout, info)
                viewModel.clearFinish()
            }
        }
        binding.notesInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onEditFocusChange(view, hasFocus)
        }
        binding.notesInput.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId)
        }
    }

    private fun onFocusRequested(validation: ValidationState) {
        // Only SHOULD moves focus to the notes input, after which the view model is told through
        // markValidationDone.
        if (validation == ValidationState.SHOULD) {
            binding.notesInput.requestFocus()
            viewModel.markValidationDone()
        }
    }

    private fun onEditFocusChange(view: View, hasFocus: Boolean) {
        handleFocusChange(view, hasFocus)
    }

    private fun onEditorAction(view: TextView, actionId: Int): Boolean {
        // Returning true consumes the Done action after dropping focus and the keyboard. Any other
        // action returns false, so the input's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus()
            AppUtils.hideKeyboard(view)
            viewModel.markValidationDone()
            return true
        }
        return false
    }
}
