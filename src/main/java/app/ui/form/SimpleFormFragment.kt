/*
 * Inflates a wizard step and binds it to the activity-scoped WizardViewModel; the fragment adds no
 * listeners, so the layout's bindings carry all of its behavior.
 */
package app.ui.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.R
import app.databinding.DetailsBinding

class SimpleFormFragment: Fragment() {
    private val viewModel by activityViewModels<WizardViewModel>()
    private lateinit var binding: DetailsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_data_welcome, container, false)

        // Set on every onCreateView because a new binding is built whenever the fragment's view is
        // recreated.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }
}
