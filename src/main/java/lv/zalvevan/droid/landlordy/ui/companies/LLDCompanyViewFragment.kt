/*
 * Shows one company, chosen by the companyId navigation argument, together with the properties
 * related to it, and routes the view model's events to navigation or email sharing. onCreateView
 * builds the view model through a factory given that id, binds it into the layout, then attaches
 * observers and the property list. The parentId, parentType and listViewModel overrides hand the
 * base list fragment this company's id, the COMPANY attachment type and the same view model.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.ContentSharer
import app.binding.adapters.LabelItemData
import app.binding.adapters.LabelItemListAdapter
import app.binding.adapters.ShareTarget
import companyview.CompanyViewFragmentArgs
import companyview.CompanyViewModelFactory
import app.databinding.CompanyViewBinding
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDProperty
import app.model.AttachmentParentType

class LLDCompanyViewFragment : BaseListFragment() {

    private val navArgs: CompanyViewFragmentArgs by navArgs()
    private lateinit var binding: CompanyViewBinding

    private fun observeViewModel() {
        // This plain observer sees the current editor value again whenever a new view lifecycle
        // subscribes, which is why openEditor calls clearEditRequest after navigating.
        viewModel.getEditorEvent().observe(this.viewLifecycleOwner) {
            openEditor(it)
        }
        // A property view event carries that property's id into the property screen.
        viewModel.viewEvent.observe(viewLifecycleOwner, EventObserver {
            val action = CompanyViewDirections.toPropertyView(it)
            findNavController().navigate(action)
        })
        // The edit event's payload is shared as text through the email target, tagged EMAIL_OWNER
        // for analytics.
        viewModel.editEvent.observe(this.viewLifecycleOwner, EventObserver { email ->
            ContentSharer(
                requireContext(),
                this,
                email,
                shareChannel = ShareTarget.EMAIL,
                analyticsLabel = "EMAIL_OWNER"
            ).shareText()
        })
    }

    private fun openEditor(id: Long?) {
        if (id == null)
            return
        val action = CompanyViewDirections.toCompanyEdit(LLDNEVFragmentEditMode.EDIT, id)
        findNavController().navigate(action)
        viewModel.clearEditRequest()
    }

    override lateinit var viewModel: LLDCompanyViewViewModel

    override val listViewModel: BaseEntityViewState get() {
        return viewModel
    }

    override val parentId: Long get() {
        return navArgs.companyId
    }

    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.COMPANY
    }

    private fun setupRecyclerView() {
        // The adapter's second argument is an empty-list text; a company without properties
        // shows an empty list.
        val propertyListAdapter = LabelItemListAdapter(viewModel)
        propertyListAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = propertyListAdapter
        viewModel.relatedLiveData
            .observe(viewLifecycleOwner) { properties ->
                updatePropertyList(propertyListAdapter, properties)
            }
    }

    private fun updatePropertyList(
        propertyAdapter: LabelItemListAdapter,
        properties: List<LLDProperty>?
    ) {
        // A null list is ignored and the shown rows stay; each property becomes a row keyed by its
        // entity id, titled with its name and showing its address as the value text.
        if (properties == null) return
        propertyAdapter.submitItems(properties.map { entry ->
            LabelItemData(
                id = entry.entityId,
                title = entry.name,
                valueText = entry.address,
                subTitle = "",
                bottomLineVisible = true
            )
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.lld_fragment_company_view, container, false)
        // The factory passes the company id into the view model, which the default provider could
        // not do.
        val propertyViewModelFactory = CompanyViewModelFactory(navArgs.companyId)
        viewModel = ViewModelProvider(this, propertyViewModelFactory)[LLDCompanyViewViewModel::class.java]
        // The layout reads from the view model, and setting the lifecycle owner lets its LiveData
        // bindings update while the view is alive.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        observeViewModel()
        setupRecyclerView()
        return binding.root
    }
}
