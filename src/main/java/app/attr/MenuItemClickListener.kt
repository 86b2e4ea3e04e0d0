/*
 * Forwards each navigation-bar item selection to NavigationHelper.onItemSelected, passing the
 * fragment manager, array, tag and live NavController it was built with. The Ref holders let that
 * handler change menu state and the flag, and the caller sees those changes.
 */
package app.attr

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.Ref

class MenuItemClickListener(
    val fragmentManager: FragmentManager,
    val sparseArray: SparseArray<*>,
    val menuState: Ref.ObjectRef<String>,
    val tag: String,
    val flag: Ref.BooleanRef,
    val liveData: MutableLiveData<NavController>
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationHelper.onItemSelected(fragmentManager, sparseArray, menuState, tag, flag, liveData, item)
}
