/*
 * Manages the app's editable message templates: each constant stores a subject and body under
 * settings keys derived from its display name, and falls back to its built-in default text when
 * nothing is stored. Text is read with getCurrentSubjectText or getCurrentBodyText, then passed to
 * generateText, which swaps placeholder labels for values rendered from a TemplateData. The test
 * previews fill that data with sample rows from the database, while the other previews take data
 * from the caller. Saving writes both keys, and resetting deletes one key so the default applies
 * again.
 */
package lv.zalvevan.droid.landlordy.ui.templates

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import app.analytics.AppUtils
import app.templates.nav.ReportCategory
import app.templates.nav.ReportField
import app.templates.nav.TemplateData
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.database.LLDDatabase

enum class LLDTemplate(val code: Int) : Parcelable {
    // Each template supplies its string resource ids: name, subject label, default subject, default body
    RENT_INVOICE(1) {
        override fun nameResId() = 2132018119
        override fun subjectLabelResId() = 2132018125
        override fun defaultSubjectResId() = 2132018180
        override fun defaultBodyResId() = 2132018179
    },
    PAYMENT(2) {
        override fun nameResId() = 2132018118
        override fun subjectLabelResId() = 2132018123
        override fun defaultSubjectResId() = 2132018178
        override fun defaultBodyResId() = 2132018177
    },
    LATE_RENT_NOTICE(3) {
        override fun nameResId() = 2132018117
        override fun subjectLabelResId() = 2132018121
        override fun defaultSubjectResId() = 2132018176
        override fun defaultBodyResId() = 2132018175
    },
    EXPENSE(4) {
        override fun nameResId() = 2132018116
        override fun subjectLabelResId() = 2132018114
        override fun defaultSubjectResId() = 2132018152
        override fun defaultBodyResId() = 2132018151
    },
    APPLIANCE(5) {
        override fun nameResId() = 2132018115
        override fun subjectLabelResId() = 2132018112
        override fun defaultSubjectResId() = 2132018149
        override fun defaultBodyResId() = 2132018148
    };

    /**
     * Resolved again on every access, so both settings keys below follow whatever string the name
     * resource currently gives.
     */
    val nameText: String
        get() {
            return AppUtils.getFormattedString(nameResId())
        }

    /**
     * For a name text of "Rent invoice" the key is "Rent invoice:BODY"; subjectKey differs only in
     * its suffix.
     */
    val bodyKey: String
        get() {
            return "${nameText}:BODY"
        }

    val subjectKey: String
        get() {
            return "${nameText}:SUBJECT"
        }

    val subjectLabelText: String
        get() {
            return AppUtils.getFormattedString(subjectLabelResId())
        }

    /**
     * Every constant overrides all four of these, so the 0 defaults are never returned by the
     * shown constants.
     */
    protected open fun nameResId(): Int = 0
    protected open fun subjectLabelResId(): Int = 0
    protected open fun defaultSubjectResId(): Int = 0
    protected open fun defaultBodyResId(): Int = 0

    private fun getDefaultBodyText(): String {
        return AppUtils.getFormattedString(defaultBodyResId())
    }

    private fun getDefaultSubjectText(): String {
        return AppUtils.getFormattedString(defaultSubjectResId())
    }

    // Builds sample data used to preview a template
    private fun createData(db: LLDDatabase): TemplateData {
        // Only the rent invoice and late rent notice previews get a non-zero sample balance, which
        // goes into the sample agreement below.
        val balance: Double = when (this) {
            RENT_INVOICE -> -505.0
            PAYMENT, EXPENSE -> 0.0
            LATE_RENT_NOTICE -> -2580.0
            APPLIANCE -> 0.0
        }

        // One sample row per entity, so a preview of any template type has data for every field it
        // might render.
        val pup = db.propertyDao().getNoPropertyItem()
        val agrWithBalance = db.agreementDao().createEmptyBalance(balance)
        val pmtWithType = db.paymentDao().getSamplePayment()
        val rsWithLines = db.invoiceDao().getSampleRentStatement()
        val expWithType = db.expenseDao().createSampleExpense()
        val applWithType = db.applianceDao().sampleApplianceWithType
        val applMaintenances = db.applianceDao().sampleMaintenances

        return TemplateData(
            pup,
            agrWithBalance,
            pmtWithType,
            rsWithLines,
            expWithType,
            applWithType,
            applMaintenances
        )
    }

    suspend fun getCurrentSubjectText(db: LLDDatabase = LLDDatabase.getInstance()): String {
        // A null lookup means no saved text, so the built-in default subject is returned.
        return db.settingsDao().getSettingValue(subjectKey) ?: getDefaultSubjectText()
    }

    suspend fun getCurrentBodyText(db: LLDDatabase = LLDDatabase.getInstance()): String {
        return db.settingsDao().getSettingValue(bodyKey) ?: getDefaultBodyText()
    }

    fun generateText(
        templateString: String,
        inData: TemplateData,
        res: Resources = LLDApplication.getAppResources()
    ): String {
        var result = templateString
        // The late rent notice has no category of its own, so only fields marked EVERYWHERE apply
        // to it.
        val category = when (this) {
            RENT_INVOICE -> ReportCategory.INVOICE
            PAYMENT -> ReportCategory.PAYMENT
            LATE_RENT_NOTICE -> null
            EXPENSE -> ReportCategory.EXPENSE
            APPLIANCE -> ReportCategory.APPLIANCE
        }
        // Keeps fields that belong to this template's category or to EVERYWHERE.
        val fields = ReportField.values().filter { _field ->
            val cats = setOf(ReportCategory.EVERYWHERE, category)
            _field.category in cats
        }
        // Replacements run in ReportField declaration order and match case-sensitively, each one
        // acting on the output of the previous one.
        fields.forEach { _field ->
            result = result.replace(_field.label, _field.render(inData, res), false)
        }
        return result
    }

    /**
     * Uses the stored or default subject, rendered against the sample data rather than real
     * records.
     */
    suspend fun generateTestSubjectPreview(db: LLDDatabase = LLDDatabase.getInstance()): String {
        val currentText = getCurrentSubjectText(db)
        return generateText(currentText, createData(db))
    }

    suspend fun generateTestBodyPreview(db: LLDDatabase = LLDDatabase.getInstance()): String {
        val currentText = getCurrentBodyText(db)
        return generateText(currentText, createData(db))
    }

    /**
     * Same as the test preview, but renders against data supplied by the caller.
     */
    suspend fun generateSubjectPreview(
        data: TemplateData,
        db: LLDDatabase
    ): String {
        val currentText = getCurrentSubjectText(db)
        return generateText(currentText, data)
    }

    suspend fun generateBodyPreview(
        data: TemplateData,
        db: LLDDatabase
    ): String {
        val currentText = getCurrentBodyText(db)
        return generateText(currentText, data)
    }

    /**
     * Overwrites both keys, so any later read returns the saved text instead of the defaults.
     */
    suspend fun saveTemplate(
        newSubject: String,
        newBody: String,
        db: LLDDatabase = LLDDatabase.getInstance()
    ) {
        db.settingsDao().setStringValue(subjectKey, newSubject)
        db.settingsDao().setStringValue(bodyKey, newBody)
    }

    suspend fun resetSubjectText(db: LLDDatabase = LLDDatabase.getInstance()) {
        // Deleting the key makes getCurrentSubjectText return the default subject again.
        db.settingsDao().removeSetting(subjectKey)
    }

    suspend fun resetBodyText(db: LLDDatabase = LLDDatabase.getInstance()) {
        db.settingsDao().removeSetting(bodyKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written; createFromParcel below relies on it to rebuild the
        // same constant.
        parcel.writeString(name)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<LLDTemplate> {
        override fun createFromParcel(parcel: Parcel): LLDTemplate {
            // Throws if the string is null or does not match any constant name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LLDTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
