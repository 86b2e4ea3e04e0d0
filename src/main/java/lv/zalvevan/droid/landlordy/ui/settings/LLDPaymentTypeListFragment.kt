/*
 * Shows payment types in a RecyclerView fed by the view model's LiveData and opens the payment
 * type edit screen for a new or a tapped entry. Taps travel through the view model: the adapter
 * gets the view model as its listener, the fragment observes selectedId, navigates in edit mode
 * and then clears the selection. The floating button hides when the list scrolls down or a
 * navigation starts, and shows again when it scrolls up. onCreateView must assign binding and
 * viewModel before the setup calls, because those calls read both lateinit fields.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.binding.adapters.DividerStyle
import app.binding.adapters.StyledDividerDecoration
import app.databinding.FabListBinding
import app.settings.PaymentTypeAdapter
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDPaymentType

class LLDPaymentTypeListFragment : BaseFragment() {

    private lateinit var binding: FabListBinding
    override lateinit var viewModel: LLDPaymentTypeListViewModel


    private fun setupAddButton() {
        binding.floatingActionButton.setOnClickListener { view -> onAddClicked(view) }
    }

    private fun onAddClicked(view: View) {
        binding.floatingActionButton.hide()

        val action: NavDirections =
            PaymentTypeListDirections.toPaymentTypeEdit(LLDNEVFragmentEditMode.NEW, -1)
        findNavController().navigate(action)
    }

    private fun observeEditRequests() {
        viewModel.selectedId.observe(viewLifecycleOwner) { selectedId ->
            handleEditRequest(selectedId)
        }
    }

    private fun handleEditRequest(selectedId: Long?) {
        // A null value means nothing is pending, including the null written by clearSelection, so
        // the observer does nothing for it.
        if (selectedId == null) return

        binding.floatingActionButton.hide()

        val action: NavDirections =
            PaymentTypeListDirections.toPaymentTypeEdit(
                LLDNEVFragmentEditMode.EDIT,
                selectedId
            )
        findNavController().navigate(action)
        // Resetting to null after navigating matters because LiveData redelivers its latest value
        // to a new observer; without the reset, a recreated view would observe the old id again
        // and reopen the edit screen.
        viewModel.clearSelection()
    }

    private fun setupRecyclerView() {
        val paymentTypeListAdapter = PaymentTypeAdapter(viewModel)
        // With PREVENT_WHEN_EMPTY, saved scroll state is not restored until the adapter has items,
        // so a restored position is applied after the list has loaded.
        paymentTypeListAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = paymentTypeListAdapter
        binding.recyclerView.addItemDecoration(StyledDividerDecoration(this.requireContext(), DividerStyle.NONE, DividerStyle.PADDED, DividerStyle.PADDED))

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the list moved toward its end and a negative one toward its
                // start; dy of 0 leaves the button as it is.
                if (dy > 0) {
                    binding.floatingActionButton.hide()
                } else if (dy < 0) {
                    binding.floatingActionButton.show()
                }
            }
        })

        // hideLoadingState returns the DAO LiveData, which includes hidden payment types, and
        // every update replaces the adapter's items.
        viewModel.hideLoadingState().observe(viewLifecycleOwner) { list ->
            updateAdapterList(paymentTypeListAdapter, list)
        }
    }

    private fun updateAdapterList(adapter: PaymentTypeAdapter, list: List<LLDPaymentType>?) {
        // A null list is ignored, so the adapter keeps the items it already shows.
        list?.let { adapter.setItems(it) }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.lld_fragment_payment_type_list, container, false)

        // ViewModelProvider(this) scopes the view model to the fragment, so the same instance and
        // its selectedId survive when the view is recreated.
        viewModel = ViewModelProvider(this).get(LLDPaymentTypeListViewModel::class.java)

        binding.lifecycleOwner = viewLifecycleOwner

        setupRecyclerView()
        observeEditRequests()
        setupAddButton()

        return binding.root
    }

}
