// INTERIM (branch data): stands in for app.binding.adapters.IconProvider (exists nowhere yet;
// branch `binding` owns the package) in the form PropertyUnitItem and LLDPaymentType implement.
package app.binding.adapters

interface IconProvider {
    val iconRes: Int
}
