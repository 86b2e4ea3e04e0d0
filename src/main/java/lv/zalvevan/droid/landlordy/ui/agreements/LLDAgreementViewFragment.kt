/*
 * Shows one agreement with its recurrent charges and offers call, SMS, WhatsApp and email actions
 * for the tenant. onCreateView inflates the binding, gets the view model through a factory keyed
 * by the agreement id from the arguments, then wires the list and the observers. The view model
 * signals actions through live values: a phone number opens a contact popup, an email address
 * starts sharing, and an id navigates to the edit screen. Each observer clears its value once
 * handled.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import app.binding.adapters.ContentSharer
import app.binding.adapters.DividerStyle
import app.binding.adapters.ShareTarget
import app.binding.adapters.StyledDividerDecoration
import app.binding.adapters.WhatsAppInstalls
import app.analytics.AppUtils
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.databinding.AgreementViewBinding
import app.ui.nav.AgreementViewModelFactory
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.model.AttachmentParentType

class LLDAgreementViewFragment(): BaseListFragment() {

    /**
     * Stores the id under "AGREEMENT_ID", the key the agreementId getter reads. A fragment built
     * without create has no arguments, and requireArguments throws on first access.
     */
    companion object Factory {
        fun create(agreementId: Long): LLDAgreementViewFragment {
            val fragmentItem = LLDAgreementViewFragment()
            val bundle = Bundle()
            bundle.putLong("AGREEMENT_ID", agreementId)
            fragmentItem.arguments = bundle
            return fragmentItem
        }
    }

    /**
     * Get agreement ID from the arguments.
     */
    private val agreementId get() = requireArguments().getLong("AGREEMENT_ID")

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AgreementViewBinding

    /**
     * ViewModel for Fragment.
     */
    override lateinit var viewModel : LLDAgreementViewViewModel

    override val parentId: Long get() {
        return agreementId
    }

    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.AGREEMENT
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_agreement_view, container, false)
        /**
         * ViewModel is created with the agreement Id passed through the factory.
         */
        val localViewModelFactory = AgreementViewModelFactory(
                agreementId = agreementId
        )
        // The provider is scoped to this fragment, so the same instance survives configuration
        // changes and the factory is only consulted when none exists yet.
        viewModel = ViewModelProvider(this, localViewModelFactory).get(LLDAgreementViewViewModel::class.java)
        binding.setViewModel(viewModel) // set the viewmodel for binding
        // Uses the view lifecycle rather than the fragment's, so bindings stop observing when the
        // view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner // allows oberve livedata chanages

        // These calls read viewModel, so they must stay after it is assigned above.
        setupRecyclerView()

        observeEditNavigation()

        observeViewModel2()

        return binding.root
    }

    /**
     * Hands the same view model to the base list fragment.
     */
    override val listViewModel: BaseEntityViewState get() {
        return viewModel
    }

    private fun observeViewModel2() {
        // Null or blank numbers are ignored. Clearing afterwards matters because LiveData
        // redelivers its last value to a newly attached observer, which would reopen the menu
        // after returning to this screen.
        viewModel.editedExtra.observe(viewLifecycleOwner, Observer { phoneNumber ->
            if (phoneNumber != null && !phoneNumber.isBlank()) {
                showContactMenu(
                        phoneNumber = phoneNumber,
                        fragment = this)
                viewModel.clearEditedExtra()
            }
        })

        // Same pattern as the phone number: share an email to the address, then clear it so it
        // does not fire again.
        viewModel.editedNote.observe(viewLifecycleOwner, Observer { emailAddress ->
            if (emailAddress != null && !emailAddress.isBlank()) {
                ContentSharer(
                        context = requireContext(),
                        fragment = this,
                        email = emailAddress,
                        shareChannel = ShareTarget.EMAIL,
                        analyticsLabel = "EMAIL_TENANT"
                ).shareText()
                viewModel.clearEditedNote()
            }
        })
    }

    private fun observeEditNavigation() {
        // A null id means there is nothing to do. After navigating, the event is cleared so that
        // coming back here does not navigate again.
        viewModel.editNavigationEvent.observe(viewLifecycleOwner, Observer { agreementId ->
            agreementId?.let { id ->
                this@LLDAgreementViewFragment.findNavController().navigate(
                    AgreementSummaryDirections.toAgreementEdit(
                        LLDNEVFragmentEditMode.EDIT,
                        unitId = -1,
                        agreementId = id
                    )
                )
                viewModel.clearEditNavigation()
            }
        })
    }


    private fun setupRecyclerView() {
        // Row clicks go to the view model. Total, row and menu actions are not used on this
        // screen.
        val adapter = LLDRecurrentChargeListAdapter(
                summaryViewType = R.layout.lld_item_list_header,
                clickListener = viewModel,
                totalAction = null,
                rowAction = null,
                menuActions = null
        )

        binding.recyclerView.addItemDecoration(StyledDividerDecoration(requireContext(),
                DividerStyle.NONE,
                DividerStyle.PADDED,
                DividerStyle.NONE))

        binding.recyclerView.adapter = adapter

        // Charges are shown immediately. The period title follows asynchronously in
        // lifecycleScope, which is tied to the fragment rather than to its view.
        viewModel.recurrentCharges.observe(viewLifecycleOwner, Observer { items -> items?.let {
            adapter.updateCharges(items)
            // get period
            lifecycleScope.launch {
                // With no charges there is no agreement to look up, so the title is cleared.
                if (items.isEmpty()) {
                    adapter.setPeriodTitle(null)
                    return@launch
                }
                val db = LLDDatabase.getInstance()
                // The period comes from the agreement referenced by the first charge, not from
                // this fragment's agreementId.
                val agreement = db.agreementDao().getAgreementById(items[0].agreementId)
                adapter.setPeriodTitle(agreement?.periodCode)
            }
        }})
    }

    /**
     * Shows the contact popup menu.
     */
    private fun showContactMenu(phoneNumber: String, fragment: Fragment) {
        // The popup is anchored to this label and aligned right.
        val contactItemView = binding.sixthLabel

        val popup = PopupMenu(requireContext(), contactItemView, Gravity.RIGHT)
        popup.inflate(R.menu.phonecall_menu)

        val whatsappItem = popup.menu.findItem(R.id.action_whatsapp)
        // The WhatsApp entry is hidden when WhatsApp is not available.
        whatsappItem.isVisible = WhatsAppInstalls.isWhatsAppAvailable()

        popup.setOnMenuItemClickListener { item: MenuItem? -> onContactMenuItemClick(
                fragment = fragment,
                phoneNumber = phoneNumber,
                item = item
        ) }
        // This makes the menu icons show, which a plain PopupMenu does not do on its own.
        AppUtils.setForceShowIcon(popup, true)
        // Displaying the popup
        popup.show()
    }

    /**
     * Handle click.
     */
    private fun onContactMenuItemClick(
            fragment: Fragment,
            phoneNumber: String,
            item: MenuItem?
    ): Boolean {
        // Each action builds its own ContentSharer with a channel and an analytics label; SMS and
        // WhatsApp share the "MESSAGE_TENANT" label. A handled action returns true.
        when (item?.itemId) {
            R.id.action_call -> {
                val contentSharer = ContentSharer(
                        context = requireContext(),
                        fragment = fragment,
                        phoneNumber = phoneNumber,
                        shareChannel = ShareTarget.CALL,
                        analyticsLabel = "CALL_TENANT"
                )
                contentSharer.dialPhoneNumber()
                return true
            }
            R.id.action_sms -> {
                val contentSharer = ContentSharer(
                    context = requireContext(),
                    fragment = fragment,
                    phoneNumber = phoneNumber,
                    shareChannel = ShareTarget.SMS,
                    analyticsLabel = "MESSAGE_TENANT"
                )
                contentSharer.sendText(requirePhoneNumber = true)
                return true
            }
            R.id.action_whatsapp -> {
                val contentSharer = ContentSharer(
                        context = requireContext(),
                        fragment = fragment,
                        phoneNumber = phoneNumber,
                        shareChannel = ShareTarget.WHATSAPP,
                        analyticsLabel = "MESSAGE_TENANT"
                )
                contentSharer.openWhatsApp(requirePhoneNumber = true)
                return true
            }
        }
        // Items not matched above fall back to the fragment's context-item handling.
        return onContextItemSelected(item!!)
    }
}
