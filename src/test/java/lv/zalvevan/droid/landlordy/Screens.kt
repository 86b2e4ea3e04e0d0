package lv.zalvevan.droid.landlordy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import lv.zalvevan.droid.landlordy.database.settleUntil
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem
import org.junit.Assert.assertEquals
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

/** What the screen's labelled rows (LLD3LabelItem) read, label to value; a value drawn outside its row reads "". */
fun Fragment.rows(): Map<String, String> {
    ShadowLooper.idleMainLooper()
    fun walk(v: View): List<Pair<String, String>> = when (v) {
        is LLD3LabelItem -> listOf(v.findViewById<TextView>(R.id.title_text).text.toString() to v.findViewById<TextView>(R.id.value_text)
            .let { value -> if (value.top >= 0 && value.bottom <= (value.parent as View).height) value.text.toString() else "" })
        is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(requireView()).toMap()
}

/** The text of the view that stands right under the label [label] in its container (a date button...). */
fun Fragment.underLabel(label: String): String {
    ShadowLooper.idleMainLooper()
    val labelView = arrayListOf<View>().also { requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
        .first { (it as TextView).text.toString() == label }
    val box = labelView.parent as ViewGroup
    return (box.getChildAt(box.indexOfChild(labelView) + 1) as TextView).text.toString()
}

/** Waits until the action bar shows [title]; fails with the title it shows instead. */
fun MainActivity.assertTitle(title: String) {
    settleUntil { supportActionBar?.title?.toString() == title }
    assertEquals(title, supportActionBar?.title?.toString())
}

/** The title of the toolbar's menu item [id]. */
fun MainActivity.menuTitle(id: Int): String? =
    ShadowLooper.idleMainLooper().let { appToolbar.menu.findItem(id)?.title?.toString() }

/**
 * Taps the shown editor's note field (the view its layout names for the move into the notes
 * screen) or the control [opener], writes [text] in the notes screen it opens and goes back to the editor.
 */
fun MainActivity.writeNote(text: String, opener: View? = null) {
    fun View.named(name: String): View? =
        if (transitionName == name) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.named(name) }
    val editor = shownFragment()!!
    (opener ?: editor.requireView().named("edit_note_transition")!!).performClick()
    awaitScreen<LLDNotesFragment>().note.value = text
    onBackPressedDispatcher.onBackPressed()
    if (!settleUntil { shownFragment() === editor && editor.view != null }) fail("the editor is not shown again")
}
