package lv.zalvevan.droid.landlordy.database

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (viewModelScope work hopping to Room's IO threads), at most ~5 s. */
fun settleUntil(done: () -> Boolean): Boolean {
    repeat(500) {
        ShadowLooper.idleMainLooper()
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}
