/*
 * Provides a wizard step with one text input bound to the shared WizardViewModel. The Done key on
 * that input clears its focus and hides the soft keyboard by calling InputMethodManager directly.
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
import app.databinding.TextFieldBinding

class SearchFormFragment: Fragment(), TextView.OnEditorActionListener {
    private val viewModel by activityViewModels<WizardViewModel>()
    private lateinit var binding: TextFieldBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_data_tenant, container, false)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.inputEditText.setOnEditorActionListener(this)

        return binding.root
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Stays false for every action but Done, so the framework applies its default handling to
        // those.
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v?.clearFocus()
            // The edited view's window token tells the input method which window's keyboard to
            // hide; flag 0 asks for no special hide behavior.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            handled = true
        }
        return handled
    }
}
