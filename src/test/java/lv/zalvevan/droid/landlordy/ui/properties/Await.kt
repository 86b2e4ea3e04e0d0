package lv.zalvevan.droid.landlordy.ui.properties

import lv.zalvevan.droid.landlordy.database.settleUntil
import org.junit.Assert.fail

/** Runs the main looper until [done] holds: Room's suspend calls resume on it from their own thread. */
fun awaitMain(done: () -> Boolean) {
    if (!settleUntil(done)) fail("condition not reached")
}

/** Every event's content the LiveData delivers from now on. */
fun <T> androidx.lifecycle.LiveData<out app.attr.TitleEvent<T>>.collect(): List<T> =
    mutableListOf<T>().also { out -> observeForever { e -> e?.content?.let { out.add(it) } } }
