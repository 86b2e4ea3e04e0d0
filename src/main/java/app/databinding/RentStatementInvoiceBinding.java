/*
 * Declares the views of the invoice step as final fields, plus a presenter slot that only
 * subclasses fill through setPresenter. The constructor hands the component, root and local field
 * count to ViewDataBinding first, then stores each view, so callers reach the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.form.WizardViewModel;

public abstract class RentStatementInvoiceBinding extends androidx.databinding.ViewDataBinding {
  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  public final TextInputEditText amountInput;

  public final TextInputLayout amountLayout;

  public final TextView labelText;

  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Written by a subclass's setPresenter and may be null; RentStatementInvoiceBindingImpl reads it
   * on each binding pass, click and text edit.
   */
  protected WizardViewModel presenter;

  protected RentStatementInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      TextInputEditText amountInput, TextInputLayout amountLayout, TextView labelText,
      MaterialButtonToggleGroup toggleGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.labelText = labelText;
    this.toggleGroup = toggleGroup;
  }

  /**
   * RentStatementInvoiceBindingImpl stores the presenter here, marks its presenter bit and
   * schedules a rebind.
   */
  public abstract void setPresenter(WizardViewModel presenter);
}
