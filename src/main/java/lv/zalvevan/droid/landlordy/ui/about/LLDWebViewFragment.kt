/*
 * Shows a web page inside a WebView, taking the URL and title from the fragment arguments, and
 * decides for each link whether it stays in the view or opens another app.
 * LinkHandlingWebViewClient handles navigations in this order: Play Store links for this app open
 * the store app, a fixed table rewrites some URLs, and http(s) links stay in the WebView. Any
 * other scheme goes to a matching activity, or else to an intent parsed from the URL. On pages of
 * the app's domain it injects a style, and main-frame load errors step back and show a message.
 * WindowChromeClient hands new-window requests to an external viewer, and the back key walks
 * WebView history before leaving the fragment.
 */
package lv.zalvevan.droid.landlordy.ui.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.attr.BaseFragment
import app.databinding.AbstractWebViewBinding
import app.rating.OnResumedListener
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import timber.log.Timber
import java.net.URISyntaxException

class LLDWebViewFragment : BaseFragment() {

    companion object {
    }

    private lateinit var binding: AbstractWebViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_webview, container, false)
        // The binding follows the view lifecycle rather than the fragment's, so it stops updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getTitleArgument())

        // The client is set before loadUrl, so the first load's onPageFinished and onReceivedError
        // calls already reach it.
        binding.webView.webViewClient = LinkHandlingWebViewClient()
        binding.webView.loadUrl(getUrlArgument())

        binding.webView.settings.javaScriptEnabled = true
        // With multiple windows on, target=_blank links and window.open reach
        // WindowChromeClient.onCreateWindow instead of loading in this view.
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.webChromeClient = WindowChromeClient()

        // The callback is tied to the view lifecycle, so it is removed with the view; back steps
        // through page history first and only leaves the fragment when there is none.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                navigateUp()
            }
        }
    }

    // PRIVATE

    private fun getTitleArgument(): String {
        // Gives an empty string when the arguments or the key are absent.
        return arguments?.getString("TITLE") ?: ""
    }

    private fun getUrlArgument(): String {
        return arguments?.getString("URL") ?: ""
    }

    // INNER

    inner class LinkHandlingWebViewClient : WebViewClient(), OnResumedListener {

        /**
         * Holds the store intent from requestReview until onAvailabilityChanged; a second rating
         * link before the callback replaces the first.
         */
        private var pendingIntent: Intent? = null

        /**
         * Matched with contains on the whole URL, so any URL holding this text anywhere counts as
         * the app's own.
         */
        private val appDomain = "rentals.example"
        /**
         * Keys are compared with the exact full URL, so the same page with a query or fragment
         * added is not redirected.
         */
        private val redirects = mapOf("https://rentals.example/changelog.html" to "https://rentals.example/android/changelog.html#skip_header")

        /**
         * Loaded with loadUrl, this javascript: URL runs in the current page and appends a style
         * element, which works only because JavaScript is enabled in onViewCreated.
         */
        private val injectedCss = """
        javascript:(function() { 
        var node = document.createElement('style');
        node.type = 'text/css';
        node.innerHTML = 'body #cookie-message {display:none !important} .menu {display:none !important} #main_content {background:none !important}';
        document.head.appendChild(node);
    })()
    """

        private val playStorePackage = "com.android.vending"
        private val playStoreHost = "play.google.com"

        private fun isPlayStoreInstalled(): Boolean {
            return try {
                val packageManager = LLDApplication.getAppContext().packageManager
                // The lookup throws NameNotFoundException when the package is absent, which maps
                // to false.
                packageManager.getPackageInfo(playStorePackage, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        private fun showLoadError(view: WebView, error: WebResourceError?, request: WebResourceRequest?, fragment: LLDWebViewFragment) {
            // With no history nothing is shown or logged, so a failure on the first page leaves
            // the WebView's own error page.
            if (view.canGoBack()) {
                view.goBack()

                val isUnexpectedError: Boolean
                // Connection-type failures count as expected and are logged at debug level; any
                // other code, including a null error, is logged as a warning.
                val errorMessage = when(error?.errorCode) {
                    WebViewClient.ERROR_HOST_LOOKUP,
                    WebViewClient.ERROR_CONNECT,
                    WebViewClient.ERROR_IO,
                    WebViewClient.ERROR_TIMEOUT -> {
                        isUnexpectedError = false
                        AppUtils.getStringOrEmpty(R.string.msg_no_valid_url)
                    }
                    else -> {
                        isUnexpectedError = true
                        // The description is appended as ": text" only when non-empty; for example
                        // "Not Found" gives ": Not Found", and a null or empty description gives
                        // nothing.
                        AppUtils.getFormattedString(R.string.msg_generic_page_load_error, error?.description.takeIf { it.isNullOrEmpty().not() }?.let { ": $it" } ?: "")
                    }
                }

                val logMessage = "Error loading page: code: ${error?.errorCode} / description: ${error?.description} / url: ${request?.url}"
                fragment.showMessage(errorMessage)
                if (isUnexpectedError) {
                    Timber.w(logMessage)
                } else {
                    Timber.d(logMessage)
                }
            }
        }

        /**
         * Returns true only when the link was consumed; each failed check returns false, so the
         * caller goes on with its other rules.
         */
        private fun handleMarketLink(uri: Uri?): Boolean {
            uri ?: return false

            if (uri.host != playStoreHost) {
                return false
            }

            if (!isPlayStoreInstalled()) {
                return false
            }

            val appPackageId = requireContext().packageName
            // The link must name this app itself; store links to other apps are left to the later
            // rules.
            if (uri.getQueryParameter("id") != appPackageId) {
                return false
            }

            val marketUri = Uri.parse("market://details?id=${appPackageId}")
            // The rate parameter is false only when absent, "false" or "0", so "rate=true" or
            // "rate=1" asks for a review first.
            val requestRating = uri.getBooleanQueryParameter("rate", false)

            val intent = Intent(Intent.ACTION_VIEW, marketUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Setting the package means only the store app can receive the intent, not another
                // market handler.
                `package` = playStorePackage
            }

            // If the store cannot handle the intent, false lets the WebView load the https page
            // itself.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                if (requestRating) {
                    // Rating links do not open the store at once: the intent is kept and only
                    // started from onAvailabilityChanged after the review request reports back to this
                    // listener.
                    pendingIntent = intent
                    MainActivity.getActivity().reviewViewModel.requestReview(AnalyticsEvent.WEB_VIEW, this)
                } else {
                    requireContext().startActivity(intent)
                }
                return true
            }

            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (url?.contains(appDomain) == true) {
                // Runs after every finished page on the domain, including redirected pages and
                // history navigation.
                view?.loadUrl(injectedCss)
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Errors for images, scripts and other sub-resources are ignored; only the page itself
            // triggers the message.
            if (view != null && request?.isForMainFrame == true) {
                // Posting defers the back step and message until after this callback has returned.
                view.postDelayed({ showLoadError(view, error, request, this@LLDWebViewFragment) }, 50)
            }
        }

        override fun onAvailabilityChanged(requestedReview: Boolean) {
            // Does nothing without a pending intent; if the fragment is detached, context is null
            // and the intent is dropped but still cleared.
            pendingIntent?.let { intent ->
                context?.startActivity(intent)
                pendingIntent = null
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes Uri.EMPTY, whose host and scheme are null, so both fall back
            // to empty strings below.
            val uri = request?.url ?: Uri.EMPTY
            val url = uri.toString()
            val domain = uri.host ?: ""

            // Full URLs are tracked only for the app's own domain; for any other link only the
            // host is recorded.
            AnalyticsTracker.trackAction(LogCategory.WEB_VIEW, AnalyticsEvent.OPEN_LINK, if (url.contains(appDomain)) url else domain)

            // Always try first open URL in app
            if (handleMarketLink(uri)) {
                return true
            }

            if (redirects.containsKey(url)) {
                view?.loadUrl(redirects[url] ?: "")
                return true
            }

            val protocol = uri.scheme ?: ""
            // startsWith covers both http and https; returning false lets the WebView load the
            // page in place.
            if (protocol.startsWith("http")) {
                return false
            }

            // Schemes such as mailto: or tel: open in whatever activity handles them.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
                return true
            }

            val browserIntent = (try {
                // Parses intent: style URLs; a URL that does not parse returns false, and the
                // WebView then attempts it itself.
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                return false
            }).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component on the intent and its selector means it can only resolve
                // to browsable activities, not a component named in the URL.
                component = null
                selector?.addCategory(Intent.CATEGORY_BROWSABLE)
                selector?.component = null
                putExtra("com.android.browser.application_id", requireContext().packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // A missing handler or a refused launch returns false, handing the URL back to the
            // WebView.
            try {
                requireContext().startActivity(browserIntent)
                return true
            } catch (e: ActivityNotFoundException) {
                return false
            } catch (e: SecurityException) {
                return false
            }
        }

    }

    class WindowChromeClient : WebChromeClient() {
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            // The hit test describes the element that was tapped; for a link, extra holds its URL.
            val newWebView = view.hitTestResult
            // Nothing to open when the new window does not come from a link
            val data = newWebView.extra ?: return false
            val context = view.context

            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
            try {
                context.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                Timber.d("No app to open link: $data")
            }
            // Returning false means no new WebView window is created; the link opens only in the
            // external app started above.
            return false
        }
    }

}
