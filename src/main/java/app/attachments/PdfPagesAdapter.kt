/*
 * Shows each page of an open PdfRenderer as one RecyclerView item of the given width and height.
 * Page images come through Glide from a PdfLoadModel holding the renderer, file name, modify key
 * and page index, so Glide needs a loader registered for that model. A scroll listener reports the
 * first visible page, and a tap reports the file name and page index. Both go through
 * PdfPageCallback.
 */
package app.attachments

import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.PdfLoadModel
import app.databinding.PhotoViewBinding
import com.bumptech.glide.Glide

class PdfPagesAdapter(
    private val renderer: PdfRenderer,
    private val fileName: String,
    private val pdfFileModifyKey: String,
    private val width: Int,
    private val height: Int,
    private val callbackListener: PdfPageCallback
) : RecyclerView.Adapter<PdfPagesAdapter.PdfPageViewHolder>() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Requires a LinearLayoutManager to be set before attaching; any other manager, or none,
        // makes this cast throw.
        val layout = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstVisibleItemPosition returns -1 when no item is visible, so no page
                // change is reported then.
                val position = layout.findFirstVisibleItemPosition()
                if (position > -1) callbackListener.onPageChanged(position)
            }
        })
    }

    override fun onBindViewHolder(holder: PdfPageViewHolder, position: Int) {
        // A new model is built on each bind. Because the item count is renderer.pageCount, every
        // position is a valid page index.
        val loadModel = PdfLoadModel(renderer, fileName, pdfFileModifyKey, position)
        holder.bind(loadModel, callbackListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageViewHolder {
        return PdfPageViewHolder.create(parent, width, height)
    }

    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    class PdfPageViewHolder private constructor(private val binding: PhotoViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pdfLoadModel: PdfLoadModel, callbackListener: PdfPageCallback) {
            Glide.with(binding.photoView)
                .asBitmap()
                .load(pdfLoadModel)
                .placeholder(R.drawable.ic_broken_image_100dp)
                .into(binding.photoView)

            itemView.setOnClickListener { callbackListener.onPageTapped(pdfLoadModel.fileName, pdfLoadModel.pageIndex) }
        }

        companion object {
            fun create(parent: ViewGroup, width: Int, height: Int): PdfPageViewHolder {
                return PdfPageViewHolder(PhotoViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // set the requested child dimensions
                    .apply {
                        // Overrides the inflated layout params so every page view gets the same
                        // requested size.
                        photoView.layoutParams = photoView.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                    })
            }
        }
    }
}
