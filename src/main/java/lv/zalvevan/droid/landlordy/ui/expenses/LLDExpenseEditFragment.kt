/*
 * Drives the screen for creating or editing an expense: onCreateView inflates the data-bound
 * layout, builds the view model from navigation arguments and then wires spinners, the provider
 * autocomplete, input listeners and result observers. LiveData from the view model fills adapters
 * and sets selections, and user choices go back through view-model calls. The ready flag and the
 * paidSwitch/includeInInvoiceLive pair are the state shared between callbacks. Recurring settings
 * use a round trip: an event navigates to the recurring-expense editor, and a fragment result
 * under a fixed key brings the edited value back into the view model.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.ExpenseEditBinding
import app.attr.EventObserver
import app.expenses.nav.ExpenseEditFragmentArgs
import app.expenses.nav.ExpenseEditViewModelFactory
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import app.model.PropertyUnitItem as LLDPropertyUnitPair
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import app.model.AttachmentParentType
import app.model.ExpenseTypeListWithSelection
import app.model.PropertyUnitPairListWithSelection
import app.analytics.AppUtils
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.SpinnerItemAdapter

/**
 * Fragment for creating and editing an expense.
 */
class LLDExpenseEditFragment : BaseEditFragment(), View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Gives the edit mode, expense, property and unit ids, and the optional attachment intent,
     * read lazily from the fragment's argument bundle.
     */
    private val args by navArgs<ExpenseEditFragmentArgs>()

    /**
     * Assigned in onCreateView before any helper runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: LLDExpenseEditViewModel

    private lateinit var binding: ExpenseEditBinding

    // Becomes true shortly after the expense type spinner is first populated
    private var ready = false

    /**
     * Attachments handled by the base class are linked to this expense id with the EXPENSE parent
     * type.
     */
    override val parentId: Long get() = args.expenseId
    override val parentType: AttachmentParentType get() = AttachmentParentType.EXPENSE
    override val noteField: AutoCompleteTextView get() = binding.categoryInput
    override val shareIntent: Intent? get() = args.attachmentData
    /**
     * Returns the same instance as viewModel, so the base class and this fragment share one view
     * model.
     */
    override val viewModel2: LLDExpenseEditViewModel get() = viewModel

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_expense_edit, container, false)

        // The provider is scoped to this fragment, so the same view model, built from these four
        // arguments, is returned while the fragment lives.
        val factory = ExpenseEditViewModelFactory(args.editMode, args.expenseId, args.propertyId, args.unitId)
        viewModel = ViewModelProvider(this, factory)[LLDExpenseEditViewModel::class.java]

        binding.viewModel = viewModel
        // Ties bound LiveData to the view's lifecycle, so updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // These helpers dereference both binding and viewModel, so they must run after the two
        // assignments above.
        observeSpinners()
        bindListeners()
        observeResults()
        observeServiceProviders()

        return binding.root
    }
    //endregion

    //region Setup helpers
    private fun observeSpinners() {
        val ctx = requireContext()
        // Property/unit spinner
        val propertyAdapter = SpinnerItemAdapter(ctx, 2132017667, true, binding.propertySpinner)
        val pupSpinnerOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The cast throws if the adapter item is not a property/unit pair; the position
                // goes to the view model with the item.
                viewModel.selectPropertyUnit(parent?.adapter?.getItem(position) as LLDPropertyUnitPair, position)
                // In NEW mode a choice moves focus on to the amount field to continue entry.
                if (viewModel.getEditMode() == LLDNEVFragmentEditMode.NEW) {
                    binding.amountInput.requestFocus()
                }
            }
        override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        viewModel.getPropertyUnitLive().observe(viewLifecycleOwner) { data ->
            applyPropertyItems(propertyAdapter, this, pupSpinnerOnItemSelectedListener, data);
        }
        // A true pending flag opens the property spinner programmatically.
        viewModel.getPendingFlagLive().observe(viewLifecycleOwner) {
            openSpinnerWhenRequested(this, it);
        }

        // Expense type spinner
        val etAdapter = SpinnerItemAdapter(requireContext(), 2132017579, false, binding.unitSpinner)
        val etSpinnerOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selection callbacks that arrive before ready becomes true are not forwarded, so
                // early events cannot overwrite the view model's expense type; the focus move
                // below still happens.
                if (ready) viewModel.selectExpenseType(parent?.adapter?.getItem(position) as LLDExpenseType, position)
                if (viewModel.getEditMode() == LLDNEVFragmentEditMode.NEW) {
                    binding.payeeInput.requestFocus()
                }
            }
        override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        viewModel.getEntitySelection().observe(viewLifecycleOwner) { data ->
            applyExpenseTypeItems(etAdapter, this, etSpinnerOnItemSelectedListener, data);
        }

        // Provider autocomplete
        val spAdapter = ArrayAdapter<String>(requireContext(), R.layout.service_provider_dropdown_item)
        viewModel.getCategoriesLive().observe(viewLifecycleOwner) { data ->
            applyServiceProviderItems(spAdapter, this, data);
        }
    }

    private fun applyPropertyItems(propertyAdapter: SpinnerItemAdapter, fragment: LLDExpenseEditFragment, pupSpinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener, items: PropertyUnitPairListWithSelection?) {
        // Null emissions are ignored.
        val result = items ?: return
        // Items are added only while the adapter is empty, so later emissions only change the
        // selection; a first list of 3 items stays at 3 even if a later list has 4.
        if (propertyAdapter.isEmpty) propertyAdapter.addAll(result.propertyUnitPairList)
        fragment.binding.propertySpinner.apply {
            // The adapter and listener are attached only once, on the first emission.
            if (adapter == null) adapter = propertyAdapter
            setSelection(result.selection, false)
            if (onItemSelectedListener == null) onItemSelectedListener = pupSpinnerOnItemSelectedListener
        }
    }

    private fun openSpinnerWhenRequested(fragment: LLDExpenseEditFragment, shouldReset: Boolean?) {
        // Null or false does nothing; true clicks the spinner once and resets the flag so the
        // request is not acted on again.
        val requested = shouldReset ?: return
        if (!requested) return
        fragment.binding.propertySpinner.performClick()
        fragment.viewModel.resetPendingFlag()
    }

    private fun applyExpenseTypeItems(etAdapter: SpinnerItemAdapter, fragment: LLDExpenseEditFragment, etSpinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener, items: ExpenseTypeListWithSelection?) {
        val result = items ?: return
        if (etAdapter.isEmpty) etAdapter.addAll(result.expenseTypeList)
        fragment.binding.unitSpinner.apply {
            if (adapter == null) adapter = etAdapter
            setSelection(result.selection, false)
            if (onItemSelectedListener == null) onItemSelectedListener = etSpinnerOnItemSelectedListener
            // Every emission schedules another markReady after 1000 ms; ready only ever moves from
            // false to true.
            postDelayed({ markReady(fragment) }, 1000)
        }
    }

    private fun markReady(fragment: LLDExpenseEditFragment) {
        fragment.ready = true
    }

    private fun applyServiceProviderItems(spAdapter: ArrayAdapter<String>, fragment: LLDExpenseEditFragment, list: List<String>?) {
        val values = list ?: return
        // Unlike the spinner adapters, the provider list is fully replaced on every emission.
        spAdapter.clear()
        spAdapter.addAll(values)
        fragment.binding.payeeInput?.apply {
            if (adapter == null) setAdapter(spAdapter)
            // Threshold 1 shows suggestions after the first typed character.
            setDropDownHorizontalOffset(16)
            threshold = 1
            // The click listener is set once; it passes the chosen string to the view model and
            // hides the keyboard.
            if (onItemClickListener == null) {
                onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    val selectedValue = parent.adapter.getItem(position) as String
                    fragment.viewModel.onServiceProviderSelected(selectedValue)
                    AppUtils.hideKeyboard(fragment.binding.payeeInput)
                }
            }
        }
    }

    private fun observeServiceProviders() {
        // Each non-null emission opens one dialog.
        viewModel.dismissEvent().observe(viewLifecycleOwner) { pickerArgs ->
            showPickerDialog(this, pickerArgs)
        }
    }

    private fun showPickerDialog(fragment: LLDExpenseEditFragment, pickerArgs: DatePickerArgs?) {
        val args = pickerArgs ?: return
        val dialog = RentStatementDialog(fragment.requireActivity(), args.title, args.id, args.date, fragment.viewModel)
        dialog.show()
        // Clearing right after showing keeps the same arguments from reopening the dialog when the
        // observer attaches again.
        fragment.viewModel.clearDateDialog()
    }

    private fun bindListeners() {
        // The fragment itself is the focus and editor-action listener for both fields;
        // onFocusChange and onEditorAction tell them apart by view identity.
        binding.amountInput.onFocusChangeListener = this
        binding.amountInput.setOnEditorActionListener(this)

        // The end icon empties the amount text, then reports the field's current focus state to
        // the view model again.
        binding.amountLayout.setEndIconOnClickListener { view -> clearNoteField(this, view) }

        binding.payeeInput.onFocusChangeListener = this
        binding.payeeInput.setOnEditorActionListener(this)
    }

    private fun clearNoteField(fragment: LLDExpenseEditFragment, view: View) {
        fragment.binding.amountInput.setText("")
        fragment.viewModel.onAmountFocusChanged(fragment.binding.amountInput.hasFocus())
    }

    private fun observeResults() {
        viewModel.getStatusLive().observe(viewLifecycleOwner) { isReserved ->
            updateIndicatorIcon(this, isReserved)
        }

        // The key and the bundle entry must match what the recurring-expense screen sends; a
        // missing entry passes null to updateRecurringExpense.
        setFragmentResultListener("LLDRecurringExpenseEditFragment_ResultRequest") { _, data ->
            val recurringExpense: LLDRecurringExpense? = data.getParcelable("LLDRecurringExpenseEditFragment_Result_RE")
            viewModel.updateRecurringExpense(recurringExpense)
            // Focus is cleared and the keyboard hidden after a 300 ms delay, posted on the amount
            // field.
            binding.amountInput.postDelayed({ clearFocusAndHideKeyboard(this) }, 300)
        }

        viewModel.getRecurringSettingsEvent().observe(viewLifecycleOwner, EventObserver {
            // Before navigating, the focused view loses focus and the keyboard is hidden.
            activity?.currentFocus?.also { currentFocus ->
                currentFocus.clearFocus()
                AppUtils.hideKeyboard(currentFocus)
            }
            val navigationController = findNavController()
            // The destination receives the recurring expense built by the view model from its
            // current state.
            val direction = ExpenseEditFragmentDirections.actionToRecurringExpenseEdit(viewModel.buildRecurringExpense())
            navigationController.navigate(direction)
        })

        // Each switch change is sent to the view model, which feeds includeInInvoiceLive and so
        // syncCheckedState.
        binding.paidSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onRecurringToggled(this, compoundButton, isChecked)
        }
        viewModel.includeInInvoiceLive.observe(viewLifecycleOwner) { include ->
            syncCheckedState(this, include)
        }
    }

    private fun clearFocusAndHideKeyboard(fragment: LLDExpenseEditFragment) {
        fragment.activity?.currentFocus?.also {
            it.clearFocus()
            AppUtils.hideKeyboard(it)
        }
    }

    private fun updateIndicatorIcon(fragment: LLDExpenseEditFragment, isReserved: Boolean) {
        // Reserved status checks the yellow indicator and anything else the green one; check() on
        // the group keeps only one selected.
        if (isReserved) {
            fragment.binding.toggleGroup.check(R.id.categoryIndicatorYellow)
        } else {
            fragment.binding.toggleGroup.check(R.id.categoryIndicatorGreen)
        }
    }

    private fun onRecurringToggled(fragment: LLDExpenseEditFragment, buttonView: CompoundButton, isChecked: Boolean) {
        // Only isChecked is used; the fragment and button parameters are ignored.
        fragment.viewModel.updateIncludeInInvoice(isChecked)
    }

    private fun syncCheckedState(fragment: LLDExpenseEditFragment, checked: Boolean?) {
        val desired = checked ?: return
        // Skipping an unchanged value avoids firing the checked-change listener, which would call
        // updateIncludeInInvoice again and feed back through includeInInvoiceLive.
        if (fragment.binding.paidSwitch.isChecked == desired) return
        fragment.binding.paidSwitch.isChecked = desired
    }

    //endregion

    //region Listener implementations
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Amount focus changes go to the view model, and the keyboard is shown or hidden to match.
        if (v == binding.amountInput) {
            viewModel.onAmountFocusChanged(hasFocus)
            if (hasFocus) {
                AppUtils.showKeyboard(v, true)
            } else {
                AppUtils.hideKeyboard(v)
            }
        } else if (v == binding.payeeInput) {
            // When payee loses focus, the dropdown closes, the keyboard hides and the cursor moves
            // to the start.
            val dropdown = binding.payeeInput
            if (hasFocus) {
                AppUtils.showKeyboard(v)
            } else {
                dropdown.dismissDropDown()
                AppUtils.hideKeyboard(v)
                dropdown.setSelection(0, 0)
            }
        }
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            // NEXT on the amount field clears focus, opens the expense type spinner in NEW mode
            // and consumes the action; from any other view it returns false so the default
            // handling runs.
            EditorInfo.IME_ACTION_NEXT -> {
                if (v == binding.amountInput) {
                    v.clearFocus()
                    // This check reads the mode from navigation args, while the spinner listeners
                    // ask the view model.
                    if (args.editMode == LLDNEVFragmentEditMode.NEW) {
                        binding.unitSpinner.performClick()
                    }
                    return true
                }
                false
            }

            EditorInfo.IME_ACTION_DONE -> {
                // DONE on payee repeats the focus-loss cleanup and consumes the action.
                if (v == binding.payeeInput) {
                    binding.payeeInput.dismissDropDown()
                    AppUtils.hideKeyboard(v)
                    binding.payeeInput.setSelection(0, 0)
                    return true
                }
                false
            }

            else -> false
        }
    }
    //endregion
}
