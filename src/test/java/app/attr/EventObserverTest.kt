package app.attr

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A view model's event reaches its screen once, even when the screen observes it again. */
@RunWith(RobolectricTestRunner::class)
class EventObserverTest {
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun eventIsHandledOnceAcrossObservers() {
        val events = MutableLiveData<TitleEvent<String>>()
        val handled = mutableListOf<String>()
        events.observe(Owner(), EventObserver { handled += it })
        events.value = TitleEvent("saved")
        // A recreated view observes again and gets the last value, already handled.
        events.observe(Owner(), EventObserver { handled += "again:$it" })
        events.value = TitleEvent("deleted")
        assertEquals(listOf("saved", "deleted"), handled)
    }
}
