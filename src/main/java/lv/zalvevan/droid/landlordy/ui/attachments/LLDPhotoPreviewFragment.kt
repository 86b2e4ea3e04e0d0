/*
 * Lets the user review a photo, switch between the colour image and a black-and-white version, and
 * then either accept it or ask to retake it. The photo name comes from navigation arguments.
 * onCreate runs MediaFiles.processImage while enabled is false, and each toggle swaps in a new
 * LLDPhotoFragment for the plain name or the BwPrefix name. The choice goes back to the caller as
 * a fragment result under one request key, with the bundle key telling use from retake, and the
 * fragment then navigates up.
 */
package lv.zalvevan.droid.landlordy.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.navArgs
import app.analytics.MediaFiles
import app.attachments.PhotoPreviewFragmentArgs
import app.attr.BaseFragment
import app.databinding.PhotoPreviewBindingBase
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentType
import kotlinx.coroutines.launch

class LLDPhotoPreviewFragment : BaseFragment() {

    companion object

    private val args: PhotoPreviewFragmentArgs by navArgs()

    private lateinit var binding: PhotoPreviewBindingBase

    private val photoSelected = MutableLiveData(false)

    /**
     * Gives the black-and-white icon while that version is selected and the colour icon otherwise.
     */
    val iconResId = photoSelected.map { if (it!!)
        R.drawable.ic_photo_form_round_bw
    else
        R.drawable.ic_photo_form_round_color
    }

    val enabled = MutableLiveData(true)

    private fun checkFileExists() {
        // enabled is false from launch until processImage returns on the lifecycle scope.
        lifecycleScope.launch {
            enabled.value = false
            MediaFiles.processImage(args.photoName)
            enabled.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkFileExists()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_photo_preview, container, false)
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        showPhoto(args.photoName)
    }

    private fun setupListeners() {
        with(binding) {
            secondaryButton.setOnClickListener { sendUseResult() }
            primaryButton.setOnClickListener { sendRetakeResult() }
            closeButton.setOnClickListener { onToggleClicked() }
        }
        // The back button counts as a retake, and the callback is removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            sendRetakeResult()
        }
    }

    private fun onToggleClicked() {
        // A null value counts as unselected, so the first tap selects black-and-white.
        photoSelected.value = photoSelected.value != true
        if (photoSelected.value!!) {
           showPhoto(MediaFiles.getBwPrefix() + args.photoName)
        } else {
            showPhoto(args.photoName)
        }
    }

    private fun showPhoto(imageName: String) {
        // Each call replaces the child fragment in the container with a fresh one and passes no
        // share listener, so tapping the photo does nothing.
        childFragmentManager.beginTransaction().replace(
            R.id.pdfViewerContainer,
            LLDPhotoFragment.newInstance(imageName, AttachmentType.JPG)
        ).commit()
    }

    private fun sendUseResult() {
        // Carries the BW prefix when that version is selected, else the RS prefix; this method
        // never returns the bare name.
        val subPath = (if (photoSelected.value == true) MediaFiles.getBwPrefix() else MediaFiles.getRsPrefix()) + args.photoName
        setFragmentResult(
            "LLDPhotoPreviewFragment_ResultRequest",
            bundleOf("LLDPhotoPreviewFragment_Result_UsePhoto" to subPath)
        )
        navigateUp()
    }

    private fun sendRetakeResult() {
        // Retake sends the unprefixed photo name under its own bundle key, on the same request key
        // as use.
        setFragmentResult(
            "LLDPhotoPreviewFragment_ResultRequest",
            bundleOf("LLDPhotoPreviewFragment_Result_RetakePhoto" to args.photoName)
        )
        navigateUp()
    }
}
