/*
 * Abstract data binding base for a pager screen. It keeps the two fragment containers, the root
 * constraint layout and the ViewPager2 in public final fields. It also holds a WizardViewModel
 * variable that concrete subclasses receive through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.form.WizardViewModel;

public abstract class PagerBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final FragmentContainerView fragmentContainerTop;
    public final FragmentContainerView fragmentContainerBottom;

    public final ConstraintLayout rootLayout;

    public final ViewPager2 viewPager;
    // variables
    protected WizardViewModel viewModel;

    protected PagerBinding(Object bindingComponent, View root, int localFieldCount
        , FragmentContainerView fragmentContainerTop, FragmentContainerView fragmentContainerBottom
        , ConstraintLayout rootLayout, ViewPager2 viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainerTop = fragmentContainerTop;
        this.fragmentContainerBottom = fragmentContainerBottom;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }
    /**
     * ScrollPagerBinding implements this by only storing the model in viewModel.
     */
    public abstract void setViewModel(WizardViewModel viewModel);
}
