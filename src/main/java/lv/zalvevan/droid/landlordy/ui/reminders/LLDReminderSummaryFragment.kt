/*
 * Shows three reminder lists in a swipeable pager, with a floating button that shares a PDF report
 * of the current list. Each page change is written to LLDReminderSummaryViewModel. The fragment
 * also observes the view model's selectedPage and moves the pager to the stored page when it
 * differs, e.g. after the view is recreated. The button's icon follows the page, and the view
 * model picks which report to build from the stored index.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AppUtils.scaleRecyclerFling
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.ReminderSummaryBinding
import lv.zalvevan.droid.landlordy.R
import app.report.ReportType

class LLDReminderSummaryFragment : BaseFragment() {

    override lateinit var viewModel: LLDReminderSummaryViewModel
    private lateinit var binding: ReminderSummaryBinding

    private fun setupPager() {
        val adapter = SummaryPagerAdapter(this)
        binding.pager.scaleRecyclerFling()
        binding.pager.adapter = adapter
        // On each new page the callback stores the index, hides the button, swaps its icon and
        // shows the button again 200 ms later. Index 0 gets the reminder icon, 1 the coin icon,
        // and 2 the renew icon.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setPageIndex(position)
                binding.floatingButton.hide()
                when (position) {
                    0 -> binding.floatingButton.setImageResource(R.drawable.ic_reminder)
                    1 -> binding.floatingButton.setImageResource(R.drawable.ic_payment_coin)
                    else -> binding.floatingButton.setImageResource(R.drawable.ic_renew_name_white)
                }
                binding.floatingButton.postDelayed({ binding.floatingButton.show() }, 200L)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Hides the button while the user drags the pager and while it settles onto a
                // page.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                    binding.floatingButton.hide()
                }
            }
        })
        viewModel.selectedPage.observe(viewLifecycleOwner) { position ->
            if (position != null && position != binding.pager.currentItem) {
                binding.pager.setCurrentItem(position, false)
            }
        }
    }

    private fun setupClickListeners() {
        binding.floatingButton.setOnClickListener { openReport(this.viewModel) }
    }

    private fun openReport(viewModel: LLDReminderSummaryViewModel) {
        viewModel.sharePdfPressed(ReportType.REMINDER_REPORT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate this data binding layout
        binding = DataBindingUtil.inflate<ReminderSummaryBinding>(
            inflater, R.layout.lld_fragment_reminder_summary, container, false
        )
        // The view model must be assigned before setupPager runs, because the pager callback and
        // the observer both use it.
        viewModel = ViewModelProvider(this).get(LLDReminderSummaryViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupPager()
        setupClickListeners()
        return binding.root
    }

    private inner class SummaryPagerAdapter(reminderSumFragment: LLDReminderSummaryFragment) : FragmentStateAdapter(reminderSumFragment) {
        /**
         * The pager is fixed at three pages. Each position is turned into a ReminderPage through
         * fromValue and gets its own ReminderListFragment.
         */
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): Fragment {
            val page: ReminderPage = ReminderPage.fromValue(position)
            return ReminderListFragment.newInstance(page)
        }
    }
}
