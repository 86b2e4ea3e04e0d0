package common

import android.graphics.Bitmap
import app.analytics.MediaFiles.openPdfRenderer
import app.analytics.MediaFiles.renderPdfPage
import app.analytics.PdfLoadModel
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * Renders the page a PdfLoadModel names into a Bitmap of the requested size. A renderer passed in
 * the model stays open for its owner; otherwise the file is opened for this page and closed again.
 */
class PdfBitmapDecoder(private val bitmapPool: BitmapPool) : ResourceDecoder<PdfLoadModel, Bitmap> {
    override fun handles(source: PdfLoadModel, options: Options) = true

    override fun decode(source: PdfLoadModel, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        val bitmap = source.renderer?.let {
            // A renderer allows one open page at a time.
            synchronized(it) { it.renderPdfPage(source.pageIndex, height, width) }
        } ?: source.fileName.openPdfRenderer().use { it.renderPdfPage(source.pageIndex, height, width) }
        return BitmapResource.obtain(bitmap, bitmapPool)
    }
}
