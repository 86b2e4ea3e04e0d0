package metadata.serialization

import x4.w_2

class VersionRequirementTable private constructor(private val requirements: List<*>) {

    companion object {

        private val EMPTY = VersionRequirementTable(emptyList<Any>())

        fun create(table: w_2): VersionRequirementTable {
            // When v() is zero, the shared EMPTY instance is returned instead of a new table.
            if (table.v() == 0) return getEmpty()

            return VersionRequirementTable(table.w())
        }

        fun getEmpty(): VersionRequirementTable {
            return EMPTY
        }
    }
}
