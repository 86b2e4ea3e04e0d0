/*
 * Runs the screen for editing a rental agreement. It inflates a data-bound layout and gets an
 * LLDAgreementEditViewModel built from the navigation arguments, then links views and view model
 * both ways. View events (spinner picks, focus changes, Done keys, clear icons, switch toggles,
 * menu picks) call view-model setters, and LiveData observers push rent period, charges, renewal
 * and invoicing state back into the views. Some observers handle one-shot requests (date dialog,
 * opening a recurring charge, the overlapping-dates menu) and call the matching clear method after
 * acting. Results from the recurring-charge editor come back through a fragment result listener
 * and go to the view model.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AppUtils
import app.analytics.DateUtils
import app.attr.ReportBaseViewModel
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DividerStyle
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.SpinnerItemAdapter
import app.binding.adapters.StyledDividerDecoration
import app.databinding.AgreementEditBinding
import androidx.fragment.app.setFragmentResultListener
import app.model.AttachmentParentType
import app.model.RentPeriodType
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.ui.nav.AgreementEditFragmentArgs
import app.ui.nav.AgreementEditViewModelFactory
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import java.time.LocalDate
import java.time.format.FormatStyle

class LLDAgreementEditFragment : BaseEditFragment() {
    /**
     * Arguments are parsed from the fragment bundle on first access. Reading them while the bundle
     * is null throws IllegalStateException.
     */
    private val argsDelegate: AgreementEditFragmentArgs by NavArgsLazy(AgreementEditFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val args: AgreementEditFragmentArgs
        get() = argsDelegate
    /**
     * Holds the date picked in the overlapping-dates popup. It is reset to null each time the menu
     * opens, so dismissing without a pick reports null.
     */
    private var selectedDate: LocalDate? = null

    /**
     * Assigned in onCreateView. The base class reaches it through viewModel, so neither may be
     * read before the view is created.
     */
    override lateinit var viewModel2: LLDAgreementEditViewModel

    private lateinit var binding: AgreementEditBinding

    private inner class RentPeriodSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val item = parent?.adapter?.getItem(position)
            // The adapter must hold RentPeriodType items, or this cast throws. The position is
            // forwarded too, so the view model can return it as the selection.
            viewModel2.setRentPeriod(item as RentPeriodType, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override val viewModel: ReportBaseViewModel get() {
        return viewModel2
    }

    override val shareIntent: Intent? get() {
        return null
    }

    override val noteField: AutoCompleteTextView get() {
        return binding.autoCompleteInput
    }

    /**
     * Attachments and notes handled by the base class are tied to the agreement id from the
     * arguments, with AGREEMENT as the parent type.
     */
    override val parentId: Long get() {
        return args.agreementId
    }

    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.AGREEMENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_agreement_edit, container, false)

        val factory = AgreementEditViewModelFactory(args.editMode, args.unitId, args.agreementId)
        // ViewModelProvider scopes the instance to this fragment, so the factory only builds it
        // when none exists yet.
        viewModel2 = ViewModelProvider(this, factory).get(LLDAgreementEditViewModel::class.java)

        binding.setViewModel(viewModel2)
        binding.lifecycleOwner = viewLifecycleOwner

        // Each setup step registers observers on viewLifecycleOwner. LiveData delivers values only
        // once that lifecycle is started, so the charges adapter set further down is already
        // attached when the rent period observer first runs.
        setupRentPeriodSpinner()
        observeDialogRequest()
        setupChargesList()
        observeFlags()
        setupListeners()
        setupFocusListener()
        observeRecurringCharge()

        return binding.root
    }

    private fun observeDialogRequest() {
        viewModel2.dateDialogRequest.observe(viewLifecycleOwner) { dialogParams ->
            showAgreementDialog(dialogParams)
        }
    }

    /**
     * A null value means no pending request. Clearing after showing stops a redelivered value from
     * opening the dialog again.
     */
    private fun showAgreementDialog(args: DatePickerArgs?) {
        args?.let {
            RentStatementDialog(requireActivity(), args.title, args.id, args.date, viewModel2).show()
            viewModel2.clearDateRequest()
        }
    }

    private fun setupFocusListener() {
        binding.editText3.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onBindingFocusChanged(view, hasFocus) }
    }

    private fun onBindingFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        // Only the focus state is passed on, for the tenant email field editText3.
        viewModel2.updateTenantEmail(hasFocus)
    }

    private fun setupListeners() {
        // On Done, the field drops focus and hides the keyboard, and true consumes the action.
        // Other actions return false and keep their default handling.
        val backListener = TextView.OnEditorActionListener { v, actionId, _ ->
            return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                AppUtils.hideKeyboard(v)
                true
            } else {
                false
            }
        }
        // Shared by both amount fields. isPrice is true only for editText4, so the view model can
        // tell which field changed focus.
        val focusListener = View.OnFocusChangeListener { v, hasFocus ->
            val isPrice = v == binding.editText4
            viewModel2.updateDeposit(isPrice, hasFocus)
            if (hasFocus) AppUtils.showKeyboard(v, true)
        }
        binding.editText4.setOnEditorActionListener(backListener)
        binding.editText5.setOnEditorActionListener(backListener)
        binding.editText4.onFocusChangeListener = focusListener
        binding.editText5.onFocusChangeListener = focusListener
        // The clear icons empty the field, then call updateDeposit with the same flag the focus
        // listener uses and the field's current focus.
        binding.inputLayout4.setEndIconOnClickListener {
            binding.editText4.setText("")
            viewModel2.updateDeposit(true, binding.editText4.hasFocus())
        }
        binding.inputLayout5.setEndIconOnClickListener {
            binding.editText5.setText("")
            viewModel2.updateDeposit(false, binding.editText5.hasFocus())
        }
    }

    private fun setupRentPeriodSpinner() {
        val context = requireContext()

        val rpAdapter = SpinnerItemAdapter(context, 2132017347, false, binding.spinner)
        val rpSpinnerOnItemSelectedListener = RentPeriodSelectedListener()


        // On each emission, the charge list's period title is refreshed. The adapter and the item
        // listener are attached only once, and the listener goes on after the first setSelection.
        viewModel2.rentPeriod.observe(viewLifecycleOwner) { rentPeriodSelection ->
            rentPeriodSelection?.let {
                val rListAdapter = binding.recyclerView.adapter as LLDRecurrentChargeListAdapter?
                rListAdapter?.setPeriodTitle(rentPeriodSelection.selectedRentPeriodType)

                // Types are added only while the adapter is empty, so repeated emissions don't
                // duplicate entries.
                if (rpAdapter.isEmpty) {
                    rpAdapter.addAll(rentPeriodSelection.rentPeriodTypes)
                }

                val spinner = binding.spinner
                if (spinner.adapter == null) {
                    spinner.adapter = rpAdapter
                }
                spinner.setSelection(rentPeriodSelection.selection, false)

                if (spinner.onItemSelectedListener == null) {
                    spinner.onItemSelectedListener = rpSpinnerOnItemSelectedListener
                }
            }
        }
    }

    private fun observeRecurringCharge() {
        // The request key and bundle key must match the ones the recurring-charge editor uses for
        // its result. A missing parcel arrives as null and is passed on unchanged.
        setFragmentResultListener(
            "LLDRecurrentChargeEditFragment_ResultRequest"
        ) { _, bundle ->
            val recurrentCharge =
                bundle.getParcelable<LLDRecurrentCharge>("LLDRecurrentChargeEditFragment_Result_RC")
            viewModel2.updateSelectedCharge(recurrentCharge)
        }
        viewModel2.selectedRecurrentCharge.observe(viewLifecycleOwner) { rc ->
            navigateToRecurringCharge(rc)
        }
    }

    /**
     * The selection is cleared after navigating, so a redelivered value does not open the editor a
     * second time.
     */
    private fun navigateToRecurringCharge(rc: LLDRecurrentCharge?) {
        rc?.let {
            findNavController().navigate(
                AgreementEditDirections.toRecurrentChargeEdit(rc)
            )
            viewModel2.clearSelectedCharge()
        }
    }

    private fun setupChargesList() {
        // Creating the Adapter instance
        val rentChargesAdapter = LLDRecurrentChargeListAdapter(
            R.layout.image_button_label,
            viewModel2,
            LLDRecurrentCharge.RecurrentChargeAction.ADD_RC,
            LLDRecurrentCharge.RecurrentChargeAction.EDIT,
            listOf(LLDRecurrentCharge.RecurrentChargeAction.DELETE)
        )
        val context = requireContext()
        // Draws dividers with the NONE, FULL, NONE styles between the recurring charge rows.
        binding.recyclerView.addItemDecoration(
            StyledDividerDecoration(
                context,
                DividerStyle.NONE, DividerStyle.FULL, DividerStyle.NONE
            )
        )

        binding.recyclerView.adapter = rentChargesAdapter

        viewModel2.recurrentChargesLive.observe(viewLifecycleOwner) { rcList ->
            this.updateChargesList(rentChargesAdapter, rcList)
        }
    }

    private fun updateChargesList(
        rentChargesAdapter: LLDRecurrentChargeListAdapter,
        rcList: List<LLDRecurrentCharge>?
    ) {
        // A null list leaves the current rows unchanged.
        rcList?.let {
            rentChargesAdapter.updateCharges(rcList)
        }
    }

    private fun observeFlags() {
        viewModel2.autoRenew.observe(
            viewLifecycleOwner
        ) { autoRenew -> setIconForState(autoRenew) }

        binding.materialSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel2.setAutoInvoicing(isChecked)
        }

        viewModel2.autoInvoicingAllowed.observe(viewLifecycleOwner) { value ->
            updateCheckBox(value)
        }
        viewModel2.overlappingAgreements.observe(viewLifecycleOwner) { dates ->
            showRentDatesMenu(dates)
        }
    }

    /**
     * The disabled prompt has id -1 and order 0, so it stays on top. Each date uses its list index
     * as item id, with order i + 100 to sort after the prompt. For example, with two dates,
     * tapping the second sets selectedDate to list[1]. The click then closes the popup, and the
     * dismiss listener calls setFirstStatementDate(list[1], list).
     */
    private fun showRentDatesMenu(list: List<LocalDate>?) {
        if (list.isNullOrEmpty()) return
        selectedDate = null
        val popupMenu = PopupMenu(requireContext(), binding.textView10)
        popupMenu.menu.add(
            0, -1, 0, R.string.agreement_first_invoice_prompt
        ).isEnabled = false

        for (i in list.indices) {
            popupMenu.menu.add(
                0,
                i,
                i + 100,
                AppUtils.getFormattedString(
                    R.string.agreement_first_invoice_date,
                    DateUtils.formatDate(list[i], FormatStyle.LONG)
                )
            )
        }

        popupMenu.setOnMenuItemClickListener { item ->
            selectedDate = list[item.itemId]
            true
        }

        // Dismiss fires both after a pick and on cancel, so the view model always gets an answer,
        // with null when nothing was chosen.
        popupMenu.setOnDismissListener {
            viewModel2.setFirstStatementDate(selectedDate, list)
        }

        popupMenu.show()
        // Cleared right after showing, so a redelivered list does not reopen the menu.
        viewModel2.clearOverlappingAgreements()
    }

    /**
     * Null leaves the toggle group untouched. True checks renewableType and false checks
     * fixedDateType.
     */
    private fun setIconForState(autoRenew: Boolean?) {
        autoRenew?.let {
            if (autoRenew) {
                binding.toggleGroup1.check(R.id.renewableType)
            } else {
                binding.toggleGroup1.check(R.id.fixedDateType)
            }
        }
    }

    private fun updateCheckBox(value: Boolean?) {
        value?.let {
            // Writing isChecked fires the switch listener, which calls setAutoInvoicing with the
            // new value. The comparison skips the write when the switch already matches.
            if (binding.materialSwitch.isChecked != value) binding.materialSwitch.isChecked = value
        }
    }
}
