/*
 * Abstract data-binding base holding two TextInputLayout and TextInputEditText pairs inside a
 * LinearLayout, plus a protected view-model slot. The constructor stores the views unchanged, and
 * the subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.agreements.LLDRecurrentChargeEditViewModel;

public abstract class RecurrentChargeEditBinding
  extends ViewDataBinding
{
  public final TextInputLayout amountLayout;
  public final TextInputEditText amountInput;
  public final LinearLayout container;
  public final TextInputLayout noteLayout;
  public final TextInputEditText noteInput;
  /**
   * Stays null until setViewModel runs.
   */
  protected LLDRecurrentChargeEditViewModel mViewModel;
  
  /**
   * Arguments pair each TextInputLayout with the edit text that follows it; same-typed arguments
   * swapped by a caller would swap their fields silently.
   */
  protected RecurrentChargeEditBinding(Object paramObject, View paramView, int paramInt, TextInputLayout paramTextInputLayout1, TextInputEditText paramTextInputEditText1, LinearLayout paramLinearLayout, TextInputLayout paramTextInputLayout2, TextInputEditText paramTextInputEditText2)
  {
    super(paramObject, paramView, paramInt);
    this.amountLayout = paramTextInputLayout1;
    this.amountInput = paramTextInputEditText1;
    this.container = paramLinearLayout;
    this.noteLayout = paramTextInputLayout2;
    this.noteInput = paramTextInputEditText2;
  }
  
  public abstract void setViewModel(LLDRecurrentChargeEditViewModel paramLLDRecurrentChargeEditViewModel);
}
