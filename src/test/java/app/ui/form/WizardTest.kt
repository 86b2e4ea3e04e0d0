package app.ui.form

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The onboarding wizard: its pages in order, the required fields, and what confirm saves. */
@RunWith(RobolectricTestRunner::class)
class WizardTest : DbTest() {
    private val model = ViewModelProvider(ViewModelStore(), WizardViewModelFactory(context))[WizardViewModel::class.java]

    @Test
    fun confirmSavesPropertyTenantAndFirstStatement() = runBlocking {
        model.onWelcomeNext()
        model.propertyName = "Oak Street 5"
        model.onNext()
        model.tenantName = "Anna"
        model.onNext()
        model.rentAmountText.value = "450"
        model.updateRent(false)
        model.onNext()
        assertEquals(true, model.saveEnabled.value)
        model.saveAndFinish()

        var lines = emptyList<lv.zalvevan.droid.landlordy.database.LLDStatementLine>()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            lines = db.statementLineDao().getAllLines()
            if (lines.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(1, db.companyDao().getCompanyCount())
        val property = db.propertyDataSource().loadAllItems().single()
        assertEquals("Oak Street 5", property.property.name)
        val agreement = db.agreementRepository().getAllAgreementsList().single()
        assertEquals("Anna", agreement.tenant)
        assertEquals(property.units.single().entityId, agreement.unitId)
        assertEquals(450.0, db.recurrentChargeRepository().getChargesForAgreement(agreement.entityId).single().amount, 0.001)
        val statement = db.rentStatementService().getAllRentStatementsForAgreement(agreement.entityId).single()
        assertEquals(450.0, statement.amount, 0.001)
        assertEquals(agreement.firstStatementDate.plusDays(5), statement.dueDate)
        assertEquals(450.0, lines.single().amount, 0.001)
    }

    @Test
    fun pagesMoveBackAndForthAndEmptyNameBlocksSave() {
        model.onBackPressed(showConfirm = true)
        assertEquals(true, model.confirmDialog.value)
        model.onNext(); model.onNext()
        assertEquals(2, model.stepIndex.value)
        model.onBackPressed(showConfirm = true)
        assertEquals(1, model.stepIndex.value)
        model.goToStep(4)
        assertFalse(model.saveEnabled.value!!)
        model.propertyName = "Flat 1"
        model.goToStep(4)
        // A tenant left out still saves the property alone; the summary says what is missing.
        assertTrue(model.saveEnabled.value!!)
        assertTrue(model.errorText.value!!.isNotEmpty())
    }
}
