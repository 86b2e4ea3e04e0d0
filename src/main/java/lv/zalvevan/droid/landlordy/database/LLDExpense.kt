/*
 * Expense record that links to a property, unit, expense type and recurring expense through
 * numeric ids, which Moshi skips, and through string unique ids, which are serialized. The status
 * it shows is derived from the stored status code and the due date. Equality and hashing extend
 * those of NoteEntity with the expense's own fields.
 */
package lv.zalvevan.droid.landlordy.database

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin
import app.model.ExpenseStatus
import app.model.NoteEntity
import java.time.LocalDate

/**
 * Moshi generates the JSON adapter, and isTaxDeductible is written under the key
 * "isTaxDeductable".
 */
@JsonClass(generateAdapter = true)
data class LLDExpense(

    @Json(ignore = true)
    var propertyId: Long = 0,
    var propertyUniqueId: String? = "",
    @Json(ignore = true)
    var unitId: Long = 0,
    var unitUniqueId: String? = "",
    @Json(ignore = true)
    var expenseTypeId: Long = 0,
    var expenseTypeUniqueId: String? = "",
    @Json(ignore = true)
    var recurringExpenseId: Long = 0,
    var recurringExpenseUniqueId: String? = "",
    var amount: Double = 0.0,
    var serviceProvider: String = "",
    var statusCode: ExpenseStatus = ExpenseStatus.PAID,
    @NullToLocalDateMin
    var dueDate: LocalDate = LocalDate.MIN,
    @NullToLocalDateMin
    var paidOnDate: LocalDate = LocalDate.MIN,
    @NullToLocalDateMin
    var sortByDate: LocalDate = LocalDate.MIN,
    @Json(name = "isTaxDeductable")
    var isTaxDeductible: Boolean = false
): NoteEntity() {

    /**
     * The comparison is strict: an UNPAID expense due yesterday reads as LATE, but one due today
     * stays UNPAID. An UNPAID expense left at the LocalDate.MIN default always reads as LATE.
     */
    val effectiveStatusCode: ExpenseStatus
        get() {
            if (statusCode == ExpenseStatus.UNPAID && dueDate < LocalDate.now()) {
                return ExpenseStatus.LATE
            }
            return statusCode
        }

    val statusName: String
        get() = effectiveStatusCode.label

    /**
     * This returns the icon resource of the effective status, not a position or ordinal.
     */
    val statusNumber: Int
        get() = effectiveStatusCode.iconRes

    /**
     * The property, unit and expense-type links are compared only through their numeric ids. The
     * unique-id strings and both recurring-expense fields don't take part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check keeps this method symmetric with the super.equals call made just
        // after it.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDExpense

        if (propertyId != other.propertyId) return false
        if (unitId != other.unitId) return false
        if (expenseTypeId != other.expenseTypeId) return false
        if (amount != other.amount) return false
        if (serviceProvider != other.serviceProvider) return false
        if (statusCode != other.statusCode) return false
        if (dueDate != other.dueDate) return false
        if (paidOnDate != other.paidOnDate) return false
        if (sortByDate != other.sortByDate) return false
        return isTaxDeductible == other.isTaxDeductible
    }

    /**
     * This mixes the same fields that equals compares, so equal expenses hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + expenseTypeId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + serviceProvider.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + paidOnDate.hashCode()
        result = 31 * result + sortByDate.hashCode()
        result = 31 * result + isTaxDeductible.hashCode()
        return result
    }
}
