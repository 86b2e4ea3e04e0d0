/*
 * Drives the whole app under Robolectric on an empty database to check its navigation. The first
 * test selects each bottom tab and checks the graph id, the start screen, the fragment class
 * actually shown and the action-bar title. The second test walks every fragment destination
 * reachable from the tabs, navigates to it with sample arguments and expects the declared fragment
 * with a created view. The `tabs` map links the two tests: its keys are tab ids that must equal
 * the graph ids, and its values are start screens that the second test skips. `seed` supplies real
 * record ids, `putSample` and `extras` build the argument bundles, and `destinations` flattens
 * nested graphs.
 */
package lv.zalvevan.droid.landlordy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.*
import java.time.LocalDate
import androidx.core.os.bundleOf
import app.model.AttachmentParentType
import app.model.AttachmentType
import app.report.PdfReportData
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.Serializable

/**
 * JUnit makes a new instance for each test method, so DbTest's constructor gives each test its own
 * empty database.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : DbTest() {

    /**
     * Maps each tab id to the start destination of the graph it opens. `mapOf` keeps insertion
     * order, and `titles` depends on that order because it is looked up by position.
     */
    private val tabs = mapOf(
        R.id.completeFragment to R.id.propertyListFragment,
        R.id.navigation_expenses to R.id.LLDReportFragment,
        R.id.navigation_contract_list to R.id.companyListFragment,
        R.id.navigation_invoice_list to R.id.settingsFragment,
        R.id.helpFragment to R.id.agreement_summary_fragment,
    )
    /** The title each tab's first screen shows in the action bar (the property list's starts with it). */
    private val titles = listOf(R.string.all_properties, R.string.report_title, R.string.settings_companies_title,
        R.string.tab_settings, R.string.main_cat_reminders_title)

    @Test
    fun tabsSwitchToEachGraphsStartScreen() {
        // Saving one property first means the database is not empty, so the first tab starts on
        // the property list.
        runBlocking { db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House")) }
        val activity = startApp()
        for ((tab, screen) in tabs) {
            // `tab` returns the controller of the newly selected tab, so each check below reads
            // that tab's graph.
            val controller = activity.tab(tab)
            // The menu item id and the graph id must be the same number.
            assertEquals(tab, controller.graph.id)
            assertEquals(screen, controller.currentDestination?.id)
            // Checks that the fragment on screen is an instance of the class the destination
            // names, not only that the controller moved.
            assertEquals((controller.currentDestination as FragmentNavigator.Destination).className,
                activity.shownFragment()!!.javaClass.name)
            // The title is found by the tab's position among the keys. For example,
            // `navigation_contract_list` is third, so index 2 gives `settings_companies_title`.
            val title = activity.getString(titles[tabs.keys.indexOf(tab)])
            // The title is polled rather than read once. `startsWith` lets the property list's
            // longer title pass.
            assertTrue(title, settleUntil { activity.supportActionBar!!.title.toString().startsWith(title) })
        }
    }

    /** One saved record of each kind, by the argument names that carry its id. */
    private fun seed(): Map<String, Long> = runBlocking {
        // One fixed day serves as agreement start, statement issue and due date, payment date and
        // install date.
        val day = LocalDate.of(2024, 1, 1)
        val company = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val property = db.propertyDataSource().saveProperty(LLDProperty(companyId = company, name = "Oak House"))
        db.unitDao().updateUnits(property, listOf(LLDUnit(name = "Flat 1")))
        // `updateUnits` yields no id, so the unit is read back. `single()` fails unless the
        // property has exactly one unit.
        val unit = db.unitDao().getChildUnits(property).single().entityId
        val agreement = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unit, tenant = "Jane", startDate = day, endDate = day.plusYears(1)))
        val statement = db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = agreement, amount = 500.0, issueDate = day, dueDate = day))
        val payment = db.paymentRepository().insertPayment(LLDPayment(agreementId = agreement, amount = 300.0, dateReceived = day))
        db.applianceRepository().insertAppliance(LLDAppliance(propertyId = property, unitId = unit, name = "Boiler", installDate = day))
        val appliance = db.applianceRepository().getAppliancesForUnit(unit).single().entityId
        val maintenance = db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = appliance, reason = "Service"))
        val expense = db.expenseRepository().insertExpense(LLDExpense(propertyId = property, unitId = unit, amount = 40.0))
        // Keys are argument names. Payment and appliance ids appear under two names each because
        // destinations declare them differently. A Long argument with any other name gets -1 in
        // `putSample`.
        mapOf("companyId" to company, "propertyId" to property, "unitId" to unit, "agreementId" to agreement, "rsId" to statement,
            "pmtId" to payment, "paymentId" to payment, "applianceId" to appliance, "forApplianceId" to appliance,
            "maintenanceId" to maintenance, "expenseId" to expense)
    }

    /** An argument value of the declared type: the saved record's id, the first enum constant, a blank Parcelable. */
    private fun Bundle.putSample(name: String, type: NavType<*>, ids: Map<String, Long>) {
        when (type) {
            // For example, `agreementId` gets the seeded agreement's id, and an unlisted name gets
            // -1.
            NavType.LongType -> putLong(name, ids[name] ?: -1L)
            NavType.IntType -> putInt(name, 0)
            NavType.StringType -> putString(name, "")
            else -> {
                // Any other NavType's name is used as a class name and loaded.
                val cls = Class.forName(type.name)
                // The edit mode gets VIEW. Other enums get their first constant, and other classes
                // get a no-argument instance. If no value can be made, nothing is put.
                val value = if (cls == LLDNEVFragmentEditMode::class.java) LLDNEVFragmentEditMode.VIEW
                    else cls.enumConstants?.first() ?: runCatching { cls.getConstructor().newInstance() }.getOrNull()
                // Parcelable is tried before Serializable, so a class that is both goes in as
                // Parcelable.
                if (value is Parcelable) putParcelable(name, value) else if (value is Serializable) putSerializable(name, value)
            }
        }
    }

    /** Each screen with the id to navigate to: a nested graph's screens are reached through the graph. */
    private fun destinations(graph: NavGraph, via: Int? = null): List<Pair<Int, FragmentNavigator.Destination>> =
        graph.flatMap {
            // A nested graph's screens are navigated to through that graph's own id. Every leaf
            // must be a fragment destination, otherwise the cast throws.
            if (it is NavGraph) destinations(it, it.id) else listOf((via ?: it.id) to it as FragmentNavigator.Destination)
        }

    /** Arguments that the code hands on under its own keys, outside the graphs' declared ones. */
    private fun extras(ids: Map<String, Long>) = mapOf(
        R.id.attachmentListFragment to bundleOf("ATTACHMENT_LIST" to arrayListOf<LLDAttachment>(),
            "PARENT_ID" to ids["propertyId"], "PARENT_TYPE" to AttachmentParentType.PROPERTY),
        R.id.photoFragment to bundleOf("FILE_NAME" to "missing.jpg", "ATTACHMENT_TYPE" to AttachmentType.JPG),
        R.id.pdfViewerFragment to bundleOf("ARG_REPORT_PARAMETERS" to
            PdfReportData(null, "<p>Rent</p>", "report.pdf", null, null, null, null, null, null, null, null, emptyList())),
        R.id.fragment_rental_statements to bundleOf("finItemListParameters" to LLDFinancialItemListParameters(FinancialItemType.EXPENSE,
            -1, -1, -1, expenseTypeId = -1, dateFrom = LocalDate.of(2024, 1, 1), dateTo = LocalDate.of(2024, 12, 31))),
    )

    @Test
    fun everyDestinationOpensInItsTab() {
        // Records are saved before the app starts, so screens load them on first display.
        val ids = seed()
        val extras = extras(ids)
        val activity = startApp()
        // Failures are collected rather than asserted one by one, so a single run lists every
        // broken screen.
        val failed = mutableListOf<String>()
        // A destination found in more than one tab's graph is checked only in the first tab that
        // holds it.
        val seen = mutableSetOf<Int>()
        for (tab in tabs.keys) {
            val controller = activity.tab(tab)
            for ((target, destination) in destinations(controller.graph)) {
                // Start screens are skipped here because the first test covers them.
                if (!seen.add(destination.id) || destination.id in tabs.values) continue
                // Declared arguments are filled first. `putAll` then overwrites any with the same
                // key from `extras`.
                val args = Bundle().apply { destination.arguments.forEach { (n, a) -> putSample(n, a.type, ids) }
                    extras[destination.id]?.let { putAll(it) } }
                // A crash while navigating or building the fragment becomes a failure entry
                // instead of ending the loop.
                val shown = runCatching {
                    controller.navigate(target, args)
                    ShadowLooper.idleMainLooper()
                    // The result is null when no fragment is shown or its view was not created,
                    // and that counts as a failure.
                    activity.shownFragment()?.takeIf { it.view != null }?.javaClass?.name
                }
                // Each screen has a label, the title the action bar takes for it.
                if (destination.label.isNullOrBlank()) failed += "${activity.resources.getResourceEntryName(destination.id)}: no label"
                // A failed Result also gives null here. The message then carries the exception
                // text cut to 300 characters.
                if (shown.getOrNull() != destination.className) {
                    failed += "${activity.resources.getResourceEntryName(destination.id)}: " +
                        (shown.exceptionOrNull()?.toString()?.take(300) ?: "showed ${shown.getOrNull()}")
                }
                // Pops back to the tab's start screen (false keeps the start screen), so the next
                // navigation begins from the root. Errors while popping are ignored.
                runCatching { controller.popBackStack(controller.graph.startDestinationId, false); ShadowLooper.idleMainLooper() }
            }
        }
        // Comparing against "" prints every collected failure line in the assertion message.
        assertEquals("", failed.joinToString("\n"))
    }
}
