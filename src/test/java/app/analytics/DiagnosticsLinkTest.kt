package app.analytics

import android.content.Intent
import android.net.Uri
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.app.AppCompatActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.about.LLDAboutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The landlordy-app://diagnostics/<section>/<mode> link runs its action in the main screen. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsLinkTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    /** What MainActivity does with the link (its navigation graph is not written yet). */
    private fun open(link: String): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get().apply { setTheme(R.style.AppTheme) }
        val uri = Uri.parse(link)
        assertEquals(DiagnosticsSection.DIAGNOSTICS.value, uri.host)
        DiagnosticsSection.showDiagnosticsPicker(activity, uri.pathSegments.getOrNull(0), uri.pathSegments.getOrNull(1))
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun linkSwitchesAnalyticsAndMailsTheLog() {
        open("landlordy-app://diagnostics/analyticsOff")
        assertFalse(prefs.getBoolean(LLDAboutFragment.analyticsKey, true))
        open("landlordy-app://diagnostics/analyticsOn")
        assertTrue(prefs.getBoolean(LLDAboutFragment.analyticsKey, false))

        val activity = open("landlordy-app://diagnostics/emailLogFile")
        val sent = shadowOf(activity).nextStartedActivity
        val mail = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("App log"))
    }

    @Test
    fun unknownModeShowsThePicker() {
        open("landlordy-app://diagnostics/nothing")
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
