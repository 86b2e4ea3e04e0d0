/*
 * Abstract holder for a property view screen. It exposes fourteen views as public final fields and
 * keeps a bindable LLDPropertyViewViewModel that subclasses store through setViewModel. It has no
 * inflate helpers, so instances come from a concrete subclass built on a mapped view tree.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyViewViewModel;

public abstract class PropertyViewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.fragment.app.FragmentContainerView container;
    @NonNull
    public final com.google.android.material.button.MaterialButton editBtn;
    @NonNull
    public final android.widget.LinearLayout footer;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout frame;
    @NonNull
    public final com.google.android.material.button.MaterialButton mapBtn;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    @NonNull
    public final com.google.android.material.button.MaterialButtonToggleGroup pages;
    @NonNull
    public final com.google.android.material.button.MaterialButton tenantBtn;
    /**
     * Protected and bindable; the concrete subclass writes it in setViewModel and reads it both
     * when binding the address and when a button is clicked.
     */
    @Bindable
    protected LLDPropertyViewViewModel mViewModel;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final com.google.android.material.button.MaterialButton secondPageBtn;

    /**
     * The fourteen views are positional, and several share a type: four MaterialButtons, three
     * LinearLayouts and two TextViews. Swapping two arguments of the same type still compiles but
     * binds the wrong views, so a subclass must follow this exact parameter order.
     */
    protected PropertyViewBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull androidx.fragment.app.FragmentContainerView container
        , @NonNull com.google.android.material.button.MaterialButton editBtn
        , @NonNull android.widget.LinearLayout footer
        , @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout frame
        , @NonNull com.google.android.material.button.MaterialButton mapBtn
        , @NonNull androidx.viewpager2.widget.ViewPager2 pager
        , @NonNull com.google.android.material.button.MaterialButtonToggleGroup pages
        , @NonNull com.google.android.material.button.MaterialButton tenantBtn
        , @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , @NonNull android.widget.LinearLayout headerLayout
        , @NonNull android.widget.TextView addressText
        , @NonNull android.widget.LinearLayout infoLayout
        , @NonNull android.widget.TextView infoText
        , @NonNull com.google.android.material.button.MaterialButton secondPageBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.editBtn = editBtn;
        this.footer = footer;
        this.frame = frame;
        this.mapBtn = mapBtn;
        this.pager = pager;
        this.pages = pages;
        this.tenantBtn = tenantBtn;
        this.fab = fab;
        this.headerLayout = headerLayout;
        this.addressText = addressText;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.secondPageBtn = secondPageBtn;
    }

    //getters and setters
    public abstract void setViewModel(@Nullable LLDPropertyViewViewModel viewModel);

}
