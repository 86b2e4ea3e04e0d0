/*
 * Lists appliance types and routes to the edit screen. onCreateView inflates the binding, gets the
 * list view model, then sets up the recycler, the edit-request observer and the add button; all
 * three read binding and viewModel, so they must run after both are assigned. The adapter receives
 * the view model, and click events from the view model carry an id that opens the edit screen in
 * EDIT mode, while the add button opens it in NEW mode with id -1. The add button shrinks on
 * downward scrolls and before navigating, and extends on upward scrolls.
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
import app.attr.EventObserver
import app.databinding.CoordinatorListBinding
import app.binding.adapters.DividerStyle
import app.binding.adapters.StyledDividerDecoration
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import app.settings.ApplianceTypeAdapter
import app.settings.ApplianceTypeListViewModel

class LLDApplianceTypeListFragment : BaseFragment() {

    override lateinit var viewModel: ApplianceTypeListViewModel
    private lateinit var binding: CoordinatorListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // setup data binding and layout
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_appliance_type_list, container, false)
        // No factory is given here, so the default factory creates the view model and it is kept
        // for as long as this fragment's scope lasts.
        viewModel = ViewModelProvider(this).get(ApplianceTypeListViewModel::class.java)

        // for automatic update and refresh of UI inside <layout> with help of data binding
        // requires to set LifeCycleOwner
        binding.lifecycleOwner = this.viewLifecycleOwner

        setupRecycler()
        observeEditRequests()
        setupAddButton()

        return binding.root
    }

    private fun setupRecycler() {
        val adapter = ApplianceTypeAdapter(viewModel)

        // restore the list's saved state only once it has items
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
                // dy is the vertical scroll delta; a value of zero, as after a layout pass, leaves
                // the button unchanged.
                if (dy > 0) {
                    binding.addButton.shrink();   // Scrolling down
                } else if (dy < 0) {
                    binding.addButton.extend();     // Scrolling up
                }
            }
        })

        viewModel.applianceTypes.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                adapter.submitAppliances(items)
            }
        }
    }

    private fun observeEditRequests() {
        viewModel.clickEvent.observe(viewLifecycleOwner,
            EventObserver {
                binding.addButton.shrink()
                // The event's value is passed as the appliance type id to edit.
                findNavController().navigate(
                    ApplianceTypeListDirections.actionToApplianceTypeEdit(
                        LLDNEVFragmentEditMode.EDIT,
                        it
                    )
                )
            })
    }

    private fun setupAddButton() {
        binding.addButton.setOnClickListener { onAddClicked(this, it) }
    }

    private fun onAddClicked(fragment: LLDApplianceTypeListFragment, view: View) {
        fragment.binding.addButton.shrink()
        fragment.findNavController().navigate(
            ApplianceTypeListDirections.actionToApplianceTypeEdit(
                LLDNEVFragmentEditMode.NEW, -1
            )
        )
    }
}
