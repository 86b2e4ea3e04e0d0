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
import appliances.ApplianceFragmentProperties
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.databinding.PropertyViewBinding
import expenses.ExpenseFragmentProperties
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import propertyview.PropertyFragmentArgs
import propertyview.PropertyViewModelFactory
import app.analytics.AppUtils.scaleRecyclerFling

class LLDPropertyViewFragment : BaseListFragment() {
    private val args: PropertyFragmentArgs by navArgs()

    private lateinit var binding: PropertyViewBinding
    private lateinit var viewModel: LLDPropertyViewViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The parent is passed only for layout params; the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.property_view, container, false)
        val factory = PropertyViewModelFactory(args.propertyId)
        // The factory supplies propertyId. The view model is scoped to this fragment, not to the
        // activity.
        viewModel = ViewModelProvider(this, factory)[LLDPropertyViewViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        setupPager()
        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. This prevents duplicate observers after the view is recreated from the back
        // stack.
        viewModel.openEditorEvent.observe(viewLifecycleOwner) { id: Long? -> openEditor(id) }

        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {

            lifecycleScope.launch {
                // The limit check runs inside lifecycleScope, so it is cancelled with the
                // fragment. Navigation happens only when the check passes; otherwise the event is
                // dropped.
                if (AppProductFeatures.isWithinLimit(ProFeature.MAX_RENTAL_UNITS)) {
                    binding.addFab.i()
                    findNavController().navigate(
                        PropertyActions2.factory.propertyViewToUnitNew(
                            LLDNEVFragmentEditMode.NEW,
                            args.propertyId,
                            -1L
                        )
                    )
                }
            }
        })

        viewModel.addTenantEvent.observe(viewLifecycleOwner, EventObserver { efp: ExpenseFragmentProperties ->
            lifecycleScope.launch {
                if (AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)) {
                    binding.addFab.i()
                    findNavController().navigate(
                        PropertyActions2.factory.propertyToExpenseNew(
                            efp.editMode,
                            efp.expenseId,
                            efp.propertyId,
                            efp.unitId
                        )
                    )
                }
            }
        })

        viewModel.addPaymentEvent.observe(viewLifecycleOwner, EventObserver { afp: ApplianceFragmentProperties ->
            if (AppProductFeatures.isFeatureEnabled(ProFeature.APPLIANCES_ENABLED)) {
                binding.addFab.i()
                findNavController().navigate(
                    PropertyActions2.factory.propertyToApplianceNew(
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
        // A null id from the event is ignored, so no navigation happens.
        if (id == null) return
        binding.addFab.i()
        findNavController().navigate(
            PropertyActions2.factory.propertyViewToPropertyEdit(LLDNEVFragmentEditMode.EDIT, id)
        )
        viewModel.refresh()
    }

    private fun setupPager() {
        val pagerAdapter = PropertyPagerAdapter(this)
        val pager = binding.propertyDetailsPager
        pager.scaleRecyclerFling()
        
        binding.propertyDetailsPager.adapter = pagerAdapter
        binding.propertyDetailsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // This runs for both a user drag and the settle that follows it, so it runs before
                // onPageSelected reports the new page.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING ||
                    state == ViewPager2.SCROLL_STATE_SETTLING) {
                    binding.addFab.i()
                }
            }

            override fun onPageSelected(position: Int) {
                // The page number is stored in the view model and comes back through pageNumber,
                // so the pager can be restored from it.
                viewModel.setPageNumber(position)
                binding.addFab.i()
                when (position) {
                    0 -> {
                        binding.toggleGroup.e(R.id.toggle_details)
                    }

                    1 -> {
                        binding.toggleGroup.e(R.id.toggle_units)
                        binding.addFab.setOnClickListener { viewModel.emitFinish() }
                    }

                    2 -> {
                        binding.toggleGroup.e(R.id.toggle_appliances)
                        binding.addFab.setOnClickListener { viewModel.emitAddPayment() }
                    }

                    else -> {
                        binding.toggleGroup.e(R.id.toggle_expenses)
                        binding.addFab.setOnClickListener { viewModel.emitAddTenant() }
                    }
                }
                // This delayed call runs only on pages 1 to 3, which are the pages that set a
                // click listener above; it runs 200 ms after the page is selected.
                if (position != 0) binding.addFab.postDelayed({ binding.addFab.n() }, 200)
            }
        })

        viewModel.pageNumber.observe(viewLifecycleOwner) { page: Int? -> syncPagerPosition(page) }
    }

    private fun syncPagerPosition(page: Int?) {
        if (page == null) return
        // The equality check stops a loop: setCurrentItem fires onPageSelected, which calls
        // setPageNumber, which updates pageNumber, which lands back here. Passing false jumps
        // without a scroll animation.
        if (page != binding.propertyDetailsPager.currentItem) binding.propertyDetailsPager.setCurrentItem(page, false)
    }

    override fun getViewModel(): ReportBaseViewModel = viewModel

    override fun getListViewModel(): BaseEntityViewState = getViewModel()

    override fun getParentId(): Long = args.propertyId

    override fun getParentType(): AttachmentParentType? = AttachmentParentType.PROPERTY

    private inner class PropertyPagerAdapter(propertyViewFragment: LLDPropertyViewFragment) : FragmentStateAdapter(propertyViewFragment) {
        /**
         * This count must match the positions handled in createFragment and onPageSelected. Any
         * position of 3 or more is treated as the expenses page.
         */
        override fun getItemCount(): Int = 4

        // Pages: 0 details, 1 units, 2 appliances, otherwise expenses
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> PropertyViewDetailsFragment.Companion2.newInstance(args.propertyId)
                1 -> PropertyViewUnitListFragment.Companion2.newInstance(args.propertyId)
                2 -> PropertyUnitApplianceListFragment.Companion2.newInstance(args.propertyId, -1L)
                else -> PropertyUnitExpenseListFragment.Companion2.newInstance(args.propertyId, -1L)
            }
        }
    }
}
