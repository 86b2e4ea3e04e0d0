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

/** Taps the toolbar's menu item [id] (or an entry of one of its submenus) as a user does. */
fun lv.zalvevan.droid.landlordy.MainActivity.tapMenu(id: Int, menu: android.view.Menu = appToolbar.menu) {
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    org.junit.Assert.assertTrue("menu item not handled", menu.performIdentifierAction(id, 0))
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

/** Answers the dialog just shown with its [button] (DialogInterface.BUTTON_POSITIVE...). */
fun answerDialog(button: Int) {
    awaitMain { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

/** The view model a screen made for itself, or with [ofActivity] for its activity (the one it holds). */
inline fun <reified T : androidx.lifecycle.ViewModel> androidx.fragment.app.Fragment.model(ofActivity: Boolean = false): T =
    androidx.lifecycle.ViewModelProvider(if (ofActivity) requireActivity() else this)[T::class.java]

/** Whether the window shows the text [textId] (a Snackbar's message...). */
fun android.app.Activity.shows(textId: Int): Boolean = arrayListOf<android.view.View>()
    .also { window.decorView.findViewsWithText(it, getString(textId), android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
