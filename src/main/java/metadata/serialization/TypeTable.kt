/*
 * Wraps a protobuf type table so that types can be fetched by index, applying the nullable flag
 * once in the constructor.
 */
package metadata.serialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class TypeTable(typeTable: ProtoBuf.TypeTable) {
    private val types: List<ProtoBuf.Type>

    init {
        var types = typeTable.typeList
        // For example, with four types and firstNullable=2, indices 2 and 3 come back nullable
        // while 0 and 1 are unchanged.
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            // Every type from the first nullable index on is rebuilt as nullable
            types = types.mapIndexed { i: Int, type: ProtoBuf.Type ->
                if (i >= firstNullable) {
                    type.toBuilder().setNullable(true).build()
                } else type
            }.toList()
        }
        this.types = types
    }

    fun getType(i: Int): ProtoBuf.Type {
        // An out-of-range index throws IndexOutOfBoundsException from the list.
        return types[i]
    }
}
