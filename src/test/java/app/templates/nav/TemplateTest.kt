package app.templates.nav

import androidx.core.os.bundleOf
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

/** Editing, restoring and filling the message templates. */
@RunWith(RobolectricTestRunner::class)
class TemplateTest : DbTest() {

    private fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
        val observer = Observer<T> {}
        observeForever(observer)
        try {
            repeat(200) {
                ShadowLooper.idleMainLooper()
                if (done(value)) return value
                Thread.sleep(20)
            }
            return value
        } finally {
            removeObserver(observer)
        }
    }

    private fun editViewModel(template: LLDTemplate) = TemplateEditViewModelFactory(
        LLDTemplateEditFragmentArgs.fromBundle(bundleOf("templateToEdit" to template)).templateToEdit
    ).create(TemplateEditViewModel::class.java)

    @Test
    fun editedTemplateIsSavedAndItsDefaultRestored() = runBlocking {
        val template = LLDTemplate.PAYMENT
        val defaultSubject = template.getCurrentSubjectText(db)
        val vm = editViewModel(template)
        assertEquals(defaultSubject, vm.name.await())

        vm.name.value = "Receipt (\$paymentAmount)"
        vm.description.value = "Thanks (\$tenantName)"
        vm.launchSave()
        vm.name.await { runBlocking { template.getCurrentBodyText(db) } == "Thanks (\$tenantName)" }
        assertEquals("Receipt (\$paymentAmount)", template.getCurrentSubjectText(db))
        assertEquals("Receipt (\$paymentAmount)", editViewModel(template).name.await { it != null && it != defaultSubject })

        vm.refreshPreview()
        assertEquals(defaultSubject, vm.name.await { it == defaultSubject })
        assertEquals(defaultSubject, template.getCurrentSubjectText(db))
        // Restoring the subject leaves the saved body alone
        assertEquals("Thanks (\$tenantName)", template.getCurrentBodyText(db))
    }

    @Test
    fun previewFillsEveryFieldOfEachTemplateFromSampleData() {
        LLDTemplate.values().forEach { template ->
            val vm = TemplatePreviewViewModelFactory(template).create(TemplatePreviewViewModel::class.java)
            val body = vm.previewLiveData.await()!!
            val subject = vm.detailsLiveData.await()!!
            assertFalse("$template: $body", body.contains("(\$"))
            assertFalse("$template: $subject", subject.contains("(\$"))
        }
    }

    @Test
    fun lateRentNoticeIsFilledFromTheAgreement() = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House", address = "1 Main St"))
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        val start = LocalDate.now().minusMonths(2)
        val id = db.agreementRepository().saveAgreement(LLDAgreement(unitId = unitId, tenant = "Jane", tenantEmail = "jane@example.com",
            startDate = start, endDate = start.plusYears(1)))
        db.rentStatementService().insertRentStatement(LLDRentStatement(agreementId = id, amount = 500.0, issueDate = start, dueDate = start.plusDays(5)))

        val notice = db.agreementRepository().getSharingInfoForLateRentNotice(id, db)!!

        assertEquals("jane@example.com", notice.email)
        assertEquals("Late rent notice for 1 Main St", notice.subject)
        assertTrue(notice.text, notice.text.startsWith("Dear Jane,"))
        assertTrue(notice.text, notice.text.contains("500"))
    }
}
