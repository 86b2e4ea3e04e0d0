/*
 * Implements SamResolver by holding a resolver cache made from the StorageManager, plus the given
 * SamWithReceiverResolver instances.
 */
package app.resolver

import storage.ResolverCache
import storage.StorageManager

class SamResolverHolder(storageManager: StorageManager, samWithReceiverResolvers: Iterable<SamWithReceiverResolver>) :
    SamResolver {
    private val resolver: ResolverCache = storageManager.createResolverCache()
    private val items: Iterable<SamWithReceiverResolver> = samWithReceiverResolvers
}
