/*
 * Wraps a metadata binary version made of int parts, checks it against CURRENT, and reads one from
 * a stream of ints.
 */
package app.metadata

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

public class IntVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    public val isCompatible: Boolean
        get() = isCompatibleTo(CURRENT)

    public companion object Reader {
        @JvmField
        public val CURRENT: IntVersion = IntVersion(1, 0, 7) // 1.0.7

        @JvmField
        public val INVALID: IntVersion = IntVersion()

        // Reads a count, then that many big-endian ints. A count of 0 or less gives an empty
        // range, so the result has no numbers.
        public fun read(stream: InputStream): IntVersion {
            val data = DataInputStream(stream)
            val count = data.readInt()
            return IntVersion(
                *(1..count)
                    .map { data.readInt() }
                    .toIntArray()
            )
        }
    }
}
