/*
 * Inflates the wizard's button bar and binds it to the activity-scoped WizardViewModel. Because of
 * that scope, button actions reach the same model instance that other fragments of the activity
 * get when they request this view model class.
 */
package lv.zalvevan.droid.landlordy.ui.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.ButtonBarBinding
import lv.zalvevan.droid.landlordy.R
import app.ui.form.WizardViewModel

/**
 * The fragment containing the wizard's button bar.
 *
 */
class WizardButtonsFragment : Fragment() {

    private lateinit var binding: ButtonBarBinding

    // Shared with the hosting activity
    private val wizardViewModel: WizardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ButtonBarBinding>(
        inflater,
        R.layout.fragment_wizard_buttons,
        container,
        false
    ).apply {
        // The binding gets the shared model and the view lifecycle owner, so LiveData in the
        // layout keeps the buttons current. The built binding is also kept in a field.
        setViewModel(wizardViewModel)
        lifecycleOwner = viewLifecycleOwner
    }.also { binding = it }.root

}
