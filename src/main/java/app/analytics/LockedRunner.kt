/*
 * Runs suspend blocks one at a time under one mutex and returns each block's result.
 */
package app.analytics

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedRunner {
    private val mutex = Mutex()
    suspend fun <T> runLocked(block: suspend () -> T): T {
        mutex.withLock {
            return block()
        }
    }
}
