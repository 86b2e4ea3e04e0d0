package lv.zalvevan.droid.landlordy

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.ui.notes.LLDNotesFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The program as its launcher starts it: LLDApplication, then MainActivity with its five tabs. */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    .also { ShadowLooper.idleMainLooper() }

/** Selects a tab as a tap on the bar does, and returns that tab's controller. */
fun MainActivity.tab(id: Int): NavController {
    tabBarView.selectedItemId = id
    ShadowLooper.idleMainLooper()
    return navController()
}

fun MainActivity.navController(): NavController =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

/** The screen the current tab shows. */
fun MainActivity.shownFragment(): Fragment? =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment

/** The screen the current tab shows once it is [T] with its view made. */
inline fun <reified T : Fragment> MainActivity.awaitScreen(): T {
    if (!settleUntil { shownFragment() is T && shownFragment()!!.view != null })
        fail("${T::class.simpleName} not shown: ${navController().currentDestination?.label ?: navController().currentDestination}")
    return shownFragment() as T
}

/**
 * Taps the shown editor's note field (the view its layout names for the move into the notes
 * screen), writes [text] in the notes screen it opens and goes back to the editor.
 */
fun MainActivity.writeNote(text: String) {
    fun View.named(name: String): View? =
        if (transitionName == name) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.named(name) }
    val editor = shownFragment()!!
    editor.requireView().named("edit_note_transition")!!.performClick()
    awaitScreen<LLDNotesFragment>().note.value = text
    onBackPressedDispatcher.onBackPressed()
    if (!settleUntil { shownFragment() === editor && editor.view != null }) fail("the editor is not shown again")
}
