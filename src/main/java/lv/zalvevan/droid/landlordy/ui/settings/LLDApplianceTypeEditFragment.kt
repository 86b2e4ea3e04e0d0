/*
 * Edit screen for one appliance type, built on BaseEditFragment. onCreateView inflates the binding
 * and gets the view model through a factory fed the edit mode and id from the navigation
 * arguments, then wires the clear icon and the event observer. The overridden properties hand the
 * base class the view model, the note field and the parent id, with attachment parent type
 * NOT_USED and no share intent. A view model event, or a tap on the clear icon after it empties
 * the text, focuses the title field and shows the keyboard.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.attr.EventObserver
import app.databinding.AbstractUpgradeBinding
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import app.settings.ApplianceTypeEditFragmentArgs
import app.settings.ApplianceTypeEditViewModel
import app.settings.ViewModelFactory
import app.analytics.AppUtils.showKeyboard

class LLDApplianceTypeEditFragment : BaseEditFragment() {
    private val args: ApplianceTypeEditFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView; reading viewModel2 before then throws, because a lateinit property
     * is still unset.
     */
    override lateinit var viewModel: ApplianceTypeEditViewModel
    private lateinit var binding: AbstractUpgradeBinding

    /*
        Override methods
    ***********************************************************************************************/
    override val viewModel2: ApplianceTypeEditViewModel get() {
        return viewModel
    }

    override val noteField: AutoCompleteTextView get() {
        return binding.autoCompleteView
    }

    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.NOT_USED
    }

    override val parentId: Long get() {
        return args.applianceTypeId
    }

    override val shareIntent: Intent? get() {
        return null // sharing not used
    }

    /*
        Normal methods
    ***********************************************************************************************/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // setup data binding and layout
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_appliance_type_edit, container, false)

        // setup view model
        val viewModelFactory = ViewModelFactory(args.editMode, args.applianceTypeId)
        // The provider returns the view model already stored for this fragment if there is one, so
        // the factory's mode and id only matter on first creation.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(ApplianceTypeEditViewModel::class.java)

        binding.setViewModel(viewModel)

        // for automatic update and refresh of UI inside <layout> with help of data binding
        // requires to set LifeCycleOwner
        binding.lifecycleOwner = this.viewLifecycleOwner

        setupClearIcon()

        observeViewModel()

        return binding.root
    }

    private fun setupClearIcon() {
        binding.secondInputLayout.setEndIconOnClickListener { onClearClicked(this, it) }
    }

    private fun observeViewModel() {
        // Observed with the view lifecycle owner so the observer is removed when the view is
        // destroyed and not stacked up when it is recreated.
        viewModel.events.observe(viewLifecycleOwner, EventObserver {
            focusTitleField()
        })
    }

    private fun onClearClicked(fragment: LLDApplianceTypeEditFragment, view: View?) {
        fragment.binding.editText.setText("")
        fragment.focusTitleField()
    }

    private fun focusTitleField() {
        binding.editText.requestFocus()
        showKeyboard(binding.editText)

    }
}
