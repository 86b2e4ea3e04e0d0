// INTERIM (branch data): the data layer calls the sharing record SharingInfo; the class in the tree
// is app/binding/adapters/LLDSharingInfo.kt (branch `binding` owns the package).
package app.binding.adapters

typealias SharingInfo = LLDSharingInfo
