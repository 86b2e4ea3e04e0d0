/*
 * Saves an agreement with a phone number, three tenants and a rent charge, and registers fake
 * dialer, SMS and WhatsApp activities. It then opens the summary on its first page and reaches the
 * agreement page's view model through the summary's child fragments. It checks the title with the
 * extra-tenant count and the charge list. Then it opens the phone row's menu once per item and
 * checks the intent the activity starts.
 */
package lv.zalvevan.droid.landlordy.ui.agreements

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.properties.PropertyNavigation
import lv.zalvevan.droid.landlordy.ui.reports.tapPopupItem
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The agreement page of the summary: its charges, and calling, texting and WhatsApp-ing the tenant from the phone row's menu. */
@RunWith(RobolectricTestRunner::class)
class AgreementViewTest : DbTest() {
    private val phone = "+44 20 7946 0958"

    /**
     * Registers an activity of pkg answering action on scheme with the DEFAULT category, so the
     * intents fired below resolve.
     */
    private fun handles(pkg: String, action: String, scheme: String) =
        shadowOf(context.packageManager).run {
            val component = ComponentName(pkg, "$pkg.Main")
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
        }

    @Test
    fun detailsChargesAndContactingTheTenant() {
        val id = runBlocking {
            val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Jane", tenantPhone = phone, startDate = LocalDate.of(2024, 1, 1), numberOfTenants = 3))
            db.recurrentChargeRepository().rebuildCharges(id, listOf(LLDRecurrentCharge(id, amount = 500.0, name = "Rent")))
            id
        }
        handles("com.dialer", Intent.ACTION_DIAL, "tel")
        handles("com.sms", Intent.ACTION_VIEW, "smsto")
        handles("com.whatsapp", Intent.ACTION_VIEW, "https")
        val a = startApp()
        // The summary's first page
        a.navController().navigate(PropertyNavigation.actionUnitViewToAgreementSummary(id, 0))
        ShadowLooper.idleMainLooper()
        lateinit var vm: LLDAgreementViewViewModel
        assertTrue(settleUntil {
            (a.shownFragment() as LLDAgreementSummaryFragment).childFragmentManager.fragments.filterIsInstance<LLDAgreementViewFragment>()
                .firstOrNull()?.let { vm = ViewModelProvider(it)[LLDAgreementViewViewModel::class.java] } != null
        })
        // Keeps the title observed for the rest of the test, so the settle loop below can read its
        // value.
        vm.titleWithCount.observeForever { }
        assertTrue(settleUntil { vm.titleWithCount.value != null && vm.recurrentCharges.value != null })
        // Three tenants: the name plus the other two, 3 − 1 = 2.
        assertEquals("Jane (+2)", vm.titleWithCount.value)
        assertEquals(listOf("Rent"), vm.recurrentCharges.value!!.map { it.name })

        // The phone row's menu
        val started = shadowOf(a)
        // Each item is reached by having the view model bring up the phone row's menu again,
        // idling so it shows, then tapping the item. The intent is taken from the activity's
        // started queue.
        fun tapPhone(item: Int): Intent {
            vm.copyExtraToEdit()
            ShadowLooper.idleMainLooper()
            tapPopupItem(item)
            return started.nextStartedActivity
        }
        assertEquals(Intent.ACTION_DIAL, tapPhone(R.id.action_call).action)
        assertEquals("smsto:$phone", tapPhone(R.id.action_sms).dataString)
        val whatsApp = tapPhone(R.id.action_whatsapp)
        // The intent is aimed at the WhatsApp package, matching the registered fake.
        assertEquals("com.whatsapp", whatsApp.`package`)
        // The number is sent with its plus sign and spaces stripped, followed by an empty text
        // parameter.
        assertEquals("https://api.whatsapp.com/send?phone=442079460958&text=", whatsApp.dataString)
    }
}
