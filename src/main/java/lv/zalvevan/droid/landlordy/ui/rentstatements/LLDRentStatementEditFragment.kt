/*
 * Builds the rent statement edit screen. It takes edit mode, agreement id, statement id and an
 * optional template from the fragment's arguments, builds the view model through a factory with
 * those values, and binds it to the inflated layout. Two RecyclerViews show statement lines from
 * two view-model LiveData streams, each with its own adapter and its own set of line actions. A
 * line edit goes out as navigation to the line-edit screen and comes back as a fragment result
 * that is passed to the view model. The view model is assigned before any observer is set up,
 * because each setup step reads it.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attr.EditReportViewModel
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.DividerStyle
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.StyledDividerDecoration
import app.databinding.RentStatementEditBinding
import app.model.AttachmentParentType
import app.model.RentStatementWithLines
import alredex.RentStatementEditFragmentArgs
import alredex.RentStatementEditViewModelFactory
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.LLDStatementLine.StatementLineAction

class LLDRentStatementEditFragment : BaseEditFragment() {

    private lateinit var binding: RentStatementEditBinding

    private val args: RentStatementEditFragmentArgs by navArgs()

    override lateinit var viewModel: LLDRentStatementEditViewModel

    override val viewModel2: EditReportViewModel get() = viewModel

    override val parentType: AttachmentParentType get() = AttachmentParentType.RENT_STATEMENT

    /**
     * This is read from the navigation args, not from the RS_ID bundle key that onCreateView
     * checks first.
     */
    override val parentId: Long get() = args.rsId

    /**
     * A null here means this screen supplies no share intent.
     */
    override val shareIntent: Intent? get() = null

    override val noteField: AutoCompleteTextView get() = binding.dropdownInput

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_rent_statement_edit, container, false)

        // Values passed in the plain bundle take precedence over the navigation args
        val editMode = if (arguments?.containsKey("IS_EDIT_MODE") == true) {
            // requireArguments cannot fail here because the containsKey check above already found
            // a non-null bundle.
            if (requireArguments().getBoolean("IS_EDIT_MODE")) {
                LLDNEVFragmentEditMode.EDIT
            } else {
                LLDNEVFragmentEditMode.NEW
            }
        } else {
            args.editMode
        }

        val agreementId = if (arguments?.containsKey("AGREEMENT_ID") == true) {
            requireArguments().getLong("AGREEMENT_ID")
        } else {
            args.agreementId
        }

        val rsId = if (arguments?.containsKey("RS_ID") == true) {
            requireArguments().getLong("RS_ID")
        } else {
            args.rsId
        }

        // A template only ever comes from the plain bundle. Without the RS_TEMPLATE key the
        // factory receives null.
        val template = if (arguments?.containsKey("RS_TEMPLATE") == true) {
            requireArguments().getParcelable<RentStatementWithLines>("RS_TEMPLATE")
        } else {
            null
        }

        val factory = RentStatementEditViewModelFactory(
                editMode, agreementId, rsId, template
        )
        // ViewModelProvider scoped to this fragment returns the existing instance if there is one,
        // such as after a configuration change. The factory and its arguments are used only when
        // no instance exists yet.
        viewModel = ViewModelProvider(this, factory)
            .get(LLDRentStatementEditViewModel::class.java)

        binding.setViewModel(viewModel)
        // Using the view's lifecycle stops binding-driven LiveData updates once this view is
        // destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        observeDialogRequests()

        setupPostponedList()
        setupIncludedList()

        observeResults()

        return binding.root
    }

    private fun observeDialogRequests() {
        viewModel.dateSelectEvent.observe(viewLifecycleOwner) { event ->
            if (event == null) return@observe
            // The view model is passed to the dialog as well, so the chosen date can be reported
            // back to it.
            RentStatementDialog(
                    requireActivity(), event.title, event.id, event.date, viewModel
            ).show()
            // The event is reported handled as soon as the dialog is shown. The null check above
            // skips any value that has been cleared.
            viewModel.onDateSelectEventHandled()
        }
    }

    private fun setupIncludedList() {
        // Rows in postponedList get EDIT as their main action, with INCLUDE and DELETE as extra
        // actions.
        val slAdapter = StatementLineAdapter(
                viewModel, StatementLineAction.EDIT, listOf(
                StatementLineAction.INCLUDE, StatementLineAction.DELETE
        )
        )

        val slDividerDec = StyledDividerDecoration(
                requireContext(), DividerStyle.NONE, DividerStyle.FULL, DividerStyle.NONE
        )
        // The decoration is added to a RecyclerView that is freshly inflated on each onCreateView,
        // so decorations do not pile up.
        binding.postponedList.addItemDecoration(slDividerDec)
        binding.postponedList.adapter = slAdapter

        viewModel.postponedLinesLive.observe(viewLifecycleOwner) { updateIncludedList(slAdapter, it) }

    }

    private fun setupPostponedList() {
        val slAdapter = StatementLineAdapter(
                viewModel, StatementLineAction.EDIT, listOf(
                StatementLineAction.COPY, StatementLineAction.POSTPONE, StatementLineAction.DELETE
        )
        )

        val slDividerDec = StyledDividerDecoration(
                requireContext(), DividerStyle.NONE, DividerStyle.FULL, DividerStyle.NONE
        )
        binding.linesList.addItemDecoration(slDividerDec)
        binding.linesList.adapter = slAdapter

        viewModel.statementLinesLive.observe(viewLifecycleOwner) { updatePostponedList(slAdapter, it) }
    }

    private fun observeResults() {
        // The request key must match the one the line-edit screen sends. The line read from the
        // bundle is handed over as-is, including null if the key is missing.
        setFragmentResultListener("LLDStatementLineEditFragment_ResultRequest") { _, bundle ->
            val result =
                bundle.getParcelable<LLDStatementLine>("LLDStatementLineEditFragment_Result_SL")
            viewModel.updateSelectedLine(result)
        }

        // EventObserver is used so that each line-edit event triggers at most one navigation.
        viewModel.lineEditEvent.observe(viewLifecycleOwner, EventObserver { line ->
            findNavController()
                .navigate(RentStatementEditDirections.toStatementLineEdit(line))
        })
    }

    private fun updateIncludedList(
            adapter: StatementLineAdapter, list: List<LLDStatementLine>?
    ) {
        if (list == null) return
        // If the list grows, for example from 3 shown rows to 4 submitted, a redraw of the last
        // row is queued on the view's message queue. It runs after submitList below, not
        // immediately.
        if (adapter.itemCount < list.size) {
            requireView().post { refreshIncludedLastItem(adapter) }
        }
        adapter.submitList(list)
    }

    private fun refreshIncludedLastItem(adapter: StatementLineAdapter) {
        // This rebinds position itemCount - 1, as counted when the posted task runs rather than
        // when it was queued.
        adapter.notifyItemChanged(adapter.itemCount - 1)
    }

    private fun updatePostponedList(
            adapter: StatementLineAdapter, list: List<LLDStatementLine>?
    ) {
        if (list == null) return
        if (adapter.itemCount < list.size) {
            requireView().post { refreshPostponedLastItem(adapter) }
        }
        adapter.submitList(list)
    }

    private fun refreshPostponedLastItem(adapter: StatementLineAdapter) {
        adapter.notifyItemChanged(adapter.itemCount - 1)
    }

    companion object {

        /**
         * Opens this screen from anywhere using the activity's NavController and a plain bundle
         * with the keys onCreateView checks first. Edit mode is stored as a boolean, so any mode
         * other than EDIT is read back as NEW.
         */
        fun launch(
                editMode: LLDNEVFragmentEditMode,
                agreementId: Long,
                rsId: Long,
                template: RentStatementWithLines?
        ) {
            val args = Bundle()
            args.putBoolean("IS_EDIT_MODE", editMode == LLDNEVFragmentEditMode.EDIT)
            args.putLong("AGREEMENT_ID", agreementId)
            args.putLong("RS_ID", rsId)
            // When there is no template, the key is left out entirely, so onCreateView gives the
            // factory null.
            if (template != null) {
                args.putParcelable("RS_TEMPLATE", template)
            }
            Navigation.findNavController(MainActivity.getActivity(), 2131362568)
                .navigate(R.id.rent_statement_form, args, null, null)
        }

    }

}
