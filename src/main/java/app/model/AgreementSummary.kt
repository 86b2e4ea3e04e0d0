/*
 * Holds a read-only summary of one agreement: tenant, start and end dates, open-ended flag, and
 * the unit, property and billing ids with names. It answers whether the agreement is active on a
 * date. Equality and hash use every constructor field, while the text form shows names only.
 */
package app.model

import java.time.LocalDate

class AgreementSummary(
    val agreementId: Long,
    private val agrTenant: String,
    private val agrStartDate: LocalDate,
    private val agrEndDate: LocalDate,
    private val openEnded: Boolean,
    private val unitId: Long,
    private val unName: String,
    private val propertyId: Long,
    private val propName: String,
    private val billingId: Long
) {
    /**
     * Both ends are inclusive and openEnded ignores the end date. On the end date itself the
     * agreement is active, and on the day after only when openEnded is true. A date before the
     * start is never active, even when open-ended. Defaults to today.
     */
    fun isActiveOn(date: LocalDate = LocalDate.now()): Boolean =
            (date >= agrStartDate) && ((date <= agrEndDate) || openEnded)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreementSummary) return false

        if (agreementId != other.agreementId) return false
        if (agrTenant != other.agrTenant) return false
        if (agrStartDate != other.agrStartDate) return false
        if (agrEndDate != other.agrEndDate) return false
        if (openEnded != other.openEnded) return false
        if (unitId != other.unitId) return false
        if (unName != other.unName) return false
        if (propertyId != other.propertyId) return false
        if (propName != other.propName) return false
        return billingId == other.billingId
    }

    override fun hashCode(): Int {
        var result = agreementId.hashCode()
        result = 31 * result + agrTenant.hashCode()
        result = 31 * result + agrStartDate.hashCode()
        result = 31 * result + agrEndDate.hashCode()
        result = 31 * result + openEnded.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + unName.hashCode()
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + propName.hashCode()
        result = 31 * result + billingId.hashCode()
        return result
    }

    /**
     * Ids and dates are left out, so two different agreements for the same tenant, property and
     * unit print alike.
     */
    override fun toString(): String = "$agrTenant, $propName / $unName"

}
