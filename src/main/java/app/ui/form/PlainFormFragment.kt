/*
 * Inflates a wizard step and binds it to the activity-scoped WizardViewModel, adding no listeners,
 * so the layout's binding expressions carry all of its display and input.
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
import app.databinding.GuidelineLabelsBinding

class PlainFormFragment: Fragment() {
    private val viewModel by activityViewModels<WizardViewModel>()
    private lateinit var binding: GuidelineLabelsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_data_confirm, container, false)

        binding.setViewModel(viewModel)
        // Ties any LiveData bound in the layout to the view's lifecycle, so the views update only
        // while this fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }
}
