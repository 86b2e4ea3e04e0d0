/*
 * Shows one agreement as a four-page swipe view: page 0 is the agreement itself, and pages 1 to 3
 * are financial item lists for balance, rent statements and payments. The pager and the view model
 * keep the page number in sync both ways. onPageSelected writes the page to the view model, and
 * the view model's page LiveData moves the pager back through setNewPageNo. The floating button is
 * hidden while pages move, and its icon and click action are swapped for each page. A LiveData of
 * report periods opens a popup anchored on that button, and picking a period starts a PDF share.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import app.report.PeriodType
import app.report.ReportType
import app.analytics.AppUtils.scaleRecyclerFling
import app.grouping.GroupPeriod
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListFragment
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.AgreementSummaryBinding
import app.ui.nav.AgreementSummaryFragmentArgs
import app.ui.nav.AgreementSummaryViewModelFactory
import java.time.LocalDate

class LLDAgreementSummaryFragment : BaseFragment() {

  private val floatingButton: FloatingActionButton
    get() = binding.fab

  /**
   * One shared Runnable instance lets removeCallbacks in onPageSelected cancel a show that is
   * still pending before a new one is posted; a fresh lambda each time could not be removed.
   */
  private val showFabRunnable = Runnable { binding.fab.show() }

  private val navArgs: AgreementSummaryFragmentArgs by navArgs()
  private lateinit var binding: AgreementSummaryBinding
  override lateinit var viewModel: LLDAgreementSummaryViewModel

  private fun refreshAgreement() {
    viewModel.loadReportPeriod()
  }

  /**
   * The launch is tied to the fragment lifecycle, and the new-payment editor opens only when
   * isWithinLimit passes for MAX_PAYMENT_RECORDS; otherwise the click does nothing here.
   */
  private fun checkAndCreateNewAgreement() {
    lifecycleScope.launch {
      if (AppProductFeatures.isWithinLimit(ProFeature.MAX_PAYMENT_RECORDS)) {
        binding.fab.hide()
        findNavController().navigate(
          AgreementSummaryDirections.toPaymentNew(LLDNEVFragmentEditMode.NEW, navArgs.agreementId, -1)
        )
      }
    }
  }

  private fun openNewAgreementEditor() {
    binding.fab.hide()
    findNavController().navigate(
        AgreementSummaryDirections.toRentStatementNew(LLDNEVFragmentEditMode.NEW, navArgs.agreementId, -1)
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = DataBindingUtil.inflate(inflater, 2131558461, container, false)
    // The factory gets the agreement id and the initial page from the nav args, so the view model
    // holds the starting page that setNewPageNo later applies to the pager.
    val viewModelFactory = AgreementSummaryViewModelFactory(navArgs.agreementId, navArgs.initialPageNo)
    viewModel = ViewModelProvider(this, viewModelFactory).get(LLDAgreementSummaryViewModel::class.java)
    binding.setViewModel(viewModel)
    binding.lifecycleOwner = viewLifecycleOwner

    setupPager()

    observeReportTypes()

    return binding.root
  }

  /**
   * The page count is fixed at 4, and positions 0 to 3 must match the toggle ids and button
   * actions chosen in onPageSelected.
   */
  private inner class SummaryPagerAdapter(agrSumFragment: LLDAgreementSummaryFragment) : FragmentStateAdapter(
    agrSumFragment
  ) {
    override fun getItemCount(): Int = 4
    override fun createFragment(position: Int): Fragment {
      // The three parameter sets share the agreement id and the LocalDate.MIN to LocalDate.MAX
      // range; they differ only in item type and grouping, which is MONTH for balance and YEAR for
      // the other two.
      val params1 = LLDFinancialItemListParameters(
        FinancialItemType.BALANCE,
        0L,
        0L,
        0L,
        navArgs.agreementId,
        0L,
        null,
        LocalDate.MIN,
        LocalDate.MAX,
        GroupPeriod.MONTH,
        true,
      )
      val params2 = LLDFinancialItemListParameters(
        FinancialItemType.RENT_STATEMENT,
        0L,
        0L,
        0L,
        navArgs.agreementId,
        0L,
        null,
        LocalDate.MIN,
        LocalDate.MAX,
        GroupPeriod.YEAR,
        true,
      )

      val params3 = LLDFinancialItemListParameters(
        FinancialItemType.PAYMENT,
        0L,
        0L,
        0L,
        navArgs.agreementId,
        0L,
        null,
        LocalDate.MIN,
        LocalDate.MAX,
        GroupPeriod.YEAR,
        true,
      )

      // Any position other than 0, 1 or 2 falls through to the payment list, which with four pages
      // means position 3.
      return when (position) {
        0 -> LLDAgreementViewFragment.create(navArgs.agreementId)
        1 -> LLDFinancialItemListFragment.newInstance(params1, true)
        2 -> LLDFinancialItemListFragment.newInstance(params2, true)
        else -> LLDFinancialItemListFragment.newInstance(params3, true)
      }
    }
  }

  private fun observeReportTypes() {
    // The emitted value is cast to a nullable period list; null is ignored later in
    // showReportsMenu.
    viewModel.hideLoadingState().observe(viewLifecycleOwner, { showReportsMenu(it as List<ReportPeriod>?) })
  }

  private fun setupPager() {
    val pagerAdapter = SummaryPagerAdapter(this)
    binding.viewPager.scaleRecyclerFling()
    binding.viewPager.adapter = pagerAdapter
    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      // The button is hidden only while dragging or settling; the idle state does nothing, so it
      // comes back only through the delayed runnable posted in onPageSelected.
      override fun onPageScrollStateChanged(state: Int) {
        when (state) {
          ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
            binding.fab.hide()
          }
        }
      }

      override fun onPageSelected(position: Int) {
        // The page written here comes back through getPageNoLiveData, and setNewPageNo returns
        // early because it equals currentItem, which breaks the loop.
        viewModel.setPageNo(position)
        binding.fab.removeCallbacks(showFabRunnable)
        binding.fab.hide()
        when (position) {
          0 -> {
            binding.toggleGroup.check(R.id.info_toggle)
          }
          1 -> {
            binding.toggleGroup.check(R.id.balance_toggle)
            binding.fab.setImageResource(R.drawable.ic_menu_refresh)
            binding.fab.setOnClickListener { refreshAgreement() }
          }
          2 -> {
            binding.toggleGroup.check(R.id.rentstatements_toggle)
            binding.fab.setImageResource(R.drawable.ic_menu_add)
            binding.fab.setOnClickListener { openNewAgreementEditor() }
          }
          else -> {
            binding.toggleGroup.check(R.id.incomings_toggle)
            binding.fab.setImageResource(R.drawable.ic_menu_add)
            binding.fab.setOnClickListener { checkAndCreateNewAgreement() }
          }
        }

        // Page 0 gets no button action, so the button stays hidden there. For example, a swipe
        // from page 1 to page 2 hides the button, cancels any pending show, sets the add icon and
        // the editor click, then shows the button after 200 ms.
        if (position != 0) {
          binding.fab.postDelayed(showFabRunnable, 200)
        }
      }
    })
    viewModel.getPageNoLiveData().observe(viewLifecycleOwner, { setNewPageNo(it) })
  }

  /**
   * A null page is ignored, and a page equal to the current item is skipped; otherwise the pager
   * jumps there without animation.
   */
  private fun setNewPageNo(pageNo: Int?) {
    pageNo ?: return
    val currentItem = binding.viewPager.currentItem
    if (pageNo == currentItem) return
    binding.viewPager.setCurrentItem(pageNo, false)
  }

  private fun showReportsMenu(periodList: List<ReportPeriod>?) {
    periodList ?: return
    // Periods are keyed by the ordinal of their type, and that same ordinal becomes the menu item
    // id, so a click maps back to its period. If two periods share a type, the map keeps the last
    // one.
    val enumMap = periodList.associateBy(
      { it.type.ordinal },
      { it }
    )

    val popup = PopupMenu(requireActivity(), floatingButton)
    periodList
      .forEach {
        popup.menu.add(0, it.type.ordinal, 0, it.label)
      }

    popup.setOnMenuItemClickListener { item -> onReportMenuItemClick(enumMap, item) }
    popup.show()
    viewModel.clearReport()
  }

  private fun onReportMenuItemClick(
    allPeriodMap: Map<Int, ReportPeriod>,
    item: MenuItem
  ): Boolean {
    // An id not in the map falls back to onOptionsItemSelected. THIS_MONTH is always shared, while
    // other periods are shared only when SHARE_REPORTS is enabled. The click still returns true
    // when nothing is shared.
    val selectedPeriod = allPeriodMap[item.itemId]
    return if (selectedPeriod == null) {
      onOptionsItemSelected(item)
    } else {
      if (selectedPeriod.type == PeriodType.THIS_MONTH || AppProductFeatures.isFeatureEnabled(ProFeature.SHARE_REPORTS)) {
        viewModel.sharePdfPressed(ReportType.BALANCE_STATEMENT_REPORT, selectedPeriod)
      }
      true
    }
  }
}
