/*
 * Declares the abstract binding for the expense edit screen. A concrete subclass passes every view
 * of the layout through the protected constructor, where each is kept as a final public field, and
 * implements setViewModel to attach the screen's view model. Screen code reaches the views through
 * these fields and reads the attached model back with getViewModel. No binding logic lives here;
 * rebinding and change tracking come from ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;

public abstract class ExpenseEditBinding extends ViewDataBinding {
    /**
     * Shared with the subclass: its setViewModel stores the model here and getViewModel returns
     * it, so the getter reports null until a model has been set.
     */
    @Bindable
    protected LLDExpenseEditViewModel mViewModel;
    /**
     * Container that hosts a fragment inside the form; the field holds only the container view,
     * not the fragment.
     */
    @NonNull
    public final FragmentContainerView attachmentsFragment;
    @NonNull
    public final LinearLayout amountContainer;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final TextInputEditText amountInput;
    @NonNull
    public final LinearLayout categoryContainer;
    @NonNull
    public final LinearLayout dateContainer;
    @NonNull
    public final LinearLayout dateRow;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final MaterialButton dateButton;
    @NonNull
    public final LinearLayout descriptionContainer;
    @NonNull
    public final SwitchMaterial paidSwitch;
    @NonNull
    public final TextView paidLabel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MaterialButton paidButton;
    @NonNull
    public final AutoCompleteTextView payeeInput;
    /**
     * Typed as the app's LLDSpinner rather than a platform spinner, so the view passed in for it
     * must be of that class.
     */
    @NonNull
    public final LLDSpinner propertySpinner;
    @NonNull
    public final TextView propertyLabel;
    @NonNull
    public final MaterialButton saveExpense;
    @NonNull
    public final LinearLayout propertyContainer;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AutoCompleteTextView categoryInput;
    @NonNull
    public final TextInputLayout categoryLayout;
    @NonNull
    public final LinearLayout recurrenceContainer;
    @NonNull
    public final LinearLayout taxContainer;
    @NonNull
    public final MaterialButton taxButton;
    @NonNull
    public final TextView taxLabel;
    /**
     * A MaterialButtonToggleGroup holds checkable MaterialButton children and reports which of
     * them are checked.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    @NonNull
    public final MaterialButton typeButton;
    @NonNull
    public final SwitchMaterial utilitySwitch;
    @NonNull
    public final TextView utilityLabel;
    @NonNull
    public final ConstraintLayout utilityLayout;
    @NonNull
    public final LLDSpinner unitSpinner;
    @NonNull
    public final LinearLayout unitContainer;

    /**
     * Parameters follow a fixed positional order that the subclass must match exactly; several
     * share a type, such as the LinearLayout containers, so a swapped argument still compiles but
     * wires the wrong view to a field.
     */
    protected ExpenseEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView attachmentsFragment, LinearLayout amountContainer,
        TextInputLayout amountLayout, TextInputEditText amountInput, LinearLayout categoryContainer,
        LinearLayout dateContainer, LinearLayout dateRow, TextView amountLabel, MaterialButton dateButton,
        LinearLayout descriptionContainer, SwitchMaterial paidSwitch, TextView paidLabel,
        ConstraintLayout contentLayout, MaterialButton paidButton, AutoCompleteTextView payeeInput,
        LLDSpinner propertySpinner, TextView propertyLabel, MaterialButton saveExpense,
        LinearLayout propertyContainer, NestedScrollView scrollView, AutoCompleteTextView categoryInput,
        TextInputLayout categoryLayout, LinearLayout recurrenceContainer, LinearLayout taxContainer,
        MaterialButton taxButton, TextView taxLabel, MaterialButtonToggleGroup toggleGroup,
        MaterialButton typeButton, SwitchMaterial utilitySwitch, TextView utilityLabel,
        ConstraintLayout utilityLayout, LLDSpinner unitSpinner, LinearLayout unitContainer) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // register, so it can size its listener slots before any binding runs.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain reference copies; the fields are final, so these views cannot be replaced after
        // construction.
        this.attachmentsFragment = attachmentsFragment;
        this.amountContainer = amountContainer;
        this.amountLayout = amountLayout;
        this.amountInput = amountInput;
        this.categoryContainer = categoryContainer;
        this.dateContainer = dateContainer;
        this.dateRow = dateRow;
        this.amountLabel = amountLabel;
        this.dateButton = dateButton;
        this.descriptionContainer = descriptionContainer;
        this.paidSwitch = paidSwitch;
        this.paidLabel = paidLabel;
        this.contentLayout = contentLayout;
        this.paidButton = paidButton;
        this.payeeInput = payeeInput;
        this.propertySpinner = propertySpinner;
        this.propertyLabel = propertyLabel;
        this.saveExpense = saveExpense;
        this.propertyContainer = propertyContainer;
        this.scrollView = scrollView;
        this.categoryInput = categoryInput;
        this.categoryLayout = categoryLayout;
        this.recurrenceContainer = recurrenceContainer;
        this.taxContainer = taxContainer;
        this.taxButton = taxButton;
        this.taxLabel = taxLabel;
        this.toggleGroup = toggleGroup;
        this.typeButton = typeButton;
        this.utilitySwitch = utilitySwitch;
        this.utilityLabel = utilityLabel;
        this.utilityLayout = utilityLayout;
        this.unitSpinner = unitSpinner;
        this.unitContainer = unitContainer;
    }

    /**
     * Implemented by the subclass; getViewModel only sees a model that this implementation stores
     * in mViewModel.
     */
    public abstract void setViewModel(@Nullable LLDExpenseEditViewModel viewModel);

    @Nullable
    public LLDExpenseEditViewModel getViewModel() {
        // Returns the stored reference without copying, so callers share the same view model
        // instance as the binding.
        return mViewModel;
    }
}
