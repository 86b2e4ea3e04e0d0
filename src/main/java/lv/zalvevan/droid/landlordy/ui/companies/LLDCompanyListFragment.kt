/*
 * Shows all stored companies as a list with a floating add button and turns view model events into
 * navigation. The add button only asks the view model, which emits the add event after its limit
 * check; this fragment then hides the button and opens the new-company screen. Row clicks reach
 * the view model through the adapter and come back as an open event carrying the company id. Every
 * observer here is bound to the view lifecycle, so each one stops when the view is destroyed.
 */
package lv.zalvevan.droid.landlordy.ui.companies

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
import app.binding.adapters.LabelItemData
import app.binding.adapters.LabelItemListAdapter
import app.databinding.ListScreenBinding
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDCompany

class LLDCompanyListFragment : BaseFragment() {
    private lateinit var binding: ListScreenBinding
    override lateinit var viewModel: LLDCompanyListViewModel
    private fun bindEvents() {
        binding.swipeButton.setOnClickListener(this::onAddClicked)
        viewModel.getAddCompanyEvent()
            .observe(
                this.viewLifecycleOwner,
                EventObserver {
                    binding.swipeButton.hide()
                    val action = CompanyListDirections.toCompanyNew(LLDNEVFragmentEditMode.NEW, -1L)
                    findNavController().navigate(action)
                }
            )
        viewModel.getOpenCompanyEvent()
            .observe(
                this.viewLifecycleOwner,
                EventObserver {
                    binding.swipeButton.hide()
                    val navController = findNavController()
                    // Navigating with an action that the current destination does not define
                    // throws, so an open event that arrives after the screen has already left the
                    // list, for example from a fast double tap, is dropped instead.
                    if (navController.currentDestination?.id == R.id.companyListFragment) {
                        navController.navigate(CompanyListDirections.toCompanyView(it))
                    }
                }
            )
    }

    private fun onAddClicked(view: View) {
        viewModel.requestAddCompany()
    }

    private fun setupRecyclerView() {
        val companyListAdapter = LabelItemListAdapter(viewModel)
        // Holds back restoring the saved scroll position until the adapter has items, which only
        // happens once the LiveData delivers a non-empty list.
        companyListAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recycler.adapter = companyListAdapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A dy of zero, as reported after a layout pass without movement, leaves the button
            // unchanged.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) // scrolled down
                    binding.swipeButton.hide()
                else if (dy < 0) // scrolled up
                    binding.swipeButton.show()
            }
        })
        viewModel.hideLoadingState()
            .observe(viewLifecycleOwner) { apartments ->
                companyListAdapter.updateAdapterList(apartments)
            }
    }

    /**
     * A null list is ignored and the current rows stay; otherwise each company becomes a row keyed
     * by its entity id, titled with its name, with no value text and an empty subtitle.
     */
    private fun LabelItemListAdapter.updateAdapterList(companies: List<LLDCompany>?) {
        companies?.let {
            submitItems(it.map { apartment ->
                LabelItemData(
                    id = apartment.entityId,
                    title = apartment.name,
                    valueText = null,
                    subTitle = "",
                    bottomLineVisible = true
                )
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.lld_fragment_company_list, container, false)
        // The view model must exist before bindEvents and setupRecyclerView run, since both read
        // the lateinit property.
        viewModel =
            ViewModelProvider(this)[LLDCompanyListViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        bindEvents()
        setupRecyclerView()
        return binding.root
    }
}
