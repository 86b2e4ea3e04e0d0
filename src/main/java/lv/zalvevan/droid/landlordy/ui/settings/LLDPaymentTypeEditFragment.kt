/*
 * Builds the edit screen for a single payment type. It inflates a data-bound layout and gets an
 * LLDPaymentTypeEditViewModel from a factory given the navigation arguments' edit mode and id. It
 * then binds the view model to the layout and observes its focus request, which moves focus to
 * colorEdit, shows the keyboard and clears the request. The overridden properties give
 * BaseEditFragment the note field, parent id and type, report view model and share intent.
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
import app.analytics.AppUtils
import app.attr.EditReportViewModel
import app.attr.ReportBaseViewModel
import app.databinding.PaymentTypeEditBinding
import app.model.AttachmentParentType
import app.settings.LLDPaymentTypeEditFragmentArgs
import app.settings.PaymentTypeEditViewModelFactory
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R

class LLDPaymentTypeEditFragment : BaseEditFragment() {

    private val navArgs by navArgs<LLDPaymentTypeEditFragmentArgs>()
    private lateinit var binding: PaymentTypeEditBinding
    override lateinit var viewModel: LLDPaymentTypeEditViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_payment_type_edit, container, false)

        // Before the factory is used, ViewModelProvider returns any view model already stored for
        // this fragment, so the navigation arguments only reach a newly created instance.
        val viewModelFactory = PaymentTypeEditViewModelFactory(navArgs.editMode, navArgs.paymentTypeId)
        viewModel = ViewModelProvider(this, viewModelFactory)[LLDPaymentTypeEditViewModel::class.java]

        binding.setViewModel(viewModel)
        // Without a lifecycle owner, data-bound LiveData expressions in the layout would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        setupEndIconListener()
        observeViewModel()

        return binding.root
    }

   private fun setupEndIconListener()
   {
       // The end icon clears colorEdit, focuses it and opens the keyboard so a new value can be
       // typed at once.
       binding.colorLayout.setEndIconOnClickListener {
           binding.colorEdit.setText("")
           binding.colorEdit.requestFocus()
           AppUtils.showKeyboard(binding.colorEdit)
       }
   }

    private fun observeViewModel()
    {
        viewModel.focusTitleRequest.observe(viewLifecycleOwner) { consumeFocusRequest(it)}
    }

    /**
     * LiveData gives its last value to each new observer, so the request is reset to false once
     * handled; otherwise a recreated view would take focus again.
     */
    private fun consumeFocusRequest(request: Boolean?)
    {
        // Null and false both mean there is no pending request.
        if (request != true) return
        binding.colorEdit.requestFocus()
        AppUtils.showKeyboard(binding.colorEdit)
        viewModel.resetFocusRequest()
    }

    override val noteField: AutoCompleteTextView get() = binding.typeDropdown
    override val parentId: Long get() = navArgs.paymentTypeId
    override val parentType: AttachmentParentType get() = AttachmentParentType.NOT_USED
    override val viewModel2: EditReportViewModel get() = viewModel
    override val shareIntent: Intent? get() = null
}
