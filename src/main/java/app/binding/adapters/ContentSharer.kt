/*
 * Builds and starts Android intents that hand content from a screen to outside apps: dialer, SMS,
 * email, plain text, one or many file attachments, PDF viewers, web pages and WhatsApp chats. It
 * also copies files into a folder the user picked. Each instance is configured once through its
 * constructor. Each public method checks only the fields and shareChannel it needs, logs and
 * returns early when they are missing or wrong, and then either resolves the intent against the
 * package manager or wraps it in a chooser. Many successful starts are reported to
 * AnalyticsTracker under SHARING with analyticsLabel. Resolve failures show a dialog keyed by a
 * channel's labelResId, and WhatsApp paths rely on WhatsAppInstalls to pick the package.
 */
package app.binding.adapters

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.ConnectivityHelper
import app.analytics.LogCategory
import app.analytics.MediaFiles
import app.analytics.PhoneNumbers
import app.attr.DialogMessage
import app.model.AttachmentType
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.MessageHelper
import lv.zalvevan.droid.landlordy.R
import timber.log.Timber

/**
 * fileName has two roles: it is the single attachment path for shareFile, openPdf and
 * openWhatsApp, and it is the name of the new folder in saveToExternalDirectory.
 */
class ContentSharer (
    private val context: Context,
    private val fragment: Fragment? = null, // strongly recommended
    private val email: String? = "",
    private val phoneNumber: String? = "",
    private val subject: String = "",
    private val text: String = "",
    private val url: String? = "",
    private val attachmentType: AttachmentType = AttachmentType.UNDEFINED,
    private val fileName: String? = null,
    private val files: List<String>? = null,
    private val shareChannel: ShareChannel = ShareChannel.UNIVERSAL,
    private val analyticsLabel: String, // required
    private val targetDirectoryUri: Uri? = null
) {
    companion object { }
    /**
     * Reports which app the user picked from a chooser, with the package falling back to "unknown"
     * when the extra is missing.
     */
    class ChosenComponentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Unregisters on the first broadcast, so each registration reports exactly one choice.
            context?.unregisterReceiver(this)
            val comp = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            val pkg = comp?.packageName ?: "unknown"
            AnalyticsTracker.trackEvent(
                category = LogCategory.SHARING,
                action = ShareChannel.UNIVERSAL.name,
                label = intent?.getStringExtra("lv.zalvevan.droid.landlordy.SHARE_EXTRA"),
                custom = mapOf("SharingChannel" to pkg),
            )
        }
    }
    private val receiver = ChosenComponentReceiver()
    /**
     * Queries every activity that can handle the intent and keeps only those from the two listed
     * packages. The result is passed as EXTRA_EXCLUDE_COMPONENTS so the chooser hides them.
     */
    private fun getExcludedComponents(intent: Intent): Array<ComponentName> {
        val resInfos = context.packageManager.queryIntentActivities(intent, 0)
        val excluded = listOf("com.android.bluetooth", "lv.zalvevan.droid.landlordy")
        val matches = resInfos.filter { it.activityInfo.packageName in excluded }
        return matches.map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }.toTypedArray()
    }
    // Send files or text via WhatsApp ----------------------------------------------------------
    private fun sendViaWhatsApp(
        phone: String?,
        subject: String,
        text: String,
        files: List<String>?,
        analyticsLabel: String
    ) {
        // A phone number with no subject, text or files takes the link-based chat path instead of
        // building a send intent.
        if (!phone.isNullOrBlank() && subject.isEmpty() && text.isEmpty() && files.isNullOrEmpty()) {
            sendWhatsAppText(phone, text, analyticsLabel)
            return
        }
        // May be null when neither WhatsApp package is installed; openWhatsApp checks availability
        // before reaching here.
        val pkg = WhatsAppInstalls.getWhatsAppPackage()
        val it = Intent()
        it.setPackage(pkg)
        // Text and subject are skipped when every attachment is a PDF
        if (files.isNullOrEmpty() || !files.all { MediaFiles.getFileExtension(it) == "pdf" })  {
            if (text.isNotBlank()) it.putExtra(Intent.EXTRA_TEXT, text)
            if (subject.isNotBlank()) it.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (!phone.isNullOrBlank()) it.putExtra("jid", "$phone@s.whatsapp.net")
        // Files go as a multi-send with generic application type and content URIs, plus read
        // permission so WhatsApp can open them.
        if (!files.isNullOrEmpty()) {
            it.action = Intent.ACTION_SEND_MULTIPLE
            it.type = "application/*"
            val uris = files.map { MediaFiles.getFileProviderUri(it) }
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        } else {
            it.action = Intent.ACTION_SEND
            it.type = "text/plain"
        }
        if (it.resolveActivity(context.packageManager) != null) {
            AnalyticsTracker.trackEvent(
                category = LogCategory.SHARING,
                action = pkg,
                label = analyticsLabel,
            )
            // The start is posted on the fragment's lifecycle scope, so it runs only when a
            // fragment was supplied and is tied to that scope.
            fragment?.lifecycleScope?.launch {
                context.startActivity(it)
            }
        } else {
            Timber.w("cannot resolve sending intent for app package: $pkg")
            showMessage(shareChannel.labelResId)
        }
    }
    // Send text to WhatsApp -------------------------------------------------------------------
    private fun sendWhatsAppText(phone: String, text: String, analyticsLabel: String) {
        val pkg = WhatsAppInstalls.getWhatsAppPackage()
        val it = Intent(Intent.ACTION_VIEW)
        it.setPackage(pkg)
        val uri = "https://api.whatsapp.com/send?phone=$phone&text=$text"
        it.data = uri.toUri()
        if (it.resolveActivity(context.packageManager) != null) {
            AnalyticsTracker.trackEvent(
                category = LogCategory.SHARING,
                action = pkg,
                label = analyticsLabel,
            )
            context.startActivity(it)
        } else {
            Timber.w("cannot resolve text message sending intent for app package: $pkg")
            showMessage(ShareChannel.WHATSAPP.labelResId)
        }
    }
    // Show Dialog -------------------------------------------------------------------------
    private fun showMessage(resId: Int) =
        MessageHelper.showMessage(DialogMessage (messageId = resId), null, fragment?.view)
    // Share content via phone call (dialer app) --------------------------------------------------
    fun dialPhoneNumber() {
        // Requires a number and the CALL channel; any other channel is rejected even with a valid
        // number.
        if (phoneNumber.isNullOrBlank() || shareChannel != ShareChannel.CALL) {
            Timber.w("dialPhoneNumber called with empty Phone Number / Bad shareChannel: $shareChannel")
            return
        }
        // The channel prefix supplies the URI scheme in front of the raw number. ACTION_DIAL only
        // fills in the dialer and does not place the call.
        val it = Intent(Intent.ACTION_DIAL, "${shareChannel.prefix}$phoneNumber".toUri())
        if (it.resolveActivity(context.packageManager) != null) {
            AnalyticsTracker.trackEvent(
                category = LogCategory.SHARING,
                action = shareChannel.name,
                label = analyticsLabel,
            )
            context.startActivity(it)
        } else {
            showMessage(shareChannel.labelResId)
        }
    }
    // Open PDF ---------------------------------------------------------------------------------
    @SuppressLint("QueryPermissionsNeeded")
    fun openPdf(
        useChooser: Boolean
    ) {
        // Only a non-blank fileName with PDF attachment type proceeds.
        if (fileName.isNullOrBlank() || attachmentType != AttachmentType.PDF) {
            Timber.w("LLDContentSharer.openPdf: Empty Filename ($fileName)/ Wrong attachment type ($attachmentType)")
            return
        }
        val fileExtension = MediaFiles.getFileExtension(fileName)
        // A null extension is compared as "", so files without an extension are rejected unless ""
        // is in the document list.
        if (!MediaFiles.getDocumentExtensions().contains(fileExtension ?: "")) {
            Timber.w("Unsupported extension: $fileExtension ($fileName)")
            return
        }
        val fileUri = MediaFiles.getFileProviderUri(fileName)
        val it = Intent().also {
            it.action = Intent.ACTION_VIEW
            it.setDataAndType(fileUri, "application/pdf")
            // Plain assignment replaces any earlier flags, and NO_HISTORY is added afterwards.
            it.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
        if (it.resolveActivity(context.packageManager) == null) {
            Timber.e(AppUtils.getStringOrEmpty(ShareChannel.VIEW_PDF.labelResId))
            showMessage(ShareChannel.VIEW_PDF.labelResId)
            return
        }
        // The chooser path starts without an analytics event, while the direct path records one.
        if (useChooser) {
            val chooser = Intent.createChooser(it, AppUtils.getStringOrEmpty(2132018230))
            context.startActivity(chooser)
        } else {
            AnalyticsTracker.trackEvent(
                category = LogCategory.SHARING,
                action = shareChannel.name,
                label = analyticsLabel,
            )
            context.startActivity(it)
        }
    }
    // Open Web Page in Web Browser or in-app WebView --------------------------------------------
    fun openWebPage() {
        if (url.isNullOrBlank()) return
        // Passing false for the second argument and the fragment view to the connectivity check; a
        // failed check stops here silently.
        if (!ConnectivityHelper.checkConnectivity(fragment?.view, false)) return
        when (shareChannel) {
            ShareChannel.OPEN_IN_BROWSER -> {
                val uri = if (url.startsWith("http://") || url.startsWith("https://")) url
                          else "http://$url"
                val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    showMessage(shareChannel.labelResId)
                }
            }
            ShareChannel.OPEN_IN_WEBVIEW-> {
                if (fragment == null) {
                    Timber.w("Fragment parameter null for openWebPage with OPEN_IN_WEBVIEW")
                    return
                }
                // URL and TITLE are the argument keys the WebView destination reads; subject
                // doubles as the page title.
                val args = Bundle().apply {
                    putString("URL", url)
                    putString("TITLE", subject)
                }
                fragment.findNavController()
                    .navigate(R.id.navigationWebView, args)
            }
            else -> {
                Timber.w("Bad shareChannel for openWebPage: $shareChannel")
            }
        }
    }
    // Open WhatsApp with or without attachments or text ------------------------------------------
    fun openWhatsApp(requirePhoneNumber: Boolean) {
        if (shareChannel != ShareChannel.WHATSAPP) {
            Timber.w("openWhatsApp called with bad shareChannel: $shareChannel")
            return
        }
        if (!WhatsAppInstalls.isWhatsAppAvailable()) {
            showMessage(shareChannel.labelResId)
            return
        }
        // When the number is not required, a blank or unconvertible number still proceeds and is
        // passed on as null, which leaves the chat unaddressed.
        if (phoneNumber.isNullOrBlank() && requirePhoneNumber) {
            showMessage(R.string.bad_phone_number)
            return
        }
        val dialableTarget = PhoneNumbers.toE164Digits(phoneNumber)
        if (dialableTarget == null && requirePhoneNumber) {
            showMessage(R.string.unknown)
            return
        }
        // A lone fileName is wrapped in a one-item list only when files is empty; when both are
        // set, files wins and fileName is ignored.
        if (!fileName.isNullOrBlank() && files.isNullOrEmpty()) {
            sendViaWhatsApp(dialableTarget, subject, text, listOf(fileName), analyticsLabel)
        } else {
            sendViaWhatsApp(dialableTarget, subject, text, files, analyticsLabel)
        }
    }
    // Save files to a new directory inside the selected directory ------------------------------
    fun saveToExternalDirectory() {
        // All four preconditions are required in this order: files, target URI, folder name and
        // fragment.
        if (files == null || files.isEmpty()) {
            Timber.w("LLDContentSharer.saveToExternalDirectory: No files to export")
            return
        }
        if (targetDirectoryUri == null) {
            Timber.w("LLDContentSharer.saveToExternalDirectory: No target directory uri selected")
            return
        }
        if (fileName.isNullOrBlank()) {
            Timber.w("LLDContentSharer.saveToExternalDirectory: No directory name given")
            return
        }
        if (fragment == null) {
            Timber.w("LLDContentSharer.saveToExternalDirectory: Cannot export files without fragment context")
            return
        }
        val rootDocument = DocumentFile.fromTreeUri(context, targetDirectoryUri)
        if (rootDocument == null) {
            showMessage(R.string.file_export_not_success)
            return
        }
        // The selected directory may already be the Landlordy directory
        val landlordyDocument = if (rootDocument.name?.contains("Landlordy") == true) {
            rootDocument
        } else {
            // Reuses an existing child folder or creates it. A failed creation yields null, which
            // is caught below.
            rootDocument.findFile("Landlordy") ?: rootDocument.createDirectory("Landlordy")
        }
        // A new subfolder named fileName is created on every call.
        val directory = landlordyDocument?.createDirectory(fileName)
        if (directory == null) {
            showMessage(R.string.file_export_not_success)
            return
        }
        // Exports run in the fragment scope. Each failed file shows the partial-success dialog, so
        // several failures show it several times.
        fragment.lifecycleScope.launch {
            files.forEach { file ->
                if (!MediaFiles.exportToDocument(file, directory)) showMessage(R.string.file_export_success_partially)
            }
        }
    }
    // Send Simple Text Message (Without Attachments Sharing) --------------------------------------
    fun sendText(requirePhoneNumber: Boolean) {
        if (shareChannel != ShareChannel.SMS) {
            Timber.w("sendText called with bad shareChannel: $shareChannel")
            return
        }
        if (phoneNumber.isNullOrBlank() && requirePhoneNumber) {
            showMessage(R.string.bad_phone_number)
            return
        }
        // An absent number leaves just the SMS scheme, so the messaging app opens with no
        // recipient.
        val intent = Intent(Intent.ACTION_VIEW, "${ShareChannel.SMS.prefix}${phoneNumber ?: ""}".toUri())
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The text is put under both the standard extra and the "sms_body" key, so messaging apps
        // that read either one receive it.
        intent.putExtra("sms_body", text)
        if (intent.resolveActivity(context.packageManager) != null) {
            AnalyticsTracker.trackEvent(
                category = LogCategory.SHARING,
                action = shareChannel.name,
                label = analyticsLabel,
            )
            context.startActivity(intent)
        } else {
            showMessage(shareChannel.labelResId)
        }
    }
    // Share Single File Attachments --------------------------------------------------------
    fun shareFile() {
        if (fileName.isNullOrBlank()) {
            Timber.w("LLDContentSharer.shareFile: Empty Filename")
            return
        }
        // With a number on the WhatsApp channel, sending is handed to openWhatsApp without
        // requiring the number, and it rereads fileName.
        if (!phoneNumber.isNullOrBlank() && shareChannel == ShareChannel.WHATSAPP) {
            openWhatsApp(false)
            return
        }
        val fileExtension = MediaFiles.getFileExtension(fileName)
        // Only JPG and PDF attachments pass, each only with an extension from its matching list;
        // any other type stops here.
        when (attachmentType) {
            AttachmentType.JPG -> {
                if (!MediaFiles.getImageExtensions().contains(fileExtension ?: "")) {
                    Timber.w("Unsupported IMAGE extension: $fileExtension ($fileName)")
                    return
                }
            }
            AttachmentType.PDF -> {
                if (!MediaFiles.getDocumentExtensions().contains(fileExtension ?: "")) {
                    Timber.w("Unsupported DOCUMENT extension: $fileExtension ($fileName)")
                    return
                }
            }
            else -> {
                Timber.w("Unsupported ATTACHMENT type: $attachmentType ($fileName)")
                return
            }
        }
        val fileUri = MediaFiles.getFileProviderUri(fileName)
        val intent = Intent().also {
            it.action = Intent.ACTION_SEND
            it.putExtra(Intent.EXTRA_SUBJECT, subject)
            it.putExtra(Intent.EXTRA_TEXT, text)
            if (!email.isNullOrBlank()) it.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            if (!phoneNumber.isNullOrBlank()) it.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber)
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.putExtra(Intent.EXTRA_STREAM, fileUri)
            // For EMAIL a SENDTO selector on the channel prefix limits the chooser to mail-capable
            // apps. Otherwise a MIME type is set, for example extension "png" gives "image/png".
            if (shareChannel == ShareChannel.EMAIL) {
                val selector = Intent().also { sel ->
                    sel.action = Intent.ACTION_SENDTO
                    sel.data = shareChannel.prefix.toUri()
                }
                it.selector = selector
            } else {
                it.type = if (attachmentType == AttachmentType.JPG) "image/$fileExtension" else "application/pdf"
            }
        }
        // The chooser is started without resolving the intent first, and analytics are recorded
        // before the start.
        val chooser = Intent.createChooser(intent, AppUtils.getStringOrEmpty(R.string.share_btn_chooser))
        chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, getExcludedComponents(intent))
        AnalyticsTracker.trackEvent(
            category = LogCategory.SHARING,
            action = shareChannel.name,
            label = analyticsLabel,
        )
        context.startActivity(chooser)
    }
    // Share Multiple Attachments ----------------------------------------------------------------
    fun shareMultipleAttachments() {
        if (files.isNullOrEmpty()) {
            Timber.w("LLDContentSharer.shareMultipleAttachments: No attachments")
            return
        }
        val fileUris = ArrayList<Uri>()
        // Each path becomes a file-provider content URI in the same order as files.
        files.forEach { file -> fileUris.add(MediaFiles.getFileProviderUri(file)) }
        val intent = Intent().also {
            it.action = Intent.ACTION_SEND_MULTIPLE
            it.putExtra(Intent.EXTRA_SUBJECT, subject)
            it.putExtra(Intent.EXTRA_TEXT, text)
            if (!email.isNullOrBlank()) it.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            if (!phoneNumber.isNullOrBlank()) it.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber)
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))
            // UNIVERSAL accepts any MIME type. Other channels use a SENDTO selector built from
            // their prefix to narrow the target apps.
            if (shareChannel == ShareChannel.UNIVERSAL) {
                it.type = "*/*"
            } else {
                val selector = Intent().also { sel ->
                    sel.action = Intent.ACTION_SENDTO
                    sel.data = shareChannel.prefix.toUri()
                }
                it.selector = selector
            }
        }
        val chooser = Intent.createChooser(intent, AppUtils.getStringOrEmpty(R.string.share_btn_chooser))
        chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, getExcludedComponents(intent))
        AnalyticsTracker.trackEvent(
            category = LogCategory.SHARING,
            action = shareChannel.name,
            label = analyticsLabel,
        )
        context.startActivity(chooser)
    }
    // Send Text Message -----------------------------------------------------------------------
    fun shareText() {
        val intent = Intent().also {
            // EMAIL uses SENDTO, and every other channel uses SEND.
            it.action = if (shareChannel == ShareChannel.EMAIL) Intent.ACTION_SENDTO else Intent.ACTION_SEND
            it.type = "text/plain"
            it.putExtra(Intent.EXTRA_SUBJECT, subject)
            it.putExtra(Intent.EXTRA_TEXT, text)
            if (!email.isNullOrBlank()) it.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            if (!phoneNumber.isNullOrBlank()) it.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber)
        }
        // Only UNIVERSAL goes through the chooser, and that path records no analytics.
        if (shareChannel == ShareChannel.UNIVERSAL) {
            val chooser = Intent.createChooser(intent, AppUtils.getStringOrEmpty(R.string.share_btn_chooser))
            chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, getExcludedComponents(intent))
            context.startActivity(chooser)
        } else {
            // Every channel other than UNIVERSAL is given a mailto: data URI here.
            intent.data = "mailto:".toUri()
            if (intent.resolveActivity(context.packageManager) != null) {
                AnalyticsTracker.trackEvent(
                    category = LogCategory.SHARING,
                    action = shareChannel.name,
                    label = analyticsLabel,
                )
                context.startActivity(intent)
            } else {
                Timber.e(AppUtils.getStringOrEmpty(shareChannel.labelResId))
                showMessage(shareChannel.labelResId)
            }
        }
    }
}
