/*
 * Models a rental agreement that ties a tenant to a unit and is serialized with a Moshi-generated
 * adapter. The local row id, startDate, endDate and isTaxable are left out of JSON, and
 * isAutoRenewed travels under the key isAutorenewed. Dates default to LocalDate.MIN and
 * LocalDate.MAX as open bounds, and both isActiveOn and dateRangeText read those sentinels. The
 * startDateString and endDateString properties convert between text and the two LocalDate fields
 * through LLDJSONConverters. Equality, hashing and toString are written by hand on top of
 * NoteEntity, so equals and hashCode must be kept in step when a field is added.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJSONConverters
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToZeroDouble
import app.model.NoteEntity
import app.model.RentPeriodType
import app.analytics.DateUtils.formatDate
import app.analytics.CurrencyFormat.defaultAmountText as getCurrencyFormatDefaultAmountText
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.getStringOrEmpty as getResourceString

@JsonClass(generateAdapter = true)
data class LLDAgreement(
    @Json(ignore = true) var unitId: Long = 0L,
    var unitUniqueId: String? = "",
    var tenant: String = "",
    @NullToEmptyString var tenantEmail: String = "",
    @NullToEmptyString var tenantPhone: String = "",

    @Json(ignore = true) var startDate: LocalDate = LocalDate.MIN,
    @Json(ignore = true) var endDate: LocalDate = LocalDate.MAX,

    @NullToLocalDateMin
    var firstStatementDate: LocalDate = LocalDate.MIN,

    @NullToZeroDouble
    var startingBalance: Double = 0.0,

    @NullToZeroDouble
    var depositPaid: Double = 0.0,

    var numberOfTenants: Int = 0,
    var paymentDueDays: Int = 0,
    var periodCode: RentPeriodType = RentPeriodType.MONTHLY,
    @Json(ignore = true) var isTaxable: Boolean = true,
    @Json(name = "isAutorenewed") var isAutoRenewed: Boolean = false,
    var isAutoInvoicingEnabled: Boolean = false,
) : NoteEntity() {

    /**
     * Holds the raw text last passed to the matching string setter; the getters do not read it
     * back but rebuild the text from the LocalDate field.
     */
    private var startDateText: String? = null
    private var endDateText: String? = null

    /**
     * copy() carries only primary-constructor properties, so the body fields here and whatever
     * NoteEntity holds are left to copyFrom(this) on the new instance.
     */
    fun duplicate(): LLDAgreement {
        return copy().also { it.copyFrom(this) }
    }

    // An auto-renewed agreement stays active after its end date.
    fun isActiveOn(date: LocalDate = LocalDate.now()): Boolean {
        // With the defaults startDate = MIN and endDate = MAX both checks pass for every date, so
        // an agreement with no dates set counts as active; both bounds are inclusive.
        val withinStartBound = date >= startDate
        val withinEndBound = date <= endDate
        return withinStartBound && (withinEndBound || isAutoRenewed)
    }

    var startDateString: String?
        get() {
            // The second argument is false here and true for endDate, so each field must use the
            // same flag in its getter and its setter.
            return LLDJSONConverters().localDateToTimestamp(startDate, false)
        }
        set(value) {
            startDate = LLDJSONConverters().jsonToLocalDate(value, false)
            startDateText = value
        }

    var endDateString: String?
        get() {
            return LLDJSONConverters().localDateToTimestamp(endDate, true)
        }
        set(value) {
            endDate = LLDJSONConverters().jsonToLocalDate(value, true)
            endDateText = value
        }

    val dateRangeText: String
        get() {
            val autoRenewalText = if (isAutoRenewed) {
                getResourceString(R.string.agreement_renewable)
            } else {
                ""
            }
            // Either sentinel means there is no fixed end, so only the start date is shown through
            // agreement_effective; otherwise the two formatted dates are joined by the text from
            // getCurrencyFormatDefaultAmountText with a space on each side.
            val fixedTermPart = if (endDate != LocalDate.MAX && endDate != LocalDate.MIN) {
                formatDate(startDate) + " " + getCurrencyFormatDefaultAmountText() + " " + formatDate(endDate)
            } else {
                getFormattedString(R.string.agreement_effective, formatDate(startDate))
            }
            // The renewal text is appended with no separator and is empty when the agreement is
            // not auto-renewed.
            return fixedTermPart + autoRenewalText
        }

    val tenantCountText: String
        get() {
            val resources = LLDApplication.getAppResources()
            // The count both selects the plural form and fills the format argument, so 3 tenants
            // yields the form the locale picks for 3, filled with 3.
            return resources.getQuantityString(
                R.plurals.plurals_tenants,
                numberOfTenants,
                numberOfTenants
            )
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // NoteEntity's own equality must hold first; unitUniqueId is not compared, so agreements
        // that differ only there are equal.
        if (!super.equals(other)) return false

        other as LLDAgreement

        if (unitId != other.unitId) return false
        if (tenant != other.tenant) return false
        if (tenantEmail != other.tenantEmail) return false
        if (tenantPhone != other.tenantPhone) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (firstStatementDate != other.firstStatementDate) return false
        if (startingBalance != other.startingBalance) return false
        if (depositPaid != other.depositPaid) return false
        if (numberOfTenants != other.numberOfTenants) return false
        if (paymentDueDays != other.paymentDueDays) return false
        if (periodCode != other.periodCode) return false
        if (isTaxable != other.isTaxable) return false
        if (isAutoRenewed != other.isAutoRenewed) return false
        if (isAutoInvoicingEnabled != other.isAutoInvoicingEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, seeded with NoteEntity's hash; Int fields
        // are added as they are and the other values go through hashCode.
        var result = super.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + tenant.hashCode()
        result = 31 * result + tenantEmail.hashCode()
        result = 31 * result + tenantPhone.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + firstStatementDate.hashCode()
        result = 31 * result + startingBalance.hashCode()
        result = 31 * result + depositPaid.hashCode()
        result = 31 * result + numberOfTenants
        result = 31 * result + paymentDueDays
        result = 31 * result + periodCode.hashCode()
        result = 31 * result + isTaxable.hashCode()
        result = 31 * result + isAutoRenewed.hashCode()
        result = 31 * result + isAutoInvoicingEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists unitUniqueId too, although equals ignores it.
        return "LLDAgreement(" +
                "unitId=$unitId, " +
                "unitUniqueId=$unitUniqueId, " +
                "tenant=$tenant, " +
                "tenantEmail=$tenantEmail, " +
                "tenantPhone=$tenantPhone, " +
                "startDate=$startDate, " +
                "endDate=$endDate, " +
                "firstStatementDate=$firstStatementDate, " +
                "startingBalance=$startingBalance, " +
                "depositPaid=$depositPaid, " +
                "numberOfTenants=$numberOfTenants, " +
                "paymentDueDays=$paymentDueDays, " +
                "periodCode=$periodCode, " +
                "isTaxable=$isTaxable, " +
                "isAutoRenewed=$isAutoRenewed, " +
                "isAutoInvoicingEnabled=$isAutoInvoicingEnabled" +
                ")"
    }
}
