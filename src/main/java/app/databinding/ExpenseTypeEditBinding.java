/*
 * Holds typed references to the views of an expense type edit layout in public final fields, plus
 * the LLDExpenseTypeEditViewModel variable. A subclass constructor hands all of these in once.
 * Callers reach the views through the fields and pass the model through setViewModel, and how the
 * views are filled is left to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.settings.LLDExpenseTypeEditViewModel;

public abstract class ExpenseTypeEditBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final FragmentContainerView fragmentContainer;

    public final LinearLayout typeContainer;
    public final TextView typeLabel;

    public final TextInputLayout nameInputLayout;
    public final AutoCompleteTextView autoCompleteField;

    public final SwitchMaterial activeSwitch;
    public final TextView activeLabel;
    public final ConstraintLayout activeRow;

    public final SwitchMaterial defaultSwitch;
    public final TextView defaultLabel;
    public final ConstraintLayout defaultRow;

    public final TextInputLayout colorInputLayout;
    public final TextInputEditText colorField;
    // variables
    protected LLDExpenseTypeEditViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
     * register. The view arguments are stored in the order given, so a subclass must pass them in
     * this order.
     */
    protected ExpenseTypeEditBinding(Object bindingComponent, View root, int localFieldCount
        , FragmentContainerView fragmentContainer
        , LinearLayout typeContainer, TextView typeLabel
        , TextInputLayout nameInputLayout, AutoCompleteTextView autoCompleteField
        , SwitchMaterial activeSwitch, TextView activeLabel, ConstraintLayout activeRow
        , SwitchMaterial defaultSwitch, TextView defaultLabel, ConstraintLayout defaultRow
        , TextInputLayout colorInputLayout, TextInputEditText colorField
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.typeContainer = typeContainer;
        this.typeLabel = typeLabel;
        this.nameInputLayout = nameInputLayout;
        this.autoCompleteField = autoCompleteField;
        this.activeSwitch = activeSwitch;
        this.activeLabel = activeLabel;
        this.activeRow = activeRow;
        this.defaultSwitch = defaultSwitch;
        this.defaultLabel = defaultLabel;
        this.defaultRow = defaultRow;
        this.colorInputLayout = colorInputLayout;
        this.colorField = colorField;
    }
    /**
     * Each concrete subclass decides how the model reaches the views, and callers set it through
     * this method without knowing which subclass was inflated.
     */
    public abstract void setViewModel(LLDExpenseTypeEditViewModel viewModel);
}
