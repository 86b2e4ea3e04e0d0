/*
 * Defines the diagnostic commands, each with a string key and a display label, and runs the chosen
 * one. perform dispatches on the constant. The two email actions go through sendDiagnostics: the
 * log report is shared at once, while the database copy is shared from an IO coroutine after a
 * checkpoint and a file copy. The analytics actions write the opt-out preference, log the change
 * and show a confirmation. The companion picks which actions are offered and turns a key back into
 * an action.
 */
package app.analytics

import android.content.Context
import app.attr.DialogMessage
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.MediaFiles.getTmpPath
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareTarget
import app.model.AttachmentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.MessageHelper.showMessage
import timber.log.Timber

/**
 * value is the key findByValue matches against; label is the text shown in the picker list.
 */
enum class DiagnosticAction(val value: String) {
    EMAIL_LOGFILE("emailLogFile") {
        override val label = "Email app log"
    },
    EMAIL_DB_COPY("emailDbCopy") {
        override val label = "Email database copy"
    },
    CRASH_APP("crash") {
        override val label = "Crash app"
    },
    ANALYTICS_ENABLE("analyticsOn") {
        override val label = "Enable crash/analytics logging"
    },
    ANALYTICS_DISABLE("analyticsOff") {
        override val label = "Disable crash/analytics logging"
    };

    /**
     * Each constant overrides this, so a new constant cannot compile without its own label.
     */
    abstract val label: String

    /**
     * Runs on the caller's thread, except the database copy, which is launched on an IO coroutine,
     * so perform returns before that share begins.
     */
    fun perform(context: Context, extra: String?) {
        when (this) {
            EMAIL_LOGFILE -> {
                sendDiagnostics(true, context)
            }
            EMAIL_DB_COPY -> {
                sendDiagnostics(false, context)
            }
            // listActions offers this only in debug builds, but findByValue resolves the key
            // "crash" in any build.
            CRASH_APP      -> AppLogger.triggerTestCrash()
            ANALYTICS_ENABLE  -> {
                // The stored flag means opt-out, so enabling passes false and disabling passes
                // true.
                AnalyticsPreferences.setAnalyticsOptOut(false)
                Timber.d("Crash logging/analytics enabled")
                showMessage(
                    DialogMessage(message = "Crash logging/analytics enabled"),
                    context, null
                )
            }
            ANALYTICS_DISABLE  -> {
                AnalyticsPreferences.setAnalyticsOptOut(true)
                Timber.d("Crash logging/analytics disabled")
                showMessage(
                    DialogMessage(message = "Crash logging/analytics disabled"),
                    context, null
                )
            }
        }
    }

    /**
     * Both branches use the same receiver and a DebugInfo.buildReport body. They differ only in
     * subject suffix, attachment name and analytics label.
     */
    private fun sendDiagnostics(isLogFile: Boolean, context: Context) {
        val receiver = "support+android@mail.example"
        if (isLogFile) {
            val subject = DebugInfo.questionHeader + " / App log"
            val body = DebugInfo.buildReport()
            ContentSharer(
                context = context,
                email = receiver,
                subject = subject,
                text = body,
                attachmentType = AttachmentType.PDF,
                fileName = "landlordy-log.txt",
                shareChannel = ShareTarget.EMAIL,
                analyticsLabel = "DiagnosticsAppLog"
            ).shareFile()
        } else {
            // The checkpoint and the file copy are disk work, so they run on Dispatchers.IO in a
            // new scope created on each call.
            CoroutineScope(Dispatchers.IO).launch {
                val db = LLDDatabase.getInstance()
                // The checkpoint runs before the copy, so writes it flushes into the database file
                // are part of the copy.
                db.getDao().checkpoint()

                // Create frozen copy
                val frozenName = LLDDatabase.getFile().name
                // The temp path reuses the database file's own name.
                val frozenCopy = getTmpPath(frozenName)
                // Overwrite is true, so an earlier copy at the same path is replaced, not an
                // error.
                LLDDatabase.getFile().copyTo(frozenCopy.getFileInFilesDir(), true)

                // send the frozen copy
                val subject = DebugInfo.questionHeader + " / Database copy"
                val body = DebugInfo.buildReport()
                ContentSharer(
                    context = context,
                    email = receiver,
                    subject = subject,
                    text = body,
                    attachmentType = AttachmentType.PDF,
                    fileName = frozenCopy,
                    shareChannel = ShareTarget.EMAIL,
                    analyticsLabel = "DiagnosticsDbCopy"
                ).shareFile()
            }
        }
    }

    companion object {
        /**
         * Debug builds get every entry in declaration order. Other builds get four, without
         * CRASH_APP.
         */
        fun listActions(): List<DiagnosticAction> =
            if (LLDApplication.isDebugBuild()) entries.toList()
            else listOf(
                EMAIL_LOGFILE, EMAIL_DB_COPY,
                ANALYTICS_ENABLE, ANALYTICS_DISABLE
            )

        /**
         * A null or unknown value gives null, which the picker takes as a cue to show the list.
         */
        fun findByValue(value: String?): DiagnosticAction? =
            entries.firstOrNull { it.value == value }
    }
}
