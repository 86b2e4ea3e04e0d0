/*
 * Enumerates the ways content can be sent or opened. Each constant carries an integer code and, in
 * its own body, a URI prefix and a string resource for its label.
 */
package app.binding.adapters

import androidx.annotation.StringRes
import app.R

enum class ShareTarget(private val code: Int) {

    EMAIL(1) {
        override val prefix: String = "mailto:"
        override val labelResId: Int = R.string.share_target_email
    },
    SMS(2) {
        override val prefix = "smsto:"
        override val labelResId = R.string.share_target_sms
    },
    VIEW_PDF(3) {
        // Empty here and for OPEN_IN_BROWSER, OPEN_IN_WEBVIEW and UNIVERSAL; the other targets
        // have a scheme or web prefix.
        override val prefix: String = ""
        override val labelResId = R.string.share_target_view_pdf
    },
    OPEN_IN_BROWSER(4) {
        override val prefix: String = ""
        override val labelResId = R.string.share_target_open_in_browser
    },
    OPEN_IN_WEBVIEW(5) {
        override val prefix: String = ""
        override val labelResId = R.string.share_target_open_in_webview
    },
    WHATSAPP(6) {
        override val prefix: String = "https://wa.me"
        override val labelResId: Int = R.string.share_target_whatsapp
    },
    CALL(8) {
        override val prefix: String = "tel:"
        override val labelResId = R.string.share_target_call
    },
    UNIVERSAL(10) {
        override val prefix: String = ""
        // UNIVERSAL shows the same label as OPEN_IN_WEBVIEW.
        override val labelResId = R.string.share_target_open_in_webview
    };

    abstract val prefix: String
    /**
     * The annotation on the getter marks the value as a string resource id for lint checks.
     */
    @get:StringRes abstract val labelResId: Int

}

/**
 * ContentSharer and some screens name the share targets ShareChannel.
 */
typealias ShareChannel = ShareTarget
