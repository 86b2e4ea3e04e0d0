/*
 * Builds tabbed navigation on a BottomNavigationView. Each tab's NavHostFragment is found or
 * created through obtainNavHostFragment. Only the selected one is attached, and a SparseArray ties
 * each graph id to its fragment tag. The selected tag and the first-tab flag live in Ref holders,
 * which setupWithNavController shares with the item listener, and onItemSelected updates them. A
 * tab other than the first is put on the back stack under the first tab's tag, so isOnBackStack on
 * that name tells whether Back has returned to the first tab.
 */
package app.attr

import android.content.Intent
import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Gives each tab of the bottom navigation its own NavHostFragment (one per graph, tagged
 * "bottomNavigation#<index>") and back stack; the first tab stays at the bottom of the back stack.
 * The returned LiveData holds the NavController of the selected tab.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    // Keys are graph ids, but lookups use selectedItemId and item.itemId, so each menu item id
    // must equal the id of its tab's graph.
    val graphIdToTagMap = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstFragmentGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = NavigationHelper.fragmentTag(index)
        // A host the fragment manager already holds under the tag is reused, so running this again
        // adds no second copy.
        val navHostFragment = NavigationHelper.obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId, containerId)
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) firstFragmentGraphId = graphId
        graphIdToTagMap.put(graphId, fragmentTag)
        // Only the selected tab's host stays attached. The others are detached, which removes
        // their views but keeps the fragments. commitNow applies each change before the next tab
        // is handled.
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            fragmentManager.beginTransaction().attach(navHostFragment).apply {
                // The host is made primary, so its child fragments get Back first, only when the
                // first tab is the one selected at start.
                if (index == 0) setPrimaryNavigationFragment(navHostFragment)
            }.commitNow()
        } else {
            fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
        }
    }

    // If selectedItemId matches no graph, the tag is null, and isOnFirstFragment is then false.
    val selectedItemTag = Ref.ObjectRef<String>().apply { element = graphIdToTagMap[selectedItemId] }
    val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId]
    val isOnFirstFragment = Ref.BooleanRef().apply { element = selectedItemTag.element == firstFragmentTag }

    setOnItemSelectedListener(
        MenuItemClickListener(fragmentManager, graphIdToTagMap, selectedItemTag, firstFragmentTag, isOnFirstFragment, selectedNavController)
    )
    // Reselecting a tab goes back to the start of its graph.
    setOnItemReselectedListener { item ->
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        // Popping to the start destination with inclusive false keeps the start screen and removes
        // everything above it.
        val navController = selectedFragment.navController
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
    // A deep link opens the tab whose graph handles it.
    navGraphIds.forEachIndexed { index, navGraphId ->
        val navHostFragment = NavigationHelper.obtainNavHostFragment(
            fragmentManager, NavigationHelper.fragmentTag(index), navGraphId, containerId
        )
        // handleDeepLink is true when this graph takes the intent. Setting selectedItemId then
        // selects that tab as a tap would, unless it is already selected.
        if (navHostFragment.navController.handleDeepLink(intent) &&
            selectedItemId != navHostFragment.navController.graph.id
        ) {
            selectedItemId = navHostFragment.navController.graph.id
        }
    }
    // Going back past another tab's stack shows the first tab again.
    fragmentManager.addOnBackStackChangedListener {
        // Example: tab 2 is open, and Back pops the entry named "bottomNavigation#0". The name is
        // no longer on the stack, so the first tab is selected again.
        if (!isOnFirstFragment.element && !NavigationHelper.isOnBackStack(fragmentManager, firstFragmentTag)) {
            selectedItemId = firstFragmentGraphId
        }
        // A controller with no current destination is sent to its graph's start, so the shown tab
        // is never blank.
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) controller.navigate(controller.graph.id)
        }
    }
    return selectedNavController
}

object NavigationHelper {
    /**
     * Shows the tab's NavHostFragment. Any tab but the first is put on the back stack above the
     * first one, so Back from it returns to the first tab.
     */
    fun onItemSelected(
        fragmentManager: FragmentManager,
        graphIdToTagMap: SparseArray<*>,
        selectedItemTag: Ref.ObjectRef<String>,
        firstFragmentTag: String,
        isOnFirstFragment: Ref.BooleanRef,
        selectedNavController: MutableLiveData<NavController>,
        item: MenuItem
    ): Boolean {
        // Once state is saved, a commit would throw. Returning false leaves the selection
        // unchanged.
        if (fragmentManager.isStateSaved) return false
        val newlySelectedItemTag = graphIdToTagMap[item.itemId] as String
        // Tapping the current tab changes nothing here; the reselect listener handles it.
        if (selectedItemTag.element == newlySelectedItemTag) return false
        // This drops any earlier tab's entry together with everything above it, so the stack holds
        // at most one tab above the first.
        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
        // Choosing the first tab needs no transaction, because the pop above already brings it
        // back.
        if (firstFragmentTag != newlySelectedItemTag) {
            fragmentManager.beginTransaction()
                .attach(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
                .apply {
                    for (i in 0 until graphIdToTagMap.size()) {
                        if (graphIdToTagMap.valueAt(i) != newlySelectedItemTag) {
                            detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                        }
                    }
                }
                .addToBackStack(firstFragmentTag)
                .setReorderingAllowed(true)
                .commit()
        }
        // These updates let the next call and the back stack listener see the new tab.
        selectedItemTag.element = newlySelectedItemTag
        isOnFirstFragment.element = newlySelectedItemTag == firstFragmentTag
        selectedNavController.value = selectedFragment.navController
        return true
    }

    /**
     * Example: index 2 gives "bottomNavigation#2".
     */
    fun fragmentTag(index: Int) = "bottomNavigation#$index"

    fun obtainNavHostFragment(
        fragmentManager: FragmentManager,
        fragmentTag: String,
        navGraphId: Int,
        containerId: Int
    ): NavHostFragment {
        (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { return it }
        val navHostFragment = NavHostFragment.create(navGraphId)
        // commitNow makes the new host findable by its tag right away.
        fragmentManager.beginTransaction().add(containerId, navHostFragment, fragmentTag).commitNow()
        return navHostFragment
    }

    /**
     * Example: with entries named "bottomNavigation#0" and "x", the name "bottomNavigation#0"
     * gives true; an empty back stack gives false.
     */
    fun isOnBackStack(fragmentManager: FragmentManager, backStackName: String): Boolean =
        (0 until fragmentManager.backStackEntryCount).any {
            fragmentManager.getBackStackEntryAt(it).name == backStackName
        }
}
