/*
 * Shows the property list screen: it inflates a data-bound layout, gets a view model scoped to the
 * host activity, and reacts to that view model's LiveData events. Events become navigation to
 * editors and detail screens, or a ContentSharer call for email, phone, SMS or WhatsApp. The view
 * model must be assigned in onCreateView before any observer is registered, because every observer
 * and the binding read it. The toolbar filter submenu is rebuilt in onPrepareOptionsMenu from the
 * stored companies whenever selection mode or the company list changes.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.analytics.AppUtils.setForceShowIcon
import app.analytics.CurrencyFormat.formatPlain
import app.analytics.DateUtils.secondsSince
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ContentSharer
import app.binding.adapters.ProFeature
import app.binding.adapters.ShareTarget
import app.databinding.PropertyListBindingBase
import app.model.CompanyOptions
import app.ui.properties.PropertyListCellData
import app.ui.properties.PropertyItemDecoration
import app.ui.properties.PropertyListViewModelFactory
import app.ui.properties.PupCellAdapter
import java.time.Instant
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase

/**
 * A fragment representing a list of Items.
 */
class LLDPropertyListFragment : BaseFragment() {
    /**
     * Fetched through the activity's ViewModelProvider, so the fragment reads the activity's
     * instance, which outlives this fragment's view.
     */
    override lateinit var viewModel: LLDPropertyListViewModel
    private lateinit var binding: PropertyListBindingBase
    /**
     * Mirrors the view model's confirmState and decides in onPrepareOptionsMenu whether the
     * residence filter item is shown and filled.
     */
    private var selectionMode: Boolean = false
    /**
     * Last non-null company options received; null values never overwrite it, so the filter keeps
     * the previous list.
     */
    private var companies: CompanyOptions? = null

    /**
     * Only inflates the menu; visibility and submenu entries are set later in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.prop_list_menu, menu)
    }

    private fun observeEmptyState() {
        viewModel.emptyState.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty and !viewModel.isBusy) {
                findNavController().navigate(PropertyActions.createEmpty())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the parent because the fragment manager attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_properties, parent, false)
        // The activity's launch intent goes to the factory, so the view model is built from the
        // same intent for every fragment of that activity.
        val intent = (requireActivity() as MainActivity).intent
        val factory = PropertyListViewModelFactory(intent)
        viewModel = ViewModelProvider(requireActivity(), factory).get(LLDPropertyListViewModel::class.java)
        binding.apply {
            setViewModel(this@LLDPropertyListFragment.viewModel)
            // The view lifecycle owner stops binding updates when the view is destroyed, even if
            // the fragment instance survives.
            lifecycleOwner = viewLifecycleOwner
        }
        // All observers use viewLifecycleOwner and the view model, so they must run after both are
        // set above.
        observeEmptyState()
        observeActions()
        observeState()
        setupRecycler()
        bindDatabaseAndClicks()
        observeContactEvents()
        binding.addButton.setOnClickListener { v -> onAddButtonClick(v) }
        return binding.root
    }

    private fun observeContactEvents() {
        viewModel.snackbarState.observe(
            viewLifecycleOwner,
            EventObserver { pup ->
                lifecycleScope.launch {
                    // For a property-only item, 0 is passed in place of unitId.
                    openUnitEditor(pup.propertyId, if (pup.propertyOnly) 0 else pup.unitId)
                }
            })
        viewModel.confirmStateLive.observe(
            viewLifecycleOwner,
            EventObserver {
                lifecycleScope.launch {
                    // The amount is passed on raw; openAgreementEditor formats it for the
                    // navigation argument.
                    openAgreementEditor(it.agreement.entityId, it.amountDue)
                }
            })
        viewModel.noticeEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // The event carries a pair: the first value holds the message fields, the second
                // the share target.
                ContentSharer(
                    requireContext(),
                    this@LLDPropertyListFragment,
                    email = it.first.email,
                    phoneNumber = it.first.phone,
                    subject = it.first.subject,
                    text = it.first.text,
                    shareChannel = it.second,
                    analyticsLabel = it.first.analyticsLabel
                ).apply {
                    // WhatsApp and SMS get their own call with false; every other target falls
                    // back to the generic share.
                    when (it.second) {
                        ShareTarget.WHATSAPP -> openWhatsApp(false)
                        ShareTarget.SMS -> sendText(false)
                        else -> shareText()
                    }
                }
            })
        // Each of the following events delivers a single email or phone string and opens one fixed
        // channel with its own analytics label.
        viewModel.onNewEntry.observe(
            viewLifecycleOwner,
            EventObserver { email ->
                ContentSharer(
                    requireContext(),
                    this@LLDPropertyListFragment,
                    email = email,
                    shareChannel = ShareTarget.EMAIL,
                    analyticsLabel = "EMAIL_TENANT"
                ).shareText()
            })
        viewModel.deleteStateLive.observe(
            viewLifecycleOwner,
            EventObserver { phone ->
                ContentSharer(
                    requireContext(),
                    this@LLDPropertyListFragment,
                    phoneNumber = phone,
                    shareChannel = ShareTarget.CALL,
                    analyticsLabel = "CALL_TENANT"
                ).dialPhoneNumber()
            })
        viewModel.rentPaymentEvents.observe(
            viewLifecycleOwner,
            EventObserver { phone ->
                ContentSharer(
                    requireContext(),
                    this@LLDPropertyListFragment,
                    phoneNumber = phone,
                    shareChannel = ShareTarget.SMS,
                    analyticsLabel = "MESSAGE_TENANT"
                ).sendText(true)
            })
        viewModel.whatsappTenantEvents.observe(
            viewLifecycleOwner,
            EventObserver { phone ->
                ContentSharer(
                    requireContext(),
                    this@LLDPropertyListFragment,
                    phoneNumber = phone,
                    shareChannel = ShareTarget.WHATSAPP,
                    analyticsLabel = "MESSAGE_TENANT"
                ).openWhatsApp(true)
            })
    }

    /**
     * Decides once per view creation whether the empty layout is shown, and wires the retry
     * button.
     */
    private fun bindDatabaseAndClicks() {
        val database = LLDDatabase.getInstance()
        val listData = database.propertyDataSource()
        val appSettingsStore = database.appSettingsStore()
        lifecycleScope.launch {
            // Shown only when there are records and at least a second has passed since the last upgrade navigation
            val isVisible = AppProductFeatures.isFree() &&
                listData.markPropertyForDeletion().isNotEmpty() &&
                secondsSince(appSettingsStore.getInstantValue("lastUpgradeNavigationInstant") ?: Instant.MIN) >= 1
            // Posting to the container defers the change by 100 ms and runs it on the main thread
            // after the view is laid out.
            binding.listContainer.postDelayed({ setEmptyVisibility(isVisible) }, 100)
        }
        binding.retryButton.setOnClickListener { onPropertiesClick(it) }
    }

    private fun setEmptyVisibility(isEmpty: Boolean) {
        // Animates the visibility change of children inside listContainer.
        TransitionManager.beginDelayedTransition(binding.listContainer)
        binding.emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun onPropertiesClick(view: View) {
        AppProductFeatures.checkFeature(calledFrom = "PROPERTIES")
    }

    private fun observeActions() {
        viewModel.onEditEntry.observe(viewLifecycleOwner) { inputIntent ->
            onIntentReceived(inputIntent)
        }
    }

    /**
     * A null intent is ignored; otherwise, within the expense-record limit, a new expense is
     * opened with -1 ids and the intent as attachment data.
     */
    private fun onIntentReceived(intent: Intent?) {
        intent ?: return
        lifecycleScope.launch {
            if (AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)) {
                findNavController().navigate(
                    PropertyActions.createExpenseNew(
                        editMode = LLDNEVFragmentEditMode.NEW,
                        expenseId = -1,
                        propertyId = -1,
                        unitId = -1,
                        attachmentData = intent
                    )
                )
            }
        }
        // Called right after launching, without waiting for the coroutine's limit check or
        // navigation.
        viewModel.getEditMode()
    }

    private fun observeState() {
        viewModel.notes.observe(viewLifecycleOwner) { notes ->
            onCompaniesChanged(notes)
        }
        // Registering an observer keeps this LiveData active while the view lives, though its
        // values are not used here.
        viewModel.detailsTextLive.observe(viewLifecycleOwner) { }
        viewModel.confirmState.observe(viewLifecycleOwner) { confirmState ->
            selectionMode = confirmState
            // Forces onPrepareOptionsMenu to run again so the filter item reflects the new mode.
            requireActivity().invalidateOptionsMenu()
        }
    }

    private fun onCompaniesChanged(newCompanies: CompanyOptions?) {
        newCompanies ?: return
        this.companies = newCompanies
        requireActivity().invalidateOptionsMenu()
    }

    private fun setupRecycler() {
        val adapter = PupCellAdapter(viewModel)
        // RecyclerView waits to restore saved scroll position until the adapter has items, so an
        // empty first list does not consume it.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.propertyList.addItemDecoration(PropertyItemDecoration(requireContext()))
        binding.propertyList.adapter = adapter
        binding.propertyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down hides the add button, scrolling up shows it; dy of 0 leaves it
                // unchanged.
                if (dy > 0) {
                    binding.addButton.hide()
                } else if (dy < 0) {
                    binding.addButton.show()
                }
            }
        })
        viewModel.combinedLists.observe(
            viewLifecycleOwner,
            { currentList -> submitPropertyList(adapter, currentList) })
        // Property clicks open the property view; unit clicks open the unit view, despite the
        // handler names.
        viewModel.propertyClicks.observe(viewLifecycleOwner) { onRecordEdit(it) }
        viewModel.unitClicks.observe(viewLifecycleOwner) { onRecordDelete(it) }
    }

    private fun submitPropertyList(
        pupAdapter: PupCellAdapter,
        currentList: List<PropertyListCellData>?
    ) {
        // Null emissions are skipped so the adapter keeps its current cells.
        if (currentList == null) {
            return
        }
        pupAdapter.submitPupCells(currentList)
    }

    private fun onRecordEdit(propertyId: Long?) {
        propertyId ?: return
        findNavController().apply {
            // Navigates only while this list is the current destination, so a repeated click after
            // leaving it does not try an action the new destination lacks.
            if (currentDestination?.id == R.id.propertyListFragment) {
                navigate(PropertyActions.createPropertyView(propertyId))
            }
        }
        // Runs whether or not navigation happened.
        viewModel.clearDetails()
    }

    private fun onRecordDelete(unitId: Long?) {
        unitId ?: return
        findNavController().apply {
            if (currentDestination?.id == R.id.propertyListFragment) {
                navigate(PropertyActions.createUnitView(unitId))
            }
        }
        viewModel.showDetails()
    }

    private fun onAddButtonClick(v: View) {
        showActionMenu(v)
    }

    private fun showActionMenu(view: View) {
        val popup = PopupMenu(requireContext(), view)
        popup.inflate(R.menu.add_propert_popup_menu)
        popup.setOnMenuItemClickListener { item -> onActionMenuItemSelected(item) }
        // Makes the popup show its menu icons next to the item titles.
        setForceShowIcon(popup, true)
        popup.show()
    }

    /**
     * Every branch here returns true; unknown items go to the base class handler, not this class's
     * override.
     */
    private fun onActionMenuItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_unit -> {
            lifecycleScope.launch { openUnitEditor(-1, -1) }
            true
        }
        R.id.menu_payment -> {
            // amountDue keeps its default of 0.0 for a payment started from this menu.
            lifecycleScope.launch { openAgreementEditor(-1) }
            true
        }
        R.id.menu_property -> {
            lifecycleScope.launch {
                // A new property is opened only within the MAX_RENTAL_UNITS limit. The click counts
                // as handled either way.
                if (AppProductFeatures.isWithinLimit(ProFeature.MAX_RENTAL_UNITS)) {
                    findNavController()
                        .navigate(PropertyActions.createPropertyNew(LLDNEVFragmentEditMode.NEW, -1))
                }
            }
            true
        }
        else -> super@LLDPropertyListFragment.onOptionsItemSelected(item)
    }

    /**
     * Filter submenu items are added with order equal to their index in the company list, so order
     * maps back to a position: the third company has order 2 and calls selectEntityAt(2). Returns
     * true for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_residence_filter) {
            viewModel.selectEntityAt(item.order)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val filterItem = menu.findItem(R.id.action_residence_filter)
        filterItem.isVisible = selectionMode
        if (selectionMode) {
            val filterMenu = filterItem.subMenu
            // Cleared each time so repeated menu preparation does not duplicate entries.
            filterMenu?.clear()
            val database = LLDDatabase.getInstance()
            companies?.companies?.forEachIndexed { index, next ->
                val itemTitle = (if (next.entityId != database.companyDao().getDefaultCompany().entityId) {
                    next.name
                } else {
                    null
                }) ?: database.propertyDataSource().getAllPropertiesItem().propertyName
                // Group 1, item id taken from the company id converted to Int, order from the list
                // index read back in onOptionsItemSelected.
                filterMenu?.add(1, next.entityId.toInt(), index, itemTitle)
            }
        }
    }

    /**
     * Opens a new expense within the expense-record limit and only from this list; the add menu
     * passes -1 for both ids, while a property-only item passes 0 for the unit.
     */
    private suspend fun openUnitEditor(propertyId: Long, unitId: Long) {
        if (AppProductFeatures.isWithinLimit(ProFeature.MAX_EXPENSE_RECORDS)) {
            findNavController().apply {
                if (currentDestination?.id == R.id.propertyListFragment) {
                    navigate(
                        PropertyActions.createExpenseNew(
                            editMode = LLDNEVFragmentEditMode.NEW,
                            expenseId = -1,
                            propertyId = propertyId,
                            unitId = unitId
                        )
                    )
                }
            }
        }
    }

    /**
     * Within the payment-record limit, a new payment opens only if current agreements exist;
     * otherwise a message is shown instead. The second argument is fixed at -1 and the amount is
     * passed as formatted text.
     */
    suspend fun openAgreementEditor(agreementId: Long, amountDue: Double = 0.0) {
        if (AppProductFeatures.isWithinLimit(ProFeature.MAX_PAYMENT_RECORDS)) {
            val database = LLDDatabase.getInstance()
            if (database.agreementRepository().getCurrentAgreementsList().isNotEmpty()) {
                findNavController().apply {
                    if (currentDestination?.id == R.id.propertyListFragment) {
                        navigate(
                            PropertyActions.createPaymentNew(
                                LLDNEVFragmentEditMode.NEW,
                                agreementId,
                                -1,
                                formatPlain(amountDue)
                            )
                        )
                    }
                }
            } else {
                showMessage(R.string.event_no_agreement_list_item)
            }
        }
    }
}
