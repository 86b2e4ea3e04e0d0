package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

/**
 * Reads the version header and, when that version is compatible, the module proto
 * from this stream, closing the stream afterwards.
 * @return a pair of the resulting [ProtoBuf.PackageFragment] and the [IntVersion] from the header.
 * @see IntVersion
 */
public fun InputStream.readModule(): Pair<ProtoBuf.PackageFragment?, IntVersion> {
    return use {
        val metadataVersion = IntVersion.read(this)
        // An incompatible version leaves the body unread and returns null alongside the version
        // that was read.
        val packageProto = if (metadataVersion.isCompatible) {
            val extensionRegistry = ExtensionRegistryLite.newInstance()
            // Extensions must be registered before parseFrom so that their fields are parsed.
            BuiltInsProtoBuf.registerAllExtensions(extensionRegistry)
            ProtoBuf.PackageFragment.parseFrom(
                this, extensionRegistry
            )
        } else {
            null
        }
        packageProto to metadataVersion
    }
}
