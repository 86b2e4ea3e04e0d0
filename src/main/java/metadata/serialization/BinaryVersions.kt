/*
 * Decides whether a metadata binary version can be read: any major version above 1 passes, as does
 * major 1 with minor 4 or higher.
 */
@file:JvmName("BinaryVersions")

package metadata.serialization

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

fun isVersionSupported(version: BinaryVersion): Boolean {
    return version.major == 1 && version.minor >= 4 || version.major > 1
}

/**
 * Delegates unchanged, so version 1.3 is rejected here too.
 */
fun isVersionSupportedOrNewer(version: BinaryVersion): Boolean {
    return isVersionSupported(version)
}
