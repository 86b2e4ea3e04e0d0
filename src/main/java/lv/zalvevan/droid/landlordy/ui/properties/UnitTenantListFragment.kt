/*
 * Shows a unit's tenant details in a RecyclerView and opens an agreement summary when the view
 * model emits a navigation event. newInstance stores the unit id in the arguments, and
 * onCreateView reads it back to obtain the view model through UnitDetailsViewModelFactory.
 * onCreateView then connects the adapter to combinedItems and subscribes to navigation events.
 * binding and viewModel are lateinit and are assigned in onCreateView before setupAdapter and
 * observeNavigation read them, so that order has to stay.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.RecyclerBinding
import app.binding.adapters.DividerStyle
import app.binding.adapters.StyledDividerDecoration
import app.ui.properties.UnitDetailsViewModelFactory
import app.ui.properties.UnitDetailsState as UnitViewDetails
import lv.zalvevan.droid.landlordy.R

class UnitTenantListFragment : BaseFragment() {
    override lateinit var viewModel: LLDUnitDetailsTenantListViewModel

    private lateinit var binding: RecyclerBinding

    /**
     * requireArguments throws if the fragment was built without arguments. The key must match the
     * one written in newInstance, otherwise getLong returns 0.
     */
    private val unitId: Long
        get() = requireArguments().getLong("UNIT_ID")

    private fun observeNavigation() {
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            with(findNavController()) {
                // Navigate only while the expected destination is still current
                if (currentDestination?.id == R.id.unitFragment) {
                    // Navigating from any other destination would throw, because the action is
                    // defined only from the unit screen; this check stops a late event from
                    // crashing the app.
                    navigate(PropertyNavigation.actionUnitViewToAgreementSummary(it.first, it.second))
                }
            }
        })
    }

    private fun setupAdapter() {
        val adapter = LLDUnitViewDetailsAdapter(viewModel)
        // Restoring the scroll position waits until the adapter holds items, so a list that starts
        // empty does not consume the saved state.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and is not
        // added twice when the view is recreated.
        viewModel.combinedItems.observe(viewLifecycleOwner) {
            submitItems(adapter, it)
        }
        binding.list.addItemDecoration(StyledDividerDecoration(requireContext(), DividerStyle.NONE, DividerStyle.PADDED, DividerStyle.NONE))
        binding.list.adapter = adapter
    }

    private fun submitItems(adapter: LLDUnitViewDetailsAdapter, details: UnitViewDetails?) {
        // Null details are ignored, and the adapter keeps showing its previous contents.
        details ?: return
        adapter.submitDetails(details)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_unit_details_tenant_list, container, false)
        // The view model is scoped to this fragment, so it survives view recreation, and the
        // factory and its unitId are used only when the view model is first created.
        viewModel =
            ViewModelProvider(this, UnitDetailsViewModelFactory(unitViewId = unitId))[LLDUnitDetailsTenantListViewModel::class.java]
        // This lets LiveData bound in the layout update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        setupAdapter()
        observeNavigation()
        return binding.root
    }

    companion object {
        fun newInstance(unitId: Long) =
            UnitTenantListFragment().apply {
                arguments = Bundle().apply {
                    putLong("UNIT_ID", unitId)
                }
            }
    }
}
