/*
 * Shows a read-only rent statement. The view model is built for args.rsId, and its statement lines
 * appear in a RecyclerView whose adapter offers no row actions. Two view-model streams act as
 * one-shot triggers. A pending statement leads to navigation to the edit screen in EDIT mode, and
 * a finish value carrying sharing info opens a share popup anchored on the add button. After each
 * one is handled it is cleared on the view model, and the observers ignore null values, so it does
 * not run twice.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.ReportBaseViewModel
import app.binding.adapters.DividerStyle
import app.binding.adapters.SharingInfo
import app.binding.adapters.StyledDividerDecoration
import app.databinding.RentStatementViewBinding
import app.model.AttachmentParentType
import alredex.RentStatementViewFragmentArgs
import alredex.RentStatementViewViewModelFactory
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine

class LLDRentStatementViewFragment : BaseListFragment() {

    private lateinit var binding: RentStatementViewBinding
    private val args: RentStatementViewFragmentArgs by navArgs()
    override lateinit var viewModel: LLDRentStatementViewViewModel

    /**
     * The same view model is exposed to BaseListFragment under its base type.
     */
    override val listViewModel: BaseEntityViewState get() = viewModel

    override val parentId: Long get() = args.rsId

    override val parentType: AttachmentParentType get() = AttachmentParentType.RENT_STATEMENT

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_rent_statement_view, container, false)

        val factory = RentStatementViewViewModelFactory(args.rsId)
        viewModel = ViewModelProvider(this, factory)
            .get(LLDRentStatementViewViewModel::class.java)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        setupList()

        observeStatement()
        observeShareEvents()

        return binding.root
    }

    private fun observeStatement() {
        viewModel.getPendingResultLiveData().observe(viewLifecycleOwner) { statement ->
            if (statement == null) return@observe
            navigateToEdit(statement)
        }
    }

    private fun observeShareEvents() {
        viewModel.finishEventLive.observe(viewLifecycleOwner) { info ->
            handleShare(info as SharingInfo?)
        }
    }

    private fun handleShare(info: SharingInfo?) {
        if (info == null) return
        showSharePopup(binding.addButton, info)
        // This is cleared only after the popup is shown; the null check in handleShare then skips
        // the cleared value.
        viewModel.clearFinish()
    }

    private fun setupList() {
        // With no main action and no extra actions, the rows are display-only.
        val slAdapter = StatementLineAdapter(
                viewModel, null, null
        )

        val slDividerDec = StyledDividerDecoration(
                requireContext(), DividerStyle.NONE, DividerStyle.PADDED, DividerStyle.PADDED
        )
        binding.itemsRecycler.addItemDecoration(slDividerDec)
        binding.itemsRecycler.adapter = slAdapter

        viewModel.statementLines.observe(viewLifecycleOwner) { updateList(slAdapter, it) }

    }

    private fun navigateToEdit(statement: LLDRentStatement) {
        // The target ids come from the emitted statement itself, not from this screen's args.
        val action = RentStatementViewDirections.toRentStatementEdit(
                LLDNEVFragmentEditMode.EDIT, statement.agreementId, statement.entityId
        )
        findNavController().navigate(action)

        // The pending value is cleared after navigating, and the null check in observeStatement
        // ignores the cleared state.
        viewModel.clearPendingResult()
    }

    private fun updateList(adapter: StatementLineAdapter, list: List<LLDStatementLine>?) {
        // A null list leaves the rows that are already shown unchanged.
        if (list == null) return
        adapter.submitList(list)
    }

}
