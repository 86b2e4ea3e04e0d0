/*
 * Builds the About screen from a preference XML and wires each entry to an action: turning
 * analytics tracking on or off, sharing the app, composing a support email with a debug report,
 * opening help and policy pages, and requesting a review. The click handlers live in the companion
 * object and take the fragment as an argument; most record an analytics action and then call one
 * of the fragment's private helpers, each of which builds a ContentSharer. onResume sets the
 * version title and attaches a toolbar tap counter, and onPause removes it, so taps are only
 * counted while the screen is resumed. The review request reports back through
 * onAvailabilityChanged, which opens the store listing.
 */
package lv.zalvevan.droid.landlordy.ui.about

import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareChannel
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.DbPropertiesCache
import app.analytics.DebugInfo
import app.analytics.DiagnosticsSection
import app.analytics.LogCategory
import app.analytics.showDiagnosticsPicker
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import app.rating.OnResumedListener
import timber.log.Timber

/**
 *
 * Class/Interface:
 *      LLDAboutFragment.kt
 *
 * Description:
 *      This class is used to show app details
 *
 */
class LLDAboutFragment : PreferenceFragmentCompat(), OnResumedListener
{
    // Constants
    companion object
    {
        // Preferencies key
        val analyticsKey = AppUtils.getStringOrEmpty(R.string.setting_key_allow_analytics)
        // Each key is read from string resources once, when the companion object is first used,
        // and must match a key in lld_about for findPreference to return the entry.
        private val feedbackKey = AppUtils.getStringOrEmpty(R.string.setting_key_send_feedback)
        private val tutorialKey = AppUtils.getStringOrEmpty(R.string.setting_key_about_tutorial)
        private val faqKey = AppUtils.getStringOrEmpty(R.string.setting_key_about_faq)
        private val sendMailKey = AppUtils.getStringOrEmpty(R.string.setting_key_send_mail)
        private val versionCategoryKey = AppUtils.getStringOrEmpty(R.string.setting_key_app_version_category)
        private val whatsNewKey = AppUtils.getStringOrEmpty(R.string.setting_key_about_whats_new)
        private val diagnosticsKey = AppUtils.getStringOrEmpty(R.string.setting_key_about_diagnostics)
        private val recommendKey = AppUtils.getStringOrEmpty(R.string.setting_key_about_recommend)
        private val newsletterKey = AppUtils.getStringOrEmpty(R.string.setting_key_about_newsletter)
        private val privacyKey = AppUtils.getStringOrEmpty(R.string.setting_key_about_privacy)

        // Private methods
        private fun onAnalyticsChanged(preference: Preference, o: Any): Boolean
        {
            // The cast holds because this handler is only attached to a SwitchPreferenceCompat,
            // whose new value is a Boolean.
            val value = o as Boolean
            // Tracking analytics change before updating the setting
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.ANALYTICS, if (value) "AnalyticsON" else "AnalyticsOFF")

            // Updating the setting
            DbPropertiesCache.updateTrackingEnabled(value)
            // Returning true lets the switch accept and store the new state, and returning false
            // would leave it unchanged.
            return true
        }

        private fun onRecommendClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.RECOMMEND_TO_FRIENDS)
            // Returning true below marks the click as handled, and every click handler here does
            // the same.
            fragment.shareApp()
            return true
        }

        private fun onSendMailClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.SEND_MAIL)
            // The email is composed inside a coroutine tied to the fragment's lifecycle, so it is
            // cancelled if the fragment is destroyed first.
            fragment.lifecycleScope.launch { fragment.launchSupportEmail() }
            return true
        }

        private fun onTutorialClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.TUTORIAL)
            // No channel is passed, so the page opens in the in-app web view by default.
            fragment.openLink("https://app.example/android/tutorial.html", R.string.tutorial)
            return true
        }

        private fun onFaqClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.FAQ)
            fragment.openLink("https://app.example/android/support.html", R.string.frequently_asked_questions)
            return true
        }

        private fun onWhatsNewClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.WHATS_NEW)
            fragment.openLink("https://app.example/android/changelog.html#skip_header", R.string.whats_new)
            return true
        }

        private fun onDiagnosticsClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            // Passes this fragment as the OnResumedListener, so onAvailabilityChanged later opens the store
            // page.
            val activity = MainActivity.getActivity()
            activity.reviewViewModel.requestReview(AnalyticsEvent.ABOUT_SCREEN, fragment)
            return true
        }

        private fun onNewsletterClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.SUBSCRIBE_TO_NEWSLETTER)
            // Unlike the other pages, the newsletter page opens in the external browser.
            fragment.openLink("https://app.example/android/subscribe.html", R.string.newsletter, ShareChannel.OPEN_IN_BROWSER)
            return true
        }

        private fun onPrivacyClicked(fragment: LLDAboutFragment, preference: Preference): Boolean
        {
            AnalyticsTracker.trackAction(LogCategory.ABOUT, AnalyticsEvent.PRIVACY_POLICY)
            fragment.openLink("https://app.example/android/privacy.html", R.string.privacy_policy)
            return true
        }

        private fun onAppBarClicked(fragment: LLDAboutFragment, view: View)
        {
            // Example: onResume sets the count to 0, the fifth tap makes it equal clickThreshold
            // (5), the picker opens and the count returns to 0, so the tenth tap opens it again.
            fragment.clickCount++
            if (fragment.clickCount == fragment.clickThreshold)
            {
                Timber.d("After clicking appBar in AboutFragment for " + fragment.clickCount + " times, calling diagnostics")
                DiagnosticsSection.showDiagnosticsPicker(fragment.requireContext())
                // Reset counter after invoking diagnostics
                fragment.clickCount = 0
            }
        }
    }

    // Logs the list view once, on first access
    private val oneTimer by lazy {
        // The tracking call runs only on the first read of oneTimer, which happens in
        // onViewCreated, so a recreated view in the same fragment instance is not logged twice.
        AnalyticsTracker.trackListView(LogCategory.ABOUT, AnalyticsEvent.VIEW_LIST)
        12
    }

    // Variables
    private var clickCount = 0
    // Number of toolbar taps needed to open the diagnostics picker.
    private val clickThreshold = 5

    // Private methods
    private fun openLink(url: String, titleId: Int, channel: ShareChannel = ShareChannel.OPEN_IN_WEBVIEW): Boolean
    {
        // The page title becomes the subject, and the URL doubles as the analytics label; the
        // Boolean result is always true and callers ignore it.
        val sharer = ContentSharer(requireContext(), this, subject = AppUtils.getStringOrEmpty(titleId), url = url, shareChannel = channel, analyticsLabel = url)
        sharer.openWebPage()

        return true
    }

    private fun shareApp()
    {
        // The same string is used as the subject and as the start of the body, which then adds a
        // blank line and the share URL.
        val sharer = ContentSharer(requireContext(), this, subject = AppUtils.getStringOrEmpty(R.string.share_app_text), text = AppUtils.getStringOrEmpty(R.string.share_app_text) + "\n\n" + AppUtils.getStringOrEmpty(R.string.app_share_url), shareChannel = ShareChannel.UNIVERSAL, analyticsLabel = AppUtils.getStringOrEmpty(R.string.recommend_to_friends))
        sharer.shareText()
    }

    private fun setAppBarClickListener(enable: Boolean)
    {
        // requireActivity throws if the fragment is detached, and the cast fails if the host is
        // not MainActivity.
        val activity = requireActivity() as MainActivity
        val appBarView = activity.appToolbar
        when (enable)
        {
            // Each resume replaces the toolbar listener with one bound to this fragment.
            true -> appBarView.setOnClickListener { onAppBarClicked(this, it) }
            // Clearing the listener stops toolbar taps on other screens from being counted or
            // reaching this fragment.
            false -> appBarView.setOnClickListener(null)
        }
    }

    private fun launchSupportEmail()
    {
        // The header and the generated report go to a fixed support address through the email
        // channel.
        val subject = DebugInfo.questionHeader
        val body = DebugInfo.buildReport()
        val sharer = ContentSharer(requireContext(), this, email = "support+android@app.example", subject = subject, text = body, shareChannel = ShareChannel.EMAIL, analyticsLabel = "AboutEmail")
        sharer.shareText()
    }

    // Override methods
    override fun onPause()
    {
        super.onPause()
        // Mirrors the listener set in onResume.
        setAppBarClickListener(false)
    }

    override fun onResume()
    {
        super.onResume()

        // Showing app name, edition and version as category title
        val category = findPreference<PreferenceCategory>(versionCategoryKey)
        // If the category key is missing from the XML, the title keeps its XML value.
        if (category != null)
        {
            // The title is the app name, a space, the edition name and the fixed version text,
            // followed by the debug label in parentheses on debug builds only.
            category.title = AppUtils.getStringOrEmpty(R.string.app_name) + " " + AppProductFeatures.getAppEditionName() + " v1.6.6" + if (LLDApplication.isDebugBuild()) " (${AppUtils.getStringOrEmpty(R.string.debug)})" else ""
        }

        // The counter is reset after the listener is attached, so taps made before a pause do not
        // carry over.
        setAppBarClickListener(true)
        // Reset click counter to 0
        clickCount = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Interpolating oneTimer forces its lazy block to run.
        Log.v("About", "Calling for oneTimer: $oneTimer")
        Timber.d("LLDAboutFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?)
    {
        // Each lookup below is null-safe, so an entry missing from the XML simply gets no
        // listener.
        setPreferencesFromResource(R.xml.lld_about, rootKey)

        // Interacting with Analytics switch in about
        findPreference<SwitchPreferenceCompat>(analyticsKey)?.setOnPreferenceChangeListener { p, v ->
            onAnalyticsChanged(p, v)
        }

        findPreference<Preference>(recommendKey)?.setOnPreferenceClickListener { p ->
            onRecommendClicked(this, p)
        }

        findPreference<Preference>(sendMailKey)?.setOnPreferenceClickListener { p ->
            onSendMailClicked(this, p)
        }

        findPreference<Preference>(tutorialKey)?.setOnPreferenceClickListener { p ->
            onTutorialClicked(this, p)
        }

        findPreference<Preference>(faqKey)?.setOnPreferenceClickListener { p ->
            onFaqClicked(this, p)
        }

        findPreference<Preference>(whatsNewKey)?.setOnPreferenceClickListener { p ->
            onWhatsNewClicked(this, p)
        }

        // This entry's handler requests a review and passes this fragment as the listener for its
        // result.
        findPreference<Preference>(diagnosticsKey)?.setOnPreferenceClickListener { p -> onDiagnosticsClicked(this, p) }

        findPreference<Preference>(newsletterKey)?.setOnPreferenceClickListener { onNewsletterClicked(this, it) }

        findPreference<Preference>(privacyKey)?.setOnPreferenceClickListener { onPrivacyClicked(this, it) }
    }

    // Called through OnResumedListener after the review request, and it opens the store listing in
    // the external browser whatever the value of success.
    override fun onAvailabilityChanged(success: Boolean)
    {
        // Opening the store page
        val marketUri = "http://play.google.com/store/apps/details?id=lv.zalvevan.droid.landlordy"
        openLink(marketUri, R.string.drawer_rate_us, ShareChannel.OPEN_IN_BROWSER)
    }
}
