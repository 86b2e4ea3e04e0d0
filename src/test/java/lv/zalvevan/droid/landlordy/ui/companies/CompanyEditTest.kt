/*
 * Drives the company screens from the companies tab and from a Settings entry, and the company
 * edit view model on its own. Tests store rows through the DAOs, move through the list, edit and
 * view screens with view-model calls and menu items, and wait on LiveData or the database with
 * awaitMain and waitFor. The extension properties at the end reach each fragment's view model
 * through model(). They and companyList are also used by CompanyLimitTest, which shares this
 * package.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.ui.properties.model
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.preference.Preference
import app.binding.adapters.LabelItemData
import app.binding.adapters.PaidPurchases
import com.revenuecat.purchases.Purchases
import companyedit.LLDCompanyEditFragmentArgs
import companyedit.LLDCompanyEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.navController
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.awaitScreen
import lv.zalvevan.droid.landlordy.ui.expenses.waitFor
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import lv.zalvevan.droid.landlordy.ui.properties.collect
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import propertyview.PropertyFragmentArgs

/** Companies from their tab: the list, adding, viewing, editing and deleting one, opening its property; the Pro gate. */
@RunWith(RobolectricTestRunner::class)
class CompanyEditTest : DbTest() {

    /**
     * Only the id matters: onItemClick is handed these rows to pick a company or a property, so
     * the text fields stay empty.
     */
    private fun row(id: Long) = LabelItemData(id = id, title = "", subTitle = "", valueText = "", bottomLineVisible = true)

    /**
     * Adds a company from the list, then links a stored property to it; the company's view lists
     * that property, and tapping it opens the property's screen.
     */
    @Test
    fun companyAddedFromTheListIsViewedAndOpensItsProperty() = runBlocking {
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        // AppProductFeatures counts companies in the database it first met in this process, an earlier test's;
        // the paid level has no company limit to count against (the limit itself: CompanyLimitTest).
        Purchases.sharedInstance = PaidPurchases()
        val a = startApp()
        a.companyList().vm.requestAddCompany()
        val add = a.awaitScreen<LLDCompanyEditFragment>()
        awaitMain { add.vm.nameLiveData.value != null }
        a.assertTitle("New company")
        // The surrounding spaces are trimmed on save: " Acme " is stored as "Acme", as the
        // assertion below checks.
        add.vm.nameLiveData.value = " Acme "
        add.vm.emailLiveData.value = "a@acme.test"
        add.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        // The save runs asynchronously; polling the count until it is 1 also rules out a duplicate
        // insert.
        waitFor { db.companyDao().getCompanyCount() == 1 }
        val company = db.companyDao().getCompanyList().single()
        assertEquals("Acme", company.name)

        // The property is linked only after the company exists, because it needs the company's new
        // entityId.
        db.propertyDataSource().updateProperty(db.propertyDataSource().loadPropertyById(propertyId)!!.apply { companyId = company.entityId })
        a.awaitScreen<LLDCompanyListFragment>().vm.onItemClick(row(company.entityId))
        val view = a.awaitScreen<LLDCompanyViewFragment>()
        // One related row, the linked property, and the loaded name show that the view is ready
        // before its row is clicked.
        awaitMain { view.vm.relatedLiveData.value?.size == 1 && view.vm.name.value == "Acme" }
        view.vm.onItemClick(row(propertyId))
        awaitMain { a.navController().currentDestination?.id == R.id.setupFragment }
        // The property screen receives the clicked property's id as its propertyId argument.
        assertEquals(propertyId, PropertyFragmentArgs.fromBundle(a.shownFragment()!!.requireArguments()).propertyId)
    }

    /**
     * An edit saved from the view, then a delete that is refused while a property still belongs to
     * the company and allowed once it is removed.
     */
    @Test
    fun companyIsEditedFromItsViewAndDeletedOnceItHasNoProperties() = runBlocking {
        val id = db.companyDao().insertCompany(LLDCompany(name = "Acme"))
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(companyId = id, name = "Oak House"))
        val a = startApp()
        a.companyList().vm.onItemClick(row(id))
        val view = a.awaitScreen<LLDCompanyViewFragment>()
        // The view's mDelete item opens the edit screen in this flow; waiting for the loaded name
        // keeps the edit from being overwritten.
        view.onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        val edit = a.awaitScreen<LLDCompanyEditFragment>()
        awaitMain { edit.vm.nameLiveData.value == "Acme" }
        edit.vm.addressLiveData.value = "1 Main St"
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuApply))
        waitFor { db.companyDao().getCompanyById(id)!!.address == "1 Main St" }

        // Its property blocks the delete; once the property is gone, the confirmed delete removes it.
        a.awaitScreen<LLDCompanyViewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.mDelete))
        val delete = a.awaitScreen<LLDCompanyEditFragment>()
        // menuSave on this edit screen starts the delete; with a dependent property it ends in a
        // refusal dialog.
        delete.onOptionsItemSelected(RoboMenuItem(R.id.menuSave))
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.text_db_delete_dependents_exist), refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismissing it lets the later wait tell a new dialog apart from this one by identity.
        refusal.dismiss()
        // Removes the property and its children, the dependent that blocked the delete.
        db.propertyDataSource().deletePropertyWithChildrenAndTimestampWithId(propertyId)
        delete.onOptionsItemSelected(RoboMenuItem(R.id.menuSave))
        // The second dialog must be a different one from the refusal; its positive button confirms
        // the delete.
        awaitMain { ShadowDialog.getLatestDialog() !== refusal && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { db.companyDao().getCompanyById(id) == null }
    }

    /**
     * The companies entry in Settings opens the company list without leaving the settings tab.
     */
    @Test
    fun theSettingsCompaniesEntryOpensTheCompanyList() {
        val a = startApp()
        a.tab(R.id.navigation_invoice_list)
        val settings = a.awaitScreen<LLDSettingsFragment>()
        settings.findPreference<Preference>(a.getString(R.string.Settings_Companies_Plural_Key))!!.performClick()
        a.awaitScreen<LLDCompanyListFragment>()
        // The graph id shows that the list opened inside the navigation_invoice_list graph rather
        // than by switching tabs.
        assertEquals(R.id.navigation_invoice_list, a.navController().graph.id)
    }

    /**
     * Both checks use the edit view model without a screen: a blank name is refused, and so is the
     * delete of the default company.
     */
    @Test
    fun blankNameIsRefusedAndDefaultCompanyStays() = runBlocking {
        // Builds the view model from an argument bundle, with -1 as the id for a new company, and
        // returns it once the name has loaded.
        fun open(mode: LLDNEVFragmentEditMode, id: Long = -1L): LLDCompanyEditViewModel {
            val args = LLDCompanyEditFragmentArgs.fromBundle(bundleOf("editMode" to mode, "companyId" to id))
            return LLDCompanyEditViewModelFactory(args.editMode, args.companyId).create(LLDCompanyEditViewModel::class.java)
                .also { vm -> awaitMain { vm.nameLiveData.value != null } }
        }
        val vm = open(LLDNEVFragmentEditMode.NEW)
        val messages = vm.messageEvents.collect()
        // A name of only spaces counts as missing; the save is refused and no company is stored.
        vm.nameLiveData.value = "  "
        vm.savePressed(null)
        awaitMain { messages.isNotEmpty() }
        assertEquals(R.string.company_name_missing, messages.single().messageId)
        assertEquals(0, db.companyDao().getCompanyCount())

        // A defaultUniqueId marks this company as the default, which the delete below refuses with
        // the default-exists message.
        val defaultId = db.companyDao().insertCompany(LLDCompany(name = "Me").apply { uniqueId = LLDCompany.defaultUniqueId() })
        val delete = open(LLDNEVFragmentEditMode.EDIT, defaultId)
        val refused = delete.messageEvents.collect()
        delete.launchSave()
        awaitMain { refused.isNotEmpty() }
        assertEquals(R.string.text_db_delete_default_exists, refused.single().messageId)
    }
}

/**
 * Internal so CompanyLimitTest can call requestAddCompany on the list's view model.
 */
internal val LLDCompanyListFragment.vm get() = model<LLDCompanyListViewModel>()
private val LLDCompanyEditFragment.vm get() = model<LLDCompanyEditViewModel>()
private val LLDCompanyViewFragment.vm get() = model<LLDCompanyViewViewModel>()

/** The companies tab, as the tab bar opens it. */
internal fun MainActivity.companyList(): LLDCompanyListFragment {
    // The navigation_contract_list tab is the one that shows the companies list.
    tab(R.id.navigation_contract_list)
    // The return type tells awaitScreen which fragment to wait for.
    return awaitScreen()
}
