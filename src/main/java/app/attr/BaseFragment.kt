/*
 * Base class for screens that react to an optional report view model and offer a share popup. Once
 * the view exists, onViewCreated sets the back-arrow icon, turns on the options menu and
 * subscribes to the view model's LiveData streams. Those streams drive this screen: a true loading
 * value leaves the screen, messages become dialogs, primary state sets the title, a save value
 * opens the PDF report screen, a dismiss pair opens a web page, and secondary state opens a
 * RentStatementDialog. After handling a save, a dismiss or a true loading value, the matching
 * clear or hide method is called on the view model. Share popup choices go through onShareMenuItem
 * to shareVia, which builds a ContentSharer for the chosen channel.
 */
package app.attr

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AppUtils
import app.binding.adapters.ContentSharer
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.ShareTarget
import app.binding.adapters.SharingInfo
import app.binding.adapters.WhatsAppInstalls
import app.model.AttachmentType
import app.report.PdfReportData
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.MessageHelper
import lv.zalvevan.droid.landlordy.R

abstract class BaseFragment : Fragment() {
    /**
     * Null unless a subclass overrides it; while null, no observers are registered and the
     * Generate item does nothing.
     */
    protected open val viewModel: ReportBaseViewModel? = null
    /**
     * Sets whether the Generate item shows in the share popup, despite its name.
     */
    protected open val isDeleteEnabled = true

    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so this must run only after the view
        // exists, as onViewCreated ensures.
        viewModel?.let { vm ->
            vm.loading.observe(viewLifecycleOwner) { loading ->
                onFinishRequested(this, vm, loading)
            }
            // EventObserver passes on only non-null content, so empty events show nothing.
            vm.messageEvents.observe(viewLifecycleOwner, EventObserver {
                showDialogMessage(it)
            })
            vm.primaryState.observe(viewLifecycleOwner, EventObserver {
                setTitle(it)
            })
            // A plain observer, so every value reaches onReportReady, including null, which it
            // ignores.
            vm.saveEvent.observe(viewLifecycleOwner, { pdfData ->
                onReportReady(this, vm, pdfData as PdfReportData?)
            })
            vm.dismissEvent.observe(viewLifecycleOwner, { pair ->
                onOpenUrl(this, vm, pair)
            })
            // The event content is cast to DatePickerArgs, so any other type here throws
            // ClassCastException.
            vm.secondaryState.observe(viewLifecycleOwner, EventObserver { dateIn ->
                val datePickerArgs = dateIn as DatePickerArgs
                val dialog = RentStatementDialog(
                    requireActivity(), datePickerArgs.title, datePickerArgs.id, datePickerArgs.date,
                    vm
                )
                dialog.show()
            })
        }
    }

    private fun onFinishRequested(fragment: BaseFragment, vm: ReportBaseViewModel, loading: Boolean?) {
        // Only an explicit true leaves the screen; false and null are ignored.
        if (loading != true) {
            return
        }
        // finish this fragment
        fragment.navigateUp()
        vm.hideLoading()
    }

    private fun onReportReady(fragment: BaseFragment, vm: ReportBaseViewModel, data: PdfReportData?) {
        // A null value stops here, with no navigation and no clearSave call.
        data ?: return
        // The report data goes to the target screen in the navigation arguments under this key.
        val args = Bundle().apply { putParcelable("ARG_REPORT_PARAMETERS", data) }
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_PdfReportFragment, args, null, null
        )
        vm.clearSave()
    }

    private fun onOpenUrl(fragment: BaseFragment, vm: ReportBaseViewModel, pair: Pair<String, String>?) {
        pair ?: return
        // The pair's first value is the URL and its second is the subject text.
        val (url, text) = pair
        ContentSharer(
            context = fragment.requireContext(), fragment = fragment, subject = text, url = url,
            shareChannel = ShareTarget.OPEN_IN_WEBVIEW, analyticsLabel = url
        ).openWebPage()
        vm.clearDismiss()
    }

    /**
     * Shares specific attachment with given parameters.
     * In case of multiple files are given as attachments - all files will be shared.
     * Otherwise - text will be shared
     *
     * @param shareInfo which includes data about sharing target
     * @param channel   target channel where share has to be opened
     */
    private fun shareVia(shareInfo: SharingInfo, channel: ShareTarget) {
        val sharer = ContentSharer(
            requireContext(), this, email = shareInfo.email, subject = shareInfo.subject,
            text = shareInfo.text, phoneNumber = shareInfo.phone,
            attachmentType = AttachmentType.UNDEFINED, files = shareInfo.attachmentList,
            shareChannel = channel, analyticsLabel = shareInfo.analyticsLabel
        )

        // Order matters: WhatsApp and SMS are checked first and ignore attachments. Other channels
        // share text when the list is null or empty, otherwise all files. For example, EMAIL with
        // two files calls shareMultipleAttachments, while EMAIL with an empty list calls
        // shareText.
        when {
            channel == ShareTarget.WHATSAPP -> sharer.openWhatsApp(false)
            channel == ShareTarget.SMS -> sharer.sendText(false)
            shareInfo.attachmentList.isNullOrEmpty() -> sharer.shareText()
            else -> sharer.shareMultipleAttachments()
        }
    }

    /**
     * Maps popup items to share channels. Generate asks the view model for a PDF. Any other id
     * goes to onOptionsItemSelected, so a subclass override such as BaseListFragment's also
     * handles popup items.
     */
    private fun onShareMenuItem(fragment: BaseFragment, sharingInfo: SharingInfo, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mEmail -> {
                fragment.shareVia(sharingInfo, ShareTarget.EMAIL)
                true
            }
            R.id.mSms -> {
                fragment.shareVia(sharingInfo, ShareTarget.SMS)
                true
            }
            R.id.mWhatsApp -> {
                fragment.shareVia(sharingInfo, ShareTarget.WHATSAPP)
                true
            }
            R.id.mShare -> {
                fragment.shareVia(sharingInfo, ShareTarget.UNIVERSAL)
                true
            }
            R.id.mGenerate -> {
                fragment.viewModel?.sharePdfPressed()
                true
            }
            else -> return fragment.onOptionsItemSelected(item)
        }
    }

    // Options
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow whose icon onViewCreated sets.
            android.R.id.home -> {
                navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // home arrow
        (requireActivity() as MainActivity).supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_back)
        }
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true)

        // Runs last, because viewLifecycleOwner is only available once the view is created.
        observeViewModel()
    }

    protected fun setTitle(newTitle: String) {
        val actionbar = (requireActivity() as MainActivity).supportActionBar
        // The title is set only when it changes; with no action bar, nothing happens.
        if (actionbar != null && actionbar.title != newTitle) {
            actionbar.title = newTitle
        }
    }

    protected open fun navigateUp() {
        // A detached fragment has no NavController to find, so late calls from observers or
        // delayed tasks are ignored.
        if (!isAdded) {
            return
        }

        NavHostFragment.findNavController(this).navigateUp()
    }

    fun showMessage(msgId: Int, showAsAlert: Boolean = false) {
        // Context and view are passed as they are, even if the fragment is detached and they are
        // null.
        MessageHelper.showMessage(DialogMessage(messageId = msgId, showAsAlert = showAsAlert), context, view)
    }

    fun showMessage(msg: String, showAsAlert: Boolean = false) {
        MessageHelper.showMessage(DialogMessage(message = msg, showAsAlert = showAsAlert), context, view)
    }

    /**
     * Used by the message observer; the caller's DialogMessage is passed on unchanged.
     */
    fun showDialogMessage(msg: DialogMessage) {
        MessageHelper.showMessage(msg, context, view)
    }

    protected fun showSharePopup(v: View, sharingInfo: SharingInfo) {
        val context = requireContext()
        // The popup is anchored to the tapped view v.
        val popupMenu = PopupMenu(context, v)
        popupMenu.inflate(R.menu.options_share)
        // disable or enable visibility depending on action to be performed
        popupMenu.menu.findItem(R.id.mGenerate).isVisible = isDeleteEnabled
        // hide WhatsApp when it's not available
        popupMenu.menu.findItem(R.id.mWhatsApp).isVisible = WhatsAppInstalls.isWhatsAppAvailable()
        // OnSelectListener
        popupMenu.setOnMenuItemClickListener {
            // The SharingInfo captured when the popup was built is used for the selected item.
            onShareMenuItem(this, sharingInfo, it)
        }
        // Forces the menu item icons to show, which a PopupMenu does not do by default.
        AppUtils.setForceShowIcon(popupMenu, true)
        popupMenu.show()
    }
}
