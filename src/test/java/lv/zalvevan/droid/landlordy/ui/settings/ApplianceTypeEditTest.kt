/*
 * Opens the appliance type list from settings and waits for the types seeded at first start.
 * Through the add button and the edit screen it adds "Heat pump", then checks that the type is
 * stored. It then finds that type's row in the list, opens its editor and deletes it after
 * confirming. The list must no longer show it while keeping the other types. Waits go through
 * awaitMain, because saving and list updates are asynchronous.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.settings.ApplianceTypeListViewModel
import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.properties.model
import lv.zalvevan.droid.landlordy.ui.properties.tapMenu
import lv.zalvevan.droid.landlordy.ui.reports.tapDialogYes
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
    /**
     * Reads the test database directly; all() includes measuring and special types, so every
     * stored type is counted.
     */
    private val dao = db.applianceTypeDao()
    private fun all() = runBlocking { dao.getAllApplianceTypes(measuring = true, special = true) }

    @Test
    fun newTypeAddedNextToSeededOnes() {
        val a = openFromSettings("settings_appliances")
        // The seeded types appear asynchronously after the screen opens.
        awaitMain { all().isNotEmpty() }
        assertTrue(all().all { it.name.isNotBlank() })
        // The add button opens the edit screen for a new type, once pending main-thread work has
        // run.
        a.shownFragment()!!.requireView().findViewById<android.view.View>(R.id.add_button).performClick()
        ShadowLooper.idleMainLooper()
        val edit = a.shownFragment() as LLDApplianceTypeEditFragment
        a.assertTitle("New appliance type")
        // The name is set on the editor's view model, as typing into its field would.
        ViewModelProvider(edit)[ApplianceTypeEditViewModel::class.java].name.value = "Heat pump"
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        awaitMain { all().any { it.name == "Heat pump" } }

        // Back in the list: its row opens the type's editor, whose delete removes it from the list
        val list = a.awaitScreen<LLDApplianceTypeListFragment>()
        // Names come from the list's view model rather than its rows, so off-screen entries count
        // too.
        fun listed() = list.model<ApplianceTypeListViewModel>().applianceTypes.value.orEmpty().map { it.name }
        awaitMain { "Heat pump" in listed() }
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The new type's row may lie outside the laid-out rows, so the list is scrolled to its
        // index first.
        rows.scrollToPosition(listed().indexOf("Heat pump"))
        awaitMain { rows.children.any { (it as TextView).text == "Heat pump" } }
        // Each row is itself a TextView showing the type's name.
        rows.children.first { (it as TextView).text == "Heat pump" }.performClick()
        a.awaitScreen<LLDApplianceTypeEditFragment>()
        // For an existing type, menuSave asks for confirmation; answering yes deletes it.
        a.tapMenu(R.id.menuSave)
        tapDialogYes()
        // Waits until the list is shown again and no longer names the deleted type.
        awaitMain { a.shownFragment() === list && "Heat pump" !in listed() }
        // The seeded types are still listed after the delete.
        assertTrue(listed().isNotEmpty())
    }
}
