package lv.zalvevan.droid.landlordy.ui.properties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.PropertyDetailsBinding
import app.ui.properties.PropertyViewArgs
import lv.zalvevan.droid.landlordy.R

/**
 * Provides property details user interface description, interaction and rendering.
 */
class PropertyViewDetailsFragment: BaseFragment() {
    /** Provides current property id value from fragments argument assigned during instantiation. */
    private val propertyId get() = requireArguments().getLong(PROPERTY_ID)

    /** ViewModel which interacts with Model and provides data to user interface. */
    override lateinit var viewModel: LLDPropertyViewDetailsViewModel

    private lateinit var binding: PropertyDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
	    binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_property_details, container, false)
	    // The property id is used only when the ViewModel is first created for this fragment;
	    // later calls return the existing instance.
	    viewModel = ViewModelProvider(this, PropertyViewArgs(propertyId))
	        .get(LLDPropertyViewDetailsViewModel::class.java)
	    // Layout expressions read the ViewModel through this variable.
	    binding.setViewModel(viewModel)
	    // Without a lifecycle owner, LiveData bound in the layout would not update the views.
	    binding.lifecycleOwner = viewLifecycleOwner

	    return binding.root
    }

    companion object Factory {
        /** Key with [Long] type value for property identification. */
        private const val PROPERTY_ID = "PROPERTY_ID"

        /**
         * Creates instance of [PropertyViewDetailsFragment] with PROPERTY_ID assigned to argument.
         * @param propertyId Long type identifier of property.
         * @return Instance of [PropertyViewDetailsFragment] with assigned identifier of property.
         */
        fun newInstance(propertyId: Long): PropertyViewDetailsFragment =
            PropertyViewDetailsFragment().apply { arguments = Bundle().apply {
                    putLong(PROPERTY_ID, propertyId)
            }
        }
    }
}
