package app.attachments

/**
 * Told by the PDF page list when a page is tapped and which page is first visible while scrolling.
 */
interface PdfPageCallback {
    fun onPageTapped(fileName: String, pageNumber: Int)
    fun onPageChanged(page: Int)
}
