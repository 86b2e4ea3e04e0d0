/*
 * Expense type entry that adds a tax-deductible flag to CodeEntity. It extends the parent's
 * equality and hashing with that flag. Its toString adds a sensitivity marker for flagged or
 * pinned entries. The companion builds instances from a JSON array.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import lv.zalvevan.droid.landlordy.R
import app.model.CodeEntity
import app.analytics.AppUtils
import java.time.Instant

@JsonClass(generateAdapter = true)
data class LLDExpenseType(
    @Json(name = "isTaxDeductable")
    var isTaxDeductible: Boolean = false
) : CodeEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDExpenseType

        return isTaxDeductible == other.isTaxDeductible
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isTaxDeductible.hashCode()
        return result
    }

    /**
     * The display name is followed by the spaced sensitivity string when either isFlagged or
     * isPinned is set, and by nothing otherwise.
     */
    override fun toString(): String = name +
            if (isFlagged || isPinned) AppUtils.getFormattedString(R.string.content_sensitive_spaced) else ""

    companion object {
        /**
         * Each element of the "expense_types" array needs code, is_tax_deductible, is_hidden and
         * date_conf_updated. is_hidden is stored as isFlagged. Instant.parse throws on a date that
         * isn't ISO-8601 text.
         */
        fun parseExpenseTypes(jsonString: String): List<LLDExpenseType> {
            return AppUtils.parseJsonArray(jsonString, "expense_types").map { obj ->
                val code = obj.getString("code")
                // Falls back to the raw code when no display name resolves
                val name = AppUtils.getStringResourceByName(code).ifBlank { code }

                LLDExpenseType().apply {
                    this.code = code
                    this.name = name
                    this.isTaxDeductible = obj.getBoolean("is_tax_deductible")
                    this.isFlagged = obj.getBoolean("is_hidden")
                    this.dateConfUpdated = Instant.parse(obj.getString("date_conf_updated"))
                }
            }
        }
    }
}
