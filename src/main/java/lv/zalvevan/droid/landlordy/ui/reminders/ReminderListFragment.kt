/*
 * Shows a list of reminders for the ReminderPage passed in the fragment arguments, and turns
 * view-model signals into navigation or sharing actions. onCreateView inflates the binding and
 * builds the view model from the page. It then wires the list, the add button and the observers,
 * all bound to viewLifecycleOwner. Most observed values carry an id, a pair or a flag; the
 * matching handler ignores null, navigates with ActionReminderListDirections, then calls a clear
 * method on the view model.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CurrencyFormat
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.ContentSharer
import app.binding.adapters.DividerStyle
import app.binding.adapters.SharingInfo
import app.binding.adapters.ShareTarget
import app.binding.adapters.StyledDividerDecoration
import app.databinding.ListBinding2
import app.reminders.ReminderListViewModelFactory
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

class ReminderListFragment : BaseFragment() {
    private lateinit var binding: ListBinding2
    override lateinit var viewModel: LLDReminderListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.lld_fragment_reminder_list,
            container,
            false
        )
        // ViewModelProvider scoped to this fragment returns the existing instance when the view is
        // recreated, so the factory and its page are used only the first time.
        viewModel = ViewModelProvider(this,
            ReminderListViewModelFactory(reminderPage)
        ).get(
            LLDReminderListViewModel::class.java)
        binding.let {
            it.lifecycleOwner = viewLifecycleOwner
        }
        // These calls all read viewModel, so they must stay after the assignment above.
        setupList(reminderPage)
        setupClickListeners()
        observeViewModel()
        observeReminders()
        return binding.root
    }

    /**
     * Read from the arguments on each access; requireArguments throws if newInstance was not used,
     * and the !! throws if the page is missing. API 33 and later use the typed getParcelable
     * overload.
     */
    private val reminderPage: ReminderPage
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable(REMINDERS_PAGE, ReminderPage::class.java)!!
            else requireArguments().getParcelable(REMINDERS_PAGE)!!

    private fun setupClickListeners() {
        binding.addButton.setOnClickListener(){ onAddClicked(it) }
    }

    private fun onAddClicked(view: View) {
        viewModel.openSettings()
    }

    private fun observeViewModel() {
        viewModel.propertyDelete.observe(viewLifecycleOwner) {
            openReminderEditor(it)
        }

        viewModel.summaryPageIndex.observe(viewLifecycleOwner) {
            handleReminderPicked(it)
        }

        viewModel.propertyEdit.observe(viewLifecycleOwner) {
            handleAmountSaved(it)
        }
        viewModel.addRentStatementFlag.observe(viewLifecycleOwner) {
            openNewReminder(it)
        }
        viewModel.backupData.observe(viewLifecycleOwner) {
            onConfirmed(it)
        }
        viewModel.editMode.observe(viewLifecycleOwner) {
            openReminderDetail(it)
        }

        // These two observers wrap their handler in EventObserver and call no clear method after
        // navigating.
        viewModel.maintenanceEdit.observe(viewLifecycleOwner, EventObserver {
            val directions = ActionReminderListDirections.toApplianceView(
                it
            )
            findNavController().navigate(
                directions
            )
        })

        viewModel.maintenanceRecord.observe(viewLifecycleOwner, EventObserver {
            val action =
                ActionReminderListDirections.toMaintenanceNew(LLDNEVFragmentEditMode.NEW,-1,it);
            findNavController().navigate(action)
        })
    }

    private fun openReminderEditor(it: Long?) {
        it?.let{
            val direction = ActionReminderListDirections
                .toExpenseView(
                    it
                )
            findNavController().navigate(
                direction
            )
            viewModel.clearUnpaidExpense()
        }
    }

    /**
     * A null pair, or a null first element, returns before clearSummaryPage. Otherwise the page is
     * cleared whether or not navigation ran. Navigation happens only when the current destination
     * is agreement_summary_fragment; for example, Pair(7L, 2) seen from any other destination is
     * dropped but still cleared.
     */
    private fun handleReminderPicked(it: Pair<Long?, Int>?) {
        it?.let{
            val obj1 = it.first ?: return
            val obj2 = it.second
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.agreement_summary_fragment) {

                val directions = ActionReminderListDirections
                    .toAgreementSummary(
                        obj1,
                        obj2
                    )
                navController.navigate(
                    directions
                )
            }
            viewModel.clearSummaryPage()
        }
    }

    /**
     * The first element goes to toPaymentNew as the id. The Double is turned into text with
     * CurrencyFormat.formatPlain and passed as amountString.
     */
    private fun handleAmountSaved(it: Pair<Long, Double>?) {
        if(it==null)
            return;

        val obj2 = it.second
        val action =
            ActionReminderListDirections.toPaymentNew(
                LLDNEVFragmentEditMode.NEW,
                it.first,
                amountString = CurrencyFormat.formatPlain(obj2)
            );
        findNavController().navigate(
            action
        )
        viewModel.clearAddPayment()
    }

    private fun openNewReminder(it: Long?) {
        if(it==null)
            return;

        val directions = ActionReminderListDirections.toRentStatementNew(
            LLDNEVFragmentEditMode.NEW,
                it
            )
        findNavController().navigate(
            directions
        )
        viewModel.clearAddRentStatement()
    }

    /**
     * Only an exact true navigates; false and null both return without calling clearBackup.
     */
    private fun onConfirmed(it: Boolean?) {
        if(it != true) {
            return
        }
        val directions = ActionReminderListDirections.toReminderDefault()
        findNavController().navigate(
            directions
        )
        viewModel.clearBackup()
    }

    private fun openReminderDetail(it: Long?) {
        if(it==null)
            return;

        val directions = ActionReminderListDirections
            .toUnitView(
                it
            )
        findNavController().navigate(
            directions
        )
        viewModel.clearVacancy()
    }

    /**
     * The adapter receives the view model and page, and the list is filled later through the
     * reminderCount observer.
     */
    private fun setupList(remPage: ReminderPage) {
        val reminderListAdapter = LLDReminderListAdapter(viewModel, remPage)
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back the saved scroll state until the
        // adapter has items, so restoring against an empty list does not lose it.
        reminderListAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = reminderListAdapter
        binding.recyclerView.addItemDecoration (
            StyledDividerDecoration(
                requireContext(),
                DividerStyle.NONE,
                DividerStyle.PADDED,
                DividerStyle.PADDED
            )
        )
        viewModel.reminderCount.observe(viewLifecycleOwner) {
            updateList(reminderListAdapter, it)
        }
    }

    /**
     * The add button shows only when there is nothing to list. An empty list makes it VISIBLE and
     * still loads the empty list; null makes it VISIBLE and leaves the adapter's current contents
     * untouched.
     */
    private fun updateList(adapter: LLDReminderListAdapter, list: List<LldReminder>?) {
        binding.addButton.visibility =
            if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        list?.let { adapter.loadReminders(it) }
    }

    private fun observeReminders() {
        viewModel.noteText.observe(viewLifecycleOwner){
            sendReminderMessage(it)
        }
    }

    /**
     * A null pair is ignored. Otherwise the sharing info fills a ContentSharer, the target picks
     * how it is sent, and clearDetails runs afterwards.
     */
    private fun sendReminderMessage(it: Pair<SharingInfo, ShareTarget>?) {
        if ( it == null)
            return;

        val obj1 = it.first
        val obj2 = it.second

        val sharer = ContentSharer(
            requireContext(), this,
                obj1.email,
                obj1.phone ,
                obj1.subject,
                obj1.text,
                shareChannel = obj2,
                analyticsLabel = obj1.analyticsLabel
        )

        // WhatsApp and SMS each have their own call with false; every other target falls back to
        // the generic shareText.
        when(obj2){
            ShareTarget.WHATSAPP -> sharer.openWhatsApp(false);
            ShareTarget.SMS -> sharer.sendText(false)
            else -> sharer.shareText()
        }

        viewModel.clearDetails()
    }

    companion object {
        const val REMINDERS_PAGE = "REMINDER_PAGE"
        /**
         * Stores the page under REMINDERS_PAGE, the key the reminderPage getter requires.
         */
        fun newInstance(
            page: ReminderPage
        ) = ReminderListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(REMINDERS_PAGE, page)
            }
        }
    }
}
