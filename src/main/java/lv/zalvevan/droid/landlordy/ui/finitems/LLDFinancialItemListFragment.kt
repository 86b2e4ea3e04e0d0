/*
 * Shows a filtered list of financial items and turns the view model's events into navigation.
 * onCreateView takes the list parameters from the fragment's own arguments (as written by
 * newInstance) or, failing that, from the navigation arguments. It builds the view model from
 * them, then wires the add button, the title and the list observers. Item, agreement, new-entry
 * and payment-pick events navigate only when the current destination matches. After the item,
 * agreement and new-entry events the fragment calls the matching onXNavigated method. Creating
 * expense and payment records is gated by product feature limits.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.DividerStyle
import app.binding.adapters.ProFeature
import app.binding.adapters.StyledDividerDecoration
import app.databinding.RentStatementListBinding
import app.expenses.nav.ExpenseFragmentParameters
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import timber.log.Timber
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.agreements.AgreementSummaryDirections

class LLDFinancialItemListFragment : BaseFragment() {
    override lateinit var viewModel: LLDFinancialItemListViewModel
    private lateinit var binding: RentStatementListBinding
    /**
     * Set from the HIDE_OPTIONS_MENU argument in onCreateView and read in onCreateOptionsMenu;
     * stays false when the navigation arguments are used.
     */
    private var hideOptionsMenu = false
    /**
     * Holds either the activity's test_fab or this layout's add button, and stays null when
     * neither is picked, so every use goes through a safe call.
     */
    private var fab: FloatingActionButton? = null

    /**
     * Read only when the fragment arguments carry no FINANCIAL_PARAMETERS entry.
     */
    private val parentViewModel: FinancialItemArgs by navArgs()

    private fun applyTitle(title: String){
        setTitle(title)
    }

    private fun setupFab(filParams: LLDFinancialItemListParameters) {
        fab = requireActivity().findViewById(R.id.test_fab)
        // The layout's own button is used only when the activity has no test_fab, no expense type
        // is filtered and a property or unit is set: expenseTypeId 0 with propertyId 5 shows it,
        // while expenseTypeId 3 hides it.
        if(fab==null && filParams.expenseTypeId<=0 && (filParams.propertyId>0 || filParams.unitId>0)){
            fab = binding.addButton
            binding.addButton.setOnClickListener {
                onFabClicked(filParams, it) }
        }
        else{
            binding.addButton.hide()
        }
        // Observed in both branches, so record results are handled even when the layout's button
        // is hidden.
        viewModel.recordResult.observe(viewLifecycleOwner) {
            onRecordResult(it)
        }
    }

    private fun onFabClicked(filParams: LLDFinancialItemListParameters, v: View) {
        // The click does not navigate by itself; opening a new expense happens in onRecordResult
        // when recordResult delivers a non-null value.
        viewModel.applyFilter(filParams)
    }

    private fun onRecordResult(record: ExpenseFragmentParameters?){
        if(record !=null) {
            // The limit check runs in a coroutine; when the limit is reached nothing navigates and
            // the button stays as it was.
            lifecycleScope.launch {
                if(AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)) {
                    fab?.hide()
                    findNavController().navigate(
                        FinancialItemDirections.toExpenseNew(
                            editMode = record.editMode,
                            expenseId = record.expenseId,
                            propertyId = record.propertyId,
                            unitId = record.unitId
                        )
                    )
                }
            }
            // Called straight after launching, before the coroutine's check finishes, so the
            // result is cleared even when the limit blocks navigation.
            viewModel.onRecordSaved()
        }
    }


    private fun setupList() {
        val adapter = FinItemAdapter(viewModel, true)
        // Scroll position is restored only once the adapter has items, not onto an empty list.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        // Hide the add button while scrolling down, show it again when scrolling up
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A dy of 0 leaves the button as it is.
                when {
                    dy > 0 -> fab?.hide()
                    dy < 0 -> fab?.show()
                }
            }
        })

        binding.recyclerView.addItemDecoration(
            StyledDividerDecoration(
                requireContext(),
                DividerStyle.NONE,
                DividerStyle.PADDED,
                DividerStyle.NONE
            )
        )

        // Null lists are ignored, so the adapter keeps its previous items.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            list?.let { adapter.submitItems(it) }
        }

        viewModel.itemClicked.observe(viewLifecycleOwner) {
            navigateToItem(it)
        }

        viewModel.agreementClicked.observe(viewLifecycleOwner) {
            navigateToAgreement(it)
        }

        // The payment pick only navigates from the agreement summary; from any other destination,
        // or over the payment limit, the event is dropped.
        viewModel.paymentPickEvent.observe(viewLifecycleOwner, EventObserver{
            lifecycleScope.launch {
                if(AppProductFeatures.isWithinLimit(ProFeature.MAX_PAYMENT_RECORDS)) {
                    val nav = findNavController()
                    if (nav.currentDestination?.id == R.id.fragment_agreement_summary) {
                        nav.navigate(AgreementSummaryDirections.toPaymentNew(it.fragmentEditMode, it.entityId, it.paymentId, it.suggestedAmount))
                    }
                }
            }
        })

        viewModel.newEntryClicked.observe(viewLifecycleOwner){
            navigateToNew(it)
        }
    }

    private fun navigateToItem(l: Long?){
        if(l!=null) {
            val nav = findNavController()
            // If the destination has already changed, navigation is skipped, but onItemNavigated
            // still clears the click.
            if (nav.currentDestination?.id == R.id.fragment_rental_statements) {
                nav.navigate(FinancialItemDirections.toExpenseView(expenseId = l))
            }
            viewModel.onItemNavigated()
        }
    }

    private fun navigateToAgreement(l: Long?){
        if(l!=null){
            fab?.hide()
            val nav = findNavController()
            if (nav.currentDestination?.id == R.id.fragment_agreement_summary) {
                nav.navigate(AgreementSummaryDirections.toRentStatementView(l))
            }
            // Called whether or not navigation happened, so the same agreement click is not
            // handled again.
            viewModel.onAgreementNavigated()
        }
    }

    private fun navigateToNew(l: Long?){
        if(l!=null) {
            fab?.hide()
            val nav = findNavController()
            // The same id opens the payment view through whichever graph hosts this list.
            when(nav.currentDestination?.id){
                R.id.fragment_agreement_summary ->{
                    nav.navigate(AgreementSummaryDirections.toPaymentView(l))
                }

                R.id.fragment_rental_statements ->{
                    nav.navigate(FinancialItemDirections.toPaymentView(l))
                }

                else -> {
                    // Unknown hosts are only logged; onNewNavigated still runs below.
                    Timber.e("Unknown current destination: "+findNavController().currentDestination )
                }
            }
            viewModel.onNewNavigated()
        }
    }

    private fun observeTitle(){
        // Each primaryState event is used once as the screen title.
        viewModel.primaryState.observe(viewLifecycleOwner, EventObserver {
            applyTitle(it)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // A fragment created with newInstance(params, true) shows no report menu.
        if (!hideOptionsMenu) inflater.inflate(R.menu.template_report, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_financial_item_list, container, false)
        val filParams: LLDFinancialItemListParameters

        // Explicit arguments take precedence over navigation arguments; the non-null assertion
        // throws if the key holds no parcelable.
        if (arguments != null && requireArguments().containsKey("FINANCIAL_PARAMETERS")) {
            filParams = requireArguments().getParcelable("FINANCIAL_PARAMETERS")!!
            // Defaults to false when the key is absent.
            hideOptionsMenu = requireArguments().getBoolean("HIDE_OPTIONS_MENU")
        } else {
            // No explicit parameters, take them from the navigation arguments
            filParams = parentViewModel.parameters
        }

        val factory = ParametersViewModelFactory(filParams)
        // The factory is used only when this fragment has no view model yet, so a recreated view
        // keeps the view model built with the first parameters.
        viewModel = ViewModelProvider(this, factory).get(LLDFinancialItemListViewModel::class.java)

        binding.lifecycleOwner = viewLifecycleOwner

        // The view model must be assigned before these calls, because each one observes it and the
        // lateinit property would throw otherwise.
        setupFab(filParams)

        observeTitle()

        setupList()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.menu_refresh) {
            // Only the refresh item is handled here; all other items go to the superclass.
            viewModel.onMenuAction()
            true
        } else super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from a screen opened by this list.
        viewModel.onResumed()
    }


    companion object Factory {

        /**
         * Stores the parameters and the menu flag under the keys onCreateView reads.
         */
        fun newInstance(finParams: LLDFinancialItemListParameters, hideOptionsMenu: Boolean): LLDFinancialItemListFragment {
            val fragment = LLDFinancialItemListFragment()
            val args = Bundle()
            args.putParcelable("FINANCIAL_PARAMETERS", finParams)
            args.putBoolean("HIDE_OPTIONS_MENU", hideOptionsMenu)
            fragment.arguments = args
            return fragment
        }
    }

}
