/*
 * Edits a recurring expense by binding two switches, a paid/failed toggle group and a period
 * spinner to a view model that is created from the navigation argument. Each switch is synced both
 * ways: user changes call a view-model setter, and LiveData values are written back only when they
 * differ from the switch's state. The spinner is filled from the recurrence selection, and picks
 * reach the view model only after the spinnerReady flag is set. Leaving the screen, whether by
 * back press or navigateUp, publishes the view model's clearDetails() value as a fragment result.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import app.binding.adapters.SpinnerItemAdapter
import app.binding.adapters.ValidationState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.RecurringExpenseEditBinding
import lv.zalvevan.droid.landlordy.R
import app.model.RentPeriodType
import app.model.RentPeriodTypeSelection
import app.expenses.nav.RecurringExpenseEditFragmentArgs
import app.expenses.nav.RecurringExpenseEditViewModelFactory

class LLDRecurringExpenseEditFragment : BaseFragment() {

    companion object

    private lateinit var binding: RecurringExpenseEditBinding
    private val args by navArgs<RecurringExpenseEditFragmentArgs>()
    override lateinit var viewModel: LLDRecurringExpenseEditViewModel
    /**
     * Starts false and is set true only by markSpinnerReady; SpinnerItemSelectedListener drops
     * every selection while it is false.
     */
    private var spinnerReady = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_recurring_expense_edit, container, false)

        // The factory receives the recurring expense from the navigation arguments;
        // ViewModelProvider uses it only when no view model is stored for this fragment yet, so a
        // recreated view keeps the existing state.
        viewModel = ViewModelProvider(
            this,
            RecurringExpenseEditViewModelFactory(args.recurringExpense)
        ).get(LLDRecurringExpenseEditViewModel::class.java)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Must run after viewModel is assigned, because both setup methods observe its LiveData
        // with viewLifecycleOwner.
        setupSpinner()
        bindListeners()
        // Routes the system back press through navigateUp, so the result is published on that path
        // too.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }
        return binding.root
    }

    /**
     * The result is set under a fixed request key before super navigates, so the caller's result
     * listener receives it when it returns to the foreground.
     */
    override fun navigateUp() {
        setFragmentResult(
            "LLDRecurringExpenseEditFragment_ResultRequest",
            bundleOf(
                "LLDRecurringExpenseEditFragment_Result_RE" to viewModel.clearDetails()
            )
        )
        super.navigateUp()
    }

    private fun bindListeners() {
        binding.weekSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onFirstToggleChanged(buttonView, isChecked)
        }
        viewModel.recurringEnabled
            .observe(viewLifecycleOwner, { syncFirstToggle(it) })
        viewModel.paidState
            .observe(viewLifecycleOwner, { showStatusIcon(it) })

        binding.yearSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondToggleChanged(buttonView, isChecked)
        }
        viewModel.autoGenerate
            .observe(viewLifecycleOwner, { syncSecondToggle(it) })
    }

    private fun onFirstToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setRecurring(isChecked)
    }

    private fun syncFirstToggle(note: Boolean?) {
        // A null value leaves the switch untouched. When the value differs, setting isChecked
        // fires the change listener, which calls setRecurring with the same value; the next
        // emission then matches the switch and stops the loop.
        note?.takeUnless { it == binding.weekSwitch.isChecked }?.let {
            binding.weekSwitch.isChecked = it
        }
    }

    private fun showStatusIcon(isPaid: Boolean?) {
        val type = isPaid ?: return

        // True checks payment_paid and false checks payment_failed.
        binding.yearToggleGroup.check(if (type) R.id.payment_paid else R.id.payment_failed )
    }


    private fun onSecondToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setAutoGenerate(isChecked)
    }

    private fun syncSecondToggle(recordType: Boolean?) {
        recordType?.takeUnless { it == binding.yearSwitch.isChecked }?.let {
            binding.yearSwitch.isChecked = it
        }
    }

    private fun setupSpinner() {
        val context = requireContext()
        val spinnerAdapter = SpinnerItemAdapter(
            context,
            R.string.rent_period, false, binding.monthSpinner
        )
        // One adapter and one listener are created here and reused for every emission of
        // recurrenceSelection.
        val spinnerSelectedListener = SpinnerItemSelectedListener(fragment = this)

        viewModel.recurrenceSelection.observe(
            viewLifecycleOwner, {
                populateSpinner(
                    spinnerAdapter,
                    spinnerSelectedListener,
                    it
                )
            }
        )


        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver(SpinnerOpenObserver(fragment = this))
        )
    }

    private fun populateSpinner(
        spinnerAdapter: SpinnerItemAdapter,
        spinnerSelectedListener: SpinnerItemSelectedListener,
        selectionData: RentPeriodTypeSelection?
    ) {
        selectionData?.let {
            // Items are added only on the first non-null emission, so later emissions change the
            // selection but not the list contents.
            if (spinnerAdapter.isEmpty) {
                spinnerAdapter.addAll(it.rentPeriodTypes)
            }
            binding.monthSpinner.apply {
                // The adapter and listener are attached only once, and the listener only after the
                // first setSelection has been applied.
                if (adapter == null)
                    adapter = spinnerAdapter
                setSelection(it.selection, false)
                if (onItemSelectedListener == null)
                    onItemSelectedListener = spinnerSelectedListener
            // Selections are only forwarded to the view model once the initial selection has settled
            }.postDelayed({ markSpinnerReady() }, 1000L)
        }
    }

    private fun markSpinnerReady() {
        spinnerReady = true
    }

    private class SpinnerOpenObserver(
        private val fragment: LLDRecurringExpenseEditFragment
    ) : (ValidationState) -> Unit {

        override fun invoke(it: ValidationState) {
            // Only SHOULD opens the dropdown; any other state is ignored. The 300 ms post queues
            // the click behind pending view work.
            if (it != ValidationState.SHOULD) return
            fragment.binding.monthSpinner.postDelayed({
                clickSpinner()
            }, 300)
        }

        private fun clickSpinner() {
            fragment.binding.monthSpinner.performClick()
        }
    }

    class SpinnerItemSelectedListener(
        private val fragment: LLDRecurringExpenseEditFragment
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // For example, if a selection arrives 500 ms after populateSpinner runs, it is dropped
            // because the one-second ready delay has not passed.
            if (fragment.spinnerReady) {
                fragment.viewModel.selectRecurrenceType(
                    parent?.adapter?.getItem(position) as RentPeriodType,
                    position
                )
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Ignore
        }
    }
}
