/*
 * Declares the view fields of a company edit form and its bindable view model, and leaves value
 * binding to a concrete subclass. The constructor receives seventeen views already resolved from
 * the layout and stores each one in a final field, so a caller can reach any input, or the
 * TextInputLayout around it, directly. Six text fields pair a TextInputLayout with a
 * TextInputEditText, and the type field pairs one with an AutoCompleteTextView.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.companies.LLDCompanyEditViewModel;

public abstract class CompanyEditBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout vatLayout;

  @NonNull
  public final TextInputEditText vatInput;

  @NonNull
  public final TextInputLayout typeLayout;

  /**
   * Typed as AutoCompleteTextView, not TextInputEditText, so code written for the other inputs'
   * type does not fit it.
   */
  @NonNull
  public final AutoCompleteTextView typeInput;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final NestedScrollView scrollView;

  @Bindable
  protected LLDCompanyEditViewModel mViewModel;

  /**
   * The argument order must match the order in which the subclass passes the resolved views;
   * swapping two arguments of the same type would still compile.
   */
  protected CompanyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, TextInputLayout nameLayout,
      TextInputEditText nameInput, TextInputLayout addressLayout, TextInputEditText addressInput,
      TextInputLayout phoneLayout, TextInputEditText phoneInput, LinearLayout contentLayout,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextInputLayout vatLayout,
      TextInputEditText vatInput, TextInputLayout typeLayout, AutoCompleteTextView typeInput,
      TextInputLayout noteLayout, TextInputEditText noteInput, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.addressLayout = addressLayout;
    this.addressInput = addressInput;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.contentLayout = contentLayout;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.vatLayout = vatLayout;
    this.vatInput = vatInput;
    this.typeLayout = typeLayout;
    this.typeInput = typeInput;
    this.noteLayout = noteLayout;
    this.noteInput = noteInput;
    this.scrollView = scrollView;
  }

  /**
   * Each concrete subclass supplies the body, and nothing here stores the value.
   */
  public abstract void setViewModel(LLDCompanyEditViewModel viewModel);
}
