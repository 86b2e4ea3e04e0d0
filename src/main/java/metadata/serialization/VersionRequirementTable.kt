package metadata.serialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class VersionRequirementTable private constructor(private val requirements: List<*>) {

    companion object {

        private val EMPTY = VersionRequirementTable(emptyList<Any>())

        fun create(table: ProtoBuf.VersionRequirementTable): VersionRequirementTable {
            // When requirementCount is zero, the shared EMPTY instance is returned instead of a new table.
            if (table.requirementCount == 0) return getEmpty()

            return VersionRequirementTable(table.requirementList)
        }

        fun getEmpty(): VersionRequirementTable {
            return EMPTY
        }
    }
}
