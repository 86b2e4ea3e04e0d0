/*
 * Declares the views of one statement-line edit row, three text inputs with their layouts inside a
 * row LinearLayout, and an abstract setter for an LLDStatementLineEditViewModel.
 * StatementLineEditBinding implements that setter, and its inverse text listeners and
 * executeBindings read the viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDStatementLineEditViewModel;

public abstract class StatementLineEditBase extends ViewDataBinding {

    protected LLDStatementLineEditViewModel viewModel;
    public final TextInputLayout nameLayout;
    public final TextInputEditText nameInput;
    public final LinearLayout rowLayout;
    public final TextInputLayout noteLayout;
    public final TextInputEditText noteInput;
    public final TextInputLayout amountLayout;
    public final TextInputEditText amountInput;

    /**
     * StatementLineEditBinding passes 3 as count, one per observed LiveData slot, along with views
     * from positions 0-6 of its mapped array.
     */
    protected StatementLineEditBase(Object component, View root, int count, TextInputLayout nameLayout, TextInputEditText nameInput, LinearLayout rowLayout, TextInputLayout noteLayout, TextInputEditText noteInput, TextInputLayout amountLayout, TextInputEditText amountInput) {
        super(component, root, count);
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.rowLayout = rowLayout;
        this.noteLayout = noteLayout;
        this.noteInput = noteInput;
        this.amountLayout = amountLayout;
        this.amountInput = amountInput;
    }

    public abstract void setViewModel(LLDStatementLineEditViewModel model);
}
