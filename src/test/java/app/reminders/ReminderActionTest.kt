/*
 * Drives each action a reminder offers through the list view model's onAction and checks where it
 * leads. The local act helper reopens the reminders tab, waits for a reminder of the given type,
 * and acts on it. When a screen should open, act waits for it, returns its arguments and pops
 * back. The data comes from seedReminderData, and the page helpers come from the reminders list
 * tests. Marking an expense paid and sending the late-rent notice are checked last, through the
 * database and the started share intent.
 */
package app.reminders

import android.content.Intent
import app.model.ExpenseStatus
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.expenses.waitFor
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.reminders.LldReminder.ReminderAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Acting on the reminders the reminders tab lists, as their tap and long-press menu do. (One test: see ReminderListTest.) */
@RunWith(RobolectricTestRunner::class)
class ReminderActionTest : DbTest() {
    @Test
    fun eachActionOpensItsScreenMarksPaidOrSendsTheNotice() = runBlocking {
        // The ids of the let unit and the vacant unit, in that order.
        val (let, vacant) = seedReminderData(db)
        val a = startApp()
        /** Acts on the listed reminder of [type], then returns the arguments of the screen [screen] it opens and goes back. */
        fun act(type: ReminderType, action: ReminderAction, screen: Int? = null): android.os.Bundle? {
            // reminderPage taps the tab again, so every action starts from the reminders list.
            val page = a.reminderPage()
            awaitMain { page.shownReminders().any { it.reminderType == type } }
            page.vm.onAction(page.shownReminders().first { it.reminderType == type }, action)
            // Actions that open no screen return at once, and their effect is checked by the
            // caller.
            if (screen == null) return null
            // Waits for both the destination and the fragment's view, so requireArguments and
            // later navigation see the new screen.
            awaitMain { a.navController().currentDestination?.id == screen && a.shownFragment()?.view != null }
            val args = a.shownFragment()!!.requireArguments()
            // Pops back to that destination (inclusive false keeps it) before the next action.
            a.navController().popBackStack(R.id.agreement_summary_fragment, false)
            ShadowLooper.idleMainLooper()
            return args
        }
        val agreementId = db.agreementRepository().getAllAgreementsList().single().entityId
        // Going to a late payment opens the agreement summary on page 1.
        assertEquals(1, act(ReminderType.LATE_PAYMENT, ReminderAction.GO_TO, R.id.fragment_agreement_summary)!!.getInt("initialPageNo"))
        act(ReminderType.LATE_PAYMENT, ReminderAction.ADD_PAYMENT, R.id.paymentEditFragment)!!.let {
            assertEquals(agreementId, it.getLong("agreementId"))
            // The amount carries the seeded 500 statement that is overdue.
            assertTrue(it.getString("amountString")!!.contains("500"))
        }
        assertEquals(agreementId, act(ReminderType.TIMELY_INVOICE, ReminderAction.ADD_RENT_STATEMENT, R.id.rentStatementEditFragment)!!.getLong("agreementId"))
        assertEquals(vacant, act(ReminderType.VACANCY, ReminderAction.GO_TO, R.id.unitFragment)!!.getLong("unitId"))
        val applianceId = db.applianceRepository().getAppliancesForUnit(let).single().entityId
        assertEquals(applianceId, act(ReminderType.MAINTENANCE, ReminderAction.GO_TO, R.id.applianceViewFragment)!!.getLong("applianceId"))
        assertEquals(applianceId, act(ReminderType.MAINTENANCE, ReminderAction.ADD_MAINTENANCE_RECORD, R.id.maintenanceEditFragment)!!.getLong("applianceId"))
        // The expense id is taken from the opened screen's arguments and used for the paid check
        // below.
        val expenseId = act(ReminderType.UNPAID_EXPENSE, ReminderAction.GO_TO, R.id.expenseViewFragment)!!.getLong("expenseId")

        act(ReminderType.UNPAID_EXPENSE, ReminderAction.MARK_PAID)
        // waitFor polls because the status is saved in the background.
        waitFor { db.expenseRepository().getExpense(expenseId)!!.statusCode == ExpenseStatus.PAID }

        // The late-rent notice from its template, to the tenant, through the share sheet.
        act(ReminderType.LATE_PAYMENT, ReminderAction.SEND_LATE_RENT_NOTICE_OTHER)
        // The share sheet is started asynchronously, so the test waits until an activity has been
        // queued.
        awaitMain { shadowOf(a).peekNextStartedActivity() != null }
        // The started activity is a chooser wrapping the send intent.
        val mail = shadowOf(a).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The recipient is the seeded tenant's email address.
        assertEquals("jane@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())
    }
}
