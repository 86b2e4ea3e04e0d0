/*
 * Registers with Glide as a loader from PdfLoadModel to itself. The fetcher hands the model back
 * at once, with nothing to open, cancel or free, so the rendering happens later in the decoder,
 * and the model's own equality decides cache hits.
 */
package app.analytics

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

/**
 * Hands a PdfLoadModel on unchanged as its own data, so PdfBitmapDecoder renders it.
 */
class ViewModelLoader : ModelLoader<PdfLoadModel, PdfLoadModel> {
    /**
     * ObjectKey compares models with equals. The data class bases that on renderer, fileName,
     * modifyKey and pageIndex, so a changed modifyKey or another page gives a separate cache
     * entry.
     */
    override fun buildLoadData(model: PdfLoadModel, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<PdfLoadModel> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in PdfLoadModel>) =
                callback.onDataReady(model)

            override fun cleanup() {}

            override fun cancel() {}

            override fun getDataClass() = PdfLoadModel::class.java

            override fun getDataSource() = DataSource.LOCAL
        })

    /**
     * Every PdfLoadModel is accepted; this loader never declines a model.
     */
    override fun handles(model: PdfLoadModel) = true
}
