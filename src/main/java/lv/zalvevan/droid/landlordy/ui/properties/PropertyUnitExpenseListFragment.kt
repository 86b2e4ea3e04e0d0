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
import app.binding.adapters.DividerStyle.NONE
import app.binding.adapters.DividerStyle.PADDED
import app.binding.adapters.StyledDividerDecoration
import app.databinding.RecyclerLayoutBinding
import app.ui.properties.PropertyUnitExpenseArgs
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.finitems.FinItemAdapter

/**
 * Displays a list of expenses related to a specific property unit.
 */
class PropertyUnitExpenseListFragment: BaseFragment() {
    /** Provides current property id value from fragments argument assigned during instantiation. */
    private val propertyId get() = requireArguments().getLong(PROPERTY_ID)

    /** Provides current unit id value from fragments argument assigned during instantiation. */
    private val unitId get() = requireArguments().getLong(UNIT_ID)

    /** ViewModel which interacts with Model and provides data to user interface. */
    override lateinit var viewModel: LLDPropertyUnitDetailsExpenseListViewModel

    private lateinit var binding: RecyclerLayoutBinding

    private fun observeExpenses() {
        viewModel.reportEvent.observe(viewLifecycleOwner, EventObserver { parameters: LLDFinancialItemListParameters ->
            findNavController().run {
		        // The second check reads currentDestination after any navigation above, so it
		        // tests the new destination, not the one the event arrived on.
		        if (currentDestination?.id == R.id.setupFragment) {
			        navigate(PropertyActions2.actionPropertyViewToExpenseList(parameters))
		        }
		        if (currentDestination?.id == R.id.unitFragment) {
			        navigate(PropertyNavigation.actionUnitViewToExpenseList(parameters))
		        }
            }
        })
        // These are the same destination checks as above. An expense id event from any other
        // destination leads nowhere.
        viewModel.expenseEvent.observe(viewLifecycleOwner, EventObserver { expenseId ->
            findNavController().run {
                if (currentDestination?.id == R.id.setupFragment) {
                    navigate(PropertyActions2.actionPropertyToExpenseView(expenseId))
                }
                if (currentDestination?.id == R.id.unitFragment) {
                    navigate(PropertyNavigation.actionUnitViewToExpenseView(expenseId))
                }
            }
        })
    }

    private fun setupExpenseList() {
        val expenseListAdapter = FinItemAdapter(viewModel, true)
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until expenses arrive, so an
        // empty first state does not discard it.
        expenseListAdapter.stateRestorationPolicy = PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = expenseListAdapter

        // Each call adds another decoration. This runs once per inflated view, so a fresh recycler
        // view gets exactly one divider decoration.
        with(binding.recyclerView) {
            val divider = StyledDividerDecoration(requireContext(), NONE, PADDED, NONE)
            addItemDecoration(divider)
        }

        viewModel.expenseListMediator.observe(viewLifecycleOwner) { items ->
            items?.let { expenseListAdapter.submitItems(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
	    binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_property_unit_details_expense_list, container, false)
	    // This is assigned before setupExpenseList and observeExpenses, which read it. The ids are
	    // used only when the ViewModel is first created for this fragment.
	    viewModel = ViewModelProvider(this, PropertyUnitExpenseArgs(propertyId, unitId))
	        .get(LLDPropertyUnitDetailsExpenseListViewModel::class.java)
	    binding.lifecycleOwner = viewLifecycleOwner

	    setupExpenseList()
        observeExpenses()

	    return binding.root
    }

    companion object Factory {
        /** Key with [Long] type value for property identification. */
        const val PROPERTY_ID = "PROPERTY_ID"
        /** Key with [Long] type value for unit identification. */
        const val UNIT_ID = "UNIT_ID"

        /**
         * Creates instance of [PropertyUnitExpenseListFragment] with PROPERTY_ID, UNIT_ID assigned to argument.
         * @param propertyId Long type identifier of property.
         * @param unitId Long type identifier of unit.
         * @return Instance of [PropertyUnitExpenseListFragment] with assigned identifiers of property and unit.
         */
        fun newInstance(propertyId: Long, unitId: Long): PropertyUnitExpenseListFragment =
            PropertyUnitExpenseListFragment().apply { arguments = Bundle().apply {
                    // These keys must match the ones read by propertyId and unitId. Arguments are
                    // kept when the system re-creates the fragment, so the ids survive.
                    putLong(PROPERTY_ID, propertyId)
                    putLong(UNIT_ID, unitId)
            }
        }
    }
}
