// Stand-in for the Dropbox Android sign-in (com.dropbox.core.android.Auth), which needs the Dropbox
// app or a browser and Dropbox's servers: asking to sign in grants a fixed local token at once, and
// that token is what the app reads back when it resumes. Only the members the app calls.
package com.dropbox.core.android

import android.content.Context

object Auth {

    /** The token handed out by the stand-in sign-in. */
    const val LOCAL_TOKEN = "local-dropbox-token"

    private var signInRequested = false

    /** Starts the sign-in for the app with this key; here it succeeds at once. */
    @JvmStatic
    fun startOAuth2Authentication(context: Context, appKey: String) {
        signInRequested = true
    }

    /** The token of the last sign-in, or null when none was started. */
    @JvmStatic
    fun getOAuth2Token(): String? = if (signInRequested) LOCAL_TOKEN else null
}
