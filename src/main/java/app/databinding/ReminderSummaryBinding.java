/*
 * Abstract base binding that keeps final references to views passed in by a subclass constructor:
 * three MaterialButtons, a toggle group, a ViewPager2, a container layout, a coordinator layout
 * and a floating action button. The view model slot is protected and set through the abstract
 * setViewModel. The subclass therefore decides how storing a model marks the binding dirty and
 * schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.reminders.LLDReminderSummaryViewModel;

public abstract class ReminderSummaryBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton firstButton;
    public final com.google.android.material.button.MaterialButton secondButton;
    public final com.google.android.material.button.MaterialButton thirdButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    public final android.widget.LinearLayout summaryContainer;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final com.google.android.material.button.MaterialButtonToggleGroup toggleGroup;

    /**
     * Protected so that the subclass implementing setViewModel can store the model and read it
     * while binding. It may be null.
     */
    protected LLDReminderSummaryViewModel mViewModel;

    protected ReminderSummaryBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton firstButton
        , com.google.android.material.button.MaterialButton secondButton
        , com.google.android.material.button.MaterialButton thirdButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton
        , android.widget.LinearLayout summaryContainer
        , androidx.viewpager2.widget.ViewPager2 pager
        , com.google.android.material.button.MaterialButtonToggleGroup toggleGroup
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingButton = floatingButton;
        this.summaryContainer = summaryContainer;
        this.pager = pager;
        this.toggleGroup = toggleGroup;
    }
    /**
     * The implementation receives the model to bind. Whether null is accepted, and how a rebind is
     * triggered, is left to it.
     */
    public abstract void setViewModel(LLDReminderSummaryViewModel viewModel);
}
