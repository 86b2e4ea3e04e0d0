
/*
 * Manages attachment files kept in the app's private files directory, where every name is a path
 * relative to that directory and a "tmp" subdirectory holds scratch copies. Shared content from a
 * send intent is checked by MIME type, copied in under a generated name, and wrapped in an
 * attachment record whose note comes from the intent's extras and the source's display name.
 * Images are re-encoded into a plain copy and a grayscale copy, and each copy is given the
 * original EXIF orientation. PDF pages are rendered to bitmaps sized from one requested dimension.
 * Blocking file work runs on the IO dispatcher and bitmap filtering on Default.
 */
package app.analytics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.content.Intent
import android.content.res.Resources
import android.media.ExifInterface
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.provider.OpenableColumns

import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.documentfile.provider.DocumentFile

import app.model.AttachmentParentType
import app.model.AttachmentType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.database.LLDAttachment

import timber.log.Timber

object MediaFiles {
/**
 * These are compared with MIME subtypes (the part after the slash), so "image/jpeg" and
 * "image/heic" pass while "image/webp" does not.
 */
fun getImageExtensions(): List<String> {
	return listOf("jpg", "jpeg", "png", "gif", "heic")
}

fun getDocumentExtensions(): List<String> {
	return listOf("pdf", "txt", "sql")
}

/**
 * The directory is created on the first call, and later calls return the same path.
 */
fun getTmpDir(): File {
	val file = File(getFilesDirectory(), "tmp")
	if (!file.exists()) file.mkdir()
	return file
}

fun getFilesDirectory(): File {
	return LLDApplication.getAppContext().filesDir
}

/**
 * The extension is appended verbatim, so callers include the dot. A name such as "tmp/x.jpg" from
 * getTmpPath lands in the tmp subdirectory.
 */
fun String.getFileInFilesDir(extension: String = ""): File {
	return File(getFilesDirectory(), this + extension)
}

fun String.getTmpFile(): File {
	return File(getTmpDir(), this)
}

fun getTmpPath(name: String): String {
	return "tmp/${name}"
}

/**
 * processImage prepends these to the stored name, so "abc.jpg" yields "00_RS_abc.jpg" and
 * "00_BW_abc.jpg".
 */
fun getRsPrefix() = "00_RS_"
fun getBwPrefix() = "00_BW_"

fun getDrawableOrNull(drawableId: Int?): Drawable? {
	// A null, zero or negative id gives null, and so does an id missing from resources; none of
	// them throw.
	return drawableId?.let { id ->
		if (id <= 0) null else
			try {
				ResourcesCompat.getDrawable(LLDApplication.getAppResources(), id, null)
			} catch (r: Resources.NotFoundException) {
				null
			}
	}
}

fun File.openParcelFileDescriptor(): ParcelFileDescriptor? {
	return try {
		// Any existing file is replaced by an empty one, so the descriptor always starts at zero
		// length. Failures are logged and give null.
		if (isFile) delete()
		createNewFile()
		ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_WRITE)
	} catch (e: Exception) {
		Timber.e("Failed to open ParcelFileDescriptor $e")
		null
	}
}

fun String.openPdfRenderer(): PdfRenderer {
	// The file is opened read-only. If it is missing, the open throws FileNotFoundException
	// instead of returning null.
	return PdfRenderer(ParcelFileDescriptor.open(getFileInFilesDir(), ParcelFileDescriptor.MODE_READ_ONLY))
}

fun getFileExtension(name: String): String? {
	// This is the text after the last dot, e.g. "scan.pdf" gives "pdf". With no dot it is null.
	return name.split(".").let { if (it.size > 1) it.last() else null }
}

/**
 * The receiver is the source name, and an existing target is overwritten. A null result means
 * nothing was copied, and the cause is logged.
 */
fun String.copyToFile(targetFileName: String, toTmpDir: Boolean): File? {
	var result: File? = null
	val source = getFileInFilesDir()
	val target = if (toTmpDir) targetFileName.getTmpFile() else targetFileName.getFileInFilesDir()
	try {
		result = source.copyTo(target, overwrite = true)
	} catch (e: NoSuchFileException) {
		Timber.e(e, "Source file does not exist copying file: $this")
	} catch (e: IOException) {
		Timber.e(e, "IOException copying file: $this --> $targetFileName")
	} catch (e: Exception) {
		Timber.e(e, "Unknown error copying file: $this --> $targetFileName")
	}
	return result
}

fun String.setExifOrientation(orientation: Int) {
	val path = getFileInFilesDir().path
	val exif = ExifInterface(path)
	// ExifInterface stores attributes as strings, and saveAttributes rewrites the file in place.
	exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
	exif.saveAttributes()
}

fun String.getExifOrientation(): Int {
	val path = getFileInFilesDir().path
	val exif = ExifInterface(path)
	// The result is 0 when the image has no orientation tag.
	return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
}

suspend fun processImage(prm: String?) {
	if (prm == null) return
	// The orientation is read before decoding, because JPEGs written by Bitmap.compress carry no
	// EXIF. It is then copied onto both outputs.
	val rotation = prm.getExifOrientation()

	val prmBw = getBwPrefix() + prm
	val prmRs = getRsPrefix() + prm

	// If decoding fails, neither derived file is written.
	val bitmap = prmLoadBitmap(prm) ?: return
	if (saveJpeg(bitmap, prmRs)) prmRs.setExifOrientation(rotation)

	val bwBitmap = bitmap.toGrayscale()
	// The colour source is released once the grayscale copy exists, because only bwBitmap is used
	// after this point.
	bitmap.recycle()
	if (bwBitmap == null) return
	val isBwSaved = saveJpeg(bwBitmap, prmBw)
	bwBitmap.recycle()
	if (isBwSaved) prmBw.setExifOrientation(rotation)
}

suspend fun saveJpeg(bitmap: Bitmap?, prm: String): Boolean {
	if (bitmap == null) return false
	return withContext(Dispatchers.IO) {
		val file = prm.getFileInFilesDir()
		// The quality is fixed at 75 and the result is compress's return value. A failure to open
		// the stream throws instead of returning false.
		FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 75, it) }
	}
}

fun String.getLocalUri(extension: String = ""): Uri =
	Uri.fromFile(getFileInFilesDir(extension))

/**
 * The authority is the package name plus ".fileprovider", and the file must lie under a path that
 * the provider exposes.
 */
fun getFileProviderUri(name: String): Uri = FileProvider.getUriForFile(
	LLDApplication.getAppContext(),
	LLDApplication.getAppContext().packageName + ".fileprovider",
	name.getFileInFilesDir()
)

/**
 * The check uses the resolver's MIME type, not the intent's. For example, "image/jpeg" with JPG
 * stores "<newName>.jpeg", while a mismatch returns "".
 */
suspend fun copyUriToCache(uri: Uri, newName: String, type: AttachmentType): String {
	val resolvedType = LLDApplication.getAppContext().contentResolver.getType(uri)
	val mainType = getMainType(resolvedType)
	val ext = getSubtype(resolvedType)

	when (type) {
		AttachmentType.JPG -> if (mainType != "image" || !getImageExtensions().contains(ext)) return ""
		AttachmentType.PDF -> if (mainType != "application" || !getDocumentExtensions().contains(ext)) return ""
		else -> return ""
	}

	val newFilename = "$newName.$ext"
	val outputFile = newFilename.getFileInFilesDir()
	withContext(Dispatchers.IO) {
		LLDApplication.getAppContext().contentResolver.openInputStream(uri)?.use { input ->
			FileOutputStream(outputFile).use { output -> input.copyTo(output) }
		}
	}
	return newFilename
}

/**
 * For example, "image/png" gives "png", while null or a type without a slash gives "".
 */
fun getSubtype(type: String?): String {
	return type?.split("/")?.getOrNull(1) ?: ""
}

fun getMainType(type: String?): String {
	return type?.split("/")?.getOrNull(0) ?: ""
}

suspend fun deleteUnusedFile(filename: String): Boolean {
	val file = filename.getFileInFilesDir()
	// Only regular files are deleted, so a missing file or a directory gives false without any log
	// entry.
	if (!file.isFile)
		return false

	var result = false
	try {
		result = withContext(Dispatchers.IO) { file.delete() }
	} catch (e: IOException) {
		Timber.e("Could not delete unused file: $file: $e")
	} catch (e: SecurityException) {
		Timber.e("Could not delete unused file: $file: $e")
	}
	return result
}

suspend fun exportToDocument(prmFilename: String, prmDocumentFile: DocumentFile): Boolean {
	val chunks = prmFilename.split(File.separator)
	val fileName = chunks.last()
	// A name without a dot gets "*", which falls into the image branch below. For example,
	// "tmp/report.csv" creates "report.csv" as "application/csv".
	val ext = if (fileName.contains(".")) fileName.split(".").last() else "*"
	val mimeType = if (arrayOf("pdf", "csv").contains(ext)) "application/$ext" else "image/$ext"

	val newFile = prmDocumentFile.createFile(mimeType, fileName)

	// createFile returns null when the provider refuses or the tree is not writable.
	if (newFile == null) {
		Timber.e("Could not create export file in ${prmDocumentFile}: $fileName / $mimeType")
		return false
	}

	val inUri = prmFilename.getLocalUri()
	val outUri = newFile.uri
	return withContext(Dispatchers.IO) {
		try {
			val contentResolver = LLDApplication.getAppContext().contentResolver
			val inputStream = contentResolver.openInputStream(inUri)
			// Both streams are closed by use. A null stream trips a !! assertion, and the generic
			// Exception branch turns that into false.
			inputStream.use { input ->
				contentResolver.openOutputStream(outUri).use { output -> input!!.copyTo(output!!) }
			}
			true
		} catch (e: FileNotFoundException) {
			Timber.e(e, "Could not open source or target file: $inUri -> $outUri")
			false
		} catch (e: IOException) {
			Timber.e(e, "IO Error copying file: $inUri -> $outUri")
			false
		} catch (e: Exception) {
			Timber.e(e, "Unknown error copying file: $inUri -> $outUri")
			false
		}
	}
}

fun Uri.getDisplayName(): String {
	// The result is "" when the query returns null, when there is no display-name column, or when
	// there are no rows.
	return LLDApplication.getAppContext().contentResolver.query(
		this, null, null, null, null
	)?.use { cursor ->
		val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
		if (nameIndex == -1 || !cursor.moveToFirst()) ""
		else cursor.getString(nameIndex)
	} ?: ""
}

fun getSharedText(intent: Intent?): String {
	if (intent == null) return ""
	val subject = intent.getStringExtra(Intent.EXTRA_SUBJECT)
	val title = intent.getStringExtra(Intent.EXTRA_TITLE)
	val text = intent.getStringExtra(Intent.EXTRA_TEXT)

	// Subject is preferred over title, and non-blank text is appended on a new line. For example,
	// subject "Rent" and text "May" give "Rent\nMay".
	var result = subject ?: title ?: ""
	if (!text.isNullOrBlank()) result =
		if (result.isNotEmpty()) "$result\n$text" else text

	return result
}

suspend fun prmLoadBitmap(prm: String?): Bitmap? {
	return withContext(Dispatchers.IO) {
		// RGB_565 uses half the memory of ARGB_8888 and drops alpha. A null prm throws, and an
		// undecodable file gives null.
		BitmapFactory.decodeFile(
			prm!!.getFileInFilesDir().path,
			BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 })
	}
}

suspend fun Bitmap?.toGrayscale(): Bitmap? {
	if (this == null) return null
	return withContext(Dispatchers.Default) {
		val bitmapGrayscale = Bitmap.createBitmap((width), height, Bitmap.Config.RGB_565)
		val canvas = Canvas(bitmapGrayscale)
		val paint = Paint()
		// A saturation of 0 maps each pixel to its luminance. The drawing goes into a new bitmap
		// and leaves the receiver unchanged.
		val colorMatrix = ColorMatrix().apply { setSaturation(0f) }
		paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
		canvas.drawBitmap(this@toGrayscale, 0f, 0f, paint)
		bitmapGrayscale
	}
}

fun PdfRenderer.Page.renderPage(height: Int, width: Int): Bitmap {
	// use closes the page after rendering. PdfRenderer allows only one open page at a time, so the
	// next openPage is not blocked.
	return use {
		val bitmap = createPageBitmap(this, height, width)
		render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
		bitmap
	}
}

fun PdfRenderer.renderPdfPage(index: Int, height: Int, width: Int): Bitmap {
	// The index is clamped, so on 5 pages -1 becomes 0 and 12 becomes 4. A document with zero
	// pages makes the range 0..-1, and coerceIn throws.
	val pageIndex = index.coerceIn(0, pageCount - 1)
	return openPage(pageIndex).renderPage(height, width)
}

// When only one dimension is given, the other follows the page's aspect ratio
private fun createPageBitmap(page: PdfRenderer.Page, height: Int, width: Int): Bitmap {
	val scaledWidth: Int
	val scaledHeight: Int

	// Width wins when both dimensions are given. For example, a 612×792 page with width 306 gets
	// height 306/612×792 = 396.
	if (width > 0) {
		scaledWidth = width
		scaledHeight = (width.toFloat() / page.width * page.height).toInt()
	} else if (height > 0) {
		scaledWidth = (height.toFloat() / page.height * page.width).toInt()
		scaledHeight = height
	} else {
		scaledWidth = page.width
		scaledHeight = page.height
	}

	val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
	return Canvas(bitmap).run {
		// The white fill makes transparent parts of the page show as white.
		drawColor(Color.WHITE)
		drawBitmap(bitmap, 0f, 0f, null)
		bitmap
	}
}

fun isSupportedShare(intent: Intent?): Boolean {
	// Only ACTION_SEND with a Uri in EXTRA_STREAM qualifies.
	if (intent == null || intent.action != Intent.ACTION_SEND) return false
	val type = intent.type ?: return false
	val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri ?: return false
	val mainType = getMainType(type)
	val ext = getSubtype(type)

	if (mainType == "image") {
		if (getImageExtensions().contains(ext)) return true
		else if (ext != "*") return false

		val resolvedType = LLDApplication.getAppContext().contentResolver.getType(uri)
		return getImageExtensions().contains(getSubtype(resolvedType))
	} else if (mainType == "application") {
		return getDocumentExtensions().contains(ext)
	} else return false
}

/**
 * JPG covers every accepted image subtype, including png and heic, and PDF covers pdf, txt and
 * sql.
 */
fun getAttachmentType(type: String?): AttachmentType {
	val mainType = getMainType(type)
	val ext = getSubtype(type)
	return if (mainType == "image" && getImageExtensions().contains(ext)) {
		AttachmentType.JPG
	} else if (mainType == "application" && getDocumentExtensions().contains(ext))
		AttachmentType.PDF
	else AttachmentType.UNDEFINED
}

suspend fun buildAttachment(
	intent: Intent?, parentId: Long, parentType: AttachmentParentType
): LLDAttachment? {
	if (intent == null) return null
	val initialType = intent.type
	val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri ?: return null
	val resolvedType = LLDApplication.getAppContext().contentResolver.getType(uri)
	// The intent's type is tried first and the resolver's second. copyUriToCache rechecks against
	// the resolver's type only, so a stream accepted here on the intent's type alone can still
	// give "" below and then null.
	val type = getAttachmentType(initialType).takeIf { it != AttachmentType.UNDEFINED }
		?: getAttachmentType(resolvedType).takeIf { it != AttachmentType.UNDEFINED }
		?: return null

	val filename = copyUriToCache(uri, AppUtils.generateUuid(), type)
	if (filename.isEmpty()) return null

	var noteText = getSharedText(intent)
	val displayName = uri.getDisplayName()
	// The display name is appended after any shared text, or it becomes the note when there is no
	// text.
	if (!displayName.isBlank()) noteText =
		if (noteText.isBlank()) displayName else "$noteText\n$displayName"

	// Each attachment starts with seq 10, and the generated file name is kept apart from the
	// source's display name.
	val attachment = LLDAttachment(
		parentId, parentTypeCode = parentType, typeCode = type,
		importedFileName = displayName, localFileName = filename, seq = 10
	)
	attachment.note = noteText
	return attachment
}
}
