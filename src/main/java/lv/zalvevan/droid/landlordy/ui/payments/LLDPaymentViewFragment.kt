/*
 * Shows one payment and turns events from its view model into navigation and sharing. onCreateView
 * builds the view model from the navigation arguments, binds it to the layout and subscribes to
 * two LiveData streams. A loaded payment opens the editor in EDIT mode, and a finish event shows a
 * share popup. Each handler then clears its event on the view model.
 */
package lv.zalvevan.droid.landlordy.ui.payments

import androidx.navigation.fragment.NavHostFragment
import app.binding.adapters.SharingInfo
import app.ui.nav.PaymentArgs
import app.ui.nav.PaymentViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDPayment
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.ReportBaseViewModel
import app.model.AttachmentParentType
import app.databinding.PaymentViewBinding
import androidx.navigation.NavArgsLazy

class LLDPaymentViewFragment : BaseListFragment() {

    /**
     * Both view model properties resolve to viewModel23, so reading them before onCreateView
     * assigns it throws on the uninitialized lateinit.
     */
    override val viewModel: ReportBaseViewModel get() = listViewModel
    override val listViewModel: BaseEntityViewState get() = viewModel23
    override val parentId: Long get() = args.parentId
    override val parentType: AttachmentParentType get() = AttachmentParentType.PAYMENT

    /**
     * Arguments are parsed into PaymentArgs on first access; a fragment with no arguments bundle
     * fails with IllegalStateException.
     */
    private val navArgsDelegate = NavArgsLazy(PaymentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val args by navArgsDelegate

    private lateinit var binding: PaymentViewBinding
    private lateinit var viewModel23: LLDPaymentViewViewModel


    //---------------------------------------------------------------------------------------
    private fun observePayment() {
        viewModel23.loadedPayment.observe(viewLifecycleOwner, Observer(this::onPaymentChanged))
    }

    private fun onPaymentChanged(payment: LLDPayment?) {
        payment ?: return
        NavHostFragment.findNavController(this).run {
            // Only navigate to the editor while this view screen is the current destination
            if (currentDestination?.id == R.id.paymentViewFragment) {
                navigate(PaymentViewActions.create(LLDNEVFragmentEditMode.EDIT, payment.agreementId, payment.entityId))
            }
        }
        // Reset runs after every non-null payment, even when navigation was skipped because
        // another destination is current.
        viewModel23.reset()
    }

    //---------------------------------------------------------------------------------------
    private fun observeShareContent() {
        // The event value is cast to SharingInfo, so a non-null value of another type throws
        // ClassCastException.
        viewModel23.finishEventLive.observe(viewLifecycleOwner) { onShareContentChanged(it as SharingInfo?) }
    }

    private fun onShareContentChanged(sharingInfo: SharingInfo?) {
        sharingInfo ?: return
        // The popup is anchored on the add button, and clearFinish then consumes the event.
        showSharePopup(binding.fabAdd, sharingInfo)
        viewModel23.clearFinish()
    }

    //---------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_payment_view, container, false)

        val viewModelFactory = PaymentViewModelFactory(args.parentId)
        viewModel23 = ViewModelProvider(this, viewModelFactory).get(LLDPaymentViewViewModel::class.java)
        binding.setModel(viewModel23)
        binding.lifecycleOwner = this.viewLifecycleOwner

        // Both observe methods read viewModel23, so they must run after it is assigned above.
        observePayment()
        observeShareContent()

        return binding.root
    }
}
