/*
 * Shows one stored attachment full screen in a zoomable PhotoView, loaded with Glide. newInstance
 * puts the file name and AttachmentType into the arguments and keeps the optional FileCallback in
 * a field. onViewCreated reads the arguments back, checks that the file exists in the files
 * directory and picks how to load it. A missing file shows an error icon inside wide padding, a
 * JPG loads directly, and a PDF loads as a bitmap of its first page through PdfLoadModel.
 */
package lv.zalvevan.droid.landlordy.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.analytics.AppUtils
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.PdfLoadModel
import app.attachments.FileCallback
import app.model.AttachmentType
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import lv.zalvevan.droid.landlordy.R
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class LLDPhotoFragment : Fragment() {

    companion object {

        fun newInstance(
            imageName: String,
            attType: AttachmentType,
            shareListener: FileCallback? = null
        ) =
            LLDPhotoFragment().apply {
                val bundle = Bundle()
                bundle.putString("FILE_NAME",  imageName)
                bundle.putParcelable("ATTACHMENT_TYPE", attType)
                this.arguments = bundle
                // The listener is held only in this field, not in the bundle.
                this.shareListener = shareListener
            }
    }

    private var shareListener : FileCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PhotoView {
        // PhotoView is an ImageView subclass, which is what lets onViewCreated cast the view for
        // Glide.
        return PhotoView(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is loaded and the view stays empty.
        with (this.arguments ?: return) {
            val fileName = getString("FILE_NAME")!!
            val attType: AttachmentType = getParcelable("ATTACHMENT_TYPE")!!
            val file = fileName.getFileInFilesDir()
            val valid = file.exists()
            // A third of the shorter screen side, which shrinks the error icon: on a 1080x2340
            // screen each side gets 360 px, while an existing file gets none.
            val padding = if (valid) 0 else Math.min(AppUtils.screenHeight, AppUtils.screenWidth) / 3
            view.setPadding(padding, padding, padding, padding)

            // Show error instead.
            if ( !valid) {
                Glide.with(view)
                    .load(R.drawable.ic_error)
                    .centerInside()
                    .into(view as ImageView)
                return
            }

            // Types other than JPG and PDF load nothing, leaving the view blank with no padding.
            when (attType) {
                AttachmentType.JPG -> {
                    Glide.with(view)
                        .load(file)
                        .placeholder(R.drawable.ic_image)
                        .error(R.drawable.ic_error)
                        .dontTransform()
                        .dontAnimate()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(view as ImageView)
                }
                // PDF preview is rendered through the app's own Glide model
                AttachmentType.PDF -> {
                    // No renderer is passed, only the file name and page index 0, the first page.
                    Glide.with(view)
                        .asBitmap()
                        .load(PdfLoadModel(renderer = null, fileName = fileName, pageIndex = 0))
                        .placeholder(R.drawable.ic_image)
                        .error(R.drawable.ic_error)
                        .dontTransform()
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .into(view as ImageView)
                }
                else -> {}
            }
            // Taps report the file name only when a listener was given and the file exists, since
            // the missing-file branch returned earlier.
            shareListener?.let { listener ->
                view.setOnClickListener { listener.onFileClicked(fileName) }
            }
        }
    }
}
