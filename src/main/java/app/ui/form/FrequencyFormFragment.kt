/*
 * Provides a wizard step that shares the activity-scoped WizardViewModel with the other steps,
 * preselects a toggle from the stored payment period, and watches the text input. The Done key on
 * that input clears its focus and hides the keyboard. Losing focus then reaches onFocusChange,
 * which passes false to viewModel.updateRent; gaining focus passes true.
 */
package app.ui.form

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.R
import app.analytics.AppUtils.hideKeyboard
import app.databinding.ToggleFormBinding
import app.model.RentPeriodType

class FrequencyFormFragment: Fragment(), TextView.OnEditorActionListener, View.OnFocusChangeListener {
    /**
     * Scoped to the activity, so every step fragment using activityViewModels<WizardViewModel>
     * reads and writes the same instance.
     */
    private val viewModel by activityViewModels<WizardViewModel>()
    private lateinit var binding: ToggleFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_data_rent, container, false)

        binding.setModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.textInput.setOnEditorActionListener(this)
        binding.textInput.setOnFocusChangeListener(this)

        // Only WEEKLY checks rbtn_on; any other period selects rbtn_off.
        if (viewModel.paymentPeriod == RentPeriodType.WEEKLY) binding.toggleGroup.check(R.id.rbtn_on)
        else binding.toggleGroup.check(R.id.rbtn_off)

        return binding.root
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only Done is consumed; returning false for other actions leaves them to the default
        // editor handling.
        val handled = actionId == EditorInfo.IME_ACTION_DONE
        if (handled && v != null) {
            // Clearing focus fires onFocusChange with hasFocus false, which reports the edit to
            // updateRent.
            v.clearFocus()
            hideKeyboard(v)
        }
        return handled
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v?.let {
            // Only textInput registers this listener, so the check just guards the call.
            if (it == binding.textInput) viewModel.updateRent(hasFocus)
        }
    }
}
