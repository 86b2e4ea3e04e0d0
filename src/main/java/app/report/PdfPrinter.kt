package app.report

import app.analytics.MediaFiles.getFileInFilesDir

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager

object PdfPrinter {
/**
 * The file name is used both as the file name looked up by MediaFiles and as the print job
 * name.
 */
fun print(fileName: String, context: Context) {
    val file = fileName.getFileInFilesDir()
    // Get a PrintManager instance
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager

    val adapter = FilePrintAdapter(file)
    val printAttr = PrintAttributes.Builder().build()
    printManager.print(fileName, adapter, printAttr)
}
}
