/*
 * Displays one expense chosen by the expenseId navigation argument, binding
 * LLDExpenseViewViewModel to the layout and reacting to its events. onCreateView must create the
 * view model before the binding and observers, since both read it. Edit requests navigate to the
 * create screen in EDIT mode, and finish events open a share popup anchored on the fab. After
 * acting on each event, the handler calls back into the view model through onEditRequestHandled or
 * clearFinish. The same view model also serves BaseListFragment as its list view model.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.attr.BaseListFragment
import app.binding.adapters.SharingInfo
import app.databinding.ExpenseViewBinding
import app.expenses.nav.ExpenseViewFragmentArgs
import app.expenses.nav.ExpenseViewViewModelFactory
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentParentType

class LLDExpenseViewFragment : BaseListFragment() {

    private lateinit var binding: ExpenseViewBinding
    override lateinit var viewModel: LLDExpenseViewViewModel

    private var pendingRefresh = false

    /**
     * Args are parsed lazily from the arguments bundle; reading them when arguments is null throws
     * IllegalStateException.
     */
    private val args: ExpenseViewFragmentArgs by NavArgsLazy(ExpenseViewFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override val isDeleteEnabled get() = pendingRefresh

    override val parentId get() = args.expenseId

    override val parentType get() = AttachmentParentType.EXPENSE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The factory hands expenseId to the view model; ViewModelProvider scoped to this fragment
        // keeps one instance across configuration changes.
        val viewModelFactory = ExpenseViewViewModelFactory(args.expenseId)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LLDExpenseViewViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_expense_view, container, false)
        binding.setViewModel(viewModel)
        // viewLifecycleOwner ties binding and observers to the view, so they stop when the view is
        // destroyed even if the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner

        observeShareRequests()
        observeEditRequests()

        return binding.root
    }

    private fun observeEditRequests() {
        viewModel.editRequests.observe(viewLifecycleOwner){
            navigateToEdit(it)
        }
    }

    private fun navigateToEdit(it: Long?){
        // A null value means no pending edit request, so nothing navigates.
        if(it == null) return
        findNavController().navigate(ExpenseViewDirections
                .create(LLDNEVFragmentEditMode.EDIT, it))
        viewModel.onEditRequestHandled()
        }

    private fun observeShareRequests() {
        viewModel.finishEventLive.observe(
            viewLifecycleOwner,
            Observer { shareInfo ->
                shareInfo?.let {
                    // The event value is cast to SharingInfo; any other type throws
                    // ClassCastException.
                    showSharePopup(binding.fab, it as SharingInfo)
                    viewModel.clearFinish()
                }
            }
        )
    }

    override val listViewModel get() = viewModel

}
