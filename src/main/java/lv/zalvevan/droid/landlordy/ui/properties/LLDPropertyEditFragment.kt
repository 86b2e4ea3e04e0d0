/*
 * Builds the screen for editing a property. The screen inflates a data-bound layout and gets a
 * view model keyed by the edit mode and property id from the navigation arguments. It then
 * connects the view model to the widgets. Company options, unit lists, date-picker requests and
 * rename requests come from the view model's LiveData and drive the spinner, the list and the
 * dialogs. Spinner picks, dialog confirmations and focus changes go back to the view model through
 * selectCompany, renameUnit and formatValueOnFocus. Every setup step reads both the binding and
 * the view model, so it can only run after onCreateView has assigned them.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.attr.EventObserver
import app.databinding.PropertyEditBinding
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDUnit
import app.model.AttachmentParentType
import app.model.CompanyOptions
import app.ui.properties.PropertyEditFragmentArgs
import app.ui.properties.PropertyEditViewModelFactory
import app.ui.properties.UnitAdapter
import app.analytics.AppUtils.hideKeyboard
import app.analytics.AppUtils.showKeyboard
import app.binding.adapters.ChipAdapter
import app.binding.adapters.DividerStyle
import app.binding.adapters.EditTextDialogFragment
import widgets.NumericInputFilter
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.SpinnerItemAdapter
import app.binding.adapters.StyledDividerDecoration

internal class LLDPropertyEditFragment : BaseEditFragment() {

    /**
     * Read lazily from the navigation arguments. It is first used in onCreateView to build the
     * view model factory.
     */
    private val args by navArgs<PropertyEditFragmentArgs>()

    /**
     * Set in onCreateView. Any earlier access, including through viewModel2, throws because the
     * property is lateinit.
     */
    override lateinit var viewModel: LLDPropertyEditViewModel

    private lateinit var binding: PropertyEditBinding

    override val viewModel2 get() = viewModel

    override val shareIntent: Intent?
        get() = null

    /**
     * The base class gets the floor dropdown as its note field.
     */
    override val noteField: AutoCompleteTextView
        get() = binding.floorDropdown

    /**
     * Together with parentType, this ties attachments to the property whose id came in the
     * navigation arguments.
     */
    override val parentId: Long
        get() = args.propertyId

    override val parentType: AttachmentParentType
        get() = AttachmentParentType.PROPERTY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment returns binding.root and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_property_edit, container, false)

        // Scoped to this fragment, so the provider hands back the existing instance instead of
        // calling the factory again.
        viewModel = ViewModelProvider(this,
                PropertyEditViewModelFactory(args.editMode, args.propertyId))[LLDPropertyEditViewModel::class.java]

        binding.setViewModel(viewModel)
        // Uses the view lifecycle so layout LiveData bindings stop when the view is destroyed, not
        // when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner

        // These must run after the binding and view model are set, because each one dereferences
        // both.
        observeDateInput()
        setupCompanySpinner()
        setupListeners()
        setupInputFilters()
        setupUnitList()
        observeRenameRequests()

        return binding.root
    }

    private fun setupCompanySpinner() {
        // Created once per view and kept by the observer closure. It is filled and attached only
        // when the first non-null options arrive.
        val companyAdapter = SpinnerItemAdapter(
                requireContext(),
                2132017658,
                false,
                binding.typeSpinner
        )

        val companyListener = CompanySelectionListener(this)

        // Every emission reuses the same adapter and listener, so updateCompanySpinner can check
        // for a missing adapter or listener and attach it only once.
        viewModel.selectedCompany.observe(viewLifecycleOwner) {
            updateCompanySpinner(companyAdapter, this, companyListener, it)
        }
    }

    private fun observeDateInput() {
        viewModel.datePickerRequest.observe(viewLifecycleOwner, EventObserver {
            // The request's title, id and date are passed along with the view model itself.
            RentStatementDialog(requireActivity(),
                    it.title,
                    it.id,
                    it.date,
                    viewModel).show()
        })
    }

    private class CompanySelectionListener(private val fragment: LLDPropertyEditFragment) :
            AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
            // The spinner's adapter items must be LLDCompany instances. The item and its position
            // are forwarded together.
            fragment.viewModel.selectCompany(parent?.adapter?.getItem(position) as LLDCompany, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            /*ignore*/
        }
    }

    private fun setupListeners() {
        binding.roomsLayout.setEndIconOnClickListener { view -> onNameClearClick(this, view) }
        binding.titleLayout.setEndIconOnClickListener { view -> onSecondaryClearClick(this, view) }

        // One listener instance serves both the notes and address inputs.
        val actionListener = TextView.OnEditorActionListener(::onEditorAction)
        val focusListener = View.OnFocusChangeListener { view, hasFocus ->

            onFocusChanged(this, view, hasFocus)
        }

        binding.notesInput.setOnEditorActionListener(actionListener)
        binding.addressInput.setOnEditorActionListener(actionListener)

        binding.notesInput.onFocusChangeListener = focusListener
        binding.addressInput.onFocusChangeListener = focusListener

        binding.notesLayout.setEndIconOnClickListener { view -> onFirstFieldClearClick(this, view) }
        binding.addressLayout.setEndIconOnClickListener { view -> onSecondFieldClearClick(this, view) }
    }

    private fun setupInputFilters() {
        // Assigning the array replaces any filters the inputs already had with a single numeric
        // filter.
        binding.priceInput.filters = arrayOf(NumericInputFilter())
        binding.areaInput.filters = arrayOf(NumericInputFilter())
    }

    private fun observeRenameRequests() {
        viewModel.unitRenameEvent.observe(viewLifecycleOwner) {
            showRenameDialog(this, it)
        }
    }

    private fun setupUnitList() {
        val unitSelectAdapter = ChipAdapter(viewModel, 1)
        // A single "select all" chip. It is listed first in the ConcatAdapter below, so it shows
        // above the units.
        unitSelectAdapter.submitList(listOf(requireContext().getString(R.string.select_all)))

        val actions = arrayOf(LLDUnit.Action.RENAME, LLDUnit.Action.DELETE)

        // RENAME, the first action, is passed on its own and also as part of the full action list.
        val unitAdapter = UnitAdapter(viewModel, actions[0], listOf(*actions))

        binding.photosList.addItemDecoration(
                StyledDividerDecoration(
                        requireContext(),
                        DividerStyle.NONE,
                        DividerStyle.FULL,
                        DividerStyle.FULL
                )
        )

        viewModel.unitsLiveData.observe(viewLifecycleOwner) {
            updateUnitList(unitAdapter, it)
        }

        // With isolateViewTypes false, the two child adapters share view type ids, so equal ids
        // must mean the same kind of holder. Stable ids are turned off for the combined list.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
            .build()

        binding.photosList.adapter = ConcatAdapter(config,
                unitSelectAdapter, unitAdapter
        )
    }

    companion object {

        private fun updateCompanySpinner(
                companyAdapter: SpinnerItemAdapter,
                fragment: LLDPropertyEditFragment,
                companySpinnerOnItemSelectedListener: CompanySelectionListener,
                options: CompanyOptions?,
        ) {

            // Null options leave the spinner as it is.
            if (options == null) return

            // The companies are added only while the adapter is empty. Later emissions just move
            // the selection and never refill the list.
            if (companyAdapter.isEmpty) {
                companyAdapter.addAll(options.companies)
            }

            val spinner = fragment.binding.typeSpinner

            if (spinner.adapter == null) {
                spinner.adapter = companyAdapter
            }

            // Runs on every emission, without animation, so the spinner follows selectedPosition.
            // For example, options with selectedPosition 2 select the third company.
            spinner.setSelection(options.selectedPosition, false)

            // The listener is installed only once, after the first selection has been set here.
            if (spinner.onItemSelectedListener == null) {
                spinner.onItemSelectedListener = companySpinnerOnItemSelectedListener
            }
        }

        private fun onNameClearClick(fragment: LLDPropertyEditFragment, view: View) {
            fragment.binding.roomsInput.setText("")
        }

        private fun onSecondaryClearClick(fragment: LLDPropertyEditFragment, view: View) {
            fragment.binding.titleInput.setText("")
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {

            // Next and Done both drop focus and hide the keyboard. Returning false lets the
            // default editor action still run.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                hideKeyboard(view)
            }

            return false
        }

        private fun onFocusChanged(fragment: LLDPropertyEditFragment, view: View, hasFocus: Boolean) {

            // Only the notes and address inputs use this listener, so false means the address
            // input.
            val isSecondField = view === fragment.binding.notesInput

            val viewModel = fragment.viewModel

            // The view model formats the value first, then the keyboard is shown or hidden to
            // match the focus.
            viewModel.formatValueOnFocus(isSecondField, hasFocus)

            if (hasFocus) {
                showKeyboard(view, true)
            } else {
                hideKeyboard(view)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onFirstFieldClearClick(fragment: LLDPropertyEditFragment, view: View) {

            fragment.binding.notesInput.setText("")
            // After clearing, the notes value is reformatted with flag true and its current focus
            // state, the same call that onFocusChanged makes for notes.
            fragment.viewModel.formatValueOnFocus(true, fragment.binding.notesInput.hasFocus())
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onSecondFieldClearClick(fragment: LLDPropertyEditFragment, view: View) {

            fragment.binding.addressInput.setText("")
            // Same as the notes clear, with flag false for the address input.
            fragment.viewModel.formatValueOnFocus(false, fragment.binding.addressInput.hasFocus())
        }

        private fun showRenameDialog(fragment: LLDPropertyEditFragment, pair: Pair<String, Int>?) {
            // A null pair, which can come from a cleared rename event, shows nothing.
            if (pair == null) return

            // Moves focus to the unit list before the dialog opens.
            fragment.binding.photosList.requestFocus()

            EditTextDialogFragment(
                    R.string.rename,
                    pair.first,
                    RenameUnitListener(fragment, pair)
            ).show(fragment.requireActivity().supportFragmentManager, "RenameUnit")

            // Runs right after show, so the rename request is cleared as soon as the dialog is
            // opened.
            fragment.viewModel.clearUnitRename()
        }

        /**
         * pair.first only seeds the dialog's text. On confirm, only pair.second goes to renameUnit
         * along with the new name.
         */
        private class RenameUnitListener(
                private val fragment: LLDPropertyEditFragment,
                private val pair: Pair<String, Int>,
        ) : EditTextDialogFragment.EditTextDialogListener {

            override fun onConfirm(dialog: DialogFragment, stringOut: String) {
                fragment.viewModel.renameUnit(stringOut, pair.second)
            }

            override fun onCancel(dialog: DialogFragment) {
                /*ignore*/
            }
        }

        private fun updateUnitList(unitAdapter: UnitAdapter, list: List<LLDUnit>?) {
            // A null list leaves the adapter's current items in place.
            if (list == null) return

            unitAdapter.submitList(list)
        }
    }
}
