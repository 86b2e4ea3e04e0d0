/*
 * Parks one coroutine and wakes it through the atomic slot `a`. `d` claims a free slot, and `e`
 * then parks by swapping its continuation in. `g` advances the slot and resumes any parked
 * continuation. `h` sets the slot back to v_2.b() and reports whether `g` had marked it v_2.c().
 */
package l5

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine

// Slot state: null (free), v_2.b(), v_2.c(), or a suspended continuation waiting in e().
internal class w_2 : m5.c_2<Any?>() {
    private val a = AtomicReference<Any?>(null)

    override fun a(o1: Any?): Boolean = d(o1 as u_2<*>)

    override fun b(o1: Any?): Array<Continuation<Unit>?> = f(o1 as u_2<*>)

    @Suppress("UNUSED_PARAMETER")
    fun d(owner: u_2<*>): Boolean {
        if (n5.f_2.a(a) != null) return false
        n5.f_2.b(a, v_2.b())
        return true
    }

    suspend fun e() {
        // If the CAS fails, the slot no longer holds v_2.b() (for example `g` already set
        // v_2.c()), so the coroutine resumes at once instead of waiting.
        suspendCancellableCoroutine<Unit> { cont ->
            if (!a.compareAndSet(v_2.b(), cont)) cont.resume(Unit)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun f(owner: u_2<*>): Array<Continuation<Unit>?> {
        n5.f_2.b(a, null)
        return m5.b_2.a
    }

    fun g() {
        // A failed CAS in either branch means another thread changed the slot, so the loop
        // re-reads it.
        while (true) {
            val snapshot = n5.f_2.a(a)
            when (snapshot) {
                null -> return
                v_2.c() -> return
                v_2.b() -> {
                    if (a.compareAndSet(snapshot, v_2.c())) return
                }
                else -> {
                    if (a.compareAndSet(snapshot, v_2.b())) {
                        @Suppress("UNCHECKED_CAST")
                        val cont = snapshot as CancellableContinuationImpl<Unit>
                        cont.resume(Unit)
                        return
                    }
                }
            }
        }
    }

    fun h(): Boolean {
        // The slot must be claimed first: on a free (null) slot, `!!` throws NullPointerException.
        val prev = a.getAndSet(v_2.b())!!
        return prev === v_2.c()
    }
}
