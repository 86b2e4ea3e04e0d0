package lv.zalvevan.droid.landlordy.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AppUtils
import app.attachments.FileCallback
import app.attr.BaseFragment
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareTarget
import app.databinding.AttachmentGalleryBindingBase
import app.model.AttachmentType
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAttachment

class LLDAttachmentGalleryFragment : BaseFragment(), FileCallback {

    private lateinit var pagerCallback : ViewPager2.OnPageChangeCallback
    private lateinit var binding: AttachmentGalleryBindingBase
    private lateinit var attachmentList: List<LLDAttachment>
    private var initialPosition = 0
    private val fileName = MutableLiveData<String>()
    private val counterText = MutableLiveData<String>()
    private val controlsVisible = MutableLiveData(true)
    private val isJpg = MutableLiveData<Boolean>()
    private val isPdf = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachmentList = arguments?.getParcelableArrayList<LLDAttachment>("ATTACHMENT_LIST") ?: emptyList()
        // getInt gives 0 when the key is absent, so the gallery then opens at the first item.
        initialPosition = arguments?.getInt("ATTACHMENT_TO_SHOW") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_attachment_gallery, container, false)
        binding.setFragment(this)
        // Using the view lifecycle stops binding observers when the view is destroyed, even while
        // the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        setupPager()
        return binding.root
    }

    private fun setupPager() {
        // Keeps the title, type flags and page counter in sync with the visible page
        pagerCallback =
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    fileName.value = attachmentList[position].importedFileName
                    isJpg.value = attachmentList[position].typeCode == AttachmentType.JPG
                    isPdf.value = attachmentList[position].typeCode == AttachmentType.PDF
                    // The counter is hidden for zero or one attachment. Otherwise it is 1-based:
                    // position 2 of 5 items shows "3 of 5".
                    counterText.value = if (attachmentList.size <= 1) ""
                    else "${position + 1} of ${attachmentList.size}"
                }
            }

        binding.imagePager.apply {
            adapter = PhotoPagerAdapter(this@LLDAttachmentGalleryFragment)
            registerOnPageChangeCallback(pagerCallback)
        }

        // The callback is registered before this jump, so the title, type flags and counter are
        // filled for the starting page. Passing false skips the scroll animation through the pages
        // in between.
        binding.imagePager.setCurrentItem(initialPosition, false)
    }

    fun shareImage() {
        val sharingTarget = attachmentList[binding.imagePager.currentItem]
        val contentSharer = ContentSharer(
            requireContext(),
            this,
            subject = AppUtils.getFormattedString(R.string.share_attachment, sharingTarget.importedFileName.orEmpty()),
            attachmentType = AttachmentType.JPG,
            fileName = sharingTarget.localFileName,
            analyticsLabel = "SHARE_ATTACHMENT_FROM_GALLERY"
        )
        contentSharer.shareFile()
    }

    fun goBack() {
        navigateUp()
    }

    fun openPdf(openChooser: Boolean) {
        val sharingTarget = attachmentList[binding.imagePager.currentItem]

        val contentSharer = ContentSharer(
            requireContext(),
            this,
            subject = AppUtils.getFormattedString(R.string.share_attachment, sharingTarget.importedFileName.orEmpty()),
            attachmentType = AttachmentType.PDF,
            fileName = sharingTarget.localFileName,
            shareChannel = ShareTarget.VIEW_PDF,
            analyticsLabel = "OPEN_PDF_ATTACHMENT"
        )

        contentSharer.openPdf(openChooser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new callback and adapter are made on each onCreateView, so the old callback is dropped
        // with the old view.
        binding.imagePager.unregisterOnPageChangeCallback(pagerCallback)
    }

    /**
     * Page fragments are owned by this fragment, not the activity.
     */
    private inner class PhotoPagerAdapter(private val host: LLDAttachmentGalleryFragment) : FragmentStateAdapter(host) {
        override fun getItemCount(): Int = attachmentList.size

        override fun createFragment(position: Int): Fragment =
            LLDPhotoFragment.newInstance(attachmentList[position].localFileName, attachmentList[position].typeCode, host)
    }

    fun getCounterText(): MutableLiveData<String> {
        return counterText
    }

    fun getFileName(): MutableLiveData<String> {
        return fileName
    }

    fun getIsJpg(): MutableLiveData<Boolean> = isJpg
    fun getIsPdf(): MutableLiveData<Boolean> = isPdf

    fun getControlsVisible(): MutableLiveData<Boolean> {
        return controlsVisible
    }

    fun toggleControls() {
        // The transition must start before the value changes so the visibility change is animated.
        TransitionManager.beginDelayedTransition(binding.contentLayout)
        // A null value counts as hidden, so the first toggle from null shows the controls. From
        // the initial true, it hides them.
        controlsVisible.value = controlsVisible.value != true
    }

    companion object {}

    override fun onFileClicked(fileName: String) {
        toggleControls()
    }
}
