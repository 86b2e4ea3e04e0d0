package lv.zalvevan.droid.landlordy.ui.settings

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.settings.LLDPaymentTypeEditFragmentArgs
import app.settings.PaymentTypeEditViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Payment types: an unused one is deleted after confirmation; the last one left is kept. */
@RunWith(RobolectricTestRunner::class)
class PaymentTypeEditTest : DbTest() {
    private val dao = db.paymentTypeDao()

    private fun until(check: suspend () -> Boolean) = runBlocking {
        for (i in 0 until 100) { ShadowLooper.idleMainLooper(); if (check()) break; Thread.sleep(50) }
    }

    private fun add(name: String) = runBlocking { dao.insertPaymentType(LLDPaymentType(true).apply { this.name = name; code = name }) }

    private fun model(id: Long): LLDPaymentTypeEditViewModel {
        val args = LLDPaymentTypeEditFragmentArgs.fromBundle(bundleOf("editMode" to LLDNEVFragmentEditMode.EDIT, "paymentTypeId" to id))
        return ViewModelProvider(ViewModelStore(), PaymentTypeEditViewModelFactory(args.editMode, args.paymentTypeId))[LLDPaymentTypeEditViewModel::class.java]
            .also { it.titleHintLiveData.observeForever { }; until { it.titleHintLiveData.value != null } }
    }

    @Test
    fun unusedTypeDeletedButLastOneKept() {
        val cash = add("Cash")
        val card = add("Card")
        val model = model(card)
        model.launchSave()
        until { model.deleteStateLive.value != null }
        assertEquals(R.string.record_type_payment_type, model.deleteStateLive.value!!.content!!.titleId)
        model.launchDelete()
        until { dao.getAllPaymentTypes().size == 1 }
        assertEquals(listOf("Cash"), runBlocking { dao.getAllPaymentTypes().map { it.name } })

        val last = model(cash)
        last.launchSave()
        until { last.messageEvents.value != null }
        assertEquals(R.string.alert_message_last_payment_type, last.messageEvents.value!!.content!!.messageId)
        assertTrue(runBlocking { dao.getAllPaymentTypes().size } == 1)
    }
}
