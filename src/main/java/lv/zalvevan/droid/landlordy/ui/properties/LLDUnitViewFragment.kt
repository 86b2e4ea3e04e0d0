/*
 * Shows one unit as a four-page swipe view with a floating action button whose click action
 * changes on each page. onCreateView inflates the binding and builds the view model for the unit
 * id from the navigation arguments. It then wires the pager and the observers, which must come
 * after both are set because their callbacks read them. Page changes go both ways: swipes store
 * the position through setPageNo, and the pageNo observer moves the pager only when the stored
 * page differs. FAB clicks raise view-model events, and each observer checks a product limit or
 * feature flag before it navigates to a create screen.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.UnitViewBinding
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import app.ui.properties.UnitViewFragmentArgs
import app.ui.properties.UnitViewModelFactory
import app.analytics.AppUtils.scaleRecyclerFling as recyclerFling

class LLDUnitViewFragment : BaseListFragment() {

    override lateinit var viewModel: LLDUnitViewViewModel
    private lateinit var binding: UnitViewBinding
    /**
     * One shared runnable, so that a queued delayed show can be cancelled with removeCallbacks
     * when another page is selected.
     */
    private val showFabRunnable = Runnable { binding.fab.show() }

    private val navArgs: UnitViewFragmentArgs by navArgs()

    private fun bindObservers(){
        // This event carries a plain unit id rather than an EventObserver wrapper, so
        // navigateToEditUnit asks the view model to clear the event once it has navigated.
        viewModel.navigateToEditEvent.observe(viewLifecycleOwner) {
            navigateToEditUnit(it)
        }

        // Opens the new-agreement screen for this unit only if the tenant limit allows it. The
        // check runs in a coroutine tied to the fragment's lifecycle scope.
        viewModel.goBackEvent.observe(viewLifecycleOwner, EventObserver {
            lifecycleScope.launch {
                if(AppProductFeatures.isWithinLimit(ProFeature.MAX_TENANTS)){
                    findNavController().navigate(PropertyNavigation.actionUnitViewToAgreementNew(LLDNEVFragmentEditMode.NEW, navArgs.unitId, -1L))
                }
            }
        })

        viewModel.newExpenseEvent.observe(viewLifecycleOwner, EventObserver { efp ->
            lifecycleScope.launch {
                if(AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)){
                    // The FAB is hidden only when navigation goes ahead; over the limit it stays
                    // visible.
                    binding.fab.hide()
                    findNavController().navigate(PropertyNavigation.actionUnitViewToExpenseNew(efp.editMode, efp.expenseId, efp.propertyId, efp.unitId))
                }
            }
        })

        // The payload's appliance fields lead to the new-appliance screen, and only when the
        // appliances feature is enabled.
        viewModel.newAgreementEvent.observe(viewLifecycleOwner, EventObserver { afp ->
            if(AppProductFeatures.isFeatureEnabled(ProFeature.APPLIANCES_ENABLED)){
                binding.fab.hide()
                val navController = findNavController()
                // Navigate only while this screen is still the current destination
                if (navController.currentDestination?.id == R.id.unitFragment) {
                    navController.navigate(PropertyNavigation.actionUnitViewToApplianceNew(afp.editMode, afp.applianceId, afp.propertyId, afp.unitId))
                }
            }
        })
    }

    /**
     * A null id means there is nothing to edit, so nothing happens and the event is not cleared.
     */
    private fun navigateToEditUnit(unitId: Long?){
        if(unitId == null){
            return
        }
        findNavController().navigate(PropertyNavigation.actionUnitViewToUnitEdit(LLDNEVFragmentEditMode.EDIT, -1L, unitId))
        viewModel.clearNavigationEvent()
    }

    private fun setupPager() {
        val pagerAdapter = UnitPagerAdapter(this)
        binding.viewPager.recyclerFling()
        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // The button is hidden during a drag or settle, and it comes back only through the
                // delayed show queued in onPageSelected.
                if(state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING){
                    binding.fab.hide()
                }
            }
            override fun onPageSelected(position: Int) {
                viewModel.setPageNo(position)
                // Dropping a show queued for an earlier page stops the FAB from appearing with the
                // wrong click action during fast flips.
                binding.fab.removeCallbacks(showFabRunnable)
                binding.fab.hide()

                // Positions map to toggle buttons as 0→btn3, 1→btn4, 2→btn2 and anything
                // else→btn5, following the adapter's page order.
                when (position) {
                    0 -> {
                        binding.toggleGroup.check(R.id.btn3)
                    }

                    1 -> {
                        binding.toggleGroup.check(R.id.btn4)
                        binding.fab.setOnClickListener {
                            viewModel.requestGoBack()
                        }
                    }

                    2 -> {
                        binding.toggleGroup.check(R.id.btn2)
                        binding.fab.setOnClickListener {
                            viewModel.openNewAgreement()
                        }
                    }

                    else -> {
                        binding.toggleGroup.check(R.id.btn5)
                        binding.fab.setOnClickListener {
                            viewModel.openNewExpense()
                        }
                    }
                }

                // For example, selecting page 2 hides the FAB at once and shows it 200 ms later,
                // now opening a new appliance. Page 0 queues no show, so the button stays hidden
                // there.
                if(position != 0){
                    binding.fab.postDelayed(showFabRunnable, 200L)
                }
            }
        })

        // The stored page is fed back into the pager, so a recreated view returns to the page that
        // was last selected.
        viewModel.pageNo.observe(viewLifecycleOwner){
            selectPage(it)
        }

    }

    private fun selectPage(integer: Int?) {
        val currentPage = integer ?: return
        // Skipping an unchanged page avoids re-running onPageSelected and setPageNo in a loop.
        // Passing false jumps straight to the page without scrolling.
        if( currentPage != binding.viewPager.currentItem){
            binding.viewPager.setCurrentItem(currentPage, false)
        }
    }

    private inner class UnitPagerAdapter(unitViewFragment: LLDUnitViewFragment) :
        FragmentStateAdapter(unitViewFragment) {
        /**
         * There are always four pages, and their positions must match the cases in onPageSelected.
         */
        override fun getItemCount(): Int = 4
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> UnitViewDetailsFragment.newInstance(navArgs.unitId)
                1 -> UnitTenantListFragment.newInstance(navArgs.unitId)
                2 -> PropertyUnitApplianceListFragment.newInstance(-1L, navArgs.unitId)
                else -> PropertyUnitExpenseListFragment.newInstance(-1L, navArgs.unitId)
            }

        }
    }

    override val listViewModel: BaseEntityViewState get() {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_unit_view, container, false)
        // The factory passes in the unit id, and the view model is scoped to this fragment.
        viewModel = ViewModelProvider(this, UnitViewModelFactory(navArgs.unitId)).get(
            LLDUnitViewViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        setupPager()
        bindObservers()

        return binding.root
    }

    /**
     * Together with parentType, this gives the current unit as the attachment parent that the base
     * list fragment reads.
     */
    override val parentId: Long get() {
        return navArgs.unitId
    }

    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.UNIT
    }

}
