package lv.zalvevan.droid.landlordy

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.test.core.app.ApplicationProvider
import app.attr.BarVisibility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app bar and the tab bar hide on the listed destinations and come back elsewhere. */
@RunWith(RobolectricTestRunner::class)
class NavVisibilityViewModelTest {
    @Test
    fun barsFollowTheDestination() {
        val viewModel = NavVisibilityViewModel()
        val controller = NavController(ApplicationProvider.getApplicationContext())
        fun open(id: Int): BarVisibility? {
            viewModel.onDestinationChanged(controller, NavDestination("fragment").apply { this.id = id }, null)
            return viewModel.visibility.value
        }
        assertEquals(BarVisibility(View.VISIBLE, View.VISIBLE), viewModel.visibility.value)
        // An edit screen keeps the app bar and hides the tabs; a full-screen one hides both.
        assertEquals(BarVisibility(View.VISIBLE, View.GONE), open(2131361995))
        assertEquals(BarVisibility(View.VISIBLE, View.GONE), open(2131363169))
        assertEquals(BarVisibility(View.GONE, View.GONE), open(2131362075))
        assertEquals(BarVisibility(View.GONE, View.GONE), open(2131363177))
        assertEquals(BarVisibility(View.VISIBLE, View.VISIBLE), open(2131362000))
    }
}
