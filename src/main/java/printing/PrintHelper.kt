/*
 * Drives a PrintDocumentAdapter by hand through onStart, onLayout and onWrite, writing every page
 * into a temporary PDF under the files directory. A finished layout chains into the write. Each of
 * the three outcomes closes the descriptor and calls onFinish. Only a finished write reaches the
 * callback; the two failures are just logged, so the caller hears nothing then.
 */
package printing

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.MediaFiles.getTmpPath
import app.report.ReportCallback
import timber.log.Timber

/**
 * Runs a print adapter's layout and write steps into a PDF file instead of a printer, then tells
 * the callback the file's name (relative to the files directory).
 */
object PrintHelper {

    fun print(adapter: PrintDocumentAdapter, attributes: PrintAttributes, fileName: String, callback: ReportCallback) {
        val pdfName = getTmpPath("$fileName.pdf")
        val file = pdfName.getFileInFilesDir()
        // Creates the temporary folder before the open below needs it.
        file.parentFile?.mkdirs()
        // Truncating means a leftover file with the same name is overwritten, not added to.
        val descriptor = ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE
        )
        adapter.onStart()
        // A null for the old attributes marks this as a first layout; the trailing null is the
        // extras bundle.
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) {
                // Writes every page into the descriptor opened above.
                adapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(pages: Array<out PageRange>) {
                        // The descriptor is closed before the callback, so the PDF is complete
                        // when it is reported.
                        descriptor.close()
                        adapter.onFinish()
                        callback.onReportSaved(pdfName)
                    }

                    override fun onWriteFailed(error: CharSequence?) {
                        descriptor.close()
                        adapter.onFinish()
                        Timber.e("PrintHelper: could not write $pdfName: $error")
                    }
                })
            }

            override fun onLayoutFailed(error: CharSequence?) {
                descriptor.close()
                adapter.onFinish()
                Timber.e("PrintHelper: could not lay out $pdfName: $error")
            }
        }, null)
    }
}
