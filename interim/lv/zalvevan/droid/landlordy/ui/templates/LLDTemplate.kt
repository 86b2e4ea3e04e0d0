// INTERIM (branch data): stands in for src/main/java/lv/zalvevan/droid/landlordy/ui/templates/
// LLDTemplate.kt (templates area, not in the build yet): only the constants, the setting keys
// ValueType lists (built as the real enum builds them) and the previews the repositories call.
package lv.zalvevan.droid.landlordy.ui.templates

import app.analytics.AppUtils
import app.templates.nav.TemplateData
import lv.zalvevan.droid.landlordy.database.LLDDatabase

enum class LLDTemplate(private val nameResId: Int) {
    RENT_INVOICE(2132018119),
    PAYMENT(2132018118),
    LATE_RENT_NOTICE(2132018117),
    EXPENSE(2132018116),
    APPLIANCE(2132018115);

    val nameText: String get() = AppUtils.getFormattedString(nameResId)

    val bodyKey: String get() = "${nameText}:BODY"

    val subjectKey: String get() = "${nameText}:SUBJECT"

    // The stored texts (the real enum fills the template fields from data)
    suspend fun generateSubjectPreview(data: TemplateData, db: LLDDatabase): String =
        db.settingsDao().getSettingValue(subjectKey) ?: nameText

    suspend fun generateBodyPreview(data: TemplateData, db: LLDDatabase): String =
        db.settingsDao().getSettingValue(bodyKey) ?: nameText
}
