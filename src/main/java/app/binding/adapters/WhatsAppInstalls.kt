/*
 * Detects whether the consumer or business WhatsApp package is installed, using the application
 * context's package manager. Sharing code uses it to check availability and to pick which package
 * to target.
 */
package app.binding.adapters

import app.analytics.AppUtils
import lv.zalvevan.droid.landlordy.LLDApplication
import timber.log.Timber

object WhatsAppInstalls {

    private fun isWhatsAppInstalled() =
        AppUtils.isPackageInstalled("com.whatsapp", LLDApplication.getAppContext().packageManager)

    private fun isWhatsAppBusinessInstalled() =
        AppUtils.isPackageInstalled("com.whatsapp.w4b", LLDApplication.getAppContext().packageManager)

    fun isWhatsAppAvailable(): Boolean{
        return isWhatsAppInstalled() || isWhatsAppBusinessInstalled()
    }

    /**
     * Prefers the consumer package when both are installed, and returns null with a warning when
     * neither is.
     */
    fun getWhatsAppPackage(): String? {
        return when {
            isWhatsAppInstalled() -> "com.whatsapp"
            isWhatsAppBusinessInstalled() -> "com.whatsapp.w4b"
            else -> {Timber.w("Should not be called without checking lldIsWhatsAppInstalled() first"); null}
        }
    }
}
