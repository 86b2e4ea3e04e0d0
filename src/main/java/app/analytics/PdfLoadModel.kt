package app.analytics

import android.graphics.pdf.PdfRenderer

/**
 * Glide model for one page of a PDF file in the files directory, drawn into a Bitmap by the app's
 * PDF decoder. A viewer that keeps the file open passes its renderer; with null the file is opened
 * for this page alone. modifyKey (the file's last-modified stamp) keeps the cached pages of a
 * changed file apart.
 */
data class PdfLoadModel(
    val renderer: PdfRenderer?,
    val fileName: String,
    val modifyKey: String = "",
    val pageIndex: Int = 0
)
