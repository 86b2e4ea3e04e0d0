package app.metadata

import extensions.ExtensionRegistry
import java.io.InputStream
import proto.ModuleProto

/**
 * Reads the version header and, when that version is compatible, the module proto
 * from this stream, closing the stream afterwards.
 * @return a pair of the resulting [ModuleProto] and the [IntVersion] from the header.
 * @see IntVersion
 */
public fun InputStream.readModule(): Pair<ModuleProto?, IntVersion> {
    return use {
        val metadataVersion = IntVersion.read(this)
        // An incompatible version leaves the body unread and returns null alongside the version
        // that was read.
        val packageProto = if (metadataVersion.isCompatible) {
            val extensionRegistry = ExtensionRegistry.create()
            // Extensions must be registered before parseFrom so that their fields are parsed.
            ExtensionRegistration.register(extensionRegistry)
            ModuleProto.parseFrom(
                this, extensionRegistry
            )
        } else {
            null
        }
        packageProto to metadataVersion
    }
}
