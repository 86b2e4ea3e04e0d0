/*
 * Edits one statement line. A view model is seeded from the navigation argument, bound to the
 * layout, and the name input's editor, focus and clear-icon listeners are wired up. The system
 * back button is redirected to navigateUp. navigateUp clears focus, hides the keyboard and sends
 * the view model's current line back as a fragment result under a fixed request key before
 * leaving.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.AppUtils
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.StatementLineEditBase
import alredex.StatementLineEditFragmentArgs
import alredex.StatementLineEditViewModelFactory
import lv.zalvevan.droid.landlordy.R

class LLDStatementLineEditFragment : BaseFragment() {

    companion object

    private lateinit var binding: StatementLineEditBase
    override lateinit var viewModel: LLDStatementLineEditViewModel

    private val args: StatementLineEditFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_statement_line_edit, container, false)

        // The factory seeds the view model with the line argument. Because the provider is scoped
        // to this fragment, the argument only matters on first creation and edits survive
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            StatementLineEditViewModelFactory(args.statementLine)
        ).get(LLDStatementLineEditViewModel::class.java)

        binding.setViewModel(viewModel)
        // Using the view lifecycle stops bound LiveData from updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner

        bindListeners()

        // Routing back presses through navigateUp means the edited line is also returned on a
        // hardware back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }

        return binding.root
    }

    override fun navigateUp() {
        // Clearing focus fires onFocusChanged(false), so the view model learns of focus loss
        // before the result is built.
        view?.findFocus()?.clearFocus()
        AppUtils.hideKeyboard(binding.root)
        // The request and bundle keys must match the strings the receiving fragment listens for.
        setFragmentResult(
            "LLDStatementLineEditFragment_ResultRequest",
            bundleOf("LLDStatementLineEditFragment_Result_SL" to viewModel.toStatementLine())
        )
        super.navigateUp()
    }

    private fun bindListeners() {
        binding.nameInput.setOnEditorActionListener(
            { view: TextView, i: Int, keyEvent: KeyEvent? ->
                onEditorAction(view, i, keyEvent)
            }
        )

        binding.nameInput.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onFocusChanged(view, hasFocus)
        }

        binding.nameLayout.setEndIconOnClickListener { view: View -> onClearClicked(view) }
    }

    private fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        // Returning true consumes Done. Other actions return false and keep their default
        // handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus()
            AppUtils.hideKeyboard(view)
            return true
        }
        return false
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        viewModel.onAmountFocusChanged(hasFocus)
        if (hasFocus) {
            AppUtils.showKeyboard(view, true)
        }
    }

    private fun onClearClicked(view: View) {
        binding.nameInput.setText("")
        // After the text is emptied, the input's current focus state is reported again.
        viewModel.onAmountFocusChanged(binding.nameInput.hasFocus())
    }
}
