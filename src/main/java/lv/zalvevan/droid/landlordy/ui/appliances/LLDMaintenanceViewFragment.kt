/*
 * Shows one maintenance record, identified by the maintenanceId navigation argument, inside a list
 * fragment base that also uses that id as the attachment parent under the MAINTENANCE type.
 * onCreateView inflates the data binding and builds the view model through a factory. It then
 * binds the view model with the view lifecycle and starts observing its saved-id event. When that
 * event carries an id, the fragment navigates to the edit screen in EDIT mode and clears the id.
 */
package lv.zalvevan.droid.landlordy.ui.appliances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attr.BaseEntityViewState
import app.attr.BaseListFragment
import app.attr.ReportBaseViewModel
import app.databinding.AbstractDetailsBinding
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import app.maintenance.args.MaintenanceViewFragmentArgs
import app.maintenance.args.MaintenanceViewViewModelFactory
import app.model.AttachmentParentType

class LLDMaintenanceViewFragment : BaseListFragment() {
    /**
     * This is assigned in onCreateView; listViewModel reads it, so using that getter any earlier
     * throws.
     */
    override lateinit var viewModel: LLDMaintenanceViewViewModel
    private lateinit var binding: AbstractDetailsBinding

    private val navArgs: MaintenanceViewFragmentArgs by navArgs()

    override val listViewModel: BaseEntityViewState get() = this.viewModel
    override val parentType get() = AttachmentParentType.MAINTENANCE
    override val parentId get() = this.navArgs.maintenanceId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_maintenance_view, container, false)
        val factory = MaintenanceViewViewModelFactory(navArgs.maintenanceId)
        this.viewModel = ViewModelProvider(this, factory).get(LLDMaintenanceViewViewModel::class.java)
        this.binding.setViewModel(this.viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        this.binding.lifecycleOwner = this.viewLifecycleOwner
        // This must come after viewModel is assigned, because the observer reads it.
        this.observeSavedId()
        return this.binding.root
    }

    private fun observeSavedId() {
        this.viewModel.savedIdEvent.observe(this.viewLifecycleOwner, Observer { savedId ->
            if (savedId == null)
                return@Observer
            findNavController().navigate(
                    ActionMaintenanceViewDirections.actionToMaintenanceEdit(LLDNEVFragmentEditMode.EDIT,
                            savedId, -1))
            // The id is cleared after each navigation so the same saved id is not acted on again.
            this.viewModel.clearSavedId()
        })
    }

}
