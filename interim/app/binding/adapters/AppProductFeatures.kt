// INTERIM (branch data): stands in for app/binding/adapters/AppProductFeatures.kt (branch `binding`)
// with the members the data layer calls. Pro features stay off, as for an unpaid user.
package app.binding.adapters

object AppProductFeatures {
    fun isCompanyHeaderEnabled(): Boolean = false

    fun isMultipleCompaniesEnabled(): Boolean = false
}
