package lv.zalvevan.droid.landlordy.ui.settings

import androidx.lifecycle.ViewModelProvider
import app.settings.ApplianceTypeEditViewModel
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

/** Appliance types: the defaults seeded at first start, and a new type added from the list's add button. */
@RunWith(RobolectricTestRunner::class)
class ApplianceTypeEditTest : DbTest() {
    private val dao = db.applianceTypeDao()
    private fun all() = runBlocking { dao.getAllApplianceTypes(measuring = true, special = true) }

    @Test
    fun newTypeAddedNextToSeededOnes() {
        val a = openFromSettings("settings_appliances")
        awaitMain { all().isNotEmpty() }
        assertTrue(all().all { it.name.isNotBlank() })
        a.shownFragment()!!.requireView().findViewById<android.view.View>(R.id.add_button).performClick()
        ShadowLooper.idleMainLooper()
        val edit = a.shownFragment() as LLDApplianceTypeEditFragment
        a.assertTitle(R.string.gen_new_appliance)
        ViewModelProvider(edit)[ApplianceTypeEditViewModel::class.java].name.value = "Heat pump"
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        awaitMain { all().any { it.name == "Heat pump" } }
    }
}
