/*
 * Shows one appliance's details by binding a layout to a view model built for the appliance id
 * from the navigation arguments. Once the view is inflated, the fragment subscribes to the model's
 * events. Edit requests open the edit screen, and maintenance requests open the maintenance list.
 * Title events open a web search page, and finish events show a share popup. The edit and share
 * handlers then call clearDetails or clearFinish on the model.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AppUtils
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareTarget
import app.binding.adapters.SharingInfo
import app.databinding.ApplianceViewBindingBase
import app.maintenance.args.ApplianceViewFragmentArgs
import app.maintenance.args.ApplianceViewViewModelFactory
import app.model.AttachmentParentType
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import androidx.navigation.NavArgsLazy as ArgumentsLazy
import androidx.navigation.fragment.findNavController
import java.net.URLEncoder

class LLDApplianceViewFragment : BaseListFragment() {
    /**
     * Arguments are read lazily on first access. A fragment with no arguments bundle throws
     * IllegalStateException instead of falling back to defaults.
     */
    private val navArgs: ApplianceViewFragmentArgs by ArgumentsLazy(ApplianceViewFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private var loadPending: Boolean = false
    private lateinit var binding: ApplianceViewBindingBase
    override lateinit var viewModel: LLDApplianceViewViewModel

    override val listViewModel: BaseEntityViewState get() {
        return viewModel
    }
    /**
     * parentId and parentType tell the base list fragment which attachments belong here: those of
     * this appliance.
     */
    override val parentId: Long get() {
        return navArgs.applianceId
    }
    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.APPLIANCE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil
            .inflate(inflater, R.layout.lld_fragment_appliance_view, container, false)
        // The view model is scoped to the fragment, not its view, so it outlives view recreation.
        // The factory passes the appliance id into it.
        viewModel = ViewModelProvider(this, ApplianceViewViewModelFactory(navArgs.applianceId))
            .get(LLDApplianceViewViewModel::class.java)

        binding.setViewModel(viewModel)
        // With viewLifecycleOwner, LiveData bindings stop updating when the view is destroyed,
        // even if the fragment itself remains.
        binding.lifecycleOwner = viewLifecycleOwner

        observeViewModel()
        observeShareRequests()

        return binding.root
    }

    override val isDeleteEnabled: Boolean get() {
        return loadPending
    }

    private fun observeViewModel() {
        // This event is observed directly rather than through EventObserver, so openEditScreen
        // must ignore null ids.
        viewModel.getEditEvent().observe(viewLifecycleOwner) {
            openEditScreen(it)
        }
        viewModel.openMaintenanceEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                ActionApplianceViewDirections.actionToMaintenanceList(it)
            )
        })

        viewModel.getTitleEvent().observe(viewLifecycleOwner, EventObserver {
            // The title is URL-encoded as UTF-8 so spaces and symbols survive as the query. For
            // example, "Oven A1" becomes "Oven+A1".
            val finalUrl = "https://duckduckgo.com/?q=${URLEncoder.encode(it, "utf-8")}"

            ContentSharer(
                context = requireContext(),
                fragment = this,
                subject = AppUtils.getStringOrEmpty(R.string.global_add_photo),
                url = finalUrl,
                shareChannel = ShareTarget.OPEN_IN_WEBVIEW,
                analyticsLabel = finalUrl
            ).openWebPage()
        })
    }
    private fun observeShareRequests() {
        // The value is cast to a nullable SharingInfo, and onShareRequested does nothing when it
        // is null.
        viewModel.finishEventLive.observe(viewLifecycleOwner) { shareEvent ->
            onShareRequested(shareEvent as SharingInfo?)
        }
    }
    private fun openEditScreen(applianceId: Long?) {
        if (applianceId == null) {
            return
        }

        findNavController().navigate(
            ActionApplianceViewDirections.actionToApplianceEdit(
                LLDNEVFragmentEditMode.EDIT,
                applianceId
            )
        )

        // The model's details are cleared only after navigation has been requested.
        viewModel.clearDetails()
    }




    private fun onShareRequested(sharingInfo: SharingInfo?) {
        if (sharingInfo == null) {
            return
        }

        // The share popup is anchored to the add button in the bound layout.
        val view = binding.addButton
        showSharePopup(view, sharingInfo)

        viewModel.clearFinish()
    }
}
