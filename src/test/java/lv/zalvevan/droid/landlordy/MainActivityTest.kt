package lv.zalvevan.droid.landlordy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDProperty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : DbTest() {

    private val tabs = mapOf(
        R.id.completeFragment to R.id.propertyListFragment,
        R.id.navigation_expenses to R.id.LLDReportFragment,
        R.id.navigation_contract_list to R.id.companyListFragment,
        R.id.navigation_invoice_list to R.id.settingsFragment,
        R.id.helpFragment to R.id.reminderSummaryFragment,
    )

    @Test
    fun tabsSwitchToEachGraphsStartScreen() {
        runBlocking { db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House")) }
        val activity = startApp()
        for ((tab, screen) in tabs) {
            val controller = activity.tab(tab)
            assertEquals(tab, controller.graph.id)
            assertEquals(screen, controller.currentDestination?.id)
            assertEquals((controller.currentDestination as FragmentNavigator.Destination).className,
                activity.shownFragment()!!.javaClass.name)
        }
    }

    /** An argument value of the declared type: ids of no record (-1), the first enum constant, a blank Parcelable. */
    private fun Bundle.putSample(name: String, type: NavType<*>) {
        when (type) {
            NavType.LongType -> putLong(name, -1L)
            NavType.IntType -> putInt(name, 0)
            NavType.StringType -> putString(name, "")
            else -> {
                val cls = Class.forName(type.name)
                val value = cls.enumConstants?.first() ?: runCatching { cls.getConstructor().newInstance() }.getOrNull()
                if (value is Parcelable) putParcelable(name, value) else if (value is Serializable) putSerializable(name, value)
            }
        }
    }

    /** Each screen with the id to navigate to: a nested graph's screens are reached through the graph. */
    private fun destinations(graph: NavGraph, via: Int? = null): List<Pair<Int, FragmentNavigator.Destination>> =
        graph.flatMap {
            if (it is NavGraph) destinations(it, it.id) else listOf((via ?: it.id) to it as FragmentNavigator.Destination)
        }

    /**
     * Screens this test does not open yet: most close themselves when the record at id -1 is
     * missing (they need a saved record); the rest throw on opening without one.
     */
    private val notYetOpening = setOf(
        R.id.LLDMaintenanceListFragment, R.id.agreement_summary_fragment, R.id.applianceViewFragment,
        R.id.attachmentListFragment, R.id.paymentViewFragment, R.id.setupFragment, R.id.unitFragment,
        R.id.expenseViewFragment, R.id.pdfViewerFragment, R.id.photoFragment,
        R.id.finItemListFragment, R.id.maintenanceViewFragment, R.id.rentStatementViewFragment,
        R.id.companyViewFragment,
    )

    @Test
    fun everyDestinationOpensInItsTab() {
        runBlocking { db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House")) }
        val activity = startApp()
        val failed = mutableListOf<String>()
        val seen = mutableSetOf<Int>()
        for (tab in tabs.keys) {
            val controller = activity.tab(tab)
            for ((target, destination) in destinations(controller.graph)) {
                if (!seen.add(destination.id) || destination.id in tabs.values || destination.id in notYetOpening) continue
                val args = Bundle().apply { destination.arguments.forEach { (n, a) -> putSample(n, a.type) } }
                val shown = runCatching {
                    controller.navigate(target, args)
                    ShadowLooper.idleMainLooper()
                    activity.shownFragment()?.takeIf { it.view != null }?.javaClass?.name
                }
                if (shown.getOrNull() != destination.className) {
                    failed += "${activity.resources.getResourceEntryName(destination.id)}: " +
                        (shown.exceptionOrNull()?.toString()?.take(300) ?: "showed ${shown.getOrNull()}")
                }
                runCatching { controller.popBackStack(controller.graph.startDestinationId, false); ShadowLooper.idleMainLooper() }
            }
        }
        assertEquals("", failed.joinToString("\n"))
    }
}
