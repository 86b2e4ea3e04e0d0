/*
 * Edits a single recurrent charge that arrives as a navigation argument and sends the edited
 * charge back to the calling screen. The ViewModel is created from that argument, bound to the
 * layout, and wired to the amount field's keyboard, focus and clear-icon events. Both the system
 * back button and navigateUp go through the same exit path. That path drops focus, hides the
 * keyboard, publishes viewModel.toRecurrentCharge() as a fragment result and then leaves.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AppUtils
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.RecurrentChargeEditBinding
import app.ui.nav.RecurrentChargeEditFragmentArgs
import app.ui.nav.RecurrentChargeEditViewModelFactory
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavArgsLazy
import lv.zalvevan.droid.landlordy.R

class LLDRecurrentChargeEditFragment : BaseFragment() {

    private lateinit var binding: RecurrentChargeEditBinding
    override lateinit var viewModel: LLDRecurrentChargeEditViewModel
    /**
     * Reads the arguments lazily and throws if the fragment was started without any.
     */
    private val viewModelDelegate = NavArgsLazy(
        RecurrentChargeEditFragmentArgs::class
    ) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
    private
    val args: RecurrentChargeEditFragmentArgs
        get() = viewModelDelegate.value

    private fun bindListeners() {
        binding.amountInput.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                // Done closes the keyboard and consumes the event; other actions return false and
                // get default handling.
                EditorInfo.IME_ACTION_DONE -> {
                    view.clearFocus()
                    AppUtils.hideKeyboard(view)
                    true
                }
                else -> false
            }
        }

        binding.amountInput.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                viewModel.handleBack(hasFocus)
                if (hasFocus) {
                    AppUtils.showKeyboard(view, true)
                }
            }

        binding.amountLayout.setEndIconOnClickListener { view ->
            binding.amountInput.setText("")
            viewModel.handleBack(binding.amountInput.hasFocus())
        }

        // Only a true value acts on the field; null or false emissions are ignored.
        viewModel.hideLoadingState().observe(viewLifecycleOwner) { shouldDismiss ->
            if (shouldDismiss != true) {
                return@observe
            }
            binding.amountInput.requestFocus()
            viewModel.dismissZeroWarning()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_recurrent_charge_edit, container, false)

        // The factory's argument only matters the first time; on later calls the provider returns
        // the existing ViewModel scoped to this fragment.
        viewModel =
            ViewModelProvider(
                this,
                RecurrentChargeEditViewModelFactory(args.recCharge),
            )
                .get(LLDRecurrentChargeEditViewModel::class.java)
        binding.setViewModel(viewModel)
        // Needed so the layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        bindListeners()

        // Tied to the view's lifecycle so the callback goes away with the view, and back presses
        // always send a result first.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            navigateUp()
        }

        return binding.root
    }

    override fun navigateUp() {
        // Clearing focus first makes the focus listener call handleBack(false) before the charge
        // is read.
        view?.findFocus()?.clearFocus()
        AppUtils.hideKeyboard(binding.root)
        // The result has to be set before leaving so that the caller receives the edited charge.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                RESULT_KEY_RC to viewModel.toRecurrentCharge(),
            )
        )
        super.navigateUp()
    }

    companion object {
        /**
         * The receiving screen must listen with this key and read the charge under RESULT_KEY_RC.
         */
        const val REQUEST_KEY = "LLDRecurrentChargeEditFragment_ResultRequest"
        const val RESULT_KEY_RC = "LLDRecurrentChargeEditFragment_Result_RC"
    }
}
