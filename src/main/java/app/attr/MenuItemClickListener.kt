package app.attr

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.G_2
import com.google.android.material.navigation.e_2
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.x_2

class MenuItemClickListener(
    val fragmentManager: FragmentManager,
    val sparseArray: SparseArray<*>,
    val menuState: C_2,
    val tag: String,
    val flag: x_2,
    val liveData: G_2<Any>
) : e_2.c_2 {
    /**
     * Passes every constructor value plus the item to NavigationHelper and returns its result
     * unchanged.
     */
    override fun a(item: MenuItem): Boolean =
        NavigationHelper.onItemSelected(fragmentManager, sparseArray, menuState, tag, flag, liveData, item)
}
