/*
 * Covers deleting payment types. A type picked from the settings list is removed only after the
 * confirmation dialog is accepted. The only remaining type cannot be removed, and a message says
 * so. The first test goes through real navigation and the edit screen's menu. The second builds
 * the edit view model directly from navigation args and its factory in a fresh ViewModelStore.
 * Both wait with awaitMain, since loading and deleting complete asynchronously.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.settings.LLDPaymentTypeEditFragmentArgs
import app.settings.PaymentTypeEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.assertTitle
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.shownFragment
import lv.zalvevan.droid.landlordy.ui.properties.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Payment types: one opened from the list is deleted after confirmation; the last one left is kept. */
@RunWith(RobolectricTestRunner::class)
class PaymentTypeEditTest : DbTest() {
    private val dao = db.paymentTypeDao()
    /**
     * Reads stored names straight from the DAO, independent of any screen state.
     */
    private fun names() = runBlocking { dao.getAllPaymentTypes().map { it.name } }

    @Test
    fun typeOpenedFromTheListIsDeletedAfterConfirmation() {
        // edit_types_plural is the settings key that leads to the payment type list.
        val a = openFromSettings("edit_types_plural")
        val list = ViewModelProvider(a.shownFragment() as LLDPaymentTypeListFragment)[LLDPaymentTypeListViewModel::class.java]
        // More than one type must exist, so deleting one does not run into the rule that keeps the
        // last type.
        awaitMain { (list.hideLoadingState().value?.size ?: 0) > 1 }
        // The last shown type is the one deleted.
        val type = list.hideLoadingState().value!!.last()
        list.onPaymentTypeClick(type)
        ShadowLooper.idleMainLooper()
        val edit = a.shownFragment() as LLDPaymentTypeEditFragment
        // A non-null titleHintLiveData marks that the edit screen has loaded its type.
        awaitMain { ViewModelProvider(edit)[LLDPaymentTypeEditViewModel::class.java].titleHintLiveData.value != null }
        a.assertTitle("Edit payment type")
        // On this edit screen the menuSave item brings up a confirmation AlertDialog. Only its
        // positive button deletes.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menuSave))
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The deletion counts as done once the name is gone from the database.
        awaitMain { type.name !in names() }
        // The other types remain.
        assertTrue(names().isNotEmpty())
    }

    @Test
    fun lastTypeIsKept() {
        // The final check expects names() to equal exactly [Cash], so the test relies on no other
        // payment type being stored.
        val cash = runBlocking { dao.insertPaymentType(LLDPaymentType(true).apply { name = "Cash"; code = "Cash" }) }
        // The id travels through fromBundle, as navigation would deliver it.
        val args = LLDPaymentTypeEditFragmentArgs.fromBundle(bundleOf("editMode" to LLDNEVFragmentEditMode.EDIT, "paymentTypeId" to cash))
        val last = ViewModelProvider(ViewModelStore(), PaymentTypeEditViewModelFactory(args.editMode, args.paymentTypeId))[LLDPaymentTypeEditViewModel::class.java]
        // Observed forever so it gets values without a lifecycle owner. Non-null means the type
        // has loaded.
        last.titleHintLiveData.observeForever { }
        awaitMain { last.titleHintLiveData.value != null }
        // launchSave on the sole type must be refused with alert_message_last_payment_type, and
        // the row stays.
        last.launchSave()
        awaitMain { last.messageEvents.value != null }
        assertEquals(R.string.alert_message_last_payment_type, last.messageEvents.value!!.content!!.messageId)
        assertEquals(listOf("Cash"), names())
    }
}
