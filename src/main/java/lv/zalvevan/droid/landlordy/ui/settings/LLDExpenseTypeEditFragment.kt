/*
 * Edits one expense type through a view model built from the edit mode and id in the navigation
 * arguments, and gives BaseEditFragment what it needs through overridden properties. onCreateView
 * inflates the layout and binds the view model. It then installs the end-icon click handler and
 * the focus observer, both of which act on the color field. Attachments use NOT_USED as the parent
 * type, and no share intent is offered.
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
import app.attr.EditReportViewModel
import app.attr.ReportBaseViewModel
import app.databinding.ExpenseTypeEditBinding
import lv.zalvevan.droid.landlordy.BaseEditFragment
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType
import app.settings.LLDExpenseTypeEditFragmentArgs
import app.settings.ExpenseTypeEditViewModelFactory
import app.analytics.AppUtils.showKeyboard

/**
 * Expense type edit fragment
 */
class LLDExpenseTypeEditFragment : BaseEditFragment() {

    override lateinit var viewModel: LLDExpenseTypeEditViewModel
    private lateinit var binding: ExpenseTypeEditBinding

    private val args: LLDExpenseTypeEditFragmentArgs by navArgs()

    /**
     * Clears and focuses the title field when its end icon is clicked
     */
    private fun setupEndIcon() {
        binding.colorInputLayout.setEndIconOnClickListener {
            // Clearing before focusing leaves the user with an empty field and the keyboard open,
            // ready to type.
            binding.colorField.setText("")
            binding.colorField.requestFocus()
            showKeyboard(binding.colorField)
        }
    }

    /**
     * Focuses the title field when the view model asks for it
     */
    private fun observeFinish() {
        viewModel.hideLoadingState.observe(viewLifecycleOwner) { finish ->
            if (finish == true) {
                binding.colorField.requestFocus()
                showKeyboard(binding.colorField)
                // Called once the field has focus, after the request has been handled.
                viewModel.resetFinishEvent()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_expense_type_edit, container, false)
        val vmf = ExpenseTypeEditViewModelFactory(args.editMode, args.expenseTypeId)
        viewModel = ViewModelProvider(this, vmf)[LLDExpenseTypeEditViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupEndIcon()
        observeFinish()
        return binding.root
    }

    override val viewModel2: EditReportViewModel get() {
        return viewModel
    }

    override val noteField: AutoCompleteTextView get() {
        // The base fragment reads and writes the note through this AutoCompleteTextView.
        return binding.autoCompleteField
    }

    override val shareIntent: Intent? get() {
        return null
    }

    override val parentId: Long get() {
        // The expense type id from the arguments serves as the parent id, paired with NOT_USED as
        // the parent type below.
        return args.expenseTypeId
    }

    override val parentType: AttachmentParentType get() {
        return AttachmentParentType.NOT_USED
    }
}
