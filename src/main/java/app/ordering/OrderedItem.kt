/*
 * Gives items a natural ordering through compareTo, which delegates to compareWith, so sort keys
 * decide first and archived status counts only when the keys tie.
 */
package app.ordering

abstract class OrderedItem : Comparable<OrderedItem> {

    abstract fun getSortKey(): SortKey
    abstract fun isArchived(): Boolean

    fun compareWith(other: OrderedItem): Int {
        val primary = getSortKey().compareTo(other.getSortKey())

        // Tie-breaker tikai, ja sortKey ir identisks:
        // aktīvie aiz arhivētajiem.
        return if (primary == 0 && !isArchived() && other.isArchived()) {
            1
        } else if (primary == 0 && isArchived() && !other.isArchived()) {
            -1
        } else {
            // Two items with equal keys that are both archived or both active still compare as 0.
            primary
        }
    }

    override fun compareTo(other: OrderedItem): Int = compareWith(other)
}
