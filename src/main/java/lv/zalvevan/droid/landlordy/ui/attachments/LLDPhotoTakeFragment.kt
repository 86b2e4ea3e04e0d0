/*
 * Runs a full-screen back-camera capture screen: once the view finder is attached it checks the
 * camera permission, binds a preview and a maximum-quality image capture sized for the screen, and
 * saves each shot as a new .jpg named by a fresh id. A successful save navigates to a preview
 * screen with that file name. The preview's answer comes back through a fragment result listener,
 * which either passes the name on under this screen's own result key and closes, or deletes the
 * discarded file. The shutter stays disabled while a capture runs, and the flash choice lives in
 * LiveData that cycles through three modes and drives the flash icon.
 */
package lv.zalvevan.droid.landlordy.ui.attachments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import app.attr.BaseFragment
import com.google.common.util.concurrent.ListenableFuture
import app.databinding.PhotoTakeFragmentBinding
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import timber.log.Timber
import app.analytics.MediaFiles
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.AppUtils.generateUuid
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class LLDPhotoTakeFragment : BaseFragment() {

    private lateinit var binding: PhotoTakeFragmentBinding
    private var preview: Preview? = null
    /**
     * Set by bindCameraUseCases; takePhoto checks for null here, which means the camera is not
     * bound yet.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Null until onResume sets auto; it reaches the capture use case only when a photo is taken.
     */
    private val flashMode = MutableLiveData<FlashMode>()
    /**
     * A null mode maps to the icon of id 0, which is the auto mode.
     */
    val flashIconId: LiveData<Int> = flashMode.map { (it ?: FlashMode.fromId(0)).iconRes }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_photo_take, container, false)
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.contentLeftInclude.setOnClickListener(this::onShutterClicked)
        binding.switchCameraButton.setOnClickListener(this::onFlashClicked)
        binding.closeButton.setOnClickListener(this::onCloseClicked)

        registerResultListeners()

        return binding.root
    }

    private fun onShutterClicked(view: View) {

        // Stays disabled until the capture fails, the use case is missing, or onResume runs after
        // returning from the preview, so repeated taps cannot start overlapping captures.
        binding.contentLeftInclude.isEnabled = false
        takePhoto()
    }

    private fun onFlashClicked(view: View) {

        // Cycles by id through auto, on, off and back to auto; with no value yet it falls back to
        // id 0, which is auto.
        val currPos = flashMode.value?.next()?.id ?: 0
        flashMode.value = FlashMode.fromId(currPos)
    }

    private fun onCloseClicked(view: View) {
        navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers the start until the view finder is attached, so its display, read later
        // for metrics and rotation, is available.
        binding.viewFinder.post { onViewPosted() }
    }

    private fun onViewPosted() {

        // A kept photo closes this screen as it comes back, before the posted start runs.
        if (!isAdded) return
        requestPermissionsOrStart()
    }

    override fun onResume() {
        super.onResume()

        binding.contentLeftInclude.isEnabled = true
        // Flash returns to auto on every resume, including the return from the preview screen.
        flashMode.value = FlashMode.FLASH_AUTO
    }

    private fun requestPermissionsOrStart() {

        if (hasCameraPermission()) {
            startCamera()
        } else {
            // The answer arrives in onRequestPermissionsResult, which starts the camera or leaves
            // the screen.
            requestPermissions(PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }
    }

    // picks the camera aspect ratio closest to the screen's
    private fun chooseAspectRatio(width: Int, height: Int): Int {

        // Long side over short side, so orientation does not matter. For example, 1080x2340 gives
        // 2.167, which is 0.833 from 4:3 and 0.389 from 16:9, so 16:9 is chosen.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // A tie picks 4:3.
        return if (abs(previewRatio - ASPECT_RATIO_4_3) <= abs(previewRatio - ASPECT_RATIO_16_9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * Scales the fixed short and long sides up to the chosen ratio. Portrait 4:3 gives 2480 *
     * 1.333 = 3307, which is below 3508, so the size becomes 2631x3508. Portrait 16:9 gives
     * 2480x4409.
     */
    private fun computeTargetSize(width: Int, height: Int, aspectRatio: Int): Size {

        val targetRatio = when(aspectRatio) {
            AspectRatio.RATIO_4_3 -> ASPECT_RATIO_4_3
            else -> ASPECT_RATIO_16_9
        }

        // target sides follow the screen orientation
        val targetWidth = if (height >= width) {TARGET_SHORT_SIDE} else {TARGET_LONG_SIDE}
        val targetHeight = if (height >= width) {TARGET_LONG_SIDE} else {TARGET_SHORT_SIDE}
        // In landscape the ratio is inverted, so it still turns a width into a height.
        val targetRatioCust = if (height >= width) {targetRatio} else {1 / targetRatio}

        // grow the side that falls short so that the size covers the target in the chosen ratio
        val scaledHeight = targetWidth * targetRatioCust
        // In landscape 16:9, 3508 * 0.5625 = 1973 is below 2480, so the width grows to 2480 /
        // 0.5625 and the result is 4409x2480.
        return if (scaledHeight >= targetHeight) {Size(targetWidth.roundToInt(), scaledHeight.roundToInt())} else {Size((targetHeight / targetRatioCust).roundToInt(), targetHeight.roundToInt())}
    }

    private fun hasCameraPermission(): Boolean {
        // Only the camera permission is listed, so this is true exactly when it is granted.
        return PERMISSIONS.all {
            ContextCompat.checkSelfPermission(requireContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    private fun registerResultListeners() {

        // Receives the preview screen's verdict. One key carries the name of a photo to keep, and
        // the other carries the name of a photo to discard.
        setFragmentResultListener("LLDPhotoPreviewFragment_ResultRequest") { requestKey, bundle ->

            val photoRef = bundle.getString("LLDPhotoPreviewFragment_Result_UsePhoto")
            val canceledRef = bundle.getString("LLDPhotoPreviewFragment_Result_RetakePhoto")

            // Both keys are checked on their own, so a bundle carrying both will forward one name
            // and delete the other file.
            if (photoRef != null && !photoRef.isBlank()) {
                setFragmentResult(
                    "LLDPhotoTakeFragment_ResultRequest", bundleOf(
                        "LLDPhotoTakeFragment_Result" to photoRef)
                )
                // The name is published to listeners of this screen's result key before the screen
                // closes.
                navigateUp()
            }

            if (canceledRef != null && !canceledRef.isBlank()) {

                // Deletion runs in a coroutine tied to this fragment's lifecycle, and its outcome
                // is only logged.
                lifecycleScope.launch {
                    val deleted = canceledRef.let {
                        MediaFiles.deleteUnusedFile(it)
                    }

                    if (deleted) Timber.i("Deleted the file: $canceledRef") else Timber.w("Could not delete file :$canceledRef")
                }
            }
        }
    }

    private fun startCamera() {

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main thread after the future completes, so get() inside it does
        // not wait.
        cameraProviderFuture.addListener(Runnable {
            bindCameraUseCases(cameraProviderFuture)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {

        cameraProvider = cameraProviderFuture.get()

        // Real metrics include the system bars, so the ratio reflects the whole display.
        val metrics = DisplayMetrics().also { binding.viewFinder.display.getRealMetrics(it) }

        val screenAspectRatio = chooseAspectRatio(metrics.widthPixels, metrics.heightPixels)

        val targetSize = computeTargetSize(
            metrics.widthPixels,
            metrics.heightPixels, screenAspectRatio)

        val rotation = binding.viewFinder.display.rotation

        // CameraSelector
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // Preview and capture share one target size and rotation, so the saved photo matches what
        // is shown.
        preview = Preview.Builder()
            .setTargetResolution(targetSize)
            .setTargetRotation(rotation)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setTargetResolution(targetSize)
            .setTargetRotation(rotation)
            .build()

        // CameraProvider
        val cameraProvider = cameraProvider ?: run {
            // If no provider was obtained, nothing is bound and the screen stays open with a
            // message.
            showMessage(R.string.camera_init_err)
            return
        }

        try {
            // Use cases are unbound before binding them again; throws if no camera is present
            cameraProvider.unbindAll()

            // Binding to the view's lifecycle lets CameraX stop the camera when the view goes
            // away.
            camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner, cameraSelector, preview, imageCapture)

            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            // A failure is only logged and reported to the user, and it leaves no camera bound.
            Timber.e("Use case binding failed $exc")
            showMessage(R.string.camera_init_err)
        }
    }

    private fun takePhoto() {

        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: run { binding.contentLeftInclude.isEnabled = true; return }

        // Create output file
        val photoName = generateUuid().plus(".jpg")
        // Only the bare name is passed to the preview; the file itself is resolved in the files
        // directory.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoName.getFileInFilesDir()).build()

        // Rotation is read at shot time, so the saved image follows the current display
        // orientation.
        imageCapture.targetRotation = binding.viewFinder.display.rotation
        // If no flash value is set yet, auto is used.
        imageCapture.flashMode = flashMode.value?.id ?: ImageCapture.FLASH_MODE_AUTO

        // Callbacks run on the main thread, so they can touch the binding and navigate.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            PhotoCaptureCallback(photoName, this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The grant state is checked again instead of reading grantResults. A denial shows a
        // message and leaves the screen.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (hasCameraPermission()) {
                startCamera()
            } else {
                showMessage(R.string.camera_permissions_granted_err)
                navigateUp()
            }
        }
    }

    /**
     * Keeps the file name and the fragment, so the outcome can either re-enable the shutter or
     * open the preview.
     */
    private class PhotoCaptureCallback(

        private val photoName: String,
        private val fragment: LLDPhotoTakeFragment)
        : ImageCapture.OnImageSavedCallback {

        override fun onError(exc: ImageCaptureException) {
            Timber.e("Photo capture failed: ${exc.message}")
            // Re-enabling the shutter allows another try with a new file name.
            fragment.binding.contentLeftInclude.isEnabled = true
        }

        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            Timber.d("Photo capture succeeded: $photoName")

            val navController = fragment.findNavController()
            // The shutter stays disabled until this screen resumes after the preview.
            val action = PreviewActions.previewAction(photoName)
            navController.navigate(action)
        }
    }

    /**
     * Each mode pairs its CameraX flash id with the icon shown for it.
     */
    enum class FlashMode(val id: Int) {

        FLASH_AUTO(ImageCapture.FLASH_MODE_AUTO) {
            override val iconRes = R.drawable.ic_flash_auto
        },
        FLASH_ON(ImageCapture.FLASH_MODE_ON) {
            override val iconRes = R.drawable.ic_flash_on
        },
        FLASH_OFF(ImageCapture.FLASH_MODE_OFF) {
            override val iconRes = R.drawable.ic_flash_off
        };

        abstract val iconRes: Int

        companion object {
            /**
             * Keyed by flash id, so fromId throws for any id outside the three modes.
             */
            private val idMap = values().associateBy(FlashMode::id)

            fun fromId(id: Int) = idMap[id] ?: throw IllegalArgumentException("Undefined value for FlashMode ID")
        }

        /**
         * Wraps to 0 after id 2 (size 3 minus 1). With CameraX's ids 0, 1 and 2 this gives auto,
         * on, off, then auto again.
         */
        fun next() = fromId(if (this.id == idMap.size - 1) 0 else this.id + 1)
    }

    companion object {

        /**
         * Compared in onRequestPermissionsResult to recognise this screen's request.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        /**
         * Expressed as long side over short side, matching how chooseAspectRatio measures the
         * screen.
         */
        private const val ASPECT_RATIO_4_3 = 4.0 / 3.0
        private const val ASPECT_RATIO_16_9 = 16.0 / 9.0

        /**
         * Minimum short and long sides in pixels, which computeTargetSize grows to the chosen
         * ratio.
         */
        private const val TARGET_SHORT_SIDE = 2480.0
        private const val TARGET_LONG_SIDE = 3508.0
    }
}
