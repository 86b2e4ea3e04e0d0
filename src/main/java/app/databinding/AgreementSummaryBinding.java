/*
 * Holds final references to the views of one layout, along with a protected view model slot. The
 * views are a root CoordinatorLayout, four MaterialButtons, the LinearLayout around them, a
 * ViewPager2, a MaterialButtonToggleGroup and a FloatingActionButton. A concrete subclass locates
 * the views and passes them to the constructor. That subclass also implements setViewModel to
 * store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementSummaryViewModel;

public abstract class AgreementSummaryBinding extends ViewDataBinding {

    /**
     * Subclasses write this in setViewModel. It is null until a model is set, so any code that
     * reads it must handle null.
     */
    protected LLDAgreementSummaryViewModel viewModel;
    public final MaterialButton recordButton;
    public final MaterialButton editButton;
    public final MaterialButton deleteButton;
    public final MaterialButton cancelButton;
    public final LinearLayout buttonsContainer;
    public final ViewPager2 viewPager;
    public final MaterialButtonToggleGroup toggleGroup;
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton fab;

    public abstract void setViewModel(@androidx.annotation.Nullable LLDAgreementSummaryViewModel ViewModel);

    protected AgreementSummaryBinding(Object _bindingComponent, View _root
            , int localFieldCount
            , MaterialButton recordButton
            , MaterialButton editButton
            , MaterialButton deleteButton
            , MaterialButton cancelButton
            , LinearLayout buttonsContainer
            , ViewPager2 viewPager
            , MaterialButtonToggleGroup toggleGroup
            , CoordinatorLayout coordinatorLayout
            , FloatingActionButton fab) {
        // localFieldCount sizes the base class's table of observed slots. A subclass that observes
        // nothing passes 0.
        super(_bindingComponent, _root, localFieldCount);
        this.recordButton = recordButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.buttonsContainer = buttonsContainer;
        this.viewPager = viewPager;
        this.toggleGroup = toggleGroup;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
    }
}
