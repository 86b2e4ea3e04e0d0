/*
 * Abstract base for the main screen binding. It keeps the layout's views as final public fields
 * set once by the constructor, and it holds a bindable view model that only the subclass's
 * setViewModel assigns and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import lv.zalvevan.droid.landlordy.NavVisibilityViewModel;

public abstract class MainBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BottomNavigationView tabBarView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final MaterialToolbar appToolbar;
    @Bindable
    protected NavVisibilityViewModel mViewModel;

    /**
     * Parameter names differ from field names: toolbar is stored in appToolbar and
     * bottomNavigation in tabBarView, so callers pass views in parameter order, not field order.
     */
    protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, MaterialToolbar toolbar, LinearLayout contentLayout,
        FragmentContainerView fragmentContainer, BottomNavigationView bottomNavigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.appToolbar = toolbar;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.tabBarView = bottomNavigation;
    }

    public abstract void setViewModel(@Nullable NavVisibilityViewModel viewModel);

    @Nullable
    public NavVisibilityViewModel getViewModel() {
        // Null until the subclass stores a model.
        return mViewModel;
    }
}
