/*
 * Shows one unit's details through a data-bound layout. newInstance stores the unit id in the
 * fragment arguments. onCreateView reads that id back, passes it to a factory, obtains
 * LLDUnitViewDetailsViewModel and attaches it to the binding. The same view model is then exposed
 * to BaseFragment through the viewModel override, which therefore works only after onCreateView
 * has run.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.UnitDetailsBinding
import app.ui.properties.UnitDetailsViewModelFactory
import lv.zalvevan.droid.landlordy.R

class UnitViewDetailsFragment
: BaseFragment()
{
    companion object
    {
        // This key is shared by newInstance, which writes it, and getUnitId, which reads it.
        private const val ARGUMENT_UNIT_ID  = "UNIT_ID"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment UnitViewDetailsFragment.
         */
        fun newInstance(unitId: Long) =
            UnitViewDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARGUMENT_UNIT_ID, unitId)
                }
            }
    }

    private lateinit var binding: UnitDetailsBinding
    // Assigned in onCreateView. Reading viewModel before that point throws
    // UninitializedPropertyAccessException.
    private lateinit var unitViewModel: LLDUnitViewDetailsViewModel

    private fun getUnitId(): Long
    {
        // requireArguments throws if the fragment has no arguments. getLong returns 0 when the key
        // is missing, so a fragment not created through newInstance can still get unit id 0.
        return requireArguments().getLong(ARGUMENT_UNIT_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate<UnitDetailsBinding>(
                inflater,
                R.layout.lld_fragment_unit_details,
                container,
                false)

        val viewModelFactory = UnitDetailsViewModelFactory(
                getUnitId())
        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // back. The factory, and with it the unit id, only matters the first time.
        unitViewModel = ViewModelProvider(this, viewModelFactory).get(LLDUnitViewDetailsViewModel::class.java)

        binding.setModel(unitViewModel)
        // Uses the view's lifecycle rather than the fragment's, so bound observers stop when the
        // view is destroyed even though the fragment itself lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    /**
     * Returns the view model of this fragment
     * @return Report base view model
     */
    override val viewModel: ReportBaseViewModel get()
    {
        // Returns the concrete unit view model as its ReportBaseViewModel type.
        return unitViewModel
    }
}
