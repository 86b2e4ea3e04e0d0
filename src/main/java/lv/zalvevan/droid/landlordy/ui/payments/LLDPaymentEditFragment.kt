/*
 * A payment editor screen inflates a data-bound layout and builds LLDPaymentEditViewModel from the
 * navigation arguments. It then wires an agreement spinner, a payment type spinner and an amount
 * field to that view model. LiveData from the view model drives the UI: spinner contents and
 * selections, date dialogs, prompts that move focus or open a spinner, and rent statement events
 * that open the rent statement editor. User input goes back the other way, as spinner listeners
 * and amount field callbacks call view model methods. The companion helpers take the fragment as a
 * parameter and reach its binding and view model through it.
 */
package lv.zalvevan.droid.landlordy.ui.payments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.attr.EditReportViewModel
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.PaymentEditBinding
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementEditFragment
import app.model.AgreementPUPListWithSelection
import app.model.AgreementSummary
import app.model.AttachmentParentType
import app.model.PaymentTypeSelection
import app.model.RentStatementWithLines
import app.ui.nav.PaymentEditArgs
import app.ui.nav.PaymentEditViewModelArgs
import app.analytics.CurrencyFormat
import app.analytics.AppUtils.hideKeyboard
import app.analytics.AppUtils.showKeyboard
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.SpinnerItemAdapter
import app.binding.adapters.ValidationState


class LLDPaymentEditFragment : BaseEditFragment() {
    private val navArgs by navArgs<PaymentEditArgs>()
    /**
     * Set in onCreateView and read by every companion helper, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: PaymentEditBinding
    override lateinit var viewModel: LLDPaymentEditViewModel
    // Payment type selections are ignored until the spinner has been populated
    private var spinnerReady = false

    override val noteField: AutoCompleteTextView get() = binding.autoCompleteInput
    override val parentType: AttachmentParentType
        get() = AttachmentParentType.PAYMENT

    /**
     * The parent id comes straight from the navigation arguments, so attachments and notes are
     * tied to the payment passed in.
     */
    override val parentId get() = navArgs.parentId
    /**
     * Exposes the same view model instance under the report type the base class expects.
     */
    override val viewModel2: EditReportViewModel get() = viewModel

    /**
     * Order matters here: the binding must exist before the view model is bound to it, and the
     * view model must exist before any observer or listener setup touches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, 2131558486, container, false)
        // The amount arrives as text in the navigation arguments and is parsed before the factory
        // sees it.
        val factory = PaymentEditViewModelArgs(navArgs.mode, navArgs.agreementId, navArgs.parentId, CurrencyFormat.parseAmount(navArgs.amountText))
        viewModel = ViewModelProvider(this, factory).get(LLDPaymentEditViewModel::class.java)
        binding.setViewModel(viewModel)
        // With the view lifecycle as owner, bound LiveData stops updating the layout once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        setupListeners()
        setupAgreementSpinner()
        setupPaymentTypeSpinner()
        observeDialogEvents()
        observeEvents()
        observeRentStatementTemplates()
        return binding.root
    }

    private fun setupAgreementSpinner() {
        // The adapter and listener are created once here, and every selectedAgreement emission
        // reuses them, so the spinner keeps one adapter and one listener across updates.
        val agrAdapter = SpinnerItemAdapter(requireContext(), 2132017675, false, binding.spinner1)
        val agrSpinnerOnItemSelectedListener = AgreementSpinnerListener(this)
        viewModel.selectedAgreement.observe(viewLifecycleOwner) { populateAgreementSpinner(agrAdapter, this, agrSpinnerOnItemSelectedListener, it) }
    }

    private fun observeDialogEvents() {
        viewModel.dateEventLiveData.observe(viewLifecycleOwner) { showDialog(this, it) }
    }

    private fun observeEvents() {
        viewModel.attachmentsStateLiveData.observe(viewLifecycleOwner) { handleDelayedClick(this, it) }
        viewModel.agreementPromptLiveData.observe(viewLifecycleOwner) { handleFocusRequest(this, it) }
    }

    private fun setupListeners() {
        binding.editText1.setOnEditorActionListener { v, actionId, _ -> onEditorAction(this, v, actionId) }
        binding.editText1.setOnFocusChangeListener { view, hasFocus -> onAmountFocusChanged(this, view, hasFocus) }
        binding.inputLayout1.setEndIconOnClickListener { view -> onClearClicked(this, view) }
    }

    private fun setupPaymentTypeSpinner() {
        val ptAdapter = SpinnerItemAdapter(requireContext(), 2132017817, true, binding.spinner2)
        val ptSpinnerOnItemSelectedListener = PaymentTypeSpinnerListener(this)
        viewModel.selectedPaymentType.observe(viewLifecycleOwner) { populatePaymentTypeSpinner(ptAdapter, this, ptSpinnerOnItemSelectedListener, it) }
    }

    private fun observeRentStatementTemplates() {
        // Each rent statement event is handed to RentStatementLauncher, a stateless object, so the
        // observer holds no reference to this fragment.
        viewModel.statementEventLiveData.observe(viewLifecycleOwner, EventObserver(RentStatementLauncher))
    }

    /**
     * It implements Function1 directly so the object itself can be passed as the EventObserver
     * callback.
     */
    private object RentStatementLauncher : Function1<RentStatementWithLines, Unit> {
        override fun invoke(statement: RentStatementWithLines) {
            openRentStatement(statement)
        }

        private fun openRentStatement(statement: RentStatementWithLines) {
            // A new statement is opened with id 0, built from the given template and its lines.
            // Posted: the save closes this editor right after this event, and the close must not
            // pop the statement instead.
            Handler(Looper.getMainLooper()).post {
                LLDRentStatementEditFragment.launch(LLDNEVFragmentEditMode.NEW, statement.rs.agreementId, 0, statement)
            }
        }

    }

    private class PaymentTypeSpinnerListener(val fragment: LLDPaymentEditFragment) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (!fragment.spinnerReady) return
            // Both the chosen type and its index are passed on, so the view model gets the
            // position as well as the item.
            val item = parent?.adapter?.getItem(position) as LLDPaymentType
            fragment.viewModel.selectPaymentType(item, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    private class AgreementSpinnerListener(val fragment: LLDPaymentEditFragment) : AdapterView.OnItemSelectedListener {
        /**
         * Unlike the payment type listener, this one has no readiness check, and every selection
         * it receives goes to selectAgreement.
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val item = parent?.adapter?.getItem(position) as AgreementSummary
            fragment.viewModel.selectAgreement(item, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * The helpers are static and receive the fragment explicitly, which keeps the lambdas in setup
     * code to one-line forwards.
     */
    companion object {
        /**
         * The view model is told about every focus change. The keyboard then follows the focus: it
         * is shown on gain and hidden on loss.
         */
        private fun onAmountFocusChanged(fragment: LLDPaymentEditFragment, view: View, hasFocus: Boolean) {
            fragment.viewModel.onAmountFocusChanged(hasFocus)
            if (hasFocus) {
                showKeyboard(view, true)
            } else {
                hideKeyboard(view)
            }
        }

        private fun onClearClicked(fragment: LLDPaymentEditFragment, view: View) {
            fragment.binding.editText1.setText("")
            // Clearing the text does not change focus, so the current focus state is reported
            // again for the view model to react to the empty field.
            fragment.viewModel.onAmountFocusChanged(fragment.binding.editText1.hasFocus())
        }

        /**
         * Only IME Next is consumed. In NEW mode it moves the user on by opening the payment type
         * spinner. Any other action returns false and gets the default handling.
         */
        private fun onEditorAction(fragment: LLDPaymentEditFragment, v: TextView, keyCode: Int): Boolean {
            if (keyCode == EditorInfo.IME_ACTION_NEXT) {
                v.clearFocus()
                hideKeyboard(v)
                if (fragment.navArgs.mode == LLDNEVFragmentEditMode.NEW) {
                    fragment.binding.spinner2.performClick()
                }
                return true
            }
            return false
        }

        /**
         * A null event shows nothing. A non-null one opens a dialog built from its title, id and
         * date, with the view model passed in, and clearDateEvent is called only in that case,
         * after show.
         */
        private fun showDialog(fragment: LLDPaymentEditFragment, args: DatePickerArgs?) = args?.let { it.run { RentStatementDialog(fragment.requireActivity(), title, id, date, fragment.viewModel).show() }

            fragment.viewModel.clearDateEvent()

        }

        private fun handleFocusRequest(fragment: LLDPaymentEditFragment, state: ValidationState?) {
            // Only SHOULD acts: the amount field takes focus, and markAgreementDone reports the
            // prompt as handled.
            if (state == ValidationState.SHOULD) {
                fragment.binding.editText1.requestFocus()
                fragment.viewModel.markAgreementDone()
            }
        }

        private fun handleDelayedClick(fragment: LLDPaymentEditFragment, state: ValidationState?) {
            if (state == ValidationState.SHOULD) {
                // The agreement spinner is opened 300 ms later rather than at once, and
                // markAttachmentsDone is called right away, before that click happens.
                fragment.binding.spinner1.postDelayed({ fragment.binding.spinner1.performClick() }, 300L)
                fragment.viewModel.markAttachmentsDone()
            }
        }

        private fun populateAgreementSpinner(agrAdapter: SpinnerItemAdapter, fragment: LLDPaymentEditFragment, agrSpinnerOnItemSelectedListener: AgreementSpinnerListener, agreements: AgreementPUPListWithSelection?) = if (agreements == null) Unit else
                agreements.run {
                    // The list is added only while the adapter is empty. Later emissions change
                    // just the selection and do not append duplicates.
                    if (agrAdapter.isEmpty) agrAdapter.addAll(agreements.agreementPUPList)
                    val spinner = fragment.binding.spinner1
                    if (spinner.adapter == null) spinner.adapter = agrAdapter
                    // The selection is set without animation on every emission. The listener is
                    // attached only afterwards, and only once.
                    spinner.setSelection(selection, false)
                    if (spinner.onItemSelectedListener == null) spinner.onItemSelectedListener = agrSpinnerOnItemSelectedListener
                }

        private fun populatePaymentTypeSpinner(ptAdapter: SpinnerItemAdapter, fragment: LLDPaymentEditFragment, ptSpinnerOnItemSelectedListener: PaymentTypeSpinnerListener, typeSelection: PaymentTypeSelection?) = if (typeSelection == null) Unit else
                typeSelection.run {
                    // The same empty check as for agreements: types are added on the first
                    // emission only.
                    if (ptAdapter.isEmpty) ptAdapter.addAll(paymentTypes)

                    val spinner = fragment.binding.spinner2
                    if (spinner.adapter == null) spinner.adapter = ptAdapter
                    spinner.setSelection(selection, false)
                    if (spinner.onItemSelectedListener == null) spinner.onItemSelectedListener = ptSpinnerOnItemSelectedListener
                    // Each emission schedules spinnerReady to become true after 1000 ms. For
                    // example, with types emitted at 0 ms, a selection callback at 200 ms is
                    // ignored, while a user pick at 1500 ms reaches selectPaymentType. Later
                    // emissions only schedule the same true value again.
                    spinner.postDelayed({ fragment.spinnerReady = true }, 1000L)
                }


    }

    /**
     * Returns null, so this screen offers no share intent.
     */
    override val shareIntent: Intent? get() = null
}
