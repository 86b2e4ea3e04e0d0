/*
 * Sends an existing file to the Android print framework without changing it. Layout reports a
 * single document, named after the file, whose page count is unknown. Writing then streams the
 * file's raw bytes into the destination the framework supplies.
 */
package app.report

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import timber.log.Timber

internal class FilePrintAdapter(private val file: File) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        metadata: Bundle?
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled();
        } else {
            val printInfo = PrintDocumentInfo.Builder(file.name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();

            // Passes true only when the attributes differ from the previous layout, telling the
            // framework that the content may need to be written again.
            callback.onLayoutFinished(printInfo, oldAttributes != newAttributes);
        }
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        try {
            inputStream = file.inputStream()
            outputStream = FileOutputStream(destination.fileDescriptor)

            // Copies the whole file whatever page ranges were requested, and cancellation is
            // checked only after the copy completes.
            inputStream.copyTo(outputStream)

            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                // Reports all pages as written because the file is always sent whole.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            // The exception message may be null, and null is passed on as it is.
            callback.onWriteFailed(e.message)
            Timber.e("PDFDocumentAdapter: Could not write: " + e.localizedMessage)
        } finally {
            // Runs whether the copy succeeded or threw. Either stream is still null if opening it
            // failed.
            inputStream?.close()
            outputStream?.close()
        }
    }


}
