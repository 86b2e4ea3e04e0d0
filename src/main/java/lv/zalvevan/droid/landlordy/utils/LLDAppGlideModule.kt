/*
 * Configures Glide so that a PdfLoadModel can be loaded into a Bitmap through PdfBitmapDecoder. It
 * also limits Glide's logging to warnings and above, and fetches sources on a single thread.
 */
package lv.zalvevan.droid.landlordy.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.module.AppGlideModule
import common.PdfBitmapDecoder
import app.analytics.PdfLoadModel
import app.analytics.ViewModelFactory

@GlideModule
class LLDAppGlideModule : AppGlideModule() {
    /**
     * Name given to the source executor's threads.
     */
    private val cacheName = "fifo-source"

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Prepended so that this loader is tried first for PdfLoadModel; it passes the model
        // through as its own data type.
        registry.prepend(
            PdfLoadModel::class.java,
            PdfLoadModel::class.java,
            ViewModelFactory()
        )

        // Pass the BitmapPool to the decoder
        val bitmapPool = glide.bitmapPool
        // Appended as the decoder that turns that data into a Bitmap.
        registry.append(
            PdfLoadModel::class.java,
            Bitmap::class.java,
            PdfBitmapDecoder(bitmapPool)
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.WARN)
        // Single-threaded source executor so loads run in order
        builder.setSourceExecutor(
            GlideExecutor.newSourceExecutor(
                1,
                cacheName,
                GlideExecutor.UncaughtThrowableStrategy.DEFAULT
            )
        )
    }
}
