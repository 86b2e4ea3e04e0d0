/*
 * Lets the user create or edit an appliance record and keeps the screen in step with
 * LLDApplianceEditViewModel. onCreateView inflates the data-bound layout, builds the view model
 * from the navigation arguments, and then wires spinners, a date dialog, clear buttons, IME
 * options and focus handling. LiveData from the view model drives the UI: list-with-selection
 * values fill two spinners, validation states move focus to the next input, and a date event opens
 * a dialog. User choices flow back through the two selection listeners and the editor-action
 * handlers. Every setup step and both listener classes read viewModel, so it must be assigned
 * first.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.attr.EditReportViewModel
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.ApplianceEditBinding
import app.maintenance.args.ApplianceEditFragmentArgs
import app.maintenance.args.ApplianceEditViewModelFactory
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import app.model.ApplianceTypeListWithSelection
import app.model.AttachmentParentType
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import app.model.PropertyUnitItem as LLDPropertyUnitPair
import app.model.PropertyUnitPairListWithSelection
import app.analytics.AppUtils
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.SpinnerItemAdapter
import app.binding.adapters.ValidationState

class LLDApplianceEditFragment : BaseEditFragment() {
    /**
     * Supplies the edit mode and the property, unit and appliance ids. parentId reads applianceId
     * from here for attachments.
     */
    private val args by navArgs<ApplianceEditFragmentArgs>()
    override lateinit var viewModel: LLDApplianceEditViewModel

    /**
     * Exposes the same instance as EditReportViewModel, so it is only valid after onCreateView has
     * assigned viewModel.
     */
    override val viewModel2: EditReportViewModel get() = viewModel

    override val parentType: AttachmentParentType get() = AttachmentParentType.APPLIANCE
    override val parentId: Long get() = args.applianceId
    override val shareIntent: Intent? get() = null
    override val noteField: AutoCompleteTextView get() = binding.dropdownType

    private lateinit var binding: ApplianceEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, 2131558463, container, false)

        val editMode = args.editMode
        val propertyId = args.propertyId
        val unitId = args.unitId
        val applianceId = args.applianceId
        // ViewModelProvider scoped to this fragment returns the existing view model on recreation,
        // so the factory's arguments matter only on first creation.
        val viewModelFactory = ApplianceEditViewModelFactory(editMode, applianceId, propertyId, unitId)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LLDApplianceEditViewModel::class.java)

        // Bind UI to viewModel and setup binding with life cycle
        binding.setModel(viewModel)
        // Binding expressions observe LiveData only while the fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // These calls must follow the viewModel assignment above, because each one observes or
        // calls it.
        setupPropertySpinner()
        setupApplianceTypeSpinner()
        observeDateDialog()
        setupClearButtons()
        configureImeOptions()
        setupListeners()

        return binding.root
    }

    // Appliance type selections are ignored until the spinner has been filled and settled.
    private var spinnerReady = false

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        // The 100 ms delay lets focus settle before the keyboard is shown. Losing focus hides the
        // keyboard at once.
        if (hasFocus) v.postDelayed({ AppUtils.showKeyboard(v) }, 100)
        else AppUtils.hideKeyboard(v)
    }

    private fun setupApplianceTypeSpinner() {
        val ctx = requireContext()
        // The appliance type adapter is handed binding.spinnerProperty, and bindApplianceTypes
        // later attaches it to that same view.
        val atAdapter =
            SpinnerItemAdapter(ctx, 2132017378, false, binding.spinnerProperty)
        val atSpinnerOnItemSelectedListener = ApplianceTypeSelectedListener(this)

        // Each emission re-runs bindApplianceTypes. After the first fill, it only moves the
        // selection.
        viewModel.selectedApplianceType.observe(viewLifecycleOwner) {
            bindApplianceTypes(
                atAdapter, this,
                atSpinnerOnItemSelectedListener, it
            )
        }
    }


    /**
     * Each event opens a new RentStatementDialog with the event's title, id and date. The view
     * model itself is passed to the dialog.
     */
    private fun observeDateDialog() =
        viewModel.openDateDialogEvent.observe(viewLifecycleOwner, EventObserver { dateIn ->
            RentStatementDialog(requireActivity(), dateIn.title, dateIn.id, dateIn.date, viewModel).show()
        })

    private fun setupClearButtons() {
        // The end icons empty their text fields without touching the view model directly.
        binding.layoutNotes.setEndIconOnClickListener { binding.inputNotes.setText("") }
        binding.layoutNameInput.setEndIconOnClickListener { binding.inputName.setText("") }
    }

    private fun configureImeOptions() {
        // In EDIT mode the notes keyboard shows Done. Otherwise the layout's own IME option stays.
        if (args.editMode == LLDNEVFragmentEditMode.EDIT) {
            binding.inputNotes.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    private fun setupListeners() {
        // Each SHOULD state moves the user on: name leads to notes, property opens
        // spinnerProperty, and appliance type leads to name. The matching mark…Done call then
        // tells the view model that the step was handled.
        viewModel.nameValidation.observe(viewLifecycleOwner) {
            if (it == ValidationState.SHOULD) {
                binding.inputNotes.requestFocus()
                viewModel.markNameDone()
            }
        }
        viewModel.propertyValidation.observe(viewLifecycleOwner) {
            if (it == ValidationState.SHOULD) {
                binding.spinnerProperty.performClick()
                viewModel.markPropertyDone()
            }
        }
        viewModel.applianceTypeValidation.observe(viewLifecycleOwner) {
            if (it == ValidationState.SHOULD) {
                binding.inputName.requestFocus()
                viewModel.markApplianceTypeDone()
            }
        }

        binding.inputNotes.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        binding.inputName.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        // Next or Done clears focus, hides the keyboard and calls promotePropertyState. It returns
        // true to consume the action, while any other action returns false and keeps its default
        // handling.
        binding.inputNotes.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                AppUtils.hideKeyboard(view)
                viewModel.promotePropertyState()
                true
            } else false
        }
        // Only Done is handled here. It ends in markNameDone, the same call the nameValidation
        // observer makes.
        binding.inputName.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                AppUtils.hideKeyboard(view)
                viewModel.markNameDone()
                true
            } else false
        }
    }

    private fun setupPropertySpinner() {
        val ctx = requireContext()
        // The property/unit adapter is bound to spinnerRoom.
        val propertyAdapter =
            SpinnerItemAdapter(ctx, 2132017667, true, binding.spinnerRoom)
        val pupSpinnerOnItemSelectedListener = PropertyUnitSelectedListener(this)
        viewModel.selectedProperty.observe(viewLifecycleOwner) {
            bindPropertyUnits(
                propertyAdapter, this,
                pupSpinnerOnItemSelectedListener, it
            )
        }
    }

    class ApplianceTypeSelectedListener(
        private val fragment: LLDApplianceEditFragment
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
            // Selections are dropped until spinnerReady turns true, so early callbacks never reach
            // the view model. These include the one following the programmatic setSelection. For
            // example, if binding runs at time t and the user picks at t+1500 ms,
            // selectApplianceType receives the item and its position.
            if (fragment.spinnerReady) {
                fragment.viewModel.selectApplianceType(p?.adapter?.getItem(pos) as LLDApplianceType, pos)
            }
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    class PropertyUnitSelectedListener(
        private val fragment: LLDApplianceEditFragment
    ): AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) { }

        /**
         * Unlike the appliance type listener, this one has no readiness guard. Every callback is
         * cast to LLDPropertyUnitPair and sent to selectUnit with its position.
         */
        override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) =
            fragment.viewModel.selectUnit(p?.adapter?.getItem(pos) as LLDPropertyUnitPair, pos)
    }

    companion object {
        private fun bindApplianceTypes(
            atAdapter: SpinnerItemAdapter, fragment: LLDApplianceEditFragment,
            atSpinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener,
            applianceTypeListWithSelection: ApplianceTypeListWithSelection?
        ) {
            // A null value leaves the spinner untouched.
            applianceTypeListWithSelection ?: return
            with(atAdapter) {
                // Items are added only while the adapter is empty, so repeated emissions do not
                // duplicate entries. A later emission with a different list keeps the old entries.
                if (isEmpty()) addAll(applianceTypeListWithSelection.applianceTypeList)
            }
            with(fragment.binding.spinnerProperty) {
                // The adapter and listener are attached once. setSelection with animate=false runs
                // on every emission.
                if (adapter == null) adapter = atAdapter
                setSelection(applianceTypeListWithSelection.selection, false)
                if (onItemSelectedListener == null) {
                    onItemSelectedListener = atSpinnerOnItemSelectedListener
                }
                // Each emission schedules another 1000 ms post that sets the flag. Nothing here
                // resets it to false.
                postDelayed({ fragment.spinnerReady = true }, 1000)
            }
        }

        private fun bindPropertyUnits(
            propertyAdapter: SpinnerItemAdapter,
            fragment: LLDApplianceEditFragment,
            pupSpinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener,
            propertyUnitPairListWithSelection: PropertyUnitPairListWithSelection?
        ) {
            // A null value leaves the spinner untouched.
            propertyUnitPairListWithSelection ?: return
            with(propertyAdapter) {
                // The adapter is filled only while it is empty, so the list from the first
                // emission is the one that is kept.
                if (isEmpty()) addAll(propertyUnitPairListWithSelection.propertyUnitPairList)
            }
            with(fragment.binding.spinnerRoom) {
                if (adapter == null) adapter = propertyAdapter
                // Here no delay or flag gates the listener, so unit selections are forwarded
                // immediately.
                setSelection(propertyUnitPairListWithSelection.selection, false)
                if (onItemSelectedListener == null) {
                    onItemSelectedListener = pupSpinnerOnItemSelectedListener
                }
            }
        }
    }
}
