/*
 * Abstract base for a binding over a bar of five buttons. A subclass constructor passes in the
 * five Button views, which are kept as final references, and the class adds a WizardViewModel
 * slot. Subclasses implement setViewModel to store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.form.WizardViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final android.widget.Button firstButton;
    public final android.widget.Button fifthButton;
    public final android.widget.Button fourthButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;

    /**
     * Subclasses assign this in setViewModel. It may be null, and the shown subclass then treats
     * every observed value as absent.
     */
    protected WizardViewModel mViewModel;

    protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button fifthButton
        , android.widget.Button fourthButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.fifthButton = fifthButton;
        this.fourthButton = fourthButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    public abstract void setViewModel(WizardViewModel viewModel);
}
