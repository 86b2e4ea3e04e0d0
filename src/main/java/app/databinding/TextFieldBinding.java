/*
 * Holds references to a text input, its surrounding input layout and a title text of one layout,
 * plus the WizardViewModel bound to them. Subclasses implement setViewModel to store the model and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.form.WizardViewModel;

public abstract class TextFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setViewModel is called. The subclass reads it in executeBindings and each time the
   * input text changes.
   */
  @Bindable
  protected WizardViewModel mViewModel;

  protected TextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputEditText, TextInputLayout inputLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable WizardViewModel viewModel);
}
