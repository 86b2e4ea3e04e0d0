/*
 * Hosts the company edit screen by inflating the data-bound layout and building its view model
 * from the navigation arguments (edit mode and company id). It hands that view model and the
 * attachment parent details to BaseEditFragment through the overridden properties. onCreateView
 * must run before any of these properties are read, because both binding and viewModel are first
 * assigned there.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import companyedit.LLDCompanyEditFragmentArgs
import companyedit.LLDCompanyEditViewModelFactory
import app.databinding.CompanyEditBinding
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import app.attr.EditReportViewModel
import app.attr.ReportBaseViewModel

class LLDCompanyEditFragment : BaseEditFragment() {

    /**
     * Assigned in onCreateView. viewModel2 returns this same instance, so BaseEditFragment works
     * with a single view model object.
     */
    override lateinit var viewModel: LLDCompanyEditViewModel

    private lateinit var binding: CompanyEditBinding

    private val args: LLDCompanyEditFragmentArgs by navArgs()

    override val noteField: AutoCompleteTextView
        get() = binding.typeInput

    /**
     * Attachments are keyed by the company id from the navigation arguments together with the
     * COMPANY parent type below. This is the same id that is passed to the view model factory.
     */
    override val parentId: Long
        get() = args.companyId

    override val parentType: AttachmentParentType
        get() = AttachmentParentType.COMPANY

    override val shareIntent: Intent?
        get() = null

    override val viewModel2: EditReportViewModel
        get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_company_edit, container,false)

        val viewModelFactory = LLDCompanyEditViewModelFactory(args.editMode, args.companyId)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LLDCompanyEditViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

}
