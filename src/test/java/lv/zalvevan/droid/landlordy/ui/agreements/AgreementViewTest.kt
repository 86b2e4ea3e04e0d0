package lv.zalvevan.droid.landlordy.ui.agreements

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareTarget
import app.ui.nav.AgreementViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Viewing a tenant's agreement with its charges, and calling, texting and WhatsApp-ing the tenant. */
@RunWith(RobolectricTestRunner::class)
class AgreementViewTest : DbTest() {
    private val phone = "+44 20 7946 0958"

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
        val vm = AgreementViewModelFactory(id).create(LLDAgreementViewViewModel::class.java)
        vm.titleWithCount.observeForever { }
        vm.recurrentCharges.observeForever { }
        settleUntil { vm.titleWithCount.value != null && vm.recurrentCharges.value != null }
        assertEquals("Jane (+2)", vm.titleWithCount.value)
        assertEquals(listOf("Rent"), vm.recurrentCharges.value!!.map { it.name })

        handles("com.dialer", Intent.ACTION_DIAL, "tel")
        handles("com.sms", Intent.ACTION_VIEW, "smsto")
        handles("com.whatsapp", Intent.ACTION_VIEW, "https")
        val activity = Robolectric.buildActivity(MainActivity::class.java).create(Bundle()).get()
        fun sharer(target: ShareTarget) = ContentSharer(context = activity, phoneNumber = phone, shareChannel = target, analyticsLabel = "T")
        val started = shadowOf(activity)
        sharer(ShareTarget.CALL).dialPhoneNumber()
        assertEquals(Intent.ACTION_DIAL, started.nextStartedActivity.action)
        sharer(ShareTarget.SMS).sendText(requirePhoneNumber = true)
        assertEquals("smsto:$phone", started.nextStartedActivity.dataString)
        sharer(ShareTarget.WHATSAPP).openWhatsApp(requirePhoneNumber = true)
        val whatsApp = started.nextStartedActivity
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertEquals("https://api.whatsapp.com/send?phone=442079460958&text=", whatsApp.dataString)
    }
}
