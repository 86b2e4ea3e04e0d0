/*
 * Shows one property, chosen by the navigation argument propertyId, as a four-page ViewPager2 with
 * a toggle group and a floating action button whose click handler changes with the page.
 * onCreateView builds the view model from that id, binds it to the layout, then sets up the pager
 * and the event observers. A page swipe goes into viewModel.setPageNumber, and the pageNumber
 * LiveData flows back into the pager through syncPagerPosition. View-model events open editors or
 * creation screens, but only after a product feature or limit check, and the button is hidden
 * first.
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
import app.maintenance.args.ApplianceFragmentParameters as ApplianceFragmentProperties
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.PropertyViewBinding
import app.expenses.nav.ExpenseFragmentParameters as ExpenseFragmentProperties
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import propertyview.PropertyFragmentArgs
import propertyview.PropertyViewModelFactory
import app.analytics.AppUtils.scaleRecyclerFling

/**
 * Supplies BaseListFragment with the view model, the property id and the PROPERTY attachment type
 * through the overrides at the end of the class.
 */
class LLDPropertyViewFragment : BaseListFragment() {
    private val args: PropertyFragmentArgs by navArgs()

    private lateinit var binding: PropertyViewBinding
    /**
     * Kept as one field so that removeCallbacks in onPageSelected can cancel an earlier post
     * before a new one, and fast page changes do not queue several shows.
     */
    private val showFabRunnable = Runnable { binding.fab.show() }
    /**
     * Assigned in onCreateView before setupPager and observeViewModel, both of which read it; an
     * earlier access throws.
     */
    override lateinit var viewModel: LLDPropertyViewViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_property_view, container, false)
        // The factory hands the property id from the navigation arguments to the view model.
        val factory = PropertyViewModelFactory(args.propertyId)
        viewModel = ViewModelProvider(this, factory)[LLDPropertyViewViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // This must come after viewModel is assigned, because setupPager observes
        // viewModel.pageNumber.
        setupPager()
        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {

        // A null id is dropped inside openEditor.
        viewModel.openEditorEvent.observe(viewLifecycleOwner) { id: Long? -> openEditor(id) }

        viewModel.addUnitEvent.observe(viewLifecycleOwner, EventObserver {

            // Navigation runs inside a coroutine and only when the unit limit check passes;
            // otherwise the event has no visible effect here.
            lifecycleScope.launch {
                if (AppProductFeatures.isWithinLimit(ProFeature.MAX_RENTAL_UNITS)) {
                    binding.fab.hide()
                    findNavController().navigate(
                        PropertyActions2.actionPropertyViewToUnitNew(
                            LLDNEVFragmentEditMode.NEW,
                            args.propertyId,
                            -1L
                        )
                    )
                }
            }
        })

        // The payload is an ExpenseFragmentProperties, and its four fields are passed unchanged to
        // the expense creation action.
        viewModel.addTenantEvent.observe(viewLifecycleOwner, EventObserver { efp: ExpenseFragmentProperties ->
            lifecycleScope.launch {
                if (AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)) {
                    binding.fab.hide()
                    findNavController().navigate(
                        PropertyActions2.actionPropertyToExpenseNew(
                            efp.editMode,
                            efp.expenseId,
                            efp.propertyId,
                            efp.unitId
                        )
                    )
                }
            }
        })

        // Unlike the two handlers above, this feature check runs directly in the observer, without
        // a coroutine.
        viewModel.addPaymentEvent.observe(viewLifecycleOwner, EventObserver { afp: ApplianceFragmentProperties ->
            if (AppProductFeatures.isFeatureEnabled(ProFeature.APPLIANCES_ENABLED)) {
                binding.fab.hide()
                findNavController().navigate(
                    PropertyActions2.actionPropertyToApplianceNew(
                        afp.editMode,
                        afp.applianceId,
                        afp.propertyId,
                        afp.unitId
                    )
                )
            }
        })
    }

    private fun openEditor(id: Long?) {
        if (id == null) return
        binding.fab.hide()
        findNavController().navigate(
            PropertyActions2.actionPropertyViewToPropertyEdit(LLDNEVFragmentEditMode.EDIT, id)
        )
        // This is called right after the navigation request, while this fragment is still the
        // current destination.
        viewModel.refresh()
    }

    private fun setupPager() {
        val pagerAdapter = PropertyPagerAdapter(this)
        val pager = binding.pager
        pager.scaleRecyclerFling()
        
        binding.pager.adapter = pagerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The button hides while the pages are dragged or settling, and it comes back only
            // through the delayed post in onPageSelected.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING ||
                    state == ViewPager2.SCROLL_STATE_SETTLING) {
                    binding.fab.hide()
                }
            }

            override fun onPageSelected(position: Int) {
                viewModel.setPageNumber(position)
                // This cancels a show still pending from an earlier selection before the button is
                // hidden and maybe shown again.
                binding.fab.removeCallbacks(showFabRunnable)
                binding.fab.hide()
                // For example, position 2 checks toggle_appliances, makes a click call
                // emitAddPayment, and shows the button 200 ms later.
                when (position) {
                    0 -> {
                        binding.pages.check(R.id.toggle_details)
                    }

                    1 -> {
                        binding.pages.check(R.id.toggle_units)
                        binding.fab.setOnClickListener { viewModel.emitFinish() }
                    }

                    2 -> {
                        binding.pages.check(R.id.toggle_appliances)
                        binding.fab.setOnClickListener { viewModel.emitAddPayment() }
                    }

                    else -> {
                        binding.pages.check(R.id.toggle_expenses)
                        binding.fab.setOnClickListener { viewModel.emitAddTenant() }
                    }
                }
                // Page 0 posts no show, so the button stays hidden on the details page.
                if (position != 0) binding.fab.postDelayed(showFabRunnable, 200)
            }
        })

        viewModel.pageNumber.observe(viewLifecycleOwner) { page: Int? -> syncPagerPosition(page) }
    }

    private fun syncPagerPosition(page: Int?) {
        if (page == null) return
        // The equality check stops the loop between onPageSelected and this observer, and false
        // jumps to the page without a smooth scroll.
        if (page != binding.pager.currentItem) binding.pager.setCurrentItem(page, false)
    }

    override val listViewModel: BaseEntityViewState get() = viewModel

    override val parentId: Long get() = args.propertyId

    override val parentType: AttachmentParentType get() = AttachmentParentType.PROPERTY

    private inner class PropertyPagerAdapter(propertyViewFragment: LLDPropertyViewFragment) : FragmentStateAdapter(propertyViewFragment) {
        /**
         * The count matches the four cases of createFragment; any position of 3 or more gives the
         * expense list.
         */
        override fun getItemCount(): Int = 4

        // Pages: 0 details, 1 units, 2 appliances, otherwise expenses
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> PropertyViewDetailsFragment.newInstance(args.propertyId)
                1 -> PropertyViewUnitListFragment.newInstance(args.propertyId)
                2 -> PropertyUnitApplianceListFragment.newInstance(args.propertyId, -1L)
                else -> PropertyUnitExpenseListFragment.newInstance(args.propertyId, -1L)
            }
        }
    }
}
