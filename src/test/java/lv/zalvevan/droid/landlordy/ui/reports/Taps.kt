package lv.zalvevan.droid.landlordy.ui.reports

import android.content.Context
import android.content.DialogInterface
import lv.zalvevan.droid.landlordy.ui.properties.answerDialog
import android.print.PrintManager
import android.util.Base64
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowWebView
import java.lang.reflect.Proxy

/** Keeps the last WebView given a page (the off-screen one the reports are printed from). */
@Implements(WebView::class)
class LastWebView : ShadowWebView() {
    @Implementation
    override fun loadData(data: String?, mimeType: String?, encoding: String?) {
        super.loadData(data, mimeType, encoding)
        last = this
    }

    companion object {
        var last: LastWebView? = null
        /** The HTML the program handed to the WebView (base64 as ReportPrinter encodes it). */
        fun html() = String(Base64.decode(last!!.lastLoadData.data, Base64.DEFAULT))
    }
}

/**
 * The names of the print jobs this activity asks of the print manager. Robolectric has no print
 * service and builds the manager on the base context, so both are set here as on a device.
 */
fun Context.printJobs(): List<String> = mutableListOf<String>().also { jobs ->
    val manager = getSystemService(Context.PRINT_SERVICE) as PrintManager
    val service = Class.forName("android.print.IPrintManager")
    fun set(field: String, value: Any) = PrintManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(manager, value)
    set("mContext", this)
    set("mService", Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, m, args -> if (m.name == "print") jobs += args[0] as String; null })
}

/** Taps an item of the popup menu shown last (the share or contact menus). */
fun tapPopupItem(id: Int) = ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(id)) }

/** Taps the positive answer of the dialog shown last. */
fun tapDialogYes() = answerDialog(DialogInterface.BUTTON_POSITIVE)
