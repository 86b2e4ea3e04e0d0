/*
 * Acts as a Glide ModelLoaderFactory that hands out a fresh ViewModelLoader for PdfLoadModel on
 * every build call and releases nothing in teardown.
 */
package app.analytics

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Factory that creates a new [ViewModelLoader] on each call.
 */
class ViewModelFactory() : ModelLoaderFactory<PdfLoadModel, PdfLoadModel> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PdfLoadModel, PdfLoadModel> {
        return ViewModelLoader()
    }

    override fun teardown() {}
}
