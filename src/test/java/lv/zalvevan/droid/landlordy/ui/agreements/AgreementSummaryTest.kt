package lv.zalvevan.droid.landlordy.ui.agreements

import androidx.core.os.bundleOf
import app.ui.nav.AgreementSummaryFragmentArgs
import app.ui.nav.AgreementSummaryViewModelFactory
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The agreement summary opens on the page asked for (the balance page when none is) under the tenant's name. */
@RunWith(RobolectricTestRunner::class)
class AgreementSummaryTest : DbTest() {
    @Test
    fun opensOnTheAskedPageWithTheTenantAsTitle() {
        val id = runBlocking { db.agreementRepository().saveAgreement(LLDAgreement(unitId = 7, tenant = "Jane", startDate = LocalDate.of(2024, 1, 1))) }
        fun summary(vararg pairs: Pair<String, Any>): LLDAgreementSummaryViewModel {
            val args = AgreementSummaryFragmentArgs.fromBundle(bundleOf("agreementId" to id, *pairs))
            return AgreementSummaryViewModelFactory(args.agreementId, args.initialPageNo).create(LLDAgreementSummaryViewModel::class.java)
        }
        val payments = summary("initialPageNo" to 3)
        assertEquals(3, payments.getPageNoLiveData().value)
        payments.primaryState.observeForever { }
        settleUntil { payments.primaryState.value != null }
        assertEquals("Jane", payments.primaryState.value!!.content)
        assertEquals(1, summary().getPageNoLiveData().value)
    }
}
