/*
 * Shows the expense types from the view model in a list and routes to the edit screen. The
 * floating button opens that screen in NEW mode with id -1L. A row tap is reported by the adapter
 * to the view model as selectedId and opens it in EDIT mode with that id. The list LiveData is
 * pushed into the adapter, and scrolling down hides the button while scrolling up shows it.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.binding.adapters.DividerStyle
import app.binding.adapters.StyledDividerDecoration
import app.databinding.FabListBinding2
import app.settings.ExpenseTypeListAdapter
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDExpenseType

class LLDExpenseTypeListFragment : BaseFragment() {

    private lateinit var binding: FabListBinding2
    override lateinit var viewModel: LLDExpenseTypeListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_expense_type_list, container, false)
        // The view model is scoped to this fragment, so it survives view recreation for as long as
        // the fragment lives.
        viewModel = ViewModelProvider(this).get(LLDExpenseTypeListViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner

        setupRecyclerView()
        observeEditRequests()
        setupAddButton()
        return binding.root
    }

    private fun setupAddButton() {
        binding.floatingActionButton.setOnClickListener { v: View -> onAddClick(v) }
    }

    private fun onAddClick(v: View) {
        binding.floatingActionButton.hide()
        findNavController().navigate(
            ExpenseTypeListDirections.toExpenseTypeEdit(LLDNEVFragmentEditMode.NEW, -1L)
        )
    }

    private fun observeEditRequests() {
        viewModel.selectedId.observe(viewLifecycleOwner) {
            id -> onEditRequested(id) }
    }

    /**
     * Null is the cleared state. Clearing after navigating matters because LiveData replays its
     * last value to a new observer, so a stale id would navigate again when the view is recreated.
     */
    private fun onEditRequested(id: Long?) {
        if (id == null) return
        binding.floatingActionButton.hide()
        findNavController().navigate(
            ExpenseTypeListDirections.toExpenseTypeEdit(LLDNEVFragmentEditMode.EDIT, id)
        )
        viewModel.clearSelection()
    }

    private fun setupRecyclerView() {
        val adapter = ExpenseTypeListAdapter(viewModel)
        // Scroll state is not restored until the adapter has items, so a restore that runs before
        // the list loads is not lost.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            StyledDividerDecoration(
                requireContext(),
                DividerStyle.NONE, DividerStyle.PADDED, DividerStyle.PADDED
            )
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A dy of 0 leaves the button as it is.
                if (dy > 0) binding.floatingActionButton.hide() else if (dy < 0) binding.floatingActionButton.show()
            }
        })
        viewModel.hideLoadingState().observe(viewLifecycleOwner) {
            list -> submitList(adapter, list) }
    }

    /**
     * Null emissions are ignored, and the current items stay in place.
     */
    private fun submitList(adapter: ExpenseTypeListAdapter, list: List<LLDExpenseType>?) {
        if (list != null) adapter.submitItems(list)
    }
}
