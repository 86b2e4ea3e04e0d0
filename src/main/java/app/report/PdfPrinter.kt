package app.report

import app.analytics.MediaFiles.getFileInFilesDir

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager

/**
 * The receiver string is used both as the file name looked up by MediaFiles and as the print job
 * name.
 */
fun String.print(context: Context) {
    val file = this.getFileInFilesDir()
    // Get a PrintManager instance
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager

    val adapter = FilePrintAdapter(file)
    val printAttr = PrintAttributes.Builder().build()
    printManager.print(this, adapter, printAttr)
}
