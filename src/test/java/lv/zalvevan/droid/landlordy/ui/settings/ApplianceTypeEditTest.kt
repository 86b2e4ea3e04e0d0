package lv.zalvevan.droid.landlordy.ui.settings

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.settings.ApplianceTypeEditFragmentArgs
import app.settings.ApplianceTypeEditViewModel
import app.settings.ViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.NavVisibilityViewModel
import lv.zalvevan.droid.landlordy.database.DbTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Appliance types: the defaults seeded at first start, and a new type added in settings. */
@RunWith(RobolectricTestRunner::class)
class ApplianceTypeEditTest : DbTest() {
    private val dao = db.applianceTypeDao()
    private fun all() = runBlocking { dao.getAllApplianceTypes(measuring = true, special = true) }

    @Test
    fun newTypeAddedNextToSeededOnes() {
        NavVisibilityViewModel()
        val args = ApplianceTypeEditFragmentArgs.fromBundle(bundleOf("editMode" to LLDNEVFragmentEditMode.NEW))
        val model = ViewModelProvider(ViewModelStore(), ViewModelFactory(args.editMode, args.applianceTypeId))[ApplianceTypeEditViewModel::class.java]
        for (i in 0 until 100) { ShadowLooper.idleMainLooper(); if (all().isNotEmpty()) break; Thread.sleep(50) }
        val seeded = all().size
        assertTrue(all().all { it.name.isNotBlank() })
        model.name.value = "Heat pump"
        model.savePressed(null)
        for (i in 0 until 100) { ShadowLooper.idleMainLooper(); if (all().size > seeded) break; Thread.sleep(50) }
        assertTrue(all().any { it.name == "Heat pump" })
    }
}
