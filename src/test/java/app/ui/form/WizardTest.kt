/*
 * Tests the onboarding wizard that an empty database opens. The helpers read the ViewPager2's
 * current page, find a bottom-bar button by its text, tap it and idle. Typing finds the current
 * page's EditText through ViewPager2's "f" + position fragment tag and then sends the keyboard's
 * Done. One test moves through the five pages and checks that saving needs a property name. The
 * other fills pages 1 to 3, saves, and checks the stored rows and the dashboard.
 */
package app.ui.form

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyListFragment
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyListViewModel
import lv.zalvevan.droid.landlordy.ui.properties.model
import lv.zalvevan.droid.landlordy.ui.wizard.WizardFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The onboarding wizard an empty dashboard opens: its pages, the required property name, and what confirm saves. */
@RunWith(RobolectricTestRunner::class)
class WizardTest : DbTest() {

    /** The wizard the program opens on an empty database. */
    private fun openWizard(): WizardFragment {
        val a = startApp()
        // With no data the app must start on the wizard.
        assertEquals(R.id.wizardFragment, a.navController().currentDestination!!.id)
        return a.shownFragment() as WizardFragment
    }

    /**
     * Runs one second of looper time, so delayed posts such as page changes finish.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private val WizardFragment.page get() = requireView().findViewById<ViewPager2>(R.id.wizard_view_pager).currentItem

    /** The button bar's button showing [textId], if shown. */
    private fun WizardFragment.button(textId: Int): View? = arrayListOf<View>().also {
        // Matches views by their shown text; singleOrNull gives null when there is no match or
        // more than one.
        childFragmentManager.findFragmentById(R.id.fragment_container_bottom)!!.requireView()
            .findViewsWithText(it, getString(textId), View.FIND_VIEWS_WITH_TEXT)
    }.singleOrNull()

    /** Taps that button, as a user can only when it is shown. */
    private fun WizardFragment.tap(textId: Int) {
        button(textId)!!.performClick()
        idle()
    }

    /**
     * Searches depth-first, starting with the view itself, and returns the first view of the
     * class.
     */
    private fun <T : View> View.find(c: Class<T>): T? =
        if (c.isInstance(this)) c.cast(this) else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(c) }

    /** Types [text] into the current page's field and leaves it with the keyboard's Done. */
    private fun WizardFragment.type(text: String) {
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, here the
        // current position.
        val field = childFragmentManager.findFragmentByTag("f$page")!!.requireView().find(EditText::class.java)!!
        field.requestFocus()
        field.setText(text)
        // Sends the Done action to the field's editor listener, as the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    @Test
    fun emptyDashboardOpensWizardWhosePagesMoveAndNeedAPropertyName() {
        val wizard = openWizard()
        assertEquals(0, wizard.page)
        wizard.tap(R.string.wizard_start)
        assertEquals(1, wizard.page)
        wizard.tap(R.string.wizard_next); wizard.tap(R.string.wizard_next)
        assertEquals(3, wizard.page)
        wizard.tap(R.string.wizard_back)
        assertEquals(2, wizard.page)
        wizard.tap(R.string.wizard_next); wizard.tap(R.string.wizard_next)
        // Confirm without a property name: no save, the summary says what to do.
        assertEquals(4, wizard.page)
        // With no property name, the confirm page shows no save button.
        assertEquals(null, wizard.button(R.string.save))
        // Three steps back from page 4 reach page 1, the page with the name field.
        repeat(3) { wizard.tap(R.string.wizard_back) }
        wizard.type("Flat 1")
        repeat(3) { wizard.tap(R.string.wizard_next) }
        // A tenant left out still saves the property alone; the summary says what is missing.
        assertTrue(wizard.button(R.string.save)!!.isShown)
        // The tag f4 is the confirm page.
        val confirm = wizard.childFragmentManager.findFragmentByTag("f4")!!.requireView()
        assertTrue(confirm.findViewById<android.widget.TextView>(R.id.wizard_confirm_body).text.contains("Flat 1"))
        // Back on the first page asks to leave the app.
        repeat(4) { wizard.tap(R.string.wizard_back) }
        wizard.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(wizard.requireActivity().isFinishing)
    }

    @Test
    fun confirmSavesPropertyTenantRentAndFirstStatementAndTheDashboardShowsThem() {
        val wizard = openWizard()
        val activity = wizard.requireActivity()
        wizard.tap(R.string.wizard_start)
        // Page 1 takes the property name, page 2 the tenant, and page 3 the rent amount.
        wizard.type("Oak Street 5")
        wizard.tap(R.string.wizard_next)
        wizard.type("Anna")
        wizard.tap(R.string.wizard_next)
        wizard.type("450")
        wizard.tap(R.string.wizard_next)
        wizard.tap(R.string.save)

        // Waits until a statement line exists, then checks the other rows.
        assertTrue(settleUntil { runBlocking { db.statementLineDao().getAllLines() }.isNotEmpty() })
        runBlocking {
            // A company row exists as well, although the wizard asked for none.
            assertEquals(1, db.companyDao().getCompanyCount())
            val property = db.propertyDataSource().loadAllItems().single()
            assertEquals("Oak Street 5", property.property.name)
            val agreement = db.agreementRepository().getAllAgreementsList().single()
            assertEquals("Anna", agreement.tenant)
            assertEquals(property.units.single().entityId, agreement.unitId)
            assertEquals(450.0, db.recurrentChargeRepository().getChargesForAgreement(agreement.entityId).single().amount, 0.001)
            val statement = db.rentStatementService().getAllRentStatementsForAgreement(agreement.entityId).single()
            assertEquals(450.0, statement.amount, 0.001)
            // The first statement is due five days after the agreement's first statement date.
            assertEquals(agreement.firstStatementDate.plusDays(5), statement.dueDate)
            assertEquals(450.0, db.statementLineDao().getAllLines().single().amount, 0.001)
        }
        // Back on the dashboard, which lists the property and its unit let to Anna.
        val list = (activity as lv.zalvevan.droid.landlordy.MainActivity).shownFragment() as LLDPropertyListFragment
        // The dashboard fills in the background, so the test waits for the agreement to appear in
        // its lists.
        awaitMain { list.model<LLDPropertyListViewModel>(true).combinedLists.value?.any { it.agreement?.tenant == "Anna" } == true }
        assertEquals("Oak Street 5", list.model<LLDPropertyListViewModel>(true).combinedLists.value!!.first().pup.propertyName)
    }
}
