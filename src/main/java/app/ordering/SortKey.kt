package app.ordering

/**
 * What an OrderedItem is sorted by.
 */
interface SortKey : Comparable<SortKey>
