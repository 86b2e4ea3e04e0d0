package lv.zalvevan.droid.landlordy.ui.properties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.LabelItemData
import app.binding.adapters.LabelItemListAdapter
import app.databinding.RecyclerListBaseBinding
import app.model.MaintenanceDates
import app.ui.properties.PropertyUnitApplianceArgs
import lv.zalvevan.droid.landlordy.R

/**
 * Displays a list of appliances related to a specific property unit.
 */
class PropertyUnitApplianceListFragment: BaseFragment() {
    /** Provides current unit id value from fragments argument assigned during instantiation. */
    private val unitId get() = requireArguments().getLong(UNIT_ID)

    /** ViewModel which interacts with Model and provides data to user interface. */
    override lateinit var viewModel: LLDPropertyUnitDetailsApplianceListViewModel

    private lateinit var binding: RecyclerListBaseBinding

    private fun observeSelection() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // re-creating the view does not stack observers.
        viewModel.openApplianceEvent.observe(viewLifecycleOwner, EventObserver { applianceId ->
            findNavController().run {
                // Both checks run in turn, and the second one reads the destination after any
                // navigation above. So it sees the new destination, not the one the event arrived
                // on. From any other destination nothing happens.
                if (currentDestination?.id == R.id.setupFragment) {
			        navigate(PropertyActions2.actionPropertyToApplianceView(applianceId))
		        }
		        if (currentDestination?.id == R.id.unitFragment) {
			        navigate(PropertyNavigation.actionUnitViewToApplianceView(applianceId))
		        }
            }
        })
    }

    private fun setupAdapter() {
        val adapter = LabelItemListAdapter(viewModel)
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so
        // an empty first state does not discard it.
        with(adapter) { stateRestorationPolicy = PREVENT_WHEN_EMPTY }
        binding.recyclerView.adapter = adapter

        viewModel.applianceItems.observe(viewLifecycleOwner) { items ->
            items?.let {
                val data = it.map { item ->
                    LabelItemData(item.appliance.entityId, item.applianceType.name, item.appliance.name,
                        MaintenanceDates.latestMaintenanceRes(item.maintenances), item.appliance.details, true, true)
                }
                adapter.submitItems(data)
            }
        }
    }

    /** Provides current property id value from fragments argument assigned during instantiation. */
    private val propertyId get() = requireArguments().getLong(PROPERTY_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
	    binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_property_unit_details_appliance_list, container, false)
	    // The ids reach the ViewModel only when it is first created for this fragment; later calls
	    // return the existing instance. It must be assigned before setupAdapter and
	    // observeSelection, which read it.
	    viewModel = ViewModelProvider(this, PropertyUnitApplianceArgs(propertyId, unitId))
	        .get(LLDPropertyUnitDetailsApplianceListViewModel::class.java)
	    binding.lifecycleOwner = viewLifecycleOwner

        setupAdapter()
        observeSelection()

	    return binding.root
    }

    companion object Factory {
        /** Key with [Long] type value for property identification. */
        const val PROPERTY_ID = "PROPERTY_ID"
        /** Key with [Long] type value for unit identification. */
        const val UNIT_ID = "UNIT_ID"

        /**
         * Creates instance of [PropertyUnitApplianceListFragment] with PROPERTY_ID, UNIT_ID assigned to argument.
         * @param propertyId Long type identifier of property.
         * @param unitId Long type identifier of unit.
         * @return Instance of [PropertyUnitApplianceListFragment] with assigned identifiers of property and unit.
         */
        fun newInstance(propertyId: Long, unitId: Long): PropertyUnitApplianceListFragment =
            PropertyUnitApplianceListFragment().apply { arguments = Bundle().apply {
                    putLong(PROPERTY_ID, propertyId)
                    putLong(UNIT_ID, unitId)
            }
        }
    }
}
