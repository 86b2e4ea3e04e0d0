package app.rating

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.MainActivity
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The in-app review after significant events, as RatingViewModel's rules allow. The real Play review
 * library is asked (it logs each request); with no Play Store on the device the request then fails.
 */
@RunWith(RobolectricTestRunner::class)
class RatingTest : DbTest() {
    private val store = db.appSettingsDao()
    private fun asked() = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }

    /** Starts the app after [uses] earlier starts, the first [days] ago, with [events] significant events so far. */
    private fun start(uses: Int, days: Long, events: Int): MainActivity {
        runBlocking {
            store.setIntValue("timesAppUsed", uses)
            store.setInstantValue("firstLaunchInstant", Instant.now().minus(Duration.ofDays(days)))
            store.setIntValue("significantUserEvents", events)
        }
        return startApp().also { settle() }
    }

    private fun settle() { var n = 0; settleUntil { ++n > 50 } }

    private fun MainActivity.event(active: Boolean) = triggerReview(active).also { settle() }

    @Test
    fun askedAfterTheTenthActiveEventOfASeasonedUser() {
        val a = start(uses = 4, days = 4, events = 8)
        a.event(true)
        a.event(false)
        assertEquals(0, asked())
        a.event(true)
        assertEquals(1, asked())
        assertEquals(11, runBlocking { store.getRecurringCount("significantUserEvents") })
    }

    @Test
    fun notAskedTooSoonAfterFirstLaunch() {
        val a = start(uses = 10, days = 2, events = 20)
        a.event(true)
        assertEquals(0, asked())
    }

    @Test
    fun aShownReviewIsNotAskedForAgainSoon() {
        val a = start(uses = 10, days = 10, events = 20)
        a.reviewViewModel.onAvailabilityChanged(true) // the review flow ran through
        settle()
        runBlocking { a.reviewViewModel.updateAskAllowed() }
        a.event(true)
        assertEquals(0, asked())
    }

    @Test
    fun aRotationHandsTheKeptReviewModelTheNewScreen() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val model = screen.get().reviewViewModel
        screen.recreate()
        assertSame(model, screen.get().reviewViewModel)
        assertSame(screen.get(), model.activity) // not the destroyed one
    }
}
