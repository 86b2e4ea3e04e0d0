package metadata.serialization

import x4.q_2
import x4.t_2

/**
 * Keeps the table's types in index order; any type at or after the first nullable index is stored
 * already rebuilt, so lookups do no extra work.
 */
class TypeTable(typeTable: t_2) {
    private val types: List<q_2>

    init {
        var types = typeTable.A()
        if (typeTable.B()) {
            val firstNullable = typeTable.x()
            // Every type from the first nullable index on is rebuilt as nullable
            types = types.mapIndexed { i: Int, type: q_2 ->
                if (i >= firstNullable) {
                    type.e().H(true).a()
                } else type
            }.toList()
        }
        this.types = types
    }

    fun getType(i: Int): q_2 {
        // An index outside the table throws IndexOutOfBoundsException.
        return types[i]
    }
}
