/*
 * Models a payment type as a CodeEntity with a taxable flag and an icon picked by its code.
 * Equality and hashing add isTaxable to the parent's checks, and toString marks hidden or deleted
 * types. The companion builds a list of types from a JSON string's payment_types array, naming
 * each type from a string resource keyed by its code.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.annotation.DrawableRes
import app.binding.adapters.IconProvider
import java.time.Instant
import lv.zalvevan.droid.landlordy.R
import app.model.CodeEntity
import app.analytics.AppUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LLDPaymentType(
    /**
     * When true, it shows this payment type is taxable
     */
    var isTaxable: Boolean = true,
) : CodeEntity(), IconProvider {
    /**
     * Only the five listed codes get their own drawable; any other code falls through to the final
     * id.
     */
    @get:DrawableRes
    override val iconRes: Int get() = when (code) {
        "data_payment_type_credit_card" -> 2131230938

        "data_payment_type_bank_transfer" -> 2131230936

        "data_payment_type_cash" -> 2131230939

        "data_payment_type_bitcoin" -> 2131230937

        "data_payment_type_check" -> 2131230940

        else -> 2131230941
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDPaymentType

        if (isTaxable != other.isTaxable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isTaxable.hashCode()
        return result
    }

    /**
     * Appends the hidden-text resource when the type is flagged or marked deleted, so both states
     * show the same suffix after the name.
     */
    override fun toString(): String {
        return name + (if (isFlagged || markedDeleted) AppUtils.getStringOrEmpty(R.string.text_hidden) else "")
    }

    companion object {
        /**
         * Parses the "payment_types" array of [jsonString] into payment types
         * @param jsonString
         */
        fun parsePaymentTypes(jsonString: String): List<LLDPaymentType> {
            return AppUtils.parseJsonArray(jsonString, "payment_types").map {
                val paymentType =
                    LLDPaymentType().apply {
                        val parsedCode = it.getString("code")

                        // Blank resource text counts as missing, so a whitespace-only translation
                        // also falls back.
                        val translatedName =
                            AppUtils.getStringResourceByName(parsedCode).let { str -> if (!str.isBlank()) str else null }

                        // The fallback is the parsed code
                        val displayName = translatedName ?: parsedCode

                        code = parsedCode
                        name = displayName
                        isTaxable = it.getBoolean("is_tax_deductible")
                        isFlagged = it.getBoolean("is_hidden")
                        // Instant.parse needs ISO-8601 instant text and throws on anything else,
                        // which fails the whole parse.
                        dateConfUpdated =
                            Instant.parse(it.getString("date_conf_updated"))
                    }

                paymentType
            }
        }
    }
}
