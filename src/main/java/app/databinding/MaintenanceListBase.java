/*
 * Declares the view references of a maintenance list screen binding (the list, its count and empty
 * texts, an add button and their containers) and an abstract setter for an
 * LLDMaintenanceListViewModel. A subclass supplies the views through the constructor, which first
 * hands the binding component, root view and observable count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceListViewModel;

public abstract class MaintenanceListBase extends ViewDataBinding {

    public final TextView emptyText;
    public final TextView countText;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout rootLayout;
    /**
     * Unlike the views, it is not final and not set here, so it stays null until a subclass
     * assigns it.
     */
    protected LLDMaintenanceListViewModel viewModel;
    public final FloatingActionButton addButton;
    public final RecyclerView recyclerView;

    protected MaintenanceListBase(Object component, View root, int count, TextView emptyText, TextView countText, LinearLayout contentLayout, CoordinatorLayout coordinatorLayout, ConstraintLayout rootLayout, FloatingActionButton addButton, RecyclerView recyclerView) {
        super(component, root, count);
        this.emptyText = emptyText;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(LLDMaintenanceListViewModel model);
}
