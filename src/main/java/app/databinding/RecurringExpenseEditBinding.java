/*
 * Declares the abstract binding for the recurring expense edit layout. A concrete subclass passes
 * each view through the protected constructor, where it is kept in a final public field, and
 * implements setViewModel for the screen's LLDRecurringExpenseEditViewModel. Screen code reads
 * views through the fields and gets the model back with getViewModel; the rebinding machinery
 * itself lives in ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import lv.zalvevan.droid.landlordy.ui.expenses.LLDRecurringExpenseEditViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;

public abstract class RecurringExpenseEditBinding extends ViewDataBinding {
    @Bindable
    protected LLDRecurringExpenseEditViewModel mViewModel;
    @NonNull
    public final TextView dayLabel;
    @NonNull
    public final LinearLayout dayContainer;
    @NonNull
    public final LinearLayout endContainer;
    @NonNull
    public final LinearLayout monthContainer;
    @NonNull
    public final TextView monthLabel;
    @NonNull
    public final MaterialButton endButton;
    @NonNull
    public final LinearLayout startContainer;
    @NonNull
    public final TextView startLabel;
    @NonNull
    public final MaterialButton startButton;
    @NonNull
    public final LinearLayout weekContainer;
    @NonNull
    public final LinearLayout yearContainer;
    @NonNull
    public final TextView weekLabel;
    /**
     * monthSpinner must be the app's LLDSpinner class, not a platform Spinner.
     */
    @NonNull
    public final LLDSpinner monthSpinner;
    @NonNull
    public final LinearLayout yearContainerAlt;
    @NonNull
    public final SwitchMaterial weekSwitch;
    @NonNull
    public final TextView utilitiesTab;
    @NonNull
    public final ConstraintLayout weekLayout;
    @NonNull
    public final LinearLayout intervalContainer;
    @NonNull
    public final MaterialButton yearButton;
    /**
     * A MaterialButtonToggleGroup, whose MaterialButton children are checked as a group.
     */
    @NonNull
    public final MaterialButtonToggleGroup yearToggleGroup;
    @NonNull
    public final MaterialButton yearButtonAlt;
    @NonNull
    public final TextView yearLabel;
    @NonNull
    public final ConstraintLayout yearLayout;
    @NonNull
    public final SwitchMaterial yearSwitch;
    @NonNull
    public final TextView yearTextView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is positional and many parameters share a type (TextView, LinearLayout,
     * MaterialButton, ConstraintLayout, SwitchMaterial), so a subclass that swaps two of them
     * still compiles but stores views in the wrong fields.
     */
    protected RecurringExpenseEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dayLabel, LinearLayout dayContainer, LinearLayout endContainer,
        LinearLayout monthContainer, TextView monthLabel, MaterialButton endButton,
        LinearLayout startContainer, TextView startLabel, MaterialButton startButton,
        LinearLayout weekContainer, LinearLayout yearContainer, TextView weekLabel,
        LLDSpinner monthSpinner, LinearLayout yearContainerAlt, SwitchMaterial weekSwitch,
        TextView utilitiesTab, ConstraintLayout weekLayout, LinearLayout intervalContainer,
        MaterialButton yearButton, MaterialButtonToggleGroup yearToggleGroup, MaterialButton yearButtonAlt,
        TextView yearLabel, ConstraintLayout yearLayout, SwitchMaterial yearSwitch,
        TextView yearTextView, ConstraintLayout contentLayout, TextView titleText) {
        // Passes the subclass's count of observed fields to ViewDataBinding so it can size the
        // listener slots used by later registrations.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is assigned once; the fields are final, so the binding keeps these exact
        // instances for its lifetime.
        this.dayLabel = dayLabel;
        this.dayContainer = dayContainer;
        this.endContainer = endContainer;
        this.monthContainer = monthContainer;
        this.monthLabel = monthLabel;
        this.endButton = endButton;
        this.startContainer = startContainer;
        this.startLabel = startLabel;
        this.startButton = startButton;
        this.weekContainer = weekContainer;
        this.yearContainer = yearContainer;
        this.weekLabel = weekLabel;
        this.monthSpinner = monthSpinner;
        this.yearContainerAlt = yearContainerAlt;
        this.weekSwitch = weekSwitch;
        this.utilitiesTab = utilitiesTab;
        this.weekLayout = weekLayout;
        this.intervalContainer = intervalContainer;
        this.yearButton = yearButton;
        this.yearToggleGroup = yearToggleGroup;
        this.yearButtonAlt = yearButtonAlt;
        this.yearLabel = yearLabel;
        this.yearLayout = yearLayout;
        this.yearSwitch = yearSwitch;
        this.yearTextView = yearTextView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * Abstract: whether assigning a model marks the binding dirty and requests a rebind depends on
     * the subclass.
     */
    public abstract void setViewModel(@Nullable LLDRecurringExpenseEditViewModel viewModel);

    @Nullable
    public LLDRecurringExpenseEditViewModel getViewModel() {
        // Returns the stored reference, or null when no model has been set; the value is shared,
        // not copied.
        return mViewModel;
    }
}
