/*
 * Edit screen for a unit: onCreateView inflates the data-binding layout, builds
 * LLDUnitEditViewModel from navigation arguments (edit mode, property id, unit id), binds it and
 * attaches listeners and input filters. The overridden getters give BaseEditFragment what it
 * needs: the same view model typed as EditReportViewModel, the type dropdown as note field, and
 * the unit id and UNIT type as the attachment parent. No share intent is offered.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.attr.ReportBaseViewModel
import app.attr.EditReportViewModel
import widgets.NumericInputFilter as UnitNameInputFilter
import app.databinding.UnitEditBinding
import app.model.AttachmentParentType
import app.ui.properties.UnitEditFragmentArgs
import app.ui.properties.UnitEditViewModelFactory
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R

class LLDUnitEditFragment : BaseEditFragment() {

    /**
     * Assigned in onCreateView. Reading viewModel2 before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: LLDUnitEditViewModel
    /**
     * Assigned in onCreateView; the listeners and the noteField getter read it, so they need the
     * view created first.
     */
    private lateinit var binding: UnitEditBinding
    /**
     * navArgs reads the fragment's arguments lazily on first access.
     */
    private val navArgs: UnitEditFragmentArgs by navArgs()

    override val viewModel2: EditReportViewModel
        get() = viewModel

    override val shareIntent: Intent?
        get() = null

    override val noteField: AutoCompleteTextView
        get() = binding.typeDropdown

    /**
     * parentId always comes from navArgs.unitId; together with parentType UNIT, it is the
     * attachment parent.
     */
    override val parentId: Long
        get() = navArgs.unitId

    override val parentType: AttachmentParentType
        get() = AttachmentParentType.UNIT

    private fun setListeners() {
        // The end icon empties the city field.
        binding.cityLayout.setEndIconOnClickListener{ binding.cityEdit.setText("")} // clear city
        // The name layout's end icon empties addressEdit.
        binding.nameLayout.setEndIconOnClickListener{ binding.addressEdit.setText("")} // clear address
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.lld_fragment_unit_edit,
            container,
            false
        )

        // ViewModel set up
        viewModel = ViewModelProvider(
            this,
            UnitEditViewModelFactory(
                navArgs.editMode,
                navArgs.propertyId,
                navArgs.unitId
            )
        ).get(LLDUnitEditViewModel::class.java)

        // ViewModelProvider returns the existing instance for this fragment when there is one, so
        // the factory's arguments only matter on first creation.
        binding.setViewModel(viewModel)

        // binding lifecycle owner
        binding.lifecycleOwner = this.viewLifecycleOwner
        // This runs after binding is assigned, since the listeners reach binding's views.
        setListeners()

        // Assigning the array replaces any filters set on these fields by the layout.
        binding.sizeEdit.filters = arrayOf(UnitNameInputFilter())
        binding.cityEdit.filters = arrayOf(UnitNameInputFilter())
        return binding.root
    }
}
