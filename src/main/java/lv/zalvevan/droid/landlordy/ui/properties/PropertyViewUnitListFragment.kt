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
import app.databinding.ListBinding
import app.ui.properties.PropertyViewUnitListArgs
import lv.zalvevan.droid.landlordy.R

/**
 * Displays a list of units of a specific property together with their agreements.
 */
class PropertyViewUnitListFragment: BaseFragment() {
    /** Provides current property id value from fragments argument assigned during instantiation. */
    private val propertyId get() = requireArguments().getLong(PROPERTY_ID)

    /** ViewModel which interacts with Model and provides data to user interface. */
    override lateinit var viewModel: LLDPropertyViewDetailsUnitListViewModel

    private lateinit var binding: ListBinding

    private fun observeSelection() {
	    viewModel.openUnitEvent.observe(viewLifecycleOwner, EventObserver { unitId ->
            findNavController().run {
		        // Only the setup destination navigates. From any other destination the selected
		        // unit id is not acted on.
		        if (currentDestination?.id == R.id.setupFragment) {
			        navigate(PropertyActions2.actionPropertyViewToUnitView(unitId))
		        }
            }
        })
    }

    private fun setupUnitList() {
	    val unitListAdapter = LabelItemListAdapter(viewModel)
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until units arrive, so an empty
        // first state does not discard it.
        with(unitListAdapter) { stateRestorationPolicy = PREVENT_WHEN_EMPTY }
        binding.recyclerView.adapter = unitListAdapter

	    // submit the items
	    viewModel.unitItems.observe(viewLifecycleOwner) { items ->
		    items?.let {
                // item.first supplies the id, name and address. item.second may be null, and then
                // the row gets no description.
                val data = it.map { item ->
                    LabelItemData(item.first.entityId, item.first.name, item.first.address,
                        valueText = item.second?.tenant, bottomLineVisible = true)
                }
			    unitListAdapter.submitItems(data)
		    }
	    }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
	    binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_property_view_details_unit_list, container, false)
	    // This is assigned before setupUnitList and observeSelection, which read it. The property
	    // id is used only when the ViewModel is first created for this fragment.
	    viewModel = ViewModelProvider(this, PropertyViewUnitListArgs(propertyId))
	        .get(LLDPropertyViewDetailsUnitListViewModel::class.java)
	    binding.lifecycleOwner = viewLifecycleOwner

	    setupUnitList()
	    observeSelection()

	    return binding.root
    }

    companion object Factory {
        /** Key with [Long] type value for property identification. */
        private const val PROPERTY_ID = "PROPERTY_ID"

        /**
         * Creates instance of [PropertyViewUnitListFragment] with PROPERTY_ID assigned to argument.
         * @param propertyId Long type identifier of property.
         * @return Instance of [PropertyViewUnitListFragment] with assigned identifier of property.
         */
        fun newInstance(propertyId: Long): PropertyViewUnitListFragment =
            PropertyViewUnitListFragment().apply { arguments = Bundle().apply {
                    putLong(PROPERTY_ID, propertyId)
            }
        }
    }
}
