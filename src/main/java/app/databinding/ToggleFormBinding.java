/*
 * Abstract base for the wizard form that holds final references to a toggle group, two buttons, a
 * text field with its layout, and a title, plus the WizardViewModel. AccountFormBinding sets that
 * model and reads it when binding the text and handling clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.form.WizardViewModel;

public abstract class ToggleFormBinding extends ViewDataBinding {
    public final MaterialButtonToggleGroup toggleGroup;
    public final MaterialButton nextButton;
    public final MaterialButton firstButton;
    public final TextInputEditText textInput;
    public final TextInputLayout textInputLayout;
    public final TextView titleText;
    /**
     * Written by a subclass's setModel and read without a lock in AccountFormBinding's binding,
     * text watcher and click code.
     */
    protected WizardViewModel mModel;

    protected ToggleFormBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButtonToggleGroup toggleGroup,
        MaterialButton nextButton, MaterialButton firstButton,
        TextInputEditText textInput, TextInputLayout textInputLayout,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleGroup = toggleGroup;
        this.nextButton = nextButton;
        this.firstButton = firstButton;
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
        this.titleText = titleText;
    }

    /**
     * AccountFormBinding's version stores the model and sets bit 0x2, so the next pass re-reads
     * rentAmountText.
     */
    public abstract void setModel(WizardViewModel viewModel);
}
