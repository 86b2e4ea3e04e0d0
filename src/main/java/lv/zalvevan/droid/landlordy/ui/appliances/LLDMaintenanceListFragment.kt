/*
 * Lists the maintenance records for the appliance named in the navigation arguments and routes
 * from there to creating or viewing a record. onCreateView builds the view model with that
 * appliance id and binds it, then wires the add button, the navigation events and the recycler.
 * Clicks go into the view model, through openAddMaintenance or through the adapter that holds the
 * view model. The view model answers with one-shot events, which this fragment turns into
 * navigation after hiding the add button. The list content arrives as LiveData and is pushed into
 * the adapter.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.maintenance.args.MaintenanceListFragmentArgs
import app.maintenance.args.MaintenanceListViewModelFactory
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.LabelItemListAdapter
import app.databinding.MaintenanceListBase
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

class LLDMaintenanceListFragment : BaseFragment() {
    override lateinit var viewModel : LLDMaintenanceListViewModel
    private lateinit var binding : MaintenanceListBase
    private val navArgs : MaintenanceListFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle
    ?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_maintenance_list, container, false)
        viewModel = ViewModelProvider(this,
            MaintenanceListViewModelFactory(navArgs.forApplianceId)
        ).get(LLDMaintenanceListViewModel::class.java)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        bindObservers()
        setupRecycler()

        return binding.root
    }

    private fun bindObservers() {
        binding.addButton.setOnClickListener { onAddClicked(it) }
        // The event carries the appliance id, and the new record screen opens for it in NEW mode.
        viewModel.addMaintenanceEvent.observe(viewLifecycleOwner, EventObserver { applianceId ->
            binding.addButton.hide()
            findNavController().navigate(
                ActionMaintenanceListDirections.Companion.actionToMaintenanceNew(
                    LLDNEVFragmentEditMode.NEW,
                    -1,
                    applianceId
                )
            )
        })
        viewModel.maintenanceClickEvent.observe(viewLifecycleOwner, EventObserver { maintenanceId ->
            binding.addButton.hide()
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            // Without this check, a second click event arriving after navigation has begun would
            // call an action the new destination lacks, and the Navigation component rejects that
            // with an exception.
            val currentId = currentDestination?.id
            // Navigate only while the list is still the current destination
            if(currentDestination != null && currentId == R.id.LLDMaintenanceListFragment){
                navController.navigate(ActionMaintenanceListDirections.Companion.actionToMaintenanceView(
                    maintenanceId))
            }
        })
    }

    private fun onAddClicked(view: View) {
        viewModel.openAddMaintenance()
    }

    private fun setupRecycler() {
        val adapter = LabelItemListAdapter(viewModel).also {
            // PREVENT_WHEN_EMPTY holds back saved scroll state until the adapter has items, so it
            // is not applied to the empty list shown before maintenanceItems first delivers.
            it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down (dy 12, say) hides the add button and scrolling up (dy -12) shows
                // it; a dy of 0 leaves it as it is.
                if (dy > 0) {
                    binding.addButton.hide()
                }else if(dy < 0){
                    binding.addButton.show()
                }
            }
        })
        viewModel.maintenanceItems.observe(viewLifecycleOwner) {
            // A null value is skipped, which leaves the previously submitted items in place.
            if (it != null) {
                adapter.submitItems(it)
            }
        }
    }
}
