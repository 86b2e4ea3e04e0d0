package app.attachments

/**
 * Told when the file shown on a gallery page is tapped.
 */
interface FileCallback {
    fun onFileClicked(fileName: String)
}
