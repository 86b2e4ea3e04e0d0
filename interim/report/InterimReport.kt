// INTERIM (branch data): stands in for the report helper the data layer imports from the phantom
// package `report` (defined nowhere in the tree yet; reports area).
package report

fun reportHtmlStyle(): String = "<style>body { font-family: sans-serif; }</style>"
