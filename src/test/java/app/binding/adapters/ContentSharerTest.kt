/*
 * Checks the intents ContentSharer starts for the e-mail, SMS and WhatsApp channels from a bare
 * Robolectric activity. Before each share the handler helper registers a fake activity whose
 * intent filter matches that channel's action and scheme, so the implicit intent resolves. The
 * next started activity is then read from the activity's shadow.
 */
package app.binding.adapters

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The e-mail, SMS and WhatsApp intents ContentSharer starts, with an app on the device for each. */
@RunWith(RobolectricTestRunner::class)
class ContentSharerTest {
    /**
     * The package manager is shadowed through the application, so handlers added here are seen by
     * the activity.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val pm = shadowOf(app.packageManager)
    /**
     * The activity is built and set up once per test, and ContentSharer starts its intents from
     * it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Registers a fake activity for the action and scheme. DEFAULT is added because an implicit
     * intent started as an activity matches only filters with that category.
     */
    private fun handler(pkg: String, action: String, scheme: String) {
        val component = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply { addDataScheme(scheme); addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /**
     * Every channel gets the same contact, subject and text; only the channel changes.
     */
    private fun sharer(channel: ShareChannel) = ContentSharer(activity, email = "tenant@example.com",
        phoneNumber = "+44 20 7946 0018", subject = "Rent", text = "Rent is due", shareChannel = channel,
        analyticsLabel = "test")

    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun emailGoesToTheMailApp() {
        handler("mail.app", Intent.ACTION_SENDTO, "mailto")
        sharer(ShareChannel.EMAIL).shareText()
        val intent = started()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The URI is a bare "mailto:" and the recipients travel in EXTRA_EMAIL.
        assertEquals("mailto:", intent.dataString)
        assertArrayEquals(arrayOf("tenant@example.com"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Rent", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun smsGoesToTheNumber() {
        handler("sms.app", Intent.ACTION_VIEW, "smsto")
        sharer(ShareChannel.SMS).sendText(requirePhoneNumber = true)
        val intent = started()
        // The number goes into the smsto URI as given, spaces included.
        assertEquals("smsto:+44 20 7946 0018", intent.dataString)
        assertEquals("Rent is due", intent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Rent is due", intent.getStringExtra("sms_body")) // where SMS apps read it
    }

    @Test
    fun whatsAppChatsWithTheNumber() {
        // Installing the package is what lets the app treat WhatsApp as present.
        pm.installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        handler("com.whatsapp", Intent.ACTION_VIEW, "https")
        ContentSharer(activity, phoneNumber = "+44 20 7946 0018", shareChannel = ShareChannel.WHATSAPP,
            analyticsLabel = "test").openWhatsApp(requirePhoneNumber = true)
        val intent = started()
        assertEquals("com.whatsapp", intent.`package`)
        // The phone parameter holds only digits, with no "+" and no spaces, and the text is empty
        // because none was given.
        assertEquals("https://api.whatsapp.com/send?phone=442079460018&text=", intent.dataString)
    }

    @Test
    fun noPhoneNumberNoSms() {
        handler("sms.app", Intent.ACTION_VIEW, "smsto")
        // With an empty number and requirePhoneNumber true, nothing is started.
        ContentSharer(activity, phoneNumber = "", shareChannel = ShareChannel.SMS, analyticsLabel = "test")
            .sendText(requirePhoneNumber = true)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
