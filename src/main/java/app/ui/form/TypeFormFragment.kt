/*
 * Provides the wizard step for choosing a HousingType and entering an amount, sharing the
 * activity-scoped WizardViewModel with the other steps. On view creation it checks the toggle
 * button that matches viewModel.wizardType. The Done key on the amount input clears its focus and
 * hides the soft keyboard through InputMethodManager.
 */
package app.ui.form

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.R
import app.databinding.RentStatementInvoiceBinding

class TypeFormFragment: Fragment(), TextView.OnEditorActionListener {
    private val viewModel by activityViewModels<WizardViewModel>()
    private lateinit var binding: RentStatementInvoiceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_data_propertyname, container, false)

        binding.setPresenter(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Only amountInput is wired to the Done handler below.
        binding.amountInput.setOnEditorActionListener(this)

        // HOME and APARTMENT map to their own buttons; every other value falls to rbtn_room, so
        // ROOM has no branch of its own.
        when (viewModel.wizardType) {
            HousingType.HOME -> binding.toggleGroup.check(R.id.rbtn_house)
            HousingType.APARTMENT -> binding.toggleGroup.check(R.id.rbtn_apartment)
            else -> binding.toggleGroup.check(R.id.rbtn_room)
        }

        return binding.root
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Stays false for any action but Done, leaving those to default editor handling.
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v?.clearFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token of the edited view tells the input method which window's keyboard
            // to hide; flag 0 asks for no special behavior.
            imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            handled = true
        }
        return handled
    }
}
