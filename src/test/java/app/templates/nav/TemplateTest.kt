/*
 * Tests the template list under Settings: editing a template, restoring its default subject,
 * previewing every template, and filling the late-rent notice from stored data. The await helper
 * keeps a LiveData observed while it polls the main looper, so view model values can load.
 * templateList marks the purchase as bought before the app starts and then opens the list.
 * openTemplate taps a template's entry and checks that the editor received that template. Saved
 * texts are read back through the template's getCurrent methods on the database.
 */
package app.templates.nav

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.binding.adapters.PaidPurchases
import app.databinding.AbstractFormBinding
import app.databinding.FormBase
import com.revenuecat.purchases.Purchases
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsTemplateListFragment
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplateEditFragment
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplatePreviewFragment
import org.robolectric.fakes.RoboMenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.*
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** The template list (Settings -> templates): editing, restoring and previewing each template, and a notice filled from a real agreement. */
@RunWith(RobolectricTestRunner::class)
class TemplateTest : DbTest() {

    /**
     * Polls up to 200 times, idling the looper and sleeping 20 ms, and returns the last value even
     * when done never holds, leaving the check to the caller.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
        val observer = Observer<T> {}
        // An observer keeps the LiveData active, so its source actually produces a value.
        observeForever(observer)
        try {
            repeat(200) {
                ShadowLooper.idleMainLooper()
                if (done(value)) return value
                Thread.sleep(20)
            }
            return value
        } finally {
            // Removed in finally so later awaits do not find a stale observer.
            removeObserver(observer)
        }
    }

    /** Settings -> templates (a Pro feature: the store reports the upgrade bought). */
    private fun templateList(): MainActivity {
        // Set before startApp so the app already sees the purchase when it starts.
        Purchases.sharedInstance = PaidPurchases()
        val a = startApp()
        a.tab(R.id.navigation_invoice_list)
        (a.shownFragment() as PreferenceFragmentCompat).findPreference<Preference>("templates")!!.performClick()
        // settleUntil returns whether the condition was met, so the assert fails when the list
        // never opens.
        assertTrue(settleUntil { a.shownFragment() is LLDSettingsTemplateListFragment })
        return a
    }

    /** Taps the template's entry of the list; its editor opens. */
    private fun MainActivity.openTemplate(template: LLDTemplate): LLDTemplateEditFragment {
        (shownFragment() as LLDSettingsTemplateListFragment).findPreference<Preference>(template.nameText)!!.performClick()
        assertTrue(settleUntil { shownFragment() is LLDTemplateEditFragment })
        val edit = shownFragment() as LLDTemplateEditFragment
        // Checks that the tapped entry passed its own template to the editor.
        assertEquals(template, LLDTemplateEditFragmentArgs.fromBundle(edit.requireArguments()).templateToEdit)
        return edit
    }

    @Test
    fun editedTemplateIsSavedAndItsDefaultRestored() = runBlocking {
        val template = LLDTemplate.PAYMENT
        // Read before any edit so it is the default subject.
        val defaultSubject = template.getCurrentSubjectText(db)
        val a = templateList()
        val edit = a.openTemplate(template)
        val vm = ViewModelProvider(edit)[TemplateEditViewModel::class.java]
        assertEquals(defaultSubject, vm.name.await())
        val form = DataBindingUtil.getBinding<FormBase>(edit.requireView())!!
        // Per the checks below, nameInput holds the subject and titleInput holds the body;
        // "($name)" is the placeholder form.
        form.nameInput.setText("Receipt (\$paymentAmount)")
        form.titleInput.setText("Thanks (\$tenantName)")
        // Leaving the editor saves both fields.
        a.onBackPressedDispatcher.onBackPressed() // leaving saves
        assertTrue(settleUntil { a.shownFragment() is LLDSettingsTemplateListFragment })
        assertEquals("Thanks (\$tenantName)", template.getCurrentBodyText(db))
        assertEquals("Receipt (\$paymentAmount)", template.getCurrentSubjectText(db))

        val again = a.openTemplate(template)
        val vm2 = ViewModelProvider(again)[TemplateEditViewModel::class.java]
        assertEquals("Receipt (\$paymentAmount)", vm2.name.await())
        // The first button restores only the subject.
        DataBindingUtil.getBinding<FormBase>(again.requireView())!!.firstButton.performClick() // restore the subject
        // The predicate is needed because name is already non-null with the edited text.
        assertEquals(defaultSubject, vm2.name.await { it == defaultSubject })
        assertEquals(defaultSubject, template.getCurrentSubjectText(db))
        // Restoring the subject leaves the saved body alone
        assertEquals("Thanks (\$tenantName)", template.getCurrentBodyText(db))
    }

    @Test
    fun eachTemplateOfTheListPreviewsFilledFromSampleRecords() {
        val a = templateList()
        // Goes through every value of LLDTemplate, not only the ones the list shows first.
        LLDTemplate.values().forEach { template ->
            a.openTemplate(template).onOptionsItemSelected(RoboMenuItem(R.id.action_show_preview))
            assertTrue(settleUntil { a.shownFragment() is LLDTemplatePreviewFragment })
            val preview = DataBindingUtil.getBinding<AbstractFormBinding>(a.shownFragment()!!.requireView())!!
            assertTrue(settleUntil { preview.titleText.text.isNotEmpty() && preview.captionText.text.isNotEmpty() })
            val body = preview.titleText.text.toString()
            val subject = preview.captionText.text.toString()
            // A leftover "($" would be an unfilled placeholder; the message names the template
            // that failed.
            assertFalse("$template: $body", body.contains("(\$"))
            assertFalse("$template: $subject", subject.contains("(\$"))
            // One back press leaves both the preview and the editor.
            a.onBackPressedDispatcher.onBackPressed() // closes the preview and its editor
            assertTrue(settleUntil { a.shownFragment() is LLDSettingsTemplateListFragment })
        }
    }

    @Test
    fun lateRentNoticeIsFilledFromTheAgreement() = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House", address = "1 Main St"))
        // single() asserts that exactly one property is stored and gives its id.
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        val start = LocalDate.now().minusMonths(2)
        val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", tenantEmail = "jane@example.com",
            startDate = start, endDate = start.plusYears(1)))
        // Due five days after a start two months ago, so this statement is overdue.
        db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = id, amount = 500.0, issueDate = start, dueDate = start.plusDays(5)))

        val notice = db.agreementRepository().getSharingInfoForLateRentNotice(id, db)!!

        assertEquals("jane@example.com", notice.email)
        // The subject is built from the property's address.
        assertEquals("Late rent notice for 1 Main St", notice.subject)
        assertTrue(notice.text, notice.text.startsWith("Dear Jane,"))
        assertTrue(notice.text, notice.text.contains("500"))
    }
}
